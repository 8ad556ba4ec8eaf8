/*
 * Checks every adventure level and the three classic sizes against the limits that CardBoard
 * needs. Each board needs an even card count from 4 to 48, a pattern that fills the grid exactly,
 * and cards of at least 90 units.
 */
package app.game2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.ui.BoardConfig;

public class LevelFactoryTest {
    /** Checks a layout the way CardBoard lays it out, and returns its number of cards. */
    private static int check(BoardConfig layout) {
        int cards = layout.getCardCount();
        assertEquals(0, cards % 2);
        assertTrue(cards >= 4 && cards <= 48);
        assertEquals(layout.getRows() * layout.getCols(), layout.pattern.length);
        // For the 48-card level, 6 rows and 8 columns give min(116.7, 120) - 10 = 106.7, which is
        // above 90. For classic big, 5 by 6 gives 130.
        float cardSize = Math.min(700f / layout.getRows(), 960f / layout.getCols()) - 10;
        assertTrue(cardSize >= 90);
        return cards;
    }

    @Test
    public void everyLevelHasAnEvenBoardThatFitsAndGrowsWithTheLevel() {
        int previous = 0;
        for (int level = 0; level < 150; level++) {
            int cards = check(LevelFactory.adventureLayout(level));
            // Card counts must never shrink from one level to the next.
            assertTrue(cards >= previous);
            previous = cards;
            // Two separate builds of a level must give equal patterns, so a level always deals the
            // same board.
            assertArrayEquals(LevelFactory.adventureLayout(level).pattern, LevelFactory.adventureLayout(level).pattern);
        }
        assertEquals(4, LevelFactory.adventureLayout(0).getCardCount());
        assertEquals(48, previous);
        assertEquals(12, check(LevelFactory.classicLayout(0)));
        assertEquals(20, check(LevelFactory.classicLayout(1)));
        assertEquals(30, check(LevelFactory.classicLayout(2)));
    }
}
