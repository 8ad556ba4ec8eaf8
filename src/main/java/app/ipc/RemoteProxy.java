/*
 * Base for client-side Binder proxies: subclasses take a parcel already stamped with the interface
 * descriptor from newParcel, fill it, and send it with transactOneWay or transactForResult. Both
 * send methods recycle the data parcel, so it must not be touched afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel newParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Flag 1 is FLAG_ONEWAY: the call returns without waiting and gets no reply; a RemoteException
     * leaves unchecked through sneakyThrow.
     */
    protected final void transactOneWay(int code, Parcel data) {
        try {
            try {
                binder.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Waits for the remote side, and readException rethrows any exception it reported. The reply
     * is recycled here, so this fits calls with no return value.
     */
    protected final void transactForResult(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();

        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e); the method
        // itself never returns.
        throw (T) thrown;
    }
}
