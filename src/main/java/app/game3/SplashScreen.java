/*
 * Shows a fading logo while game assets load, then switches to the main menu. The state field
 * drives it: show builds the stage and sets state 1, the first render starts splash music and
 * queues all assets (state 2), and each render pumps GameAssets.updateAssets. When loading
 * finishes in state 2, the card atlas is loaded, the logo fades out and a new MainMenuScreen is
 * set; startTime lets both milestones log boot time.
 */
package app.game3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import app.game.MemoryGame;
import app.game2.GameAssets;

public class SplashScreen implements Screen {
	private final MemoryGame game;
	private Stage stage;
	private Image logo;
	// 1: start loading, 2: loading assets, 3: fading out
	private int state;
	/**
	 * Created only in the first render, so dispose relies on at least one frame having run.
	 */
	private Music music;
	private final long startTime = TimeUtils.millis(); 
	
	public SplashScreen(MemoryGame g) {
		this.game = g;
	}

	private void goToMenu() {
		Gdx.app.log("Splash ", "Boot time with fadeout " + TimeUtils.timeSinceMillis(startTime));
		game.setScreen(new MainMenuScreen(game));
	}

	@Override
	public void dispose() {
		stage.dispose();
		music.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float time) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Drawing comes first, so the logo frame is drawn before loading starts in the same call.
		stage.act();
		stage.draw();
		if (state == 1) {
			music = Gdx.audio.newMusic(Gdx.files.internal("sounds/splash.mp3"));
			music.play();
			GameAssets.loadAll();
			state = 2;
		}

		// updateAssets is called every frame, even in state 3, because it is evaluated before the
		// state test; the state test makes the transition run once.
		if (GameAssets.updateAssets() && state == 2) {
			state = 3;
			GameAssets.loadCardAtlas();
			Gdx.app.log("Spash ", "Boot time " + TimeUtils.timeSinceMillis(startTime));
			// The menu switch runs inside the action after the half-second fade, during a later
			// stage.act.
			logo.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.alpha(0), Actions.run(() -> goToMenu())));
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		game.host.trackScreen("Splash");

		Texture logoTexture = new Texture(Gdx.files.internal("images/logo.png"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		logo = new Image(logoTexture);
		stage = new Stage(new ExtendViewport(720, 1280));

		float logoX = stage.getWidth() / 2 - logo.getWidth() / 2;
		float logoY = stage.getHeight() / 2 - logo.getHeight() / 2;
		
		logo.setX(logoX);
		logo.setY(logoY);
		logo.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
		// Alpha is zeroed directly as well as by the action so the logo is invisible on the first
		// frame before any action runs.
		logo.setColor(1, 1, 1, 0);

		stage.addActor(logo);
		
		state = 1;
	}
}
