/*
 * Builds every board as a BoardConfig from a grid size and a card count, using a single
 * fill-from-the-start rule. The result depends only on its input, with no randomness or stored
 * state. Classic sizes index a fixed table; adventure sizes are computed from the level.
 */
package app.game2;

import java.util.Arrays;

import app.ui.BoardConfig;

/**
 * Board layouts: the three classic sizes and the 150 adventure levels. A layout is a grid of
 * cards across by rows down, filled from the first slot, so a level always gets the same board.
 */
public final class LevelFactory {
  // Cards across and down for classic small, normal and big: 12, 20 and 30 cards.
  private static final int[][] CLASSIC = {{3, 4}, {4, 5}, {5, 6}};

  public static BoardConfig classicLayout(int size) {
    int across = CLASSIC[size][0];
    int down = CLASSIC[size][1];
    return layout(across, down, across * down);
  }

  /**
   * Level 0 has 2 pairs and level 149 has 24, one pair for each card face.
   */
  public static BoardConfig adventureLayout(int level) {
    // The multiplication comes before the division, so the count rises in whole steps. Level 7
    // gives 7 * 22 / 149 = 1, so 2 * 3 = 6 cards. Level 149 gives 22, so 2 * 24 = 48 cards.
    int cards = 2 * (2 + level * 22 / 149);
    // Roughly 3 across for every 4 down, which suits the portrait board.
    int across = Math.max(2, (int) Math.round(Math.sqrt(cards * 0.75)));
    // Rounds up, so every card gets a slot. For 6 cards, across is round(sqrt(4.5)) = 2 and down
    // is 3; for 48 cards, across is 6 and down is 8.
    int down = (cards + across - 1) / across;
    return layout(across, down, cards);
  }

  /**
   * CardBoard lays BoardConfig's rows out across and its columns down.
   */
  private static BoardConfig layout(int across, int down, int cards) {
    int[] pattern = new int[across * down];
    // Slots past the card count stay 0, as empty places. For 10 cards the grid is 3 by 4, and the
    // last 2 of its 12 slots are empty.
    Arrays.fill(pattern, 0, cards, 1);
    BoardConfig config = new BoardConfig(pattern);
    config.setGridSize(across, down);
    return config;
  }
}
