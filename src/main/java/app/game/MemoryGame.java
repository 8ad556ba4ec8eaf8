package app.game;

import com.badlogic.gdx.Game;

import app.game2.GamePreferences;
import app.game2.MusicPlayer;
import app.game2.PlatformServices;
import app.game2.SoundPlayer;
import app.game3.AdventureScreen;
import app.game3.SplashScreen;

import net.pelrovo.memory.GameConfig;

/**
 * Root game object. It owns the preferences, music player and sound player for the whole run, and
 * screens reach them through these getters.
 */
public class MemoryGame extends Game {
    public final PlatformServices host;
    private final GamePreferences settingsStore;
    private final MusicPlayer sessionStore;
    private final SoundPlayer profileStore;
    public GameConfig config;
    public AdventureScreen screenFactory;

    public MemoryGame(PlatformServices host) {
        this.host = host;
        this.settingsStore = new GamePreferences();
        this.sessionStore = new MusicPlayer();
        this.profileStore = new SoundPlayer();
    }

    public MusicPlayer getSessionStore() {
        return this.sessionStore;
    }

    public GamePreferences getSettingsStore() {
        return settingsStore;
    }

    public final SoundPlayer getProfileStore() {
        return profileStore;
    }

    /**
     * Stored music and sound settings are applied before any screen exists. config is assigned
     * before setScreen, so it is already set when SplashScreen is constructed.
     */
    @Override
    public void create() {

        // Initialize services
        sessionStore.setMusicEnabled(settingsStore.isMusicEnabled());
        profileStore.setSoundEnabled(settingsStore.isSoundEnabled());

        // Load configuration
        ConfigLoader configLoader = new ConfigLoader();
        config = configLoader.loadConfig();


        // Show the splash screen
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
