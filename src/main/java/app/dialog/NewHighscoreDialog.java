/*
 * End-of-level dialog that slides in from above and counts the score up from zero frame by frame.
 * When the count ends, it pops in up to three stars with particle bursts and fades in a
 * new-highscore banner if the score beats the stored highscore. Callers set the highscore, target
 * score and star count before show(). show() starts the music, the sound and the slide-in and arms
 * the count-up, which act() advances until it finishes once. The three menu buttons report 4, 5 or
 * 6 through result().
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import app.game.MemoryGame;
import app.game2.GameAssets;
import app.ui.ParticleActor;

public class NewHighscoreDialog extends Dialog {

    /**
     * Index i of stars and particleEffects go together: star i starts the burst of effect i.
     */
    private final Image stars[] = new Image[3];
    private final ParticleEffect[] particleEffects = new ParticleEffect[3];
    private final MemoryGame game;
    /**
     * Previous best, shown as is and compared with targetScore to decide whether the banner
     * appears.
     */
    private int highscore;
    private int targetScore;
    private int starCount;
    /**
     * A float so that steps of targetScore / 60 can accumulate; the label shows only its integer
     * part.
     */
    private float displayedScore;
    private Label scoreLabel;
    private Label highscoreLabel;
    private float animTimer;
    /**
     * 0 before show, 1 while counting up, 2 once the stars and banner have started; act does work
     * only in state 1.
     */
    private int animState;
    private final Label newHighscoreLabel;

    public NewHighscoreDialog(MemoryGame game) {
        super("", GameAssets.getSkin("ui/ui.json"));
        background(new SpriteDrawable(new Sprite(GameAssets.getTexture("images/dialog.png"))));
        this.game = game;
        // Leaves the light and particles visible where they extend past the dialog bounds.
        setClip(false);

        Texture lightTexture = GameAssets.getTexture("images/light.png");
        Actor lightImage = new Image(lightTexture);
        // Scaled twice around its centre and turned a full circle every 30 seconds for the
        // dialog's lifetime, centred on x 288, half of the 576 dialog width.
        lightImage.setScale(2);
        lightImage.setOrigin(lightImage.getWidth() / 2, lightImage.getHeight() / 2);
        lightImage.setPosition(288f - lightImage.getWidth() / 2, 200);
        RepeatAction rotateAction = Actions.forever(Actions.rotateBy(360, 30f));
        lightImage.addAction(rotateAction);
        addActor(lightImage);

        particleEffects[0] = new ParticleEffect();
        particleEffects[0].load(Gdx.files.internal("particles/stars.party"), Gdx.files.internal("particles"));
        // The copy constructor duplicates the loaded effect, so the three bursts can play at
        // separate positions.
        particleEffects[1] = new ParticleEffect(particleEffects[0]);
        particleEffects[2] = new ParticleEffect(particleEffects[0]);

        addActor(new ParticleActor(particleEffects[0]));
        addActor(new ParticleActor(particleEffects[1]));
        addActor(new ParticleActor(particleEffects[2]));

        Table layerStars = buildStars();
        getContentTable().add(layerStars).padTop(-50).padBottom(0);
        getContentTable().row();

        // Локализованный заголовок
        String stringNewHighscore = GameAssets.bundle.get("new_highscore");
        newHighscoreLabel = new Label(stringNewHighscore, GameAssets.getSkin("ui/ui.json"), "big-font", Color.ORANGE);
        newHighscoreLabel.setFontScale(0.8f);
        // Hidden until act fades it in for a new highscore.
        newHighscoreLabel.setColor(1, 1, 1, 0);
        getContentTable().add(newHighscoreLabel);
        getContentTable().row();

        Table layerScores = buildScorePanel();
        getContentTable().add(layerScores).padBottom(30);
        getContentTable().row();
        getContentTable().row();

        Table layerButtons = buildButtonRow().padTop(30).padBottom(20);
        getContentTable().add(layerButtons);

        // Moves the content table in front of the light and particle actors added earlier, so
        // stars, text and buttons draw over them.
        getContentTable().toFront();

        // Packs to get the height, then forces the width to 576 and makes the background at least
        // that wide. The dialog starts at y 1280 and is centred on x 360. keepWithinStage is off
        // so that the dialog may begin outside the stage.
        pack();
        setWidth(576);
        getBackground().setMinWidth(getWidth());
        setY(1280);
        setX(360f - getWidth() / 2);
        setKeepWithinStage(false);
    }

    /**
     * These buttons are not registered through button(), so a click plays the click sound and
     * passes resultValue to result(), and the dialog does not hide itself.
     */
    private ImageButton createMenuButton(String imageIdentifier, final int resultValue) {
        Skin skin = GameAssets.getSkin("ui/ui.json");
        ImageButton menuButton = new ImageButton(skin, imageIdentifier);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.getSoundPlayer().playClick();
                result(resultValue);
            }
        });
        return menuButton;
    }

    private Table buildButtonRow() {
        Table panel = new Table(GameAssets.getSkin("ui/ui.json"));
        panel.add(createMenuButton("menu_button", 4)).pad(10f);
        panel.add(createMenuButton("repeat_button", 5)).pad(10f);
        panel.add(createMenuButton("play_button", 6)).pad(10f);
        return panel;
    }

    private Table buildScorePanel() {
        Skin skin = GameAssets.getSkin("ui/ui.json");
        Table panel = new Table(skin);
        panel.row().width(100);

        String stringScore = GameAssets.bundle.get("score");
        panel.add(stringScore).left();
        // Starts at 0, and act rewrites it during the count-up.
        scoreLabel = new Label("0", skin);
        scoreLabel.setColor(Color.ORANGE);
        scoreLabel.setAlignment(Align.right);
        panel.add(scoreLabel);

        panel.row();
        String stringHighscore = GameAssets.bundle.get("highscore");
        panel.add(stringHighscore).left();
        highscoreLabel = new Label("0", skin);
        highscoreLabel.setColor(Color.ORANGE);
        panel.add(highscoreLabel).right();

        return panel;
    }

    private Table buildStars() {
        Texture starTexture = GameAssets.getTexture("images/star.png");
        Table container = new Table();
        for (int i = 0; i < 3; ++i) {
            stars[i] = new Image(starTexture);
            // Centres the origin so that scaling and rotation pivot on the middle of the star.
            stars[i].setOrigin(starTexture.getWidth() / 2.0f, starTexture.getHeight() / 2.0f);
            // Transparent until animateStars fades it in.
            stars[i].setColor(1, 1, 1, 0);
            container.add(stars[i]);
        }
        // Pads under the middle star, which raises it above the two outer ones.
        container.getCell(stars[1]).padBottom(70);
        return container;
    }

    /**
     * Animates only the first starCount stars, so starCount must be from 0 to 3 and the remaining
     * stars stay transparent. Star i waits i * 0.3 s (0, 0.3 and 0.6 s for three stars) and plays
     * the match sound. It then grows with an elastic bounce while fading in over 0.5 s and starts
     * its burst. Finally it swings between 0 and 180 degrees, 2 s each way, forever.
     */
    private void animateStars() {
        for (int i = 0; i < starCount; ++i) {
            final int starIndex = i;
            // Resets rotation, scale and alpha so each run starts from a hidden, unrotated star.
            stars[i].setRotation(0);
            stars[i].setScale(0);
            stars[i].setColor(1, 1, 1, 0);
            stars[i].addAction(Actions.sequence(Actions.delay(i * 0.3f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            game.getSoundPlayer().playSound("sounds/match.mp3");
                        }
                    }),
                    Actions.parallel(
                            Actions.scaleTo(1, 1, 0.5f, new Interpolation.ElasticOut(1, 1, 1, 1f)),
                            Actions.fadeIn(0.5f, Interpolation.exp5Out)
                    ),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Converts the point 64, 64 in the star's own coordinates to stage
                            // coordinates and places the effect there.
                            Vector2 starPosition = stars[starIndex].localToStageCoordinates(new Vector2(64, 64));
                            particleEffects[starIndex].setPosition(starPosition.x, starPosition.y);
                            particleEffects[starIndex].start();
                        }
                    }),
                    Actions.forever(Actions.sequence(
                            Actions.rotateTo(180, 2f, Interpolation.exp5),
                            Actions.rotateTo(0, 2f, Interpolation.exp5)
                    ))
            ));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Each counting step adds one sixtieth of targetScore. animTimer is reset after every
        // step, so a step happens on every frame whose delta is under 0.5 s. For targetScore 600,
        // that is 10 points per frame over 60 frames.
        if (animState == 1) {
            if (displayedScore < targetScore) {
                animTimer += delta;
                if (animTimer < 0.5f) {
                    displayedScore += targetScore / 60f;
                    scoreLabel.setText(String.valueOf((int) displayedScore));
                    animTimer = 0;
                }
            } else {
                // Runs once the count reaches or passes the target, which for a targetScore of 0
                // is the first frame. It shows the exact value, since the float sum may overshoot,
                // and fades in the banner only if the old highscore is strictly lower.
                animateStars();
                scoreLabel.setText(String.valueOf(targetScore));
                if (highscore < targetScore) {
                    newHighscoreLabel.addAction(Actions.fadeIn(0.5f));
                }
                game.getSoundPlayer().stopSound("sounds/coins.mp3");
                // Leaving state 1 makes this finishing block run only once per show.
                animState = 2;
            }
        }
    }

    /**
     * Must be set before show(), which copies the value into its label.
     */
    public void setHighscore(int highscore) { this.highscore = highscore; }

    /**
     * Read by act during the count-up, so set it before show().
     */
    public void setTargetScore(int finalScore) { this.targetScore = finalScore; }

    /**
     * Read when the count-up finishes, and at most 3, the number of stars.
     */
    public void setStarCount(int starCount) { this.starCount = starCount; }

    /** The copies share the first effect's textures, so disposing it frees them all. */
    public void dispose() { particleEffects[0].dispose(); }

    @Override
    public Dialog show(Stage stage) {
        // Stops each background track that may be playing before the win music starts.
        game.getMusicPlayer().stopMusic("sounds/bg1.mp3");
        game.getMusicPlayer().stopMusic("sounds/bg2.mp3");
        game.getMusicPlayer().stopMusic("sounds/menu.mp3");
        game.getMusicPlayer().playMusic("sounds/win.mp3");
        highscoreLabel.setText(String.valueOf(highscore));
        // Arms the count-up in act and starts the coin sound that act stops when the count
        // finishes.
        animState = 1;
        game.getSoundPlayer().playSound("sounds/coins.mp3");

        // Target y that centres the dialog vertically on 640; x stays where the constructor put
        // it.
        float y = 640 - getHeight() / 2;

        // Fades in from transparent over 0.5 s while dropping from y 1280 with a bounce over 0.8
        // s.
        return super.show(stage, Actions.sequence(
                Actions.alpha(0),
                Actions.parallel(
                        Actions.alpha(1, 0.5f),
                        Actions.moveTo(getX(), y, 0.8f, Interpolation.bounceOut)
                ))
        );
    }
}
