package app.game2;

/**
 * Controls game music. Playback can be enabled or disabled and tracks can be looped.
 */
public class MusicPlayer {
  private boolean musicEnabled;

  /**
   * Starts enabled regardless of stored preferences; callers must apply
   * GamePreferences.isMusicEnabled.
   */
  public MusicPlayer() {
    this.musicEnabled = true;
  }

  public void playMusic(String name) {
    if (!musicEnabled) return;
    GameAssets.getMusic(name).play();
  }

  public void loopMusic(String name) {
    if (!musicEnabled) return;

    // Looping is set before play so the first run already loops.
    GameAssets.getMusic(name).setLooping(true);
    GameAssets.getMusic(name).play();
  }

  public void setMusicEnabled(boolean enable) {
    musicEnabled = enable;
  }

  /**
   * Not gated by musicEnabled, so a track can still be stopped after music is disabled.
   */
  public void stopMusic(String name) {
    GameAssets.getMusic(name).stop();
  }
}
