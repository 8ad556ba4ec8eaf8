/*
 * Shows a ten-row leaderboard for one of three game modes, read from the "score" preferences, with
 * one tab per mode and one row highlighted. The constructor adds only the trophy and the title.
 * show() then appends the tabs, the rows and the back button, and fills the rows for currentMode.
 * buildScoreTable fills the label arrays, and showScores rewrites their text and colours whenever
 * a tab becomes checked.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

import app.game2.GameAssets;

public class HighScoreDialog extends Dialog {

    /**
     * Zero-based row to highlight, used only while the tab for currentMode is shown, so a value
     * outside 0 to 9 highlights nothing.
     */
    private final int highlightRank;
    /**
     * Mode index 0, 1 or 2 shown first; the same number goes into the preference keys read by
     * showScores.
     */
    private final int currentMode;
    private final Preferences scorePrefs;
    /**
     * Filled in row order by buildScoreTable, so index i is rank i + 1; showScores rewrites the
     * labels by that index.
     */
    private final Array<Label> nameLabels;
    private final Array<Label> scoreLabels;

    public HighScoreDialog(int highlightRank, int currentMode) {
        super("", GameAssets.getSkin("ui/ui.json"));
        Skin skin = GameAssets.getSkin("ui/ui.json");

        this.highlightRank = highlightRank;
        this.currentMode = currentMode;
        scorePrefs = Gdx.app.getPreferences("score");

        pad(40f);

        Texture trophyTexture = GameAssets.getTexture("images/prize.png");
        Image trophyImage = new Image(trophyTexture);

        nameLabels = new Array<>(10);
        scoreLabels = new Array<>(10);

        getContentTable().row();
        getContentTable().add(trophyImage);
        getContentTable().row();

        // Заголовок диалога (локализованный)
        String stringScoreBoard = GameAssets.bundle.get("score_board");
        text(new Label(stringScoreBoard, skin, "dialog-title"));
        // The padding set here applies to the next content row, which buildModeTabs fills with the
        // tabs when show() runs.
        getContentTable().row().pad(40f);
    }

    private void addBackButton() {
        // Cells added to this row are 96 by 96. The back button is registered through button(), so
        // a click hides the dialog.
        getButtonTable().row().size(96);
        button(new ImageButton(getSkin(), "back_button"));
    }

    private void buildScoreTable() {
        Table scoreTable = new Table(getSkin());
        scoreTable.pad(5f);

        // Builds exactly ten rows, and showScores loops over scoreLabels.size, so this count sets
        // how many ranks are read from preferences.
        for (int i = 0; i < 10; i++) {
            Label rankLabel = new Label((i + 1) + ". ", getSkin(), "small");
            // Blank placeholders; showScores replaces their text.
            Label nameLabel = new Label(" ", getSkin(), "small");
            Label scoreLabel = new Label(" ", getSkin(), "small");

            nameLabels.add(nameLabel);
            scoreLabels.add(scoreLabel);

            scoreTable.row();
            scoreTable.add(rankLabel);
            // The name cell expands to take the spare width, which pushes the scores to the right
            // edge.
            scoreTable.add(nameLabel).expand().left();
            scoreTable.add(scoreLabel).right();
        }

        getContentTable().row();
        getContentTable().add(scoreTable).fill();
    }

    private void buildModeTabs() {
        Group modeTabs = new HorizontalGroup();

        // Локализация названий вкладок
        String stringClassicSmall = GameAssets.bundle.get("classic_small");
        TextButton btnSmall = new TextButton(stringClassicSmall, getSkin(), "tab-toggle");
        String stringClassicNormal = GameAssets.bundle.get("classic_normal");
        TextButton btnNormal = new TextButton(stringClassicNormal, getSkin(), "tab-toggle");
        String stringClassicBig = GameAssets.bundle.get("classic_big");
        TextButton btnBig = new TextButton(stringClassicBig, getSkin(), "tab-toggle");

        btnSmall.pad(0f, 20f, 0f, 20f);
        btnNormal.pad(0f, 20f, 0f, 20f);
        btnBig.pad(0f, 20f, 0f, 20f);

        // One listener serves all three tabs: it finds the checked tab and reloads the rows for
        // its mode. It also fires while the tabs are added to the group below. At that point
        // buildScoreTable has not run, scoreLabels is empty and showScores does nothing, so show()
        // calls showScores itself afterwards.
        ChangeListener modeSwitchListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (btnSmall.isChecked()) {
                    showScores(0);
                } else if (btnNormal.isChecked()) {
                    showScores(1);
                } else if (btnBig.isChecked()) {
                    showScores(2);
                }
            }
        };

        btnSmall.addListener(modeSwitchListener);
        btnNormal.addListener(modeSwitchListener);
        btnBig.addListener(modeSwitchListener);

        // With at most one tab checked, checking a tab unchecks the previous one. Adding a button
        // checks it while the group holds fewer buttons than the minimum count. With currentMode
        // 1, the small tab is checked first, then the normal tab, which unchecks the small one.
        // The tab of currentMode ends up checked.
        ButtonGroup<TextButton> group = new ButtonGroup<>();
        group.setMinCheckCount(currentMode + 1);
        group.setMaxCheckCount(1);
        group.add(btnSmall);
        group.add(btnNormal);
        group.add(btnBig);

        modeTabs.addActor(btnSmall);
        modeTabs.addActor(btnNormal);
        modeTabs.addActor(btnBig);

        getContentTable().add(modeTabs);
        getContentTable().row();
    }

    /**
     * Reads hs_username_<mode>_<rank> and hs_score_<mode>_<rank> with a zero-based rank, so for
     * mode 2 the top row uses hs_username_2_0 and hs_score_2_0. A missing entry shows as a blank
     * name and a score of 0.
     */
    private void showScores(int mode) {
        for (int i = 0; i < scoreLabels.size; ++i) {
            String key = mode + "_" + i;
            String name = scorePrefs.getString("hs_username_" + key, " ");
            int score = scorePrefs.getInteger("hs_score_" + key, 0);
            // Names longer than eight characters are cut to their first eight.
            if (name.length() > 8) name = name.substring(0, 8);

            nameLabels.get(i).setText(name);
            scoreLabels.get(i).setText("  " + score);

            // Every row is recoloured on each call, so switching tabs clears a highlight left over
            // from the other mode.
            if (i == highlightRank && mode == currentMode) {
                nameLabels.get(i).setColor(0.6f, 0f, 0.3f, 1);
                scoreLabels.get(i).setColor(0.6f, 0f, 0.3f, 1);
            } else {
                nameLabels.get(i).setColor(Color.WHITE);
                scoreLabels.get(i).setColor(Color.WHITE);
            }
        }
    }

    @Override
    public Dialog show(Stage stage) {
        // Order matters: the tabs land in the row padded by the constructor, the rows follow, and
        // showScores can fill labels only after buildScoreTable has created them.
        buildModeTabs();
        buildScoreTable();
        addBackButton();
        showScores(currentMode);
        return super.show(stage);
    }
}
