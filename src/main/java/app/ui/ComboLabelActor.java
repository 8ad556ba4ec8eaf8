/*
 * Shows a "COMBOx" count that pops in at a fixed point and then shrinks away. The actor carries
 * the animated scale, alpha and position; act copies them onto an internal Label each frame, and
 * draw renders only that label.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.game2.GameAssets;

public class ComboLabelActor
    extends Actor {

    private final Label comboLabel;

    public ComboLabelActor() {

        setVisible(false);
        setPosition(360f, 640f);

        comboLabel =
            new Label(
                "",
                GameAssets.getSkin("ui/ui.json"),
                "combo-style"
            );
        comboLabel.setAlignment(Align.center);
        comboLabel.setScale(20f, 20f);
    }

    public void showCombo(int combo) {

        comboLabel.setText("COMBOx" + combo);
        setVisible(true);

        // The sequence takes about 2 s: reset to invisible and zero scale, 1 s elastic grow with a
        // bounce fade-in, 0.5 s hold, 0.5 s shrink and fade, then hide.
        addAction(
            Actions.sequence(
                Actions.alpha(0f),
                Actions.scaleTo(0, 0),
                Actions.parallel(
                    Actions.scaleTo(1, 1, 1f, Interpolation.elasticOut),
                    Actions.fadeIn(1, Interpolation.bounceOut)
                ),
                Actions.delay(.5f),
                Actions.parallel(
                    Actions.scaleTo(0, 0, .5f),
                    Actions.fadeOut(.5f)
                ),
                Actions.hide()
            )
        );
    }

    @Override
    public void act(float delta) {

        super.act(delta);
        // The extra 0.1 means text at actor scale 0 is still drawn at 0.1, and at full scale at
        // 1.1.
        comboLabel.setFontScale(getScaleX() + .1f);
        comboLabel.setPosition(getX(), getY());
    }

    @Override
    public void draw(
        Batch batch,
        float parentAlpha
    ) {

        comboLabel.setColor(
            1f,
            1f,
            1f,
            getColor().a * parentAlpha
        );

        comboLabel.draw(batch, parentAlpha);
    }

    /**
     * Returning null keeps this actor from taking touches, so input reaches the actors beneath.
     */
    @Override
    public Actor hit(
        float x,
        float y,
        boolean touchable
    ) {

        return null;
    }
}
