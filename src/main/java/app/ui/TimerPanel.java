/*
 * Shows a timer on a panel texture that either counts seconds up or counts a fixed duration down
 * with a progress bar. It starts paused, so play must be called before act advances it; a
 * countdown pauses itself and sets finished once its duration runs out, and reset rewinds either
 * mode to its starting state.
 */
package app.ui;

import app.game2.GameAssets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class TimerPanel extends Actor
{
    private final int       duration;
    private final boolean   countUp;
    private final Texture   panel;
    private final Label     label;
    private       float     count;
    /**
     * Only built for countdown timers; it stays null when counting up, so every use is guarded by
     * countUp or a null check.
     */
    private final ProgressBar bar;
    private       float     elapsed;
    private       boolean   finished;
    private       boolean   paused = true;

    public TimerPanel(int duration, boolean countUp)
    {
        this.duration = duration;
        this.countUp = countUp;
        Skin skin = GameAssets.getSkin("ui/ui.json");
        panel = GameAssets.getTexture("images/time_panel.png");
        setSize(panel.getWidth(), panel.getHeight());
        label = new Label("0", skin, "small");
        label.setSize(getWidth() - 14, getHeight());
        label.setFontScale(0.8f);
        label.setAlignment(Align.right);
        if( countUp ) {
            count = 0;
            bar = null;
        }
        else {
            bar = new ProgressBar(0, duration, 0.001f, false, skin);
            bar.setSize(78, 0);
            bar.setValue(duration);
        }
    }

    /**
     * Devuelve la cantidad de segundos contados.
     * @return segundos (nunca negativos)
     */
    public int getCount()
    {
        return (int) count;
    }

    @Override
    public void act(float delta)
    {
        if( !paused ) {
            if( !countUp ) {
                elapsed += delta;
                float remaining = duration - elapsed;
                // Once past the duration the timer stops itself; calling play without reset would
                // finish again on the next act, because elapsed stays beyond the duration.
                if( remaining < 0 ) {
                    paused = true;
                    finished = true;
                    remaining = 0;
                }
                bar.setValue(remaining);
            }
            // count grows in both modes, while elapsed grows only when counting down.
            count += delta;
        }

        if( bar != null ) {
            bar.setPosition(getX() + 42, getY() + 24);
        }
        label.setText(String.valueOf(count));
        label.setPosition(getX(), getY() + 1);
    }

    /**
     * Devuelve la duración menos los segundos transcurridos del timer decreciente.
     */
    public int getRemaining()
    {
        // Since elapsed only advances for countdowns, a count-up timer always returns the full
        // duration here; with duration 60 and elapsed 12.7 the result is 48.
        return duration - (int) elapsed;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public boolean isPaused()
    {
        return paused;
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * alpha);
        batch.draw(panel, getX(), getY(), getWidth() * getScaleX(), getHeight() * getScaleY());
        if( countUp ) {
            label.setText(String.format("%1$4s", (int) count));
        }
        else {
            bar.draw(batch, alpha);
            // Rounds the remaining time up so a whole second stays shown until it has fully
            // passed: duration 60 and count 12.3 display 48.
            int count = (int) Math.ceil(duration - this.count);
            label.setText(String.format("%1$4s", count));
        }
        label.draw(batch, alpha);
    }

    public void pause()
    {
        paused = true;
    }

    public void play()
    {
        paused = false;
    }

    public void reset()
    {
        paused = true;
        finished = false;
        elapsed = 0;
        count = 0;
        if( ! countUp ) {
            bar.setValue(duration);
        }
    }

}
