/*
 * Runs one play session of a card-matching board, either in level mode with a countdown or in
 * classic mode, on a fixed 720x1280 stage topped by a header with a back button, title, score and
 * timer. Each frame, render calls updateGame, which advances the board, starts the timer when a
 * card is turned, scores matched pairs with combos and effects, and ends the round on timeout or
 * completion. Level endings compute stars and save the best score and unlock progress in the
 * "score" preferences, while classic endings show stats and may record a top-ten entry. Menu,
 * timeout and result dialogs route to a restart, a rewarded retry or another screen, and
 * interstitials are spaced by a one-minute timer kept in the "game" preferences.
 */
package app.game3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.dialog.HighScoreDialog;
import app.dialog.NewHighscoreDialog;
import app.dialog.ResultDialog;
import app.dialog.TimeOutDialog;
import app.game.MemoryGame;
import app.game2.GameAssets;
import app.game2.PlatformServices;
import app.ui.BoardController;
import app.ui.ComboLabelActor;
import app.ui.ParticleActor;
import app.ui.ScorePanel;
import app.ui.TimerPanel;

public class GameScreen implements Screen {

    public final Stage stage;
    private final ComboLabelActor comboView;
    private final Skin skin;
    private final ScorePanel scoreCounter;
    private final BoardController board;
    private final TimerPanel timerPanel;
    private final MemoryGame game;
    private final Preferences preferences;
    private final int level;
    /**
     * Built once in the constructor and reused for every level result; released in hide.
     */
    private final NewHighscoreDialog levelResultDialog;
    /**
     * Two effects, so both cards of a matched pair can burst at the same time; they are created
     * empty here, loaded in show and released in hide.
     */
    private final ParticleEffect matchEffectFirst, matchEffectSecond;
    private final boolean classicMode;
    /**
     * Built by createMenuDialog and kept hidden until showMenu opens it.
     */
    private Dialog menuDialog;
    /**
     * Shown when the countdown runs out in level mode.
     */
    private TimeOutDialog gameOverDialog;

    /**
     * Set once the board is complete; after that showMenu stops opening the menu and leaves the
     * screen instead.
     */
    private boolean gameFinished = false;
    private int score;
    /**
     * Cleared while the menu is open so repeated back presses cannot stack it; set again by the
     * restart and resume choices.
     */
    private boolean menuEnabled = true;
    /**
     * Set after a rewarded retry, so updateGame restarts the paused timer on the next single
     * face-up card without checking canFlip.
     */
    private boolean pausedForReward = false;
    /**
     * Set on timeout; it blocks the timer restart and the completion check until restartLevel or
     * resetAfterReward clears it.
     */
    private boolean levelOver;
    /**
     * Millisecond time of the last ad, loaded from the "ads_timer" key so the one-minute gap
     * carries over to new screens.
     */
    private long lastAdTime;


    /**
     * Opens the screen in level mode.
     */
    GameScreen(MemoryGame game, int texture, int level){
        this(game, texture, level, false);
    }

    /**
     * Builds the stage, background, header, combo label and all dialogs up front; show must still
     * run before play, because it loads the particle effects.
     */
    public GameScreen(MemoryGame game, int texture, int level, boolean classicMode) {
        super();

        this.game = game;
        this.level = level;

        Gdx.app.log(this.getClass().getSimpleName(), "Starting level: " + level);

        // Indexed by level in classic mode, so there the level must be 0, 1 or 2.
        final String[] titles = {
                GameAssets.bundle.get("classic_small"),
                GameAssets.bundle.get("classic_normal"),
                GameAssets.bundle.get("classic_big")
        };

        skin = GameAssets.getSkin("ui/ui.json");

        // The camera is centred on a 720x1280 virtual area, and the stretch viewport scales that
        // area to any window, so all sizes below are in those units.
        Camera camera = new OrthographicCamera(720, 1280);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        stage = new Stage(new StretchViewport(720, 1280, camera));
        stage.setDebugAll(false);

        // Full screen background
        Texture bgTexture = GameAssets.getTexture("images/game_bg.jpg");
        Image bg = new Image(bgTexture);
        bg.setSize(720, 1280);
        bg.setPosition(0, 0);
        stage.addActor(bg);

        this.classicMode = classicMode;
        Gdx.app.log(this.getClass().getSimpleName(), "Classic Mode: " + classicMode);

        // A local handle on the "game" preferences, separate from the "score" preferences held in
        // the field; here it only supplies the ad timer.
        final Preferences preferences = Gdx.app.getPreferences("game");

        // getLong returns 0 when the key is absent, so on a first run the first ad check passes at
        // once.
        lastAdTime = preferences.getLong("ads_timer");

        // The board is created before the timer because the timer takes its limit from the board's
        // config.
        board = new BoardController(this, level, classicMode);
        comboView = new ComboLabelActor();
        this.preferences = Gdx.app.getPreferences("score");
        final Table hud = new Table(skin).align(Align.center);

        hud.pad(game.config.game_hud_margin);
        hud.top();
        hud.setFillParent(true);

        // add back button
        ImageButton backButton = createBackButton();
        hud.add(backButton).size(80).padRight(20);

        // Level mode shows a one-based number, so level 0 is labelled 1.
        String levelText = classicMode ?
                titles[level] : GameAssets.bundle.format("level", level + 1);
        Label levelLabel = new Label(levelText, skin, "small");

        hud.add(levelLabel).growX().expandX().fillX();

        scoreCounter = new ScorePanel();
        hud.add(scoreCounter).padRight(20);
        timerPanel = new TimerPanel(board.getBoardConfig().getTimeLimit(), classicMode);
        hud.add(timerPanel);

        stage.addActor(hud);
        // layout and pack size the table to its children before the combo label is layered above
        // it.
        hud.layout();
        hud.pack();

        // Added after the header, so it draws on top of it.
        stage.addActor(comboView);
        comboView.toFront();

        // The dialog returns an Integer action code, which onResultChosen turns into the next
        // screen.
        levelResultDialog = new NewHighscoreDialog(game) {
            @Override
            protected void result(Object object) {
                int action = (Integer)object;
                onResultChosen(action);
            }
        };

        // Create the dialogs
        createDialogs();

        matchEffectFirst = new ParticleEffect();
        matchEffectSecond = new ParticleEffect();


        stage.getViewport().apply();
    }

    /**
     * Scores a completed level, shows the result dialog and saves progress. The bonus adds the
     * moves left from an allowance of twice the card count, plus the timer's remaining value.
     * Example: 12 cards, 20 moves, 30 remaining and a target of 100 give savedMoves 4, a bonus of
     * 34 and a final score of 134; with a threshold of 100, 134 beats 120 but not 160, so the
     * level earns 2 stars.
     */
    private void finishLevel() {
        final int highscore = preferences.getInteger("level_" + level, 0);
        final int unlockedLevel = preferences.getInteger("unlocked_level", 0);
        // Negative when more moves were used than the allowance; clamped to zero on the next line.
        final int savedMoves = board.getCardCount() * 2 - board.moves;
        final int bonus = (savedMoves >= 0 ? savedMoves : 0) + timerPanel.getRemaining();

        int targetScore = scoreCounter.getTarget();
        int finalScore = targetScore + bonus;
        int minScore = board.getBoardConfig().getThreshold();

        Gdx.app.log("Game screen", "min score "+ minScore);
        int stars = 0;
        // Thresholds are 160% and 120% of the level minimum; any other score, even one below the
        // minimum, still earns one star.
        if (finalScore > minScore + 0.6f * minScore) {
            stars = 3;
        } else if (finalScore > minScore + 0.2f * minScore) {
            stars = 2;
        } else {
            stars = 1;
        }

        score = finalScore;

        levelResultDialog.setHighscore(highscore);
        levelResultDialog.setTargetScore(score);
        levelResultDialog.setStarCount(stars);

        levelResultDialog.show(stage);

        levelResultDialog.toFront();

        // Score and stars are written only when the new score beats the stored best; an equal
        // score leaves both unchanged.
        if (score > highscore) {
            preferences.putInteger("level_"+level, finalScore);
            preferences.putInteger("stars_level_"+level, stars);
        }

         // Only finishing the furthest unlocked level unlocks the next one; replaying an earlier
         // level changes nothing.
         if (level == unlockedLevel) {
             preferences.putInteger("unlocked_level", unlockedLevel + 1);
         }

        // A single flush writes both the best score and the unlock.
        preferences.flush();
    }


    /**
     * Shows an interstitial only when more than 60000 ms have passed since lastAdTime, then stores
     * the new time in the "game" preferences, so the next screen, which reloads it, keeps the same
     * gap.
     */
    private void maybeShowAd() {
        long timer = TimeUtils.timeSinceMillis(lastAdTime);
        Gdx.app.log("TIME", timer + "");
        Gdx.app.log("TIME", "Last time " + lastAdTime);
        if (timer > 60000) {
            game.host.showInterstitial();
            lastAdTime = TimeUtils.millis();
            final Preferences preferences = Gdx.app.getPreferences("game");
            preferences.putLong("ads_timer",lastAdTime);
            preferences.flush();
        }
    }

    public MemoryGame getGame() {
        return game;
    }

    /**
     * Game logic run by render before the stage draws. The board advances first, so the match and
     * completion checks below see this frame's state.
     */
    private void updateGame(float delta) {
        board.update(delta);

        // Restarts a paused countdown when exactly one card is face up and canFlip is set; this
        // starts the timer on the first turn and after a menu pause, and levelOver keeps it
        // stopped after a timeout.
        if (board.getFaceUpCards().length == 1 && board.canFlip && !levelOver &&
                timerPanel.isPaused()) {
            timerPanel.play();
        }

        if(board.getFaceUpCards().length == 1 && timerPanel.isPaused() && !levelOver && pausedForReward) {
            timerPanel.play();
        }

        // Each effect is centred on the middle of its matched card.
        if (board.isPairMatched()) {
            game.getSoundPlayer().playSound("sounds/match.mp3");

            Actor card1 = board.getFirstCard();
            matchEffectFirst.setPosition(card1.getX() + card1.getWidth()/2, card1.getY() + card1.getHeight()/2);
            matchEffectFirst.start();

            Actor card2 = board.getSecondCard();
            matchEffectSecond.setPosition(card2.getX() + card2.getWidth()/2, card2.getY() + card2.getHeight()/2);
            matchEffectSecond.start();

            // When canFlip is set at the moment of a match, the pair adds 5 and shows a combo of
            // 5. Otherwise a board.matches value of 0 or 1 adds one point, and a larger value adds
            // that many points and shows it as a combo, e.g. 3 adds 3.
            if (board.canFlip) {
                scoreCounter.add(5);
                int firstTry = 5;
                Gdx.app.log(this.getClass().getSimpleName(), "Combo FirstTry" );
                game.host.logEvent("combo", "Game", "First try");
                comboView.showCombo(firstTry);
            } else if (board.matches <= 1) {
                scoreCounter.addOne();
            } else {
                scoreCounter.add(board.matches);
                Gdx.app.log(this.getClass().getSimpleName(), "Combo: " + board.matches );
                game.host.logEvent("combo", "Game", "Combo " + board.matches);
                comboView.showCombo(board.matches);
            }
        }

        // Timeout ends only level mode, since classic mode's timer is not checked here; levelOver
        // makes this branch fire once.
        if (!classicMode) {
            if (timerPanel.isFinished() && !levelOver) {
                board.hideUnmatched();
                gameOverDialog.show(stage);

                game.host.reportLevelEnd(level + 1, false);
                levelOver = true;
            }
        }

        // gameFinished stops the round from being finished twice, and levelOver stops a board
        // completed after a timeout from being scored.
        if (board.isComplete() && !gameFinished && !levelOver) {
            gameFinished = true;
            timerPanel.pause();

            if (classicMode) {
                showStatsDialog();
                checkHighScore();
            } else {
                finishLevel();
            }
            game.host.reportLevelEnd(level + 1, true);

        }

        // If back button is pressed
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) ||
                Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            showMenu();
        }
    }

    /**
     * Keeps classic mode's top ten for each board size in the "score" preferences, under keys
     * built from the level and rank. The final score adds the target divided by the moves and 100
     * minus the timer count, floored at 0. Example: a target of 60, 12 moves and a count of 70
     * give 5 + 60 + 30 = 95.
     */
    private void checkHighScore() {

        final int finalScore;
        int insertIndex = -1;

        // A capacity of 11 leaves room for the inserted entry, because only the first ten are
        // written back.
        final Array<Integer> scores = new Array<Integer>(11);
        final Array<String> names = new Array<String>(11);

        for (int i = 0; i < 10; i++) {
            int score = preferences.getInteger("hs_score_" + level + "_" + i, 0);
            // Empty slots default to a score of 0, so any non-negative score finds a rank.
            String username = preferences.getString("hs_username_" + level + "_" + i, " ");
            scores.add(score);
            names.add(username);
        }

        int originScore = scoreCounter.getTarget();
        int time = 100 - timerPanel.getCount();
        int timeScore = Math.max(time, 0);
        // With zero moves the float division gives infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        finalScore =  (int) ((float) originScore / board.moves) + originScore + timeScore;

        for (int i = 0; i < 10; i++) {
            // The scan from rank 0 stops at the first stored score the new one equals or beats, so
            // a tie places the new entry above the older one.
            if(finalScore >= scores.get(i)) {
                insertIndex = i;
                break;
            }
        }

        final int position = insertIndex;

        // An index of -1 means no stored score was reached, so no name is asked for.
        if (position >= 0) {
            String username = preferences.getString("last_username");
            final UsernameInputListener usernameInputListener = new UsernameInputListener();
            // The text prompt answers later; the callback set just below does all of the saving
            // once a name is entered.
            Gdx.input.getTextInput(usernameInputListener, "Score", username, "Username");
            usernameInputListener.setCallback(new UsernameInputListener.Callback() {
                @Override
                public void onInput(String text) {

                    preferences.putString("last_username", text);

                    // Inserting shifts the lower entries down; the loop writes back ranks 0 to 9
                    // only, so the eleventh entry is dropped.
                    scores.insert(position, finalScore);
                    names.insert(position, text);

                    for (int i = 0; i < 10; i++) {
                        preferences.putString("hs_username_"+level+"_"+i, names.get(i));
                        preferences.putInteger("hs_score_"+level+"_"+i, scores.get(i));
                    }
                    preferences.flush();

                    new HighScoreDialog(position, level).show(stage);
                }
            });
        }
    }

    /**
     * Builds the pause menu once; its three buttons pass "YES", "RESTART" or "NO" to result.
     */
    private void createMenuDialog() {
        menuDialog = new Dialog("", skin) {
            @Override
            protected void result(Object object) {
                // YES leaves the screen: level mode returns to the shared adventure screen, while
                // classic mode opens a new main menu.
                if ("YES".equals(object.toString())) {
                    maybeShowAd();
                    Screen screen;
                    if (!classicMode) {
                        screen = game.adventureScreen;
                    } else {
                        screen = new MainMenuScreen(game, 0);
                    }

                    game.host.logEvent("button_click", "Exit Dialog", "Exit");
                    game.setScreen(screen);
                } else if ("RESTART".equals(object.toString())) {
                    game.host.logEvent("button_click", "Exit Dialog", "Restart");
                    restartLevel();
                    menuEnabled = true;
                } else {
                    menuEnabled = true;
                    // The timer resumes only if the player has already moved; otherwise the first
                    // turned card starts it in updateGame.
                    if (board.moves > 0) {
                        timerPanel.play();
                    }
                    game.host.logEvent("button_click", "Exit Dialog", "Resume");
                }
            }
        };
        // Kept invisible until showMenu makes it visible and shows it.
        menuDialog.setVisible(false);

        String title = GameAssets.bundle.get("game_menu");
        Label label = new Label(title, skin, "dialog-title");

        menuDialog.text(label);
        menuDialog.getButtonTable().row().height(120);
        menuDialog.button(new ImageButton(skin, "menu_button"), "YES");
        menuDialog.button(new ImageButton(skin, "repeat_button"), "RESTART");
        menuDialog.button(new ImageButton(skin, "play_button"), "NO");

        menuDialog.setMovable(false);
        menuDialog.center();
        menuDialog.setModal(true);
        menuDialog.pad(40, 50, 40, 50);
        // Positioned at the stage's centre in the 720x1280 virtual units.
        menuDialog.setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
        menuDialog.pack();
        menuDialog.hide();
        stage.addActor(menuDialog);
    }

    /**
     * Registers the reward callback on the host before building the dialog; when the rewarded ad
     * completes, the callback hides this dialog and restores play through resetAfterReward.
     */
    private void createGameOverDialog() {
        game.host.setRewardCallback(new PlatformServices.Callback() {
            @Override
            public void onComplete() {
                gameOverDialog.hide();
                resetAfterReward();
            }
        });

        gameOverDialog = new TimeOutDialog(game, skin) {
            @Override
            protected void result(Object object) {
                System.out.println(object);
                // Action 0 restarts the level; action 1 requests a rewarded ad and stamps
                // lastAdTime, so the next interstitial waits another minute.
                int action = (Integer) object;
                if (action == 0) {
                    restartLevel();
                    game.host.logEvent("button_click", "Game Over Dialog", "Repeat");
                } else if (action == 1) {
                    game.host.showRewardedAd();
                    game.host.logEvent("button_click", "Game Over Dialog", "Reward");
                    lastAdTime = TimeUtils.millis();
                }
            }
        };


        gameOverDialog.setMovable(false);
        gameOverDialog.center();
        gameOverDialog.setModal(true);
    }

    private void createDialogs() {
        createMenuDialog();
        createGameOverDialog();
    }

    private ImageButton createBackButton() {
        ImageButton button = new ImageButton(skin, "back_button");
        button.setSize(64, 64);

        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
             showMenu();
            }
        });

        return button;
    }

    /**
     * Runs when the screen becomes current: it takes the input, loads both particle effects and
     * wraps them in actors, then switches the music and shows the banner.
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Untranslated names used only for screen tracking, indexed by level as in the
        // constructor.
        final String[] titles = {"Small", "Normal", "Big"};

        if (classicMode) {
            game.host.trackScreen("GameClassic " + titles[level]);
        }
        else {
            game.host.trackScreen("Game");
            game.host.reportLevelStart(level + 1);
        }

        matchEffectFirst.load(
                Gdx.files.internal("particles/explo.party"),
                Gdx.files.internal("particles"));
        matchEffectSecond.load(
                Gdx.files.internal("particles/explo.party"),
                Gdx.files.internal("particles"));

        // Added last, so the effects draw over the board and the header.
        stage.addActor(new ParticleActor(matchEffectFirst));
        stage.addActor(new ParticleActor(matchEffectSecond));

        startLevelMusic();
        game.host.showBanner();

    }

    /**
     * Updates the game before drawing, then acts, so changes that actors make while acting appear
     * from the next frame.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(.6f, .6f, .6f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        updateGame(delta);
        stage.draw();
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Maps the new window size onto the 720x1280 virtual area.
        stage.getViewport().update(width, height);
        stage.getCamera().update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    /** Each level, replay and return makes a new GameScreen, so a hidden one is not shown again. */
    @Override
    public void hide() {
        matchEffectFirst.dispose();
        matchEffectSecond.dispose();
        levelResultDialog.dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    /**
     * Even levels loop bg1 and odd levels loop bg2, so level 0 plays bg1.
     */
    private void playBackgroundMusic() {
        if(level % 2 == 0) {
            game.getMusicPlayer().loopMusic("sounds/bg1.mp3");
        }
        else {
            game.getMusicPlayer().loopMusic("sounds/bg2.mp3");
        }
    }

    /**
     * Handles the result dialog's action codes: 6 moves on, 4 goes to the adventure screen and 5
     * replays; any other value does nothing.
     */
    private void onResultChosen(int action) {

        final int nextLevel = level + 1;
        Screen nextScreen;

        switch (action) {
            case 6:
                maybeShowAd();

                // Index 149 is the last level; finishing it shows an end dialog that leads to the
                // main menu instead of opening a new level.
                if (level < 149) {
                    game.host.logEvent("button_click", "Win Dialog", "Next");
                    // The next level always opens in level mode through the three-argument
                    // constructor.
                    game.setScreen(new GameScreen(game, 0, nextLevel));
                } else {

                    game.host.logEvent("button_click", "Win Dialog", "End Game");
                    Dialog endDialog = new Dialog("", skin) {
                        @Override
                        protected void result(Object object) {
                            game.setScreen(new MainMenuScreen(game, 0));
                        }
                    };

                    endDialog.text(GameAssets.bundle.get("end_text"));
                    endDialog.button(" " + GameAssets.bundle.get("end_button") + " ");
                    endDialog.setColor(Color.PURPLE);
                    endDialog.pad(30);
                    endDialog.show(stage);
                }
                break;
            case 4:
                nextScreen = game.adventureScreen;
                game.host.logEvent("button_click", "Win Dialog", "Menu");
                game.setScreen(nextScreen);
                break;
            case 5:
                game.host.logEvent("button_click", "Win Dialog", "Restart");
                nextScreen = new GameScreen(game, 0, level);
                game.setScreen(nextScreen);
                break;
        }
    }

    /**
     * Stops the menu, coin and both background tracks first, so only this level's track plays.
     */
    private void startLevelMusic() {
        game.getMusicPlayer().stopMusic("sounds/menu.mp3");
        game.getSoundPlayer().stopSound("sounds/coins.mp3");
        game.getMusicPlayer().stopMusic("sounds/bg1.mp3");
        game.getMusicPlayer().stopMusic("sounds/bg2.mp3");
        playBackgroundMusic();
    }

    /**
     * Resets the same screen instead of building a new one: the flags, board, score and timer all
     * return to their start, and the ad check runs first.
     */
    private void restartLevel() {
        Gdx.app.log(this.getClass().getSimpleName(), "restart: HERE");
        maybeShowAd();
        gameFinished = false;
        levelOver = false;
        pausedForReward = false;
        board.reset();
        scoreCounter.reset();
        timerPanel.reset();
        playBackgroundMusic();
    }

    /**
     * Gives the player a fresh timer after a rewarded ad while keeping the board as it is. The
     * timer is reset and then paused, and pausedForReward lets updateGame start it on the next
     * turned card.
     */
    private void resetAfterReward() {
        timerPanel.reset();
        levelOver = false;
        gameFinished = false;
        timerPanel.pause();
        pausedForReward = true;
        scoreCounter.reduceByThird();
    }


    /**
     * Opens the menu once per pause, stops the timer, hides unmatched cards and reports the level
     * as ended without success. Once the board is complete, it leaves for the main menu or the
     * adventure screen instead.
     */
    private void showMenu() {
        if (menuEnabled && !gameFinished) {
            menuEnabled = false;
            menuDialog.setVisible(true);
            menuDialog.show(stage);
            // Adding it again moves it to the end of the stage's actors, so it draws above the
            // particle actors.
            stage.addActor(menuDialog);

            timerPanel.pause();
            board.hideUnmatched();
            game.host.reportLevelEnd(level + 1, false);
        }

        if (gameFinished) {
            Screen screen = classicMode ? new MainMenuScreen(game, 0) : game.adventureScreen;
            game.setScreen(screen);
        }

    }

    /**
     * Shows classic mode's result: it plays the win tune and shows the score, the moves and the
     * time used. Action 1 restarts, 0 opens the high-score table and any other value goes home.
     */
    private void showStatsDialog() {
        game.getMusicPlayer().playMusic("sounds/win.mp3");

        ResultDialog statsDialog = new ResultDialog() {
            @Override
            protected void result(Object object) {
                int action = (Integer)object;

                if (action == 1) {
                    game.host.logEvent("button_click", "Stats Dialog", "Repeat");
                    restartLevel();
                } else if (action == 0 ){
                    HighScoreDialog highScoreDialog = new HighScoreDialog(-1, GameScreen.this.level);
                    game.host.logEvent("button_click", "Stats Dialog", "Show Scores");
                    highScoreDialog.show(stage);
                } else {
                    game.host.logEvent("button_click", "Stats Dialog", "Home");
                    game.setScreen(new MainMenuScreen(game));
                }
            }
        };

        statsDialog.setScore(scoreCounter.getTarget());
        statsDialog.setTries(board.moves);
        statsDialog.setTimeUsed(timerPanel.getCount());

        statsDialog.show(stage);
    }

}
