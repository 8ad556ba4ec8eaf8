/*
 * Builds the main menu as a scene2d stage with a 720 by 1280 extend viewport: a background image,
 * two large text buttons (adventure and classic) and a centred row of four icon buttons (rate,
 * high score, options, share). Construction clears the stored "ads_timer" preference and builds
 * the widgets along with one modal mode dialog, which the classic button reuses on every click.
 * Each time the screen is shown it stops two background tracks, starts the menu music, routes
 * input to the stage and may open the rate dialog. Each frame clears the screen, exits the app on
 * back or escape, then acts and draws the stage.
 */
package app.game3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.Calendar;
import java.util.Date;

import app.dialog.HighScoreDialog;
import app.dialog.OptionsDialog;
import app.game.MemoryGame;
import app.game2.GameAssets;
import app.game2.GamePreferences;

import net.pelrovo.memory.GameConfig;

/**
 * Main menu screen. Each menu button plays a click on the sound player and tracks a
 * "menu_click" event.
 */
public class MainMenuScreen implements Screen {
	private final MemoryGame game;
	private final Skin skin;
	private final Stage stage;
	/**
	 * Built once by the constructor and reused, so its buttons and layout are not rebuilt per
	 * click.
	 */
	private Dialog modeDialog;

	MainMenuScreen(MemoryGame g) {
		this.game = g;
		
		// Removes the key and flushes so the removal is persisted before any menu is built.
		clearAdsTimer();
		
		stage = new Stage(new ExtendViewport(720, 1280));
		skin = GameAssets.getSkin("ui/ui.json");
		
		// Add background image
		Texture t = GameAssets.getTexture("images/main_bg.jpg");
		Image bg = new Image(t);
		// Sized once from the stage at construction; resize only updates the viewport, so the
		// image keeps this size.
		bg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bg);
		
		// Linear filtering smooths each font texture when it is scaled; it changes the texture
		// itself, so every use of that texture is affected.
		skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		skin.getFont("small-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		skin.getFont("medium-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		skin.getFont("big-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
		buildMenu();
		buildModeDialog();
	}

	/**
	 * A mode of 0 opens the already built mode dialog at once; any other value shows the plain
	 * menu.
	 */
	MainMenuScreen(MemoryGame g, int selectGameMode) {
		this(g);
		if (selectGameMode == 0)
			modeDialog.show(stage);
	}

	private void buildMenu() {
		GameConfig config = game.config;
		float buttonY = config.menu_margin_top;
		// Example: with a top margin of 600 and button height 150, adventure spans 600 to 750 and
		// classic starts at 470; after shrinking by 40 it spans 470 to 580, leaving a 20 pixel
		// gap.
		float classicY = buttonY - config.menu_button_height + 20;

		// Adventure Button
		Button btn = createMenuButton(GameAssets.bundle.get("menu_adventure"), "main-button", buttonY);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				game.host.logEvent("menu_click", "Main Menu", "Adventure");
				// AdventureScreen is created on first use and cached in game.adventureScreen, so
				// later clicks reuse it.
				if (game.adventureScreen == null) {
					game.adventureScreen = new AdventureScreen(game);
				}
				game.setScreen(game.adventureScreen);
			}
		});
		stage.addActor(btn);

		// Classic Button
		btn = createMenuButton(GameAssets.bundle.get("menu_classic"), "main-button", classicY);
		// Moving right by 20 while sizeBy removes 40 from width and height keeps the smaller
		// button horizontally centred, anchored at its bottom edge.
		btn.moveBy(20, 0);
		btn.sizeBy(-40);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				game.host.logEvent("menu_click", "Main Menu", "Classic");
				modeDialog.show(stage);
			}
		});
		stage.addActor(btn);

		float op_size = game.config.options_button_size;
		// Row width is four buttons plus three 30 pixel gaps; x centres it. Example: size 100
		// gives 490 wide, so on a 720 stage x is 115 and buttons sit at 115, 245, 375 and 505.
		float w = op_size * 4 + 30 * 3;
		float x = (stage.getWidth() - w) / 2;
		float y = game.config.menu_options_margin_top;

		// Rate
		btn = new ImageButton(skin, "rate_button");
		btn.setSize(op_size, op_size);
		btn.setPosition(x, y);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				game.host.logEvent("menu_click", "Main Menu", "Rate");
				showRateDialog();
			}
		});
		stage.addActor(btn);

		// High Score Button
		btn = new ImageButton(skin, "hs_button");
		btn.setSize(op_size, op_size);
		btn.setPosition(x + op_size + 30, y);
		((ImageButton) btn).getImageCell().pad(8);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				// A fresh dialog is created on every click.
				HighScoreDialog hsd = new HighScoreDialog(-1, 1);
				game.host.logEvent("menu_click", "Main Menu", "High Score");
				hsd.show(stage);
			}
		});
		stage.addActor(btn);

		// Options
		btn = new ImageButton(skin, "options_button");
		btn.setSize(op_size, op_size);
		btn.setPosition(x + (op_size + 30) * 2, y);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				// A new options dialog is built on each click rather than cached.
				OptionsDialog dialog = new OptionsDialog(game, skin);
				dialog.show(stage);
				game.host.logEvent("menu_click", "Main Menu", "Options");
			}
		});
		stage.addActor(btn);

		// Share
		btn = new ImageButton(skin, "share_button");
		btn.setSize(op_size, op_size);
		btn.setPosition(x + (op_size + 30) * 3, y);
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				game.host.share();
				game.host.logEvent("menu_click", "Main Menu", "Share");
			}
		});
		stage.addActor(btn);

	}

	private TextButton createMenuButton(String text, String name, float y) {
		TextButton btn = new TextButton(text, skin, name);
		btn.setSize(game.config.menu_button_width, game.config.menu_button_height);
		btn.setPosition(stage.getWidth() / 2 - game.config.menu_button_width / 2, y);
		return btn;
	}

	private void buildModeDialog() {
		// Array order matches the result values 0 to 2 passed to the dialog buttons, so the result
		// doubles as the index for the logged name.
		final String[] modeNames = {GameAssets.bundle.get("classic_small"), GameAssets.bundle.get("classic_normal"), GameAssets.bundle.get("classic_big")};

		modeDialog = new Dialog("", skin) {
			@Override
			protected void result(Object object) {
				game.getSoundPlayer().playClick();
				// The back button yields -1, which skips the switch; the dialog then hides by the
				// Dialog default.
				int res = (Integer) object;
				if (res >= 0) {
					game.setScreen(new GameScreen(game, 0, res, true));
					game.host.logEvent("classic_menu_click", "Mode dialog", modeNames[res]);
				}
			}
		};

		modeDialog.setMovable(false);

		modeDialog.center();
		modeDialog.setModal(true);
		modeDialog.pad(40, 80, 40, 80);

		String title = GameAssets.bundle.get("classic_title");

		modeDialog.getContentTable().row().fill().expand();
		modeDialog.getContentTable().add(new Label(title, skin, "dialog-title"));

		modeDialog.getButtonTable().row().fill().expand();
		TextButton b = new TextButton(modeNames[0], skin);
		modeDialog.button(b, 0);
		
		modeDialog.getButtonTable().row().fill().expand();
		b = new TextButton(modeNames[1], skin);
		modeDialog.button(b, 1);

		modeDialog.getButtonTable().row().fill().expand();
		b = new TextButton(modeNames[2], skin);
		modeDialog.button(b, 2);
		
		int height = game.config.game_mode_button_height;
		// The back button row gets a square cell of the mode button height, set apart by 20
		// pixels.
		modeDialog.getButtonTable().row().size(height).padTop(20);

		ImageButton button = new ImageButton(skin, "back_button");
		modeDialog.button(button, -1);

		// Cells 0 to 3 are the three mode buttons and the back button in the order they were
		// added; each is forced to the same height.
		modeDialog.getButtonTable().getCells().get(0).height(height).fill();
		modeDialog.getButtonTable().getCells().get(1).height(height).fill();
		modeDialog.getButtonTable().getCells().get(2).height(height).fill();
		modeDialog.getButtonTable().getCells().get(3).height(height).fill();

		// Pack must follow the cell settings so the dialog takes its final preferred size.
		modeDialog.pack();
	}

	/**
	 * Builds a new dialog on every call; choice 0 marks the game rated and opens the rate page,
	 * choice 1 stores now as the rate-later time that checkRateDialog adds three days to.
	 */
	private void showRateDialog() {
		final GamePreferences settings = game.getSettingsStore();

		Dialog rateDialog = new Dialog("", skin) {
			@Override
			protected void result(Object object) {
				int res = (Integer) object;
				if (res == 0) { // Rate Now
					settings.setRated(true);
					game.host.logEvent("button_click", "Rate dialog", "Now");
					game.host.openRatePage();
				} else if (res == 1) { // Rate Later
					Date date = new Date();
					long now = date.getTime();
					settings.setRateLaterTime(now);
					game.host.logEvent("button_click", "Rate dialog", "Later");
				}
			}
		};
		
		rateDialog.text(new Label(GameAssets.bundle.get("rate_text"), skin));
		
		// The spaces around the text widen the button label.
		Button button = new TextButton(" " + GameAssets.bundle.get("rate_button") + " ", skin, "default");
		rateDialog.button(button, 0);

		// This overload builds a text button from the dialog's skin.
		rateDialog.button(" " + GameAssets.bundle.get("rate_latter") + " ", 1);

		rateDialog.pad(30);
		rateDialog.getContentTable().pad(25, 10, 25, 10);
		
		rateDialog.pack();
		rateDialog.show(stage);
	}

	private void playMenuMusic() {
		game.getMusicPlayer().playMusic("sounds/menu.mp3");
	}

	private void clearAdsTimer() {
		Preferences prefs = Gdx.app.getPreferences("game");
		prefs.remove("ads_timer");
		prefs.flush();
	}

	/**
	 * Shows the rate dialog when not rated and more than three calendar days have passed since the
	 * stored rate-later time. A stored 0 counts as unset and is replaced by now, so a first launch
	 * waits three days. Example: tapping later at noon on day 1 makes the dialog eligible after
	 * noon on day 4.
	 */
	private void checkRateDialog() {
		GamePreferences settings = game.getSettingsStore();

		boolean rated = settings.isRated();
		long ratelaterTime = settings.getRateLaterTime();
		long now = new Date().getTime();
		if (ratelaterTime == 0) {
			ratelaterTime = now;
			settings.setRateLaterTime(ratelaterTime);
		}

		Calendar rateCal = Calendar.getInstance();
		rateCal.setTimeInMillis(ratelaterTime);
		
		// Adding to Calendar.DATE rolls over month and year ends correctly.
		rateCal.add(Calendar.DATE, 3);
		if (!rated && rateCal.getTimeInMillis() < now) {
			showRateDialog();
		}
	}

	private void handleBackKey(float time) {
		// isKeyJustPressed is true only on the frame of the press, and the back key reaches here
		// because show catches it.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
			Gdx.app.log("Back Key", "Exit");
			// Quits the whole application, not just this screen.
			Gdx.app.exit();
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float time) {
		Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Runs before stage.act so a quit request is made before the stage handles the frame.
		handleBackKey(time);
		
		stage.act(time);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Without the centre flag the camera position is left unchanged.
		stage.getViewport().update(width, height);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		game.host.trackScreen("Main Menu");
		game.host.showBanner();
		game.getMusicPlayer().stopMusic("sounds/bg1.mp3");
		game.getMusicPlayer().stopMusic("sounds/bg2.mp3");
		// The stage must be the input processor for any button or dialog to receive touches.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		
		playMenuMusic();
		// Runs last so a rate dialog opens on a fully set up stage; as it runs on every show,
		// returning to the menu checks again.
		checkRateDialog();
	}
}
