/*
 * Client-side Binder proxy base like RemoteProxy, except that transactForReply returns the reply
 * parcel for the caller to read.
 */
package app.ipc.legacy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class LegacyRemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected LegacyRemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The data parcel is always recycled; on success the caller owns the returned reply and must
     * recycle it, while a RuntimeException, including one rethrown by readException, recycles it
     * here.
     */
    protected final Parcel transactForReply(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
