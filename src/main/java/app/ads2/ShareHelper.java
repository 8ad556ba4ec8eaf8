package app.ads2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.List;
import java.util.Locale;

import net.pelrovo.memory.animals.R;

import kotlin.text.StringsKt;

/**
 * Allows sending share intent to share specific messages on a selected social
 * network.
 */
public final class ShareHelper {

    private final AndroidApplication activity;

    public ShareHelper(AndroidApplication gdxContext) {
        this.activity = gdxContext;
    }

    /**
     * Does nothing when uri is null. The message is sent as the text, and topic
     * becomes the subject.
     */
    private final void sendShare(String appPackage, String topic, String message, Uri uri) {
        if (uri != null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,topic);
            shareIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    );
            // setFlags replaces all earlier flags, so the read grant must be added after it.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Attach the message in the text field
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);

            // With no known type the uri is not attached, and only the text is shared.
            if(this.activity.getContentResolver().getType(uri) == null)
            {
                // No content type known for the uri, so share as plain text
                shareIntent.setType("text/plain");
            }
            else
            {
                // Set the uri and its type to the share intent
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setDataAndType(uri, this.activity.getContentResolver().getType(uri));
            }

            // "ALL" opens the system chooser. Any other value tries to target one installed
            // activity directly.
            if (appPackage != "ALL")
            {
                // Send to the first activity whose name contains appPackage
                PackageManager packageManager = this.activity.getPackageManager();
                // Candidates are tried in the order PackageManager returns them, and the first
                // match wins.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(shareIntent, 0);
                for (ResolveInfo app : activities) {
                    // Every candidate name is logged, which shows which substring will match a
                    // wanted target.
                    Log.v("AndroidLauncher", app.activityInfo.name);
                    String name = app.activityInfo.name;
                    if (StringsKt.contains(name, appPackage, false)) {
                        ActivityInfo activityInfo = app.activityInfo;
                        shareIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                        this.activity.startActivity(shareIntent);
                        return;
                    }
                }
                // No matching activity: start the intent without a fixed target
                this.activity.startActivity(shareIntent);
                return;
            }

            // Start the choosing screen when "ALL" is selected
            this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.share_with)));
        }
    }

    /**
     * Shares the store page, tagged with the device's language, together with the share_app text
     * through the chooser.
     */
    public final void shareAppOnAll() {
        Gdx.app.log("AndroidLauncher", "shareAppOnAll()");
        Uri fileUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.studio.game&hl=" + Locale.getDefault().getLanguage());
        Resources res = this.activity.getResources();
        String shareText = res.getString(R.string.share_app);
        this.sendShare("ALL", "Example Studio Game", shareText, fileUri);
    }
}
