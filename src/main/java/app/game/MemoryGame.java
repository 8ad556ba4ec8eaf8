/*
 * libGDX Game root that owns the audio players and stored preferences for the whole session.
 * create applies the saved music and sound flags, loads GameConfig (defaults when config.json
 * cannot be used) and then opens the splash screen. Screens reach the shared services through this
 * object's getters and its public host, config and adventureScreen fields.
 */
package app.game;

import com.badlogic.gdx.Game;

import app.game2.GamePreferences;
import app.game2.MusicPlayer;
import app.game2.PlatformServices;
import app.game2.SoundPlayer;
import app.game3.AdventureScreen;
import app.game3.SplashScreen;

import net.pelrovo.memory.GameConfig;

public class MemoryGame extends Game {
    /**
     * Platform bridge, such as GameHost, used for ads, analytics and connectivity.
     */
    public final PlatformServices host;
    private final GamePreferences settingsStore;
    private final MusicPlayer musicPlayer;
    private final SoundPlayer soundPlayer;
    public GameConfig config;
    public AdventureScreen adventureScreen;

    public MemoryGame(PlatformServices host) {
        this.host = host;
        this.settingsStore = new GamePreferences();
        this.musicPlayer = new MusicPlayer();
        this.soundPlayer = new SoundPlayer();
    }

    public MusicPlayer getMusicPlayer() {
        return this.musicPlayer;
    }

    public GamePreferences getSettingsStore() {
        return settingsStore;
    }

    public final SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    @Override
    public void create() {

        // Initialize services
        musicPlayer.setMusicEnabled(settingsStore.isMusicEnabled());
        soundPlayer.setSoundEnabled(settingsStore.isSoundEnabled());

        // Load configuration
        ConfigLoader configLoader = new ConfigLoader();
        // Loaded before setScreen so the splash screen and later screens find config already set.
        config = configLoader.loadConfig();


        // Show the splash screen
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
