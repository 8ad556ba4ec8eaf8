/*
 * Robolectric tests that drive the memory board through the host Device. Each test puts a
 * GameScreen for a level on the running game, taps cards with the shared Screens helpers and
 * renders frames of 1/60 s, so a frame count stands for time: 45 frames are 0.75 s. They then
 * check card states, the ScorePanel target, the "score" preferences and the "Ads" log. State 0
 * marks a card still face down and in play, which is how the helpers choose cards.
 */
package app.ui;

import static app.ui.Screens.cards;
import static app.ui.Screens.game;
import static app.ui.Screens.imageButton;
import static app.ui.Screens.menu;
import static app.ui.Screens.open;
import static app.ui.Screens.partner;
import static app.ui.Screens.prefs;
import static app.ui.Screens.showsText;
import static app.ui.Screens.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.game2.GameAssets;
import app.game3.AdventureScreen;
import app.game3.GameScreen;
import host.Device;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    /**
     * Swaps in a GameScreen for the level, with the other arguments passed as 0 and false as they
     * stand. cards() then waits 200 frames for the entry animation and returns every card actor.
     */
    private static List<MemoryCardActor> board(Device device, int level) {
        game(device).setScreen(new GameScreen(game(device), 0, level, false));
        return cards(device);
    }

    /**
     * Returns the first face-down card whose cardValue differs from every excluded card, so it is
     * sure to mismatch them. With no exclusions it is simply the first face-down card, and it
     * throws when none is left.
     */
    private static MemoryCardActor other(List<MemoryCardActor> cards, MemoryCardActor... not) {
        for (MemoryCardActor card : cards) {
            // Any equal value clears the flag, so the partners of the excluded cards are skipped
            // as well.
            boolean differs = card.state == 0;
            for (MemoryCardActor n : not) {
                differs &= card.cardValue != n.cardValue;
            }
            if (differs) {
                return card;
            }
        }
        throw new AssertionError("no other card");
    }

    /**
     * ShadowLog keeps every line logged during the test, so this count is cumulative and is not
     * reset between checks.
     */
    private static long interstitials() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
    }

    /**
     * a is tapped, then b mismatches it. open() has rendered 20 frames, so b is still face up.
     * Another 45 frames turn both back to 0. Then c is tapped only 10 frames after a second
     * mismatch, while a and b still show.
     */
    @Test
    public void aMismatchTurnsBackAfterHalfASecondAndAThirdCardTurnsThePairBackAtOnce() {
        Device device = menu();
        List<MemoryCardActor> cards = board(device, 20);
        MemoryCardActor a = cards.get(0);
        MemoryCardActor b = other(cards, a);
        open(device, a);
        open(device, b);
        assertEquals(1, b.state);
        device.frames(45);
        assertEquals(0, a.state);
        assertEquals(0, b.state);

        open(device, a);
        device.tap(b);
        device.frames(10);
        MemoryCardActor c = other(cards, a, b);
        device.tap(c);
        device.frames(33);
        assertEquals(0, a.state);
        assertEquals(0, b.state);
        assertEquals(1, c.state);

        // Matching c with its partner leaves c in state 4 after 60 frames.
        open(device, partner(cards, c));
        device.frames(60);
        assertEquals(4, c.state);
        Batch batch = device.stage().getBatch();
        // The batch is set to white first, so the alpha of 0.2 read back can only come from c.draw
        // with a parentAlpha of 1.
        batch.setColor(Color.WHITE);
        batch.begin();
        c.draw(batch, 1f);
        batch.end();
        assertEquals(0.2f, batch.getColor().a, 0.001f);
    }

    /**
     * The target rises 0→50 for the first pair and 50→70 for a second pair in a row. After the x/y
     * mismatch, matching x adds only 10 (80) and y then adds 20 (100).
     */
    @Test
    public void aFirstTryMatchEarnsFiveStreaksEarnTheirLengthAndAMismatchEndsTheStreak() {
        Device device = menu();
        List<MemoryCardActor> cards = board(device, 20);
        // The predicate accepts anything, so this is the first ScorePanel in drawing order.
        // first() throws if there is none.
        ScorePanel score = device.first(ScorePanel.class, s -> true);
        open(device, cards.get(0));
        open(device, partner(cards, cards.get(0)));
        assertEquals(50, score.getTarget());
        MemoryCardActor second = other(cards, cards.get(0));
        open(device, second);
        open(device, partner(cards, second));
        assertEquals(70, score.getTarget());

        MemoryCardActor x = other(cards, cards.get(0), second);
        MemoryCardActor y = other(cards, cards.get(0), second, x);
        open(device, x);
        open(device, y);
        device.frames(45);
        open(device, x);
        open(device, partner(cards, x));
        assertEquals(80, score.getTarget());
        open(device, y);
        open(device, partner(cards, y));
        assertEquals(100, score.getTarget());
    }

    /**
     * The seeded progress already unlocks level 5 and holds a best of 100000 with one star.
     * Clearing level 0 again must leave all three values as they were, and the new-highscore label
     * must stay hidden at alpha 0.
     */
    @Test
    public void replayingAnOpenLevelKeepsTheUnlockAndAHigherBest() {
        prefs("score").edit().putInt("unlocked_level", 5).putInt("level_0", 100000).putInt("stars_level_0", 1).commit();
        Device device = menu();
        // board() runs first as the argument, so the level 0 screen is in place before clearBoard
        // plays it.
        Screens.clearBoard(device, board(device, 0));
        assertEquals(5, prefs("score").getInt("unlocked_level", 0));
        assertEquals(100000, prefs("score").getInt("level_0", 0));
        assertEquals(1, prefs("score").getInt("stars_level_0", 0));
        String title = GameAssets.bundle.get("new_highscore");
        assertEquals(0f, device.first(Label.class, l -> l.getText().toString().equals(title)).getColor().a, 0f);
    }

    /**
     * Level 149 deals 48 cards, which is 24 pairs. Clearing 22 leaves two pairs, x and y, for a
     * deliberate mismatch.
     */
    @Test
    public void theLastLevelEndsTheGameAndALowScoreEarnsOneStar() {
        Device device = menu();
        List<MemoryCardActor> cards = board(device, 149);
        assertEquals(48, cards.size());
        for (int pairs = 0; pairs < 22; pairs++) {
            MemoryCardActor card = other(cards);
            open(device, card);
            open(device, partner(cards, card));
        }
        MemoryCardActor x = other(cards);
        MemoryCardActor y = other(cards, x);
        open(device, x);
        open(device, y);
        device.frames(45);
        open(device, x);
        open(device, partner(cards, x));
        ScorePanel score = device.first(ScorePanel.class, s -> true);
        // reduceByThird is repeated until the target is at most 2, forcing the low score that
        // earns one star.
        while (score.getTarget() > 2) {
            score.reduceByThird();
        }
        open(device, y);
        // This is a single frame that lasts 220 seconds, so a long time passes before the last
        // pair without rendering thousands of frames.
        device.frame(220);
        open(device, partner(cards, y));
        device.frames(120);
        assertEquals(1, prefs("score").getInt("stars_level_149", 0));

        // On the last level, play leads to the end text instead of a next board.
        device.tap(imageButton(device, "play_button"));
        device.frames(30);
        assertTrue(showsText(device, "end_text"));
    }

    /**
     * Leaving level 1 to the menu twice logs only one "interstitial shown". The time of that
     * showing is stored as a positive ads_timer.
     */
    @Test
    public void anInterstitialShowsAtMostOnceAMinute() {
        Device device = menu();
        device.tap(textButton(device, "Adventure"));
        for (int exits = 0; exits < 2; exits++) {
            device.tap(textButton(device, "1"));
            device.tap(imageButton(device, "back_button"));
            device.tap(imageButton(device, "menu_button"));
            assertTrue(device.screen() instanceof AdventureScreen);
            assertEquals(1, interstitials());
        }
        assertTrue(prefs("game").getLong("ads_timer", 0) > 0);
    }
}
