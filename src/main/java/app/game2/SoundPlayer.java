/*
 * Plays Sound effects from GameAssets only while the flag, which starts as true, is set; stopping
 * ignores the flag.
 */
package app.game2;

/** Plays sound effects when enabled. */
public class SoundPlayer {
  private boolean soundEnabled;

  public SoundPlayer() {
    this.soundEnabled = true;
  }

  public void playClick() {
    if (soundEnabled) {
      GameAssets.getSound("sounds/click.mp3").play();
    }
  }

  public void playSound(String name) {
    if (soundEnabled) {
      GameAssets.getSound(name).play();
    }
  }

  public void setSoundEnabled(boolean enable) {
    soundEnabled = enable;
  }

  public void stopSound(String name) {
    // Runs even when sound is disabled, so already playing effects can still be halted.
    GameAssets.getSound(name).stop();
  }
}
