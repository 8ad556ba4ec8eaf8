/*
 * Shows a score on a panel texture, animating toward a target instead of jumping. Calls that
 * change the target set it; each act moves the shown value one step closer and writes it, padded
 * to four characters, into a right-aligned label drawn over the panel.
 */
package app.ui;

import app.game2.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class ScorePanel extends Actor
{
    private       int            target;
    public        float          elapsed;
    private       float          shown;
    private       float          step;
    private final Texture        panel;
    private       String         text;
    private final Label          label;

    public ScorePanel()
    {
        Skin skin = GameAssets.getSkin("ui/ui.json");
        panel = GameAssets.getTexture("images/score_panel.png");
        text = "   0";
        setSize(panel.getWidth(), panel.getHeight());
        label = new Label("0", skin, "small");
        label.setBounds(getX(), getY(), getWidth() - 20, getHeight());
        label.setAlignment(Align.right);
        label.setFontScale(0.8f);
    }

    public void addOne()
    {
        add(1);
    }

    @Override
    public void act(float delta)
    {
        // The step is added once per act call and is not scaled by delta; the clamp below also
        // catches a target lowered by reduceByThird, so the display drops at once.
        if( shown < target ) {
            shown += step;
        }
        if( shown > target ) {
            shown = target;
        }
        text = String.format("%1$4s", (int) shown);
        label.setText(text);
        label.setPosition(getX(), getY() + 1);
    }

    public void add(int value)
    {
        target = target + value * 10;
        elapsed = 0;
        // Spreads the gap over one second's worth of frames: from 0 at 60 fps, add(3) gives target
        // 30 and step 0.5, reaching 30 after 60 act calls.
        step = (target - shown) / Gdx.graphics.getFramesPerSecond();
    }

    public int getTarget()
    {
        return target;
    }

    public void reduceByThird()
    {
        // Integer division rounds the removed third down, so 100 becomes 67.
        target -= (target / 3);
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * alpha);
        batch.draw(panel, getX(), getY());
        label.draw(batch, alpha);
    }

    public void reset()
    {
        shown = target = 0;
    }

}
