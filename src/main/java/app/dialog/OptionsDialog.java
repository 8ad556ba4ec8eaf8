/*
 * Options dialog with music and sound checkboxes that start from the stored settings. On each
 * toggle, a checkbox writes the new value to the settings store, applies it to the matching
 * player, plays a click and logs the click through the host. The back button closes the dialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.game.MemoryGame;
import app.game2.GameAssets;
import app.game2.GamePreferences;
import app.game2.MusicPlayer;
import app.game2.SoundPlayer;

public class OptionsDialog extends Dialog {

    public OptionsDialog (final MemoryGame game, Skin skin) {
        super("", skin);

        final GamePreferences preferences = game.getSettingsStore();
        final MusicPlayer musicPlayer = game.getMusicPlayer();
        final SoundPlayer soundPlayer = game.getSoundPlayer();

        // ==== Локализованный заголовок ====
        String stringTitle = GameAssets.bundle.get("options");
        text(new Label(stringTitle, skin, "dialog-title")).pad(20f);

        getContentTable().row().fill().expand();

        // ==== Чекбокс "Music" ====
        String stringMusic = GameAssets.bundle.get("music");
        final CheckBox cbxMusic = new CheckBox(stringMusic, skin, "music");
        // Setting the initial state here, before the listener is attached, keeps the listener from
        // running during construction.
        cbxMusic.setChecked(preferences.isMusicEnabled());
        cbxMusic.getImageCell().padRight(20f);
        cbxMusic.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                boolean musicEnabled = cbxMusic.isChecked();
                preferences.setMusicEnabled(musicEnabled);
                musicPlayer.setMusicEnabled(musicEnabled);
                // Runs after setMusicEnabled, so restarting the menu loop sees the new flag.
                musicPlayer.stopMusic("sounds/menu.mp3");
                musicPlayer.loopMusic("sounds/menu.mp3");
                soundPlayer.playClick();
                game.host.logEvent("button_click", "Options dialog", "Music");
            }
        });
        getContentTable().add(cbxMusic).left();
        getContentTable().row();

        // ==== Чекбокс "Sound" ====
        String stringSound = GameAssets.bundle.get("sound");
        final CheckBox cbxSound = new CheckBox(stringSound, skin, "sound");
        cbxSound.setChecked(preferences.isSoundEnabled());
        cbxSound.getImageCell().padRight(20f);
        cbxSound.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                boolean soundEnabled = cbxSound.isChecked();
                preferences.setSoundEnabled(soundEnabled);
                soundPlayer.setSoundEnabled(soundEnabled);
                // Plays after setSoundEnabled, so the click follows the new setting.
                soundPlayer.playClick();
                game.host.logEvent("button_click", "Options dialog", "Sound");
            }
        });

        getContentTable().add(cbxSound).left();
        getContentTable().row();

        // ==== Кнопка "Back" ====
        button(new ImageButton(getSkin(), "back_button"));
        // The back button above is registered through button(), so a click hides the dialog.
        // Padding and packing come last so that the packed size covers every row and the button.
        pad(40f, 80f, 40f, 80f);
        center();
        pack();
    }
}
