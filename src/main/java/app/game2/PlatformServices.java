package app.game2;

/**
 * Platform-specific services used by the core game.
 */
public interface PlatformServices {

  void showRewardedAd();

  void openRatePage();

  void showInterstitial();

  void share();

  /**
   * The callback runs once a rewarded ad has granted its reward.
   */
  void setRewardCallback(Callback callback);

  void trackScreen(String screenName);

  void reportLevelStart(int level);

  void reportLevelEnd(int level, boolean success);

  boolean isConnected();

  void logEvent(String eventName, String viewName, String value);

  void showBanner();

  public interface Callback {

    public void onComplete();
  }
}
