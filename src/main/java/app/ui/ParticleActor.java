/*
 * Wraps a libGDX ParticleEffect in a scene2d actor, advancing it in act and drawing it after the
 * actor's own draw; the actor's position is not passed to the effect.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor
        extends Actor {

    ParticleEffect effect;

    public ParticleActor(ParticleEffect effect) {

        this.effect = effect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
        effect.draw(batch);
    }
}
