/*
 * Reads config.json from internal assets into a GameConfig with libGDX Json; a read or parse
 * failure yields a default GameConfig instead of an exception.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;

import net.pelrovo.memory.GameConfig;

public class ConfigLoader {
    public GameConfig loadConfig() {
        try {
            String json = Gdx.files.internal("config.json").readString();
            return new Json().fromJson(GameConfig.class, json);
        } catch (GdxRuntimeException e) {
            return new GameConfig(); // Default config
        }
    }
}
