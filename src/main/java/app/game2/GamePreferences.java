/*
 * Wraps a libGDX Preferences file holding the rating state and the music and sound toggles. The
 * file is opened lazily on first access, and every setter flushes at once, so a change persists
 * even if the app exits right after.
 */
package app.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stores the game options in libGDX preferences.
 */
public class GamePreferences {
  private Preferences preferences;

  public long getRateLaterTime() {
    // Defaults to 0 when no time has been stored yet.
    return getPreferences().getLong("rate.rate_later_time", 0);
  }

  protected Preferences getPreferences() {
    // Opening is deferred to first use, so constructing this object never touches Gdx.app.
    if (preferences == null) {
      preferences = Gdx.app.getPreferences("happy_cards_options");
    }
    return preferences;
  }

  public boolean isRated() {
    return getPreferences().getBoolean("rate.already_rated", false);
  }

  public boolean isMusicEnabled() {
    // Music and sound default to enabled until the user turns them off.
    return getPreferences().getBoolean("music.enabled", true);
  }

  public boolean isSoundEnabled() {
    return getPreferences().getBoolean("sound.enabled", true);
  }

  public void setRated(boolean value) {
    getPreferences().putBoolean("rate.already_rated", value);
    getPreferences().flush();
  }

  public void setRateLaterTime(long value) {
    getPreferences().putLong("rate.rate_later_time", value);
    getPreferences().flush();
  }

  public void setMusicEnabled(boolean enabled) {
    getPreferences().putBoolean("music.enabled", enabled);
    getPreferences().flush();
  }

  public void setSoundEnabled(boolean enabled) {
    getPreferences().putBoolean("sound.enabled", enabled);
    getPreferences().flush();
  }
}
