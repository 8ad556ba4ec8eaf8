/*
 * Checks that the app id is read from the app's own string resources or from a named package's,
 * and that a missing resource returns null. It also checks key and value matching across parallel
 * arrays, and what AppMetadataCallable returns.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.android.gms.internal.measurement.ye;
import com.google.android.gms.measurement.internal.d4_2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppIdsTest {
    private static final String APP_ID = "1:000000000000:android:0000000000000000";

    @Test
    public void theGoogleAppIdComesFromTheAppsOwnOrANamedPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(APP_ID, AppIds.getGoogleAppId(context, null, null));
        // Naming this package gives the same id as passing no package.
        assertEquals(APP_ID, AppIds.getGoogleAppId(context, null, "net.pelrovo.memory.animals"));
        assertNull(ResourceUtils.getStringResource("no_such_string", context.getResources(), context.getPackageName()));
    }

    @Test
    public void pairedValuesMatchNullKeysAndStopAtTheShorterArray() {
        // Keys and values are paired by index. The null at index 1 can be matched, and "c" at
        // index 2 has no value, because the values array stops at 2.
        String[] keys = {"a", null, "c"};
        String[] values = {"1", "2"};
        assertEquals("1", AppIds.lookupPairedValue("a", keys, values));
        assertEquals("2", AppIds.lookupPairedValue(null, keys, values));
        assertNull(AppIds.lookupPairedValue("c", keys, values));
    }

    @Test
    public void appMetadataIsTheNamedEvaluatorOfTheAppId() throws Exception {
        // The call result is cast to ye to read its name and body. Its body returns a one-entry
        // map from app_id to the given id.
        ye function = (ye) new AppMetadataCallable(new d4_2(), "app-7").call();
        assertEquals("internal.appMetadata", function.name);
        assertEquals(Collections.singletonMap("app_id", "app-7"), function.body.call());
    }
}
