package app.game2;

/**
 * Platform-specific services used by the core game.
 */
public interface PlatformServices {

  void showLeaderboard();

  void signIn();

  void signOut();

  void showBanner();

  /**
   * The callback lets the caller resume once the platform's rating flow ends.
   */
  void requestRating(Callback callback);

  void openUrl(String url);

  void submitScore(int score);

  void unlockAchievement(int achId, boolean show);

  boolean isConnected();

  void shareScore(String source, String scoreText, String appName);

  void showInterstitial();

  public interface Callback {

    public void onComplete();
  }
}
