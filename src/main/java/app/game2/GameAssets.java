/*
 * Static asset holder for the game. loadAll creates the AssetManager and queues every texture, the
 * card atlas, sounds, music tracks and the UI skin, then builds the i18n bundle right away.
 * updateAssets must be called repeatedly until it returns true; only after that can the getters
 * and loadCardAtlas fetch assets, since AssetManager.get fails for assets that aren't loaded yet.
 * loadCardAtlas then caches the card regions in static fields shared by the rest of the game.
 */
package app.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

/** Loads assets using libGDX AssetManager. */
public class GameAssets {
  /**
   * Null until loadAll runs, so any getter called before it throws a NullPointerException.
   */
  public static AssetManager assetManager;

  public static TextureAtlas.AtlasRegion cardBack;
  public static TextureAtlas.AtlasRegion cardFront;
  /**
   * Holds 24 faces, indexed 0 to 23, filled by loadCardAtlas.
   */
  public static TextureAtlas.AtlasRegion[] cardFaces;

  public static I18NBundle bundle;

  public static Music getMusic(String name) {
    return assetManager.get(name, Music.class);
  }

  public static Skin getSkin(String name) {
    // The untyped get casts to the caller's expected type, so asking for a name that holds
    // something other than a Skin fails at the assignment.
    return assetManager.get(name);
  }

  public static Sound getSound(String name) {
    return assetManager.get(name, Sound.class);
  }

  public static Texture getTexture(String name) {
    return assetManager.get(name);
  }

  public static void loadCardAtlas() {
    // Requires the atlas queued in loadAll to have finished loading through updateAssets.
    TextureAtlas atlas = assetManager.get("images/cards/cards.atlas");

    cardBack = atlas.findRegion("card_back");
    cardFront = atlas.findRegion("card_front");

    cardFaces = new TextureAtlas.AtlasRegion[24];
    for (int i = 0; i < 24; i++) {
      // Looks up the region named "card" with atlas index i; a face missing from the atlas leaves
      // a null slot.
      cardFaces[i] = atlas.findRegion("card", i);
    }
  }

  public static void loadAll() {
    assetManager = new AssetManager();
    TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
    // Every texture queued with this parameter uses linear filtering for both shrinking and
    // enlarging.
    param.minFilter = param.magFilter = Texture.TextureFilter.Linear;
    assetManager.load("images/main_bg.jpg", Texture.class, param);
    assetManager.load("images/levels_bg.jpg", Texture.class, param);
    assetManager.load("images/score_panel.png", Texture.class, param);
    assetManager.load("images/time_panel.png", Texture.class, param);
    assetManager.load("images/combo.png", Texture.class, param);
    assetManager.load("images/dialog.png", Texture.class, param);
    assetManager.load("images/light.png", Texture.class, param);
    assetManager.load("images/star.png", Texture.class, param);
    assetManager.load("images/prize.png", Texture.class, param);
    assetManager.load("images/sad.png", Texture.class, param);
    assetManager.load("images/game_bg.jpg", Texture.class, param);

    assetManager.load("images/cards/cards.atlas", TextureAtlas.class);

    assetManager.load("sounds/flip2.mp3", Sound.class);
    assetManager.load("sounds/match.mp3", Sound.class);
    assetManager.load("sounds/coins.mp3", Sound.class);
    assetManager.load("sounds/click.mp3", Sound.class);
    assetManager.load("sounds/bg1.mp3", Music.class);
    assetManager.load("sounds/bg2.mp3", Music.class);
    assetManager.load("sounds/splash.mp3", Music.class);
    assetManager.load("sounds/menu.mp3", Music.class);
    assetManager.load("sounds/win.mp3", Music.class);
    assetManager.load("sounds/fail.mp3", Music.class);

    assetManager.load("ui/ui.json", Skin.class);

    FileHandle baseBundle = Gdx.files.internal("i18n/lang");
    // Missing translation keys return a placeholder string instead of throwing.
    I18NBundle.setExceptionOnMissingKey(false);
    I18NBundle.setSimpleFormatter(true);
    Locale locale = Locale.getDefault();
    Gdx.app.log("ASSETS_MANAGER", locale.toString());
    // The bundle is created synchronously rather than through the AssetManager, so it is usable as
    // soon as loadAll returns.
    bundle = I18NBundle.createBundle(baseBundle, locale);
  }

  public static boolean updateAssets() {
    // Each call advances loading by a step and returns true once every queued asset has finished.
    return assetManager.update();
  }
}
