/*
 * Robolectric tests that check behaviour through logs. An interstitial load is logged under "Ads",
 * and a failing load is logged under "InterstitialAd.load" instead of being thrown to the caller.
 * They also check that the two mediation request types store their constructor arguments in the
 * AdRequestBase fields.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.mediation.ExtrasAdRequest;
import app.ads.mediation.NativeAdRequest;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLoadGoesThroughTheSdkAndItsFailureIsReportedNotThrown() {
        // A non-empty unit id logs the load and reports no failure.
        new InterstitialLoader(context, "unit-1", x0.f_2::new, null).run();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("interstitial load: unit-1")));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd.load").isEmpty());

        // An empty unit id still returns normally from run, and it leaves exactly one report that
        // carries an IllegalStateException.
        new InterstitialLoader(context, "", x0.f_2::new, null).run();
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("InterstitialAd.load");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).throwable instanceof IllegalStateException);
    }

    @Test
    public void mediationRequestsHandTheirValuesToTheBase() {
        Bundle targeting = new Bundle();
        Bundle extras = new Bundle();
        ExtrasAdRequest request = new ExtrasAdRequest(context, "cats", targeting, extras, true, null, 3, 4, "q", null, "cap");
        // Read through the base type, so the check is on AdRequestBase's own extras field.
        assertSame(extras, ((app.ads.mediation.AdRequestBase) request).extras);
        // ExtrasAdRequest takes adCapabID from its last argument, while NativeAdRequest below
        // takes it from the one before. "cap" here and "id" there show the two positions.
        assertEquals("cap", request.adCapabID);
        assertEquals(4, request.filterLabel);
        NativeAdRequest nativeRequest = new NativeAdRequest(context, "dogs", targeting, extras, false, null, 5, 6, "r", "id", null);
        assertSame(targeting, nativeRequest.customTargeting);
        assertEquals("dogs", nativeRequest.keywords);
        assertEquals("id", nativeRequest.adCapabID);
    }
}
