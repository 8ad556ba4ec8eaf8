/*
 * Sets up the Mobile Ads SDK when constructed, then builds and loads banners and keeps at most one
 * interstitial and one rewarded ad ready for showing. Each full-screen ad is kept in a nullable
 * field that a load callback fills and a show method reads. After a show, the show method starts
 * the next load. The rewarded ad can only be shown when `appContext` is an `Activity`.
 */
package app.game2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import com.badlogic.gdx.backends.android.AndroidApplication
import com.google.android.gms.ads.MobileAds
import net.pelrovo.memory.animals.R
import q1.a_2

class AdsHelper(private val appContext: Context) {

    /**
     * Stays null until a load succeeds. Showing does not clear it, so an ad already shown stays
     * here until the next successful load replaces it.
     */
    private var interstitialAd: y0.c_2? = null
    /**
     * Non-null means a rewarded ad is loaded and ready to show. It is cleared when the ad is
     * dismissed or fails to show.
     */
    private var rewardedAd: a_2? = null
    /**
     * True from the moment a rewarded request is sent until its load callback succeeds or fails.
     */
    private var rewardedLoading = false

    // Initialize the Mobile Ads SDK
    init {
        MobileAds.a(appContext) { status -> onInitialized(status) }
    }

    // Nothing to do once initialization has completed
    private fun onInitialized(status: d1.b_2) {
    }

    // ---------- Banner ----------

    /** Create a banner for the given ad unit (adaptive width). */
    fun createBannerAd(adUnitId: String): x0.i_2 {
        // Builds the view against `appContext`, so the caller still has to add it to a layout and
        // call `loadBannerAd`.
        val banner = x0.i_2(appContext)
        // Whatever is behind the banner shows through until an ad fills it.
        banner.setBackgroundColor(Color.TRANSPARENT)
        // width = -1 → adaptive full width; height -2 → adaptive height
        val size = x0.g_2.c(-1, -2)
        banner.setAdSize(size)
        banner.setAdUnitId(adUnitId)
        return banner
    }

    fun loadBannerAd(ad: x0.i_2) {
        val adRequest = x0.f_2.a_2().c()
        ad.b(adRequest)
    }

    // ---------- Interstitial ----------

    fun loadInterstitial() {
        val adRequest = y0.a_2.a_3().c()
        // Only the success callback is overridden, so a failed load leaves `interstitialAd` with
        // whatever it held before.
        y0.c_2.f(
            appContext,
            appContext.getString(R.string.AD_NEXT_INTERSTITIAL_UNIT_ID),
            adRequest,
            object : y0.d_2() {
                override fun b(ad: y0.c_2) {
                    interstitialAd = ad
                }
            }
        )
    }

    // ---------- Rewarded Interstitial ----------

    fun loadRewardedInterstitial() {
        // Only an ad that is already held blocks a new request; a request that is still in flight
        // does not.
        if (rewardedAd != null) return
        rewardedLoading = true

        val adRequest = x0.f_2.a_2().c()
        a_2.b(
            appContext,
            appContext.getString(R.string.AD_REWARD_INTERSTITIAL),
            adRequest,
            object : q1.b_2() {
                override fun a(adError: x0.m_2) {
                    super.a(adError)
                    Log.d("AdsHelper", "onAdFailedToLoad: ${adError.c()}")
                    // Resetting both fields lets a later call to `loadRewardedInterstitial` pass
                    // the guard and try again.
                    rewardedLoading = false
                    rewardedAd = null

                }

                override fun b(rewardedAd: a_2) {
                    super.b(rewardedAd)
                    Log.d("AdsHelper", "Ad was loaded.")
                    // The qualifier is needed because the parameter has the same name as the field
                    // and hides it.
                    this@AdsHelper.rewardedAd = rewardedAd
                    rewardedLoading = false


                }
            }
        )
    }

    fun showRewardedInterstitial(onRewarded: (String) -> Unit) {
        if (rewardedAd == null) {
            Log.d("AdsHelper", "The rewarded interstitial ad wasn't ready yet.")
            return
        }

        // The callbacks are registered before the ad is shown. Dismissal clears the field and
        // preloads a new ad; a failure to show only clears the field, so the next load waits for
        // an explicit call.
        rewardedAd!!.c(object : x0.l_2() {
            override fun b() {
                // Ad dismissed, preload the next one
                Log.d("AdsHelper", "Ad was dismissed.")
                rewardedAd = null
                loadRewardedInterstitial()
            }

            override fun c(adError: x0.a_2) {
                Log.d("AdsHelper", "Ad failed to show.")
                rewardedAd = null
            }

            override fun e() {
                Log.d("AdsHelper", "Ad showed fullscreen content.")
            }
        })

        // The cast throws `ClassCastException` if the helper was built with a non-`Activity`
        // context. Each earned reward passes its type string to `onRewarded`.
        rewardedAd?.d(appContext as Activity) { rewardItem: p1.b_2 ->
            val type: String = rewardItem.type
            onRewarded(type)
            Log.d("TAG", "User earned the reward.")
        }
    }

    fun showInterstitial(activity: AndroidApplication) {
        // With no ad held, nothing is shown, but the reload below still runs.
        interstitialAd?.e(activity)
        loadInterstitial()
    }
}
