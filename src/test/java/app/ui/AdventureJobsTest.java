/*
 * End-to-end UI tests of adventure mode. They drive a Device through the Screens helpers: tapping
 * buttons, sending keys, advancing frames and switching the network on and off. They seed and read
 * the "score" preferences and match log lines to check analytics and ad calls. Levels are tapped
 * by their 1-based text, so level(1) plays level index 0 and its 4-card board.
 */
package app.ui;

import static app.ui.Screens.cards;
import static app.ui.Screens.clearBoard;
import static app.ui.Screens.game;
import static app.ui.Screens.imageButton;
import static app.ui.Screens.menu;
import static app.ui.Screens.network;
import static app.ui.Screens.open;
import static app.ui.Screens.partner;
import static app.ui.Screens.prefs;
import static app.ui.Screens.showsText;
import static app.ui.Screens.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.dialog.NewHighscoreDialog;
import app.dialog.TimeOutDialog;
import app.game2.GameAssets;
import app.game3.AdventureScreen;
import app.game3.GameScreen;
import app.game3.MainMenuScreen;
import host.Device;

@RunWith(RobolectricTestRunner.class)
public class AdventureJobsTest {
    private static Device adventure() {
        Device device = menu();
        device.tap(textButton(device, "Adventure"));
        return device;
    }

    private static Device level(int shown) {
        Device device = adventure();
        device.tap(textButton(device, String.valueOf(shown)));
        return device;
    }

    /**
     * Counts the star images inside a level button. Every button always holds three, so the
     * expected counts depend on find leaving out the stars that show() hid.
     */
    private static int stars(Device device, TextButton level) {
        return device.find(Image.class, image -> image.isDescendantOf(level)).size();
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void levelSelectShowsLocksAndStarsAndGoesBackAndIntoALevel() {
        // An unlocked_level of 2 opens indexes 0 to 2, which show as 1 to 3, and gives the first
        // level all three stars.
        prefs("score").edit().putInt("unlocked_level", 2).putInt("stars_level_0", 3).commit();
        Device device = adventure();
        AdventureScreen levels = (AdventureScreen) device.screen();
        // Opening adventure reuses the single screen kept on the game.
        assertSame(levels, game(device).adventureScreen);
        // Only labels made of digits count, so the total is the 150 level buttons.
        assertEquals(150, device.find(TextButton.class, b -> b.getText().toString().matches("\\d+")).size());
        assertFalse(textButton(device, "3").isDisabled());
        assertTrue(textButton(device, "4").isDisabled());
        assertEquals(3, stars(device, textButton(device, "1")));
        assertEquals(0, stars(device, textButton(device, "2")));

        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.screen() instanceof MainMenuScreen);
        // Written while the menu is showing. When adventure opens again, show re-reads the
        // preferences, so level 2 now has 2 stars on the same screen instance.
        prefs("score").edit().putInt("stars_level_1", 2).commit();
        device.tap(textButton(device, "Adventure"));
        assertSame(levels, device.screen());
        assertEquals(2, stars(device, textButton(device, "2")));

        device.tap(imageButton(device, "back_button"));
        assertTrue(device.screen() instanceof MainMenuScreen);
        device.tap(textButton(device, "Adventure"));
        device.tap(textButton(device, "3"));
        // Tapping the button shown as 3 opens index 2, whose title shows the 1-based number.
        assertTrue(device.texts().contains("Level 3"));
    }

    @Test
    public void clearingALevelScoresItSavesItsStarsAndOpensTheNext() {
        Device device = level(1);
        assertTrue(device.screen() instanceof GameScreen);
        assertTrue(logged("FirebaseAnalytics", "level_start level=1 level_name=Level 1"));
        clearBoard(device, cards(device));

        NewHighscoreDialog won = device.first(NewHighscoreDialog.class, d -> true);
        // Clearing the level is expected to earn full stars, stored under the 0-based key
        // stars_level_0.
        assertEquals(3, prefs("score").getInt("stars_level_0", 0));
        // The saved score must equal the number shown right after the "Score" label.
        assertEquals(Integer.parseInt(device.texts().get(device.texts().indexOf("Score") + 1)),
                prefs("score").getInt("level_0", 0));
        // Winning index 0 opens index 1.
        assertEquals(1, prefs("score").getInt("unlocked_level", 0));
        assertTrue(logged("FirebaseAnalytics", "level_end success=1 level_name=Level 1"));
        // Lets the dialog's title fade to full opacity before its alpha is checked.
        device.frames(30);
        String title = GameAssets.bundle.get("new_highscore");
        assertEquals(1f, device.first(Label.class, l -> l.getText().toString().equals(title)).getColor().a, 0f);

        int textures = Texture.getNumManagedTextures();
        device.tap(imageButton(device, "play_button"));
        assertTrue(device.texts().contains("Level 2"));
        // Moving to the next level must not add managed textures, which shows that the loaded
        // assets are reused.
        assertEquals(textures, Texture.getNumManagedTextures());
        assertTrue(logged("FirebaseAnalytics", "button_click View=Win Dialog value=Next"));
        assertTrue(logged("Ads", "interstitial shown: interstitial-next"));
    }

    @Test
    public void timeOutOffersARepeatAndARewardThatGivesTimeForAThirdOfTheScore() {
        Device device = level(1);
        List<MemoryCardActor> cards = cards(device);
        open(device, cards.get(0));
        open(device, partner(cards, cards.get(0)));
        ScorePanel score = device.first(ScorePanel.class, s -> true);
        TimerPanel timer = device.first(TimerPanel.class, t -> true);
        // One matched pair on the first level sets the score target to 50.
        assertEquals(50, score.getTarget());

        device.frame(100);
        // The long frame followed by more frames lets the timer run out, and the TimeOutDialog
        // lookup confirms that it did.
        device.frames(70);
        TimeOutDialog timeOut = device.first(TimeOutDialog.class, d -> true);
        assertTrue(showsText(device, "time_out"));

        network(device, false);
        // Without network, asking for more time shows the no_internet message instead of a reward,
        // and OK closes it.
        device.tap(device.first(Label.class, l -> l.getText().toString().equals("More time")));
        device.frames(30);
        assertTrue(showsText(device, "no_internet"));
        device.tap(textButton(device, "OK"));
        device.frames(30);

        network(device, true);
        device.tap(device.first(Label.class, l -> l.getText().toString().equals("More time")));
        device.frames(60);
        assertFalse(timeOut.hasParent());
        // With the network on, the reward closes the dialog and costs about a third of the target:
        // 50 drops to 34. It also leaves the timer paused but not finished.
        assertEquals(34, score.getTarget());
        assertTrue(timer.isPaused());
        assertFalse(timer.isFinished());
        assertTrue(logged("Ads", "rewarded interstitial shown: rewarded-interstitial"));

        device.frame(100);
        // Opens whichever of the next two cards is still face down, since state 0 marks a closed
        // card.
        open(device, cards.get(1).state == 0 ? cards.get(1) : cards.get(2));
        device.frame(100);
        device.frames(70);
        // After a second time-out, repeat resets the score target to 0, restarts the timer and
        // turns all 4 cards face down again.
        device.tap(imageButton(device, "repeat_button"));
        device.frames(60);
        assertFalse(timer.isFinished());
        assertEquals(0, score.getTarget());
        assertEquals(4, device.find(MemoryCardActor.class, c -> c.state == 0).size());
    }

    @Test
    public void theInGameMenuExitsRestartsAndResumes() {
        Device device = level(1);
        List<MemoryCardActor> cards = cards(device);
        open(device, cards.get(0));
        // Picks a card with a different value, so the two opened cards do not clear as a pair.
        open(device, device.first(MemoryCardActor.class, c -> c.cardValue != cards.get(0).cardValue));
        device.frames(40);
        TimerPanel timer = device.first(TimerPanel.class, t -> true);

        // The on-screen back button opens the game menu and pauses the timer; play closes the menu
        // and resumes it.
        device.tap(imageButton(device, "back_button"));
        assertTrue(showsText(device, "game_menu"));
        assertTrue(timer.isPaused());
        device.tap(imageButton(device, "play_button"));
        device.frames(60);
        assertFalse(showsText(device, "game_menu"));
        assertFalse(timer.isPaused());

        // The BACK key opens the same menu. Repeat then clears the timer count to 0 and turns all
        // 4 cards face down.
        device.key(KeyEvent.KEYCODE_BACK);
        device.tap(imageButton(device, "repeat_button"));
        device.frames(60);
        assertEquals(0, timer.getCount());
        assertEquals(4, device.find(MemoryCardActor.class, c -> c.state == 0).size());

        device.key(KeyEvent.KEYCODE_BACK);
        // The menu button leaves to the level select and shows an interstitial on the way.
        device.tap(imageButton(device, "menu_button"));
        assertTrue(device.screen() instanceof AdventureScreen);
        assertTrue(logged("Ads", "interstitial shown: interstitial-next"));
    }
}
