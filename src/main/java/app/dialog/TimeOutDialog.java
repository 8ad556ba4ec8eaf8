/*
 * Time-out dialog with a sad image, a text row and two choices. The rewarded-ad button returns
 * result 1 when the host reports a connection and otherwise opens a small no-internet notice. The
 * repeat button returns 0. Content is built and packed in the constructor. show() plays the fail
 * music, dims the ad button when offline and drops the dialog in from above.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

import app.game.MemoryGame;
import app.game2.GameAssets;

public class TimeOutDialog extends Dialog {

    private final Image sadImage;
    private final Button adButton;
    private final MemoryGame game;

    public TimeOutDialog (final MemoryGame game, Skin skin) {
        super("", skin);
        this.game = game;

        // Dialog setup
        pad(30f);

        Texture sadTexture = GameAssets.getTexture("images/sad.png");
        sadImage = new Image(sadTexture);

        // Created once here and reused on every offline click.
        final Dialog infoDialog = createNoInternetDialog(skin);

        String stringPlus = GameAssets. bundle.get("time_ads_reward");
        // Created before buildContent, which places it in the content table.
        adButton = new Button(skin);
        adButton.add(new Label(stringPlus, skin, "dialog-subtitle")).expandX().center();
        // Not registered through button(), so result(1) leaves hiding the dialog to the caller.
        // The connection is checked at click time rather than taken from the button's dimmed look.
        adButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (game.host.isConnected()) {
                    result(1);
                } else {
                    infoDialog.show(getStage());
                }
            }
        });
        buildContent();

        // Registered through button(), so a click hides the dialog and passes 0 to result().
        button(new ImageButton(skin, "repeat_button"), 0);
        setKeepWithinStage(false);
    }

    private Dialog animateIn(Stage stage) {
        float y1 = 640 - getHeight() / 2f;
        // Centres horizontally on 360 and vertically on 640. The dialog starts from y 1280 and
        // bounces down over one second while fading in over half a second.
        float x = 360f - getWidth() / 2f;
        setPosition(x, 1280);

        return super.show(stage, Actions.sequence(
                Actions.alpha(0),
                Actions.parallel(
                        Actions.alpha(1, 0.5f),
                        Actions.moveTo(x, y1, 1.0f, Interpolation.bounceOut)
                ))
        );
    }

    /**
     * Changes only the colour: a dimmed button still receives clicks, and the click handler checks
     * the connection again.
     */
    private void updateAdButton() {
        if (game.host.isConnected()) {
            adButton.setColor(1,1,1,1);
        } else {
            adButton.setColor(0.3f,0.3f,0.3f,0.5f);
        }
    }

    private Dialog createNoInternetDialog(Skin skin) {
        // Styled from this dialog's skin, while its label uses the skin passed in.
        Dialog infoDialog = new Dialog("", getSkin());
        infoDialog.pad(20f);
        infoDialog.text(new Label(GameAssets.bundle.get("no_internet"), skin));
        infoDialog.button("OK");

        return infoDialog;
    }

    private void buildContent() {
        // Clears first so the content holds only the rows added below.
        getContentTable().clear();

        String stringTimeOut = GameAssets.bundle.get("time_out");
        text(new Label(stringTimeOut, getSkin(), "dialog-title")).padBottom(20f);

        getContentTable().row().fill().expand();
        getContentTable().row();

        sadImage.setScaling(Scaling.fit);
        getContentTable().add(sadImage).height(150f).center();

        Table table = new Table(getSkin());
        String stringPlusSeconds = GameAssets.bundle.get("plus_seconds");
        table.add(stringPlusSeconds).padBottom(10f);
        table.row();
        table.add(adButton).fillX().expandX().center().padBottom(10f);

        getContentTable().row();
        getContentTable().add(table).fillX().center();

        // Packing and layout here set the width and height that animateIn uses for centring.
        pack();
        layout();
    }

    @Override
    public Dialog show(Stage stage) {
        // Sound handling
        game.getMusicPlayer().playMusic("sounds/fail.mp3");

        // The connection is read again on every show, so the ad button's look follows the current
        // state.
        updateAdButton();

        return animateIn(stage);
    }

}
