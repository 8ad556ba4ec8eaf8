// Stand-in for the Play services API description: client (f_2), options (d_2), client builder (a_3).
package w1;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    public interface f_2 {
    }

    public interface d_2 {
    }

    public abstract static class a_3 {
        public abstract f_2 a(Context context, Looper looper, y1.d_2 clientSettings, Object options,
                              w1.f_2.a_2 connectionCallbacks, w1.f_2.b_2 failedListener);
    }
}
