/*
 * Builds the Android layout that hosts the libGDX game view with a banner ad over its bottom edge,
 * and forwards interstitial and rewarded ad requests to an AdsHelper. The constructor creates both
 * views and starts loading the interstitial and rewarded ads. loadBanner fills the hidden banner
 * and showBanner reveals it. showAd shows the rewarded ad, calls the listener set through
 * setListener when AdsHelper invokes the callback, and then requests the next rewarded ad.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;

import app.game2.AdsHelper;
import app.game2.PlatformServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.pelrovo.memory.animals.R;

public final class BannerAds {

    private final AndroidApplication activity;
    private final AdsHelper controller;
    private final View gameView;
    private final x0.i_2 bannerView;
    private PlatformServices.Callback listener;

    /**
     * controller must be assigned before createBanner runs, because createBanner asks it to build
     * the banner view.
     */
    public BannerAds(AndroidApplication gdxContext, Game game) {
        this.activity = gdxContext;
        this.controller = new AdsHelper(activity);
        this.gameView = createGameView(game);
        this.bannerView = createBanner();
        controller.loadInterstitial();
        controller.loadRewardedInterstitial();
    }

    private final x0.i_2 createBanner() {
        String adUnitId = this.activity.getString(R.string.AD_BOTTOM_BANNER);
        x0.i_2 bannerView = controller.createBannerAd(adUnitId);
        bannerView.setFocusable(false);
        bannerView.setVisibility(View.GONE); // Hide the ad initially
        // The banner is centred horizontally and pinned to the parent's bottom. Only showBanner
        // makes it visible again.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bannerView.setLayoutParams(params);
        return bannerView;
    }

    private final ViewGroup createContainer() {
        ViewGroup container = new RelativeLayout(this.activity);
        LayoutParams gameContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(gameContainerParams);
        return container;
    }

    /**
     * The game view fills the parent and is pinned to its top-left corner, so the banner does not
     * shrink it.
     */
    private final View createGameView(Game game) {
        View gameView = activity.initializeForView(game);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        gameView.setLayoutParams(params);
        return gameView;
    }

    /**
     * The game view is added before the banner, and RelativeLayout draws later children on top.
     * The banner therefore overlaps the bottom of the game instead of being hidden behind it.
     */
    public final ViewGroup createLayout() {
        ViewGroup container = this.createContainer();
        container.addView(this.gameView);
        container.addView(this.bannerView);
        return container;
    }

    public final void loadBanner() {
        controller.loadBannerAd(bannerView);
    }

    /**
     * The listener may stay null; showAd then still shows the ad but notifies no one.
     */
    public final void setListener(PlatformServices.Callback listener) {
        this.listener = listener;
    }

    public final void showBanner() {
        bannerView.setVisibility(View.VISIBLE);
    }

    public final void showInterstitial() {
        controller.showInterstitial(this.activity);
    }

    public final void showAd() {
        // Notifies the listener once the rewarded ad reports back
        final class RewardCallback extends Lambda implements Function1 {
            RewardCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                handleResult((String) it);
                return Unit.INSTANCE;
            }

            /**
             * The String result is ignored, so any result leads to onComplete. The listener field
             * is read when the callback runs, not when showAd was called, so a listener set or
             * cleared in between is the one used.
             */
            public final void handleResult(String it) {
                final PlatformServices.Callback callback = BannerAds.this.listener;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
        this.controller.showRewardedInterstitial(new RewardCallback());
        // A new rewarded ad load is requested right after asking to show the current one, so a
        // later showAd has an ad ready if loading has finished by then.
        controller.loadRewardedInterstitial();
    }
}
