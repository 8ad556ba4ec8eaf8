/*
 * Runs a local binder round trip. A RemoteStub subclass keeps a total and records the last
 * transaction code. It is called through a RemoteProxy subclass, both two-way and one-way, and
 * through a LegacyRemoteProxy that reads the reply itself. The tests check that codes arrive
 * unchanged and that totals add up. They also check that a wrong interface token or a remote
 * exception surfaces on the calling side.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipc.legacy.LegacyRemoteProxy;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    private static final String TOKEN = "app.ipc.Counter";

    /** Adds the sent number to a total; code 2 fails on the remote side. */
    static final class Counter extends RemoteStub {
        int lastCode;
        int total;

        Counter() {
            super(TOKEN);
        }

        @Override
        protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
            lastCode = code;
            if (code == 2) {
                // Writes the exception before reading the data, so a refused call never changes
                // the total.
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
            total += data.readInt();
            // The reply can be null here, so the total is written back only when there is a reply
            // parcel to write into.
            if (reply != null) {
                reply.writeNoException();
                reply.writeInt(total);
            }
            return true;
        }
    }

    static final class Proxy extends RemoteProxy {
        Proxy(IBinder binder, String token) {
            super(binder, token);
        }

        void add(int code, int value, boolean oneWay) throws RemoteException {
            Parcel data = newParcel();
            data.writeInt(value);
            if (oneWay) {
                transactOneWay(code, data);
            } else {
                // Only the two-way call lets the proxy rethrow a remote exception; the one-way
                // call sends without waiting for a reply.
                transactForResult(code, data);
            }
        }
    }

    static final class Legacy extends LegacyRemoteProxy {
        Legacy(IBinder binder) {
            super(binder, TOKEN);
        }

        int add(int value) throws RemoteException {
            Parcel data = newParcel();
            data.writeInt(value);
            Parcel reply = transactForReply(1, data);
            int total = reply.readInt();
            // The caller owns the reply parcel from transactForReply, so it recycles it after
            // reading.
            reply.recycle();
            return total;
        }
    }

    @Test
    public void callsReachTheStubWithTheirCodes() throws RemoteException {
        Counter counter = new Counter();
        Proxy proxy = new Proxy(counter, TOKEN);
        // Sends code 5 with 3, so the total becomes 3.
        proxy.add(5, 3, false);
        assertEquals(5, counter.lastCode);
        // The one-way call still reaches the stub: the total becomes 3 + 4 = 7.
        proxy.add(7, 4, true);
        assertEquals(7, counter.lastCode);
        assertEquals(7, counter.total);
        // Code 1 adds 10 to 7 and returns 17 in the reply.
        assertEquals(17, new Legacy(counter).add(10));
    }

    @Test
    public void aWrongTokenIsRefusedAndARemoteExceptionIsRethrown() {
        Counter counter = new Counter();
        // A mismatched token is refused with SecurityException.
        assertThrows(SecurityException.class, () -> new Proxy(counter, "other.Token").add(1, 1, false));
        assertThrows(IllegalStateException.class, () -> new Proxy(counter, TOKEN).add(2, 1, false));
        // The total is still 0, which shows that neither refused call added anything.
        assertEquals(0, counter.total);
    }
}
