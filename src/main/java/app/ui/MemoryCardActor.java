/*
 * Draws one memory card and animates it: a slide-in at reset, a flip drawn by shrinking the width
 * to zero around the center, swapping faces and growing back, and a fade after a match. The state
 * field drives this; flip starts a turn, act advances flip and fade each frame, and
 * BoardController reads isFaceUp and isOpening and sets state 5 on a match. Touches count only
 * after the slide-in ends.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import app.game2.GameAssets;

public class MemoryCardActor
    extends Actor {

    private final int slot;
    private final BitmapFont labelFont;
    /**
     * Reused by every animateIn; its target is the position passed to setBounds.
     */
    private final MoveToAction moveAction = new MoveToAction();
    // 0 face down, 1 face up, 2 closing, 3 opening, 4 matched and faded, 5 fading out after a match
    int state;
    int cardValue;
    private TextureAtlas.AtlasRegion frontRegion;
    private boolean showFront;
    private boolean wasFaceUp;
    private boolean revealed;
    private float slideSpeed;
    private float cardWidth;
    private float cardX;

    public MemoryCardActor(

        BoardController board,
        int slot,
        int cardValue

    ) {

        this.cardValue = cardValue;
        this.slot = slot;

        state = 0;
        this.frontRegion = GameAssets.cardFaces[cardValue];

        // set up text
        labelFont = GameAssets
            .getSkin("ui/ui.json")
            .getFont("small-font");

        labelFont.setColor(Color.RED);

        setDebug(false);

        addListener(
            new InputListener() {

                @Override
                public boolean touchDown(
                    InputEvent event,
                    float x,
                    float y,
                    int pointer,
                    int button
                ) {

                    final MemoryCardActor actor = (MemoryCardActor) event.getTarget();

                    // Turns only a settled face-down card, and only while fewer than three cards
                    // are face up and fewer than two are opening; returning true claims the touch.
                    if (actor.revealed &&
                        actor.state == 0 &&
                        board.getFaceUpCards().length < 3 &&
                        board.countOpening() < 2) {

                        flip();
                        board
                            .getScreen()
                            .getGame()
                            .getSoundPlayer()
                            .playSound("sounds/flip2.mp3");
                        return true;
                    }
                    return false;
                }
            }
        );

        moveAction.setDuration(1f);
        moveAction.setInterpolation(Interpolation.exp10Out);
        reset();
    }

    private void animateIn() {

        setY(-getWidth());
        moveAction.restart();
        revealed = false;

        // The card jumps to x 360 minus half its width at y 0, waits slot / 25 s (slot 10 waits
        // 0.4 s) so cards arrive in turn, then fades in over 0.5 s while moveAction glides it into
        // place over 1 s; revealed becomes true only after that.
        addAction(
            Actions.sequence(
                Actions.alpha(0f),
                Actions.moveTo(
                    360f - getWidth() / 2,
                    0
                ),
                Actions.delay(slot / 25f),
                Actions.parallel(
                    Actions.fadeIn(.5f),
                    moveAction
                ),
                Actions.run(
                    new Runnable() {
                        @Override
                        public void run() {
                            revealed = true;
                        }
                    })
            )
        );
    }

    /**
     * A 150-wide card has slideSpeed 1.5, so at 60 fps dx is 10 and the width shrinks by 20 a
     * frame, going below zero on the 8th frame; x moves by dx while width changes by 2 × dx,
     * keeping the center fixed.
     */
    private void animateSlide(float delta) {

        // calculate dx based on speed
        float dx = slideSpeed * 400 * delta;

        // shrink to zero width, then swap the face
        if (state == 2) {
            float x = getX() + dx;
            float width = getWidth() - (2 * dx);

            // On overshoot the card is pinned at zero width on its center and the face switches: a
            // card that was face up now shows the back.
            if (width < 0) {

                x = cardX + cardWidth / 2;
                width = 0;

                showFront = !wasFaceUp;
                state = 3;
            }

            setX(x);
            setWidth(width);

            // grow back to full width
        } else if (state == 3) {

            float x = getX() - dx;
            float width = getWidth() + 2 * dx;

            // Snaps to the exact bounds from setBounds; a card that began face down ends in state
            // 1, otherwise in state 0.
            if (width > cardWidth) {
                x = cardX;
                width = cardWidth;

                state =
                    !wasFaceUp ?
                        1 :
                        0;
            }

            setX(x);
            setWidth(width);
        }
    }

    private void fadeOut(float delta) {

        if (state == 5) {

            Color color = getColor();
            // Alpha falls by 1 per second and stops at 0.2, so from full alpha the fade takes 0.8
            // s before state 4 marks it done.
            float a = color.a - delta * 1f;

            if (a < .2f) {
                state = 4;
                a = .2f;
            }

            setColor(color.r, color.g, color.b, a);
        }
    }

    @Override
    public void act(float delta) {

        fadeOut(delta);
        animateSlide(delta);

        // animate card
        super.act(delta);
    }

    void flip() {

        // wasFaceUp records whether this flip started from face up. Any other state, including 4
        // and 5, counts as opening.
        wasFaceUp = state == 1;
        state = 2;
    }

    @Override
    public void draw(
        Batch batch,
        float parentAlpha
    ) {

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (showFront) {
            batch.draw(
                GameAssets.cardFront,
                getX(),
                getY(),
                getWidth(),
                getHeight()
            );
            batch.draw(
                frontRegion,
                getX() + 10f,
                getY() + 10f,
                getWidth() - 20f,
                getHeight() - 20f
            );
        } else {
            batch.draw(
                GameAssets.cardBack,
                getX(),
                getY(),
                getWidth(),
                getHeight()
            );
        }
    }

    // state querying
    boolean isOpening() {

        // Counts only turns toward the face, so a card closing from face up does not block new
        // touches.
        return (state == 2 ||
                state == 3) &&
            !wasFaceUp;
    }

    boolean isFaceUp() {

        return state == 1;
    }

    // state reset
    public void setCardValue(int cardValue) {
        this.cardValue = cardValue;
    }

    /**
     * Also reloads frontRegion from cardValue, so a value set by setCardValue shows after reset;
     * alpha starts at 0 for the fade-in.
     */
    public void reset() {

        this.state = 0;
        Color color = getColor();
        setColor(color.r, color.g, color.b, 0f);
        this.frontRegion = GameAssets.cardFaces[cardValue];

        this.showFront = false;

        animateIn();
    }

    @Override
    public void setBounds(
        float x,
        float y,
        float width,
        float height
    ) {
        // cardX and cardWidth are the rest bounds the flip returns to, and slideSpeed scales with
        // width so every card flips in the same time.
        super.setBounds(x, y, width, height);
        this.cardWidth = width;
        this.cardX = x;
        moveAction.setPosition(x, y);
        slideSpeed = this.cardWidth / 100f;
    }
}
