// Stand-in for the window helper that hides the system bars, done with the platform API.
package r2;

import android.app.Activity;
import android.view.View;

public final class d_2 {
    public static void p(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
