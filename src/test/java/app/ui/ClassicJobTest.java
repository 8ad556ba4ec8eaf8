/*
 * Robolectric tests of a Classic game on the Small board, which has 12 cards. After each board is
 * cleared, they check the result dialog's rows, then answer the Android AlertDialog that asks for
 * a name, then check the top-ten table. The table is stored in the "score" preferences as
 * hs_username_<table>_<rank> and hs_score_<table>_<rank>, and Small uses table 0.
 */
package app.ui;

import static app.ui.Screens.cards;
import static app.ui.Screens.clearBoard;
import static app.ui.Screens.imageButton;
import static app.ui.Screens.menu;
import static app.ui.Screens.prefs;
import static app.ui.Screens.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.HighScoreDialog;
import app.dialog.ResultDialog;
import app.game3.GameScreen;
import app.game3.MainMenuScreen;
import host.Device;

@RunWith(RobolectricTestRunner.class)
public class ClassicJobTest {
    /** Plays a small classic board to the end; the name prompt is then open. */
    private static Device playSmall() {
        // Every pair is opened with no mismatch, so six pairs take exactly six tries.
        Device device = menu();
        device.tap(textButton(device, "Classic"));
        device.tap(textButton(device, "Small"));
        assertTrue(device.screen() instanceof GameScreen);
        List<MemoryCardActor> cards = cards(device);
        assertEquals(12, cards.size());
        clearBoard(device, cards);
        return device;
    }

    /**
     * The name prompt is a native AlertDialog rather than a scene2d actor, so it is reached
     * through Robolectric's record of the latest dialog.
     */
    private static AlertDialog namePrompt() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void answer(Device device, String name) {
        // The shadow's view is the dialog's custom view, taken to be the name field. After the
        // positive click, 60 frames let the table and its dialog appear before any check.
        AlertDialog prompt = namePrompt();
        ((EditText) shadowOf(prompt).getView()).setText(name);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.frames(60);
    }

    /**
     * Reads the label drawn right after the row title and parses it as an int. If the title is
     * absent, indexOf gives -1 and the first label on the stage is parsed instead.
     */
    private static int shown(Device device, String row) {
        List<String> texts = device.texts();
        return Integer.parseInt(texts.get(texts.indexOf(row) + 1));
    }

    @Test
    public void aClearedBoardShowsTheResultsAndEntersTheNamedScoreInTheTopTen() {
        Device device = playSmall();
        // first() throws when nothing matches, so this line asserts that the result dialog is
        // open.
        device.first(ResultDialog.class, d -> true);
        int score = shown(device, "Score");
        int triesBonus = shown(device, "Tries bonus");
        // Six pairs cleared with no mismatch take six tries.
        assertEquals(score / 6, triesBonus);
        int total = shown(device, "Total");
        assertEquals(score + shown(device, "Time bonus") + triesBonus, total);

        answer(device, "Zoe");
        // With an empty table, the first entry takes rank 0 and stores the dialog's total.
        assertEquals("Zoe", prefs("score").getString("hs_username_0_0", null));
        assertEquals(total, prefs("score").getInt("hs_score_0_0", 0));
        device.first(HighScoreDialog.class, d -> true);
        Label row = device.first(Label.class, l -> l.getText().toString().equals("Zoe"));
        // The new entry's row is found by its name and must be tinted with a red channel of 0.6.
        assertEquals(0.6f, row.getColor().r, 0.001f);

        // Back closes the table and play deals a fresh board of 12 face-down cards.
        device.tap(imageButton(device, "back_button"));
        device.frames(30);
        device.tap(imageButton(device, "play_button"));
        device.frames(30);
        assertEquals(12, device.find(MemoryCardActor.class, c -> c.state == 0).size());

        // Back then the menu button return to the main menu with the size choice still open, so
        // "Small" is shown.
        device.tap(imageButton(device, "back_button"));
        device.tap(imageButton(device, "menu_button"));
        assertTrue(device.screen() instanceof MainMenuScreen);
        assertTrue(device.texts().contains("Small"));
    }

    /**
     * Ranks 0–4 hold 100000 and ranks 5–9 hold 1. Zoe's score therefore enters at rank 5 and
     * pushes P5–P9 down, which drops P9. Max's equal score then goes above Zoe: Max is rank 5, Zoe
     * is 6, P5–P7 are ranks 7–9, P8 is dropped and no rank 10 exists.
     */
    @Test
    public void aNewScoreGoesAboveAnEqualOneAndTheTableKeepsTen() {
        android.content.SharedPreferences.Editor table = prefs("score").edit();
        for (int i = 0; i < 10; i++) {
            table.putString("hs_username_0_" + i, "P" + i).putInt("hs_score_0_" + i, i < 5 ? 100000 : 1);
        }
        table.commit();
        answer(playSmall(), "Zoe");
        Device device = playSmall();
        // The second prompt opens already holding the last name entered.
        assertEquals("Zoe", ((EditText) shadowOf(namePrompt()).getView()).getText().toString());
        answer(device, "Max");

        assertEquals("Max", prefs("score").getString("hs_username_0_5", null));
        assertEquals("Zoe", prefs("score").getString("hs_username_0_6", null));
        assertEquals(prefs("score").getInt("hs_score_0_5", 0), prefs("score").getInt("hs_score_0_6", -1));
        assertEquals("P7", prefs("score").getString("hs_username_0_9", null));
        assertFalse(prefs("score").contains("hs_username_0_10"));
    }

    /**
     * A negative answer writes no entry and opens no table. The back key then leaves the game for
     * the menu's size choice.
     */
    @Test
    public void cancellingTheNameStoresNothingAndBackLeavesForTheSizeDialog() {
        Device device = playSmall();
        namePrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        device.frames(60);
        assertNull(prefs("score").getString("hs_username_0_0", null));
        assertTrue(device.find(HighScoreDialog.class, d -> true).isEmpty());

        device.key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(device.screen() instanceof MainMenuScreen);
        assertTrue(device.texts().contains("Small"));
    }
}
