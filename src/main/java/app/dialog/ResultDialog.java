/*
 * Modal dialog that lists the score, the time bonus, the tries bonus and their total, with one
 * play button that returns result 1. The setters must be called before show(), which builds the
 * table from their values and then drops the dialog in from above.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.game2.GameAssets;

public class ResultDialog extends Dialog {

    private int score;
    private int timeUsed;
    private int tries;

    public ResultDialog() {
        super("", GameAssets.getSkin("ui/ui.json"));
        setModal(true);
        setKeepWithinStage(false);
    }

    private Table buildScoreTable() {
        Table scoreTable = new Table(getSkin()).align(Align.center);
        scoreTable.pad(50f);

        int baseScore = this.score;
        // 100 minus timeUsed, never below 0: 40 gives 60, and 120 gives 0.
        int timeBonus = Math.max(100 - timeUsed, 0);
        // Score divided by tries, truncated: a score of 500 over 20 tries gives 25, so with the 40
        // above the total is 500 + 60 + 25 = 585. Tries must be positive; with 0 tries and a
        // positive score, the float division gives infinity and the cast yields Integer.MAX_VALUE.
        int triesBonus = (int) ((float) baseScore / tries);
        int total = baseScore + timeBonus + triesBonus;

        scoreTable.row();
        // Локализованные подписи таблицы
        scoreTable.add(GameAssets.bundle.get("score")).expand().width(300f).left();
        scoreTable.add(String.valueOf(this.score)).right();

        scoreTable.row();
        scoreTable.add(GameAssets.bundle.get("time_bonus")).expand().width(300f).left();
        scoreTable.add(String.valueOf(timeBonus)).right();

        scoreTable.row();
        scoreTable.add(GameAssets.bundle.get("tries_bonus")).expand().width(300f).left();
        scoreTable.add(String.valueOf(triesBonus)).right();

        scoreTable.row().padTop(20f);
        scoreTable.add("Total").expand().width(300f).left();
        scoreTable.add(String.valueOf(total)).right();

        scoreTable.pack();
        return scoreTable;
    }

    private Dialog animateIn(Stage stage) {
        float y = 640 - getHeight() / 2f;

        // Starts at x 50 and y 1280, then fades in and bounces down to the vertical centre of 640
        // over one second.
        setPosition(50f, 1280);

        return super.show(stage, Actions.sequence(
                Actions.alpha(0),
                Actions.parallel(
                        Actions.alpha(1, 1f),
                        Actions.moveTo(getX(), y, 1.f, Interpolation.bounceOut)
                ))
        );
    }

    public void setScore(int score) { this.score = score; }

    public void setTimeUsed(int timeUsed) { this.timeUsed = timeUsed; }

    public void setTries(int tries) { this.tries = tries; }

    @Override
    public float getPrefWidth() { return 620; }

    @Override
    public Dialog show(Stage stage) {
        // строим таблицу результатов
        Table scoreTable = buildScoreTable();
        // The table is built here from the current setter values, so changes made after show() are
        // not reflected.
        getContentTable().add(scoreTable).fill().expand();

        // ===== кнопка Play Again =====
        getButtonTable().row().size(96);

        // Кнопка Play Again, результат 1
        button(new ImageButton(getSkin(), "play_button"), 1).padBottom(30f);

        // Must run before animateIn, which uses getHeight to centre the dialog.
        pack();
        return animateIn(stage);
    }
}
