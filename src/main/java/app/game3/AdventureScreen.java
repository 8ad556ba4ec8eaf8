/*
 * Builds the whole level grid once, in the constructor: one button per level, each with three star
 * images, kept in two arrays. As a result, show only has to toggle the disabled state and star
 * visibility from the stored preferences. Tapping an enabled level opens a GameScreen for it. The
 * back button, Android BACK or Escape leads to a new MainMenuScreen. The stage owns every actor,
 * and it is made the input processor each time the screen is shown.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import app.game.MemoryGame;
import app.game2.GameAssets;
import app.ui.CardScrollPane;

/**
 * Adventure level select: the 150 levels on pages of 20 in a CardScrollPane. Levels above
 * "unlocked_level" are locked, and each level shows the stars of its best score. It is created
 * once, kept in game.adventureScreen, and refreshed from the "score" preferences on every show.
 */
public class AdventureScreen implements Screen {
	private static final int LEVELS = 150;
	private static final int LEVELS_PER_PAGE = 20;
	private final MemoryGame game;
	private final Stage stage;
	private final TextButton[] levelButtons = new TextButton[LEVELS];
	/**
	 * Three star images per level, indexed by the 0-based level, so show can hide stars without
	 * rebuilding any buttons.
	 */
	private final Image[][] levelStars = new Image[LEVELS][3];

	public AdventureScreen(MemoryGame g) {
		this.game = g;
		stage = new Stage(new ExtendViewport(720, 1280));
		Skin skin = GameAssets.getSkin("ui/ui.json");

		Image bg = new Image(GameAssets.getTexture("images/levels_bg.jpg"));
		bg.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(bg);

		Texture starTexture = GameAssets.getTexture("images/star.png");
		CardScrollPane pages = new CardScrollPane();
		Table page = null;
		for (int i = 0; i < LEVELS; i++) {
			// A new page starts every 20 levels, so the 150 levels fill 8 pages, and the last page
			// holds only levels 141 to 150.
			if (i % LEVELS_PER_PAGE == 0) {
				page = new Table();
				pages.addCard(page);
			}
			// A new row starts every 4 buttons, so a full page is 5 rows of 4.
			if (i % 4 == 0) {
				page.row();
			}
			// Copied into a final local so each listener keeps its own level, not the loop
			// counter.
			final int level = i;
			// Levels are 0-based and shown to the player as level + 1.
			final TextButton button = new TextButton(String.valueOf(i + 1), skin);
			// Starts a new row inside the button, so the stars sit below the number.
			button.row();
			Table stars = new Table();
			for (int s = 0; s < 3; s++) {
				levelStars[i][s] = new Image(starTexture);
				stars.add(levelStars[i][s]).size(28);
			}
			button.add(stars);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// A listener added to the button still fires while the button is disabled, so
					// locked levels have to be refused here.
					if (button.isDisabled()) {
						return;
					}
					game.getSoundPlayer().playClick();
					game.setScreen(new GameScreen(game, 0, level));
				}
			});
			page.add(button).size(130).pad(12);
			levelButtons[i] = button;
		}
		// Sizes the pane to the stage width at construction; a later resize does not rebuild the
		// pages.
		pages.setBounds(0, 150, stage.getWidth(), 950);
		// setBounds does not go through setWidth, which sizes every page to the pane.
		pages.setWidth(stage.getWidth());
		stage.addActor(pages);

		ImageButton back = new ImageButton(skin, "back_button");
		back.setBounds(30, stage.getHeight() - 130, 100, 100);
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.getSoundPlayer().playClick();
				goBack();
			}
		});
		stage.addActor(back);
	}

	private void goBack() {
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void show() {
		game.host.trackScreen("Adventure");
		game.getMusicPlayer().stopMusic("sounds/bg1.mp3");
		game.getMusicPlayer().stopMusic("sounds/bg2.mp3");
		game.getMusicPlayer().playMusic("sounds/menu.mp3");

		Preferences preferences = Gdx.app.getPreferences("score");
		// With the default of 0, only the first level is open. A stored 2 opens levels 0 to 2,
		// which show as 1 to 3.
		int unlockedLevel = preferences.getInteger("unlocked_level", 0);
		for (int i = 0; i < LEVELS; i++) {
			levelButtons[i].setDisabled(i > unlockedLevel);
			// Shows the first n stars. A missing key shows none, and any value of 3 or more shows
			// all three.
			int stars = preferences.getInteger("stars_level_" + i, 0);
			for (int s = 0; s < 3; s++) {
				levelStars[i][s].setVisible(s < stars);
			}
		}

		// Taken again on every show, because other screens set their own processor while they are
		// visible.
		Gdx.input.setInputProcessor(stage);
		// Keeps Android from acting on BACK itself, so render can read the key and go back.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
			goBack();
		}

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Only the stage is released here; the textures and skin come from GameAssets and are not
		// disposed by this screen.
		stage.dispose();
	}
}
