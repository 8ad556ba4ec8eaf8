/*
 * Android side of the game's PlatformServices: ad calls go to a BannerAds object, sharing to
 * ShareHelper, analytics to AnalyticsLogger, and the rest to libGDX or system services. attachGame
 * must be called once the Game exists; it builds BannerAds, makes its layout the activity's
 * content and starts the banner load. Until then bannerAds is null, and of the methods that use it
 * only setRewardCallback checks for that.
 */
package app.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.Objects;

import kotlin.text.StringsKt;

import app.ads2.AnalyticsLogger;
import app.ads2.BannerAds;
import app.ads2.ShareHelper;
import app.game2.PlatformServices;

/**
 * Maps the game's PlatformServices calls onto Android.
 */
public final class GameHost implements PlatformServices {


    /**
     * Each attachGame call replaces this with a new instance.
     */
    @Nullable
    private BannerAds bannerAds;
    private final AndroidApplication activity;
    @NonNull
    private ShareHelper shareHelper;
    @NonNull
    private AnalyticsLogger analytics;

    /**
     * shareHelper and analytics exist from construction, unlike bannerAds.
     */
    public GameHost(@NonNull AndroidApplication context) {
        this.activity = context;
        this.shareHelper = new ShareHelper(context);
        this.analytics = new AnalyticsLogger();
    }

    /**
     * This must run before any runOnUiThread lambda below, because those read bannerAds without a
     * null check. The banner starts hidden.
     */
    private void startGame(Game game) {
        // setContentView swaps in the layout returned by createLayout, replacing any content the
        // activity already showed; the banner load starts only after that layout is attached.
        this.bannerAds = new BannerAds(this.activity, game);
        ViewGroup gameLayout = this.bannerAds.createLayout();
        this.activity.setContentView(gameLayout);
        this.bannerAds.loadBanner();
    }

    private void hideSystemBars() {
        r2.d_2.p(this.activity);
    }

    @Override
    public void showRewardedAd() {
        // Requires attachGame to have run already; bannerAds is read on the UI thread.
        this.activity.runOnUiThread(() -> this.bannerAds.showAd());
    }

    /**
     * Like the other ad calls, this goes through runOnUiThread, so when called from the game
     * thread it runs later on the UI thread rather than before this method returns.
     */
    @Override
    public void showBanner() {
        this.activity.runOnUiThread(() -> {
            this.bannerAds.showBanner();
        });
    }

    @Override
    public void openRatePage() {
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + StringsKt.removeSuffix("net.examplestudio.memory.animals", ".dev"));
    }

    @Override
    public void showInterstitial() {
        this.activity.runOnUiThread(() -> this.bannerAds.showInterstitial());
    }

    @Override
    public void share() {
        this.shareHelper.shareAppOnAll();
    }

    @Override
    public void setRewardCallback(@Nullable PlatformServices.Callback callback) {
        // This is the only null check on bannerAds, so a callback passed before attachGame is
        // dropped.
        if(this.bannerAds!=null){
            this.bannerAds.setListener(callback);
        }
    }

    @Override
    public void trackScreen(@Nullable String screenName) {
        // A null screen name throws NullPointerException here.
        this.analytics.logScreenView(Objects.requireNonNull(screenName));
    }

    @Override
    public void reportLevelStart(int level) {
        this.analytics.logLevelStart(level);
    }

    @Override
    public void reportLevelEnd(int level, boolean success) {
        this.analytics.logLevelEnd(level, success);
    }

    /**
     * Returns false when no ConnectivityManager is available. On API 23 and later it checks that
     * the active network has the internet capability; older versions use NetworkInfo, where a
     * connection still being set up also counts as connected.
     */
    @Override
    public boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void logEvent(@NonNull String eventName, @NonNull String viewName, @NonNull String value) {
        this.analytics.logCustomEvent(eventName, viewName, value);
    }

    /**
     * Calls setContentView directly, so it has to run on the activity's UI thread; calling it
     * again builds a fresh BannerAds and layout.
     */
    public final void attachGame(@NonNull Game game) {
        this.startGame(game);
        this.hideSystemBars();
    }
}
