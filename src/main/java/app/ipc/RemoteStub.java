/*
 * Base for server-side Binder objects: it registers itself as the local interface for its
 * descriptor and routes incoming calls to dispatchTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF lie past the last user call code and get Binder's built-in handling
        // first; user codes must carry a matching interface token, or enforceInterface throws.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }

    /**
     * The base body throws NullPointerException, so call handling lives in overrides.
     */
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
