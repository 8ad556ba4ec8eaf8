package app.game2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import app.ui.BoardConfig;
import app.ui.BoardController;
import app.ui.MemoryCardActor;

import java.util.ArrayList;
import java.util.Random;

/**
 * This class is to help build a memory card board.
 */
public class CardBoard {
  private final BoardController controller;
  private final BoardConfig layout;

  public CardBoard(BoardController controller, int level, boolean classicMode) {
    this.controller = controller;
    layout =
        classicMode
            ? LevelFactory.classicLayout(level)
            : LevelFactory.adventureLayout(level);
  }

  /**
   * Picks COUNT distinct faces and places each twice, e.g. COUNT 3 gives [5,17,2,5,17,2] before
   * shuffling. COUNT must be at most 24.
   */
  private int[] shuffledIndices(final int COUNT) {
    ArrayList<Integer> randomDeck = uniqueRandoms(COUNT, 0, 23);
    int[] cardIds = new int[COUNT * 2];
    for (int i = 0, value; i < COUNT; i++) {
      value = randomDeck.get(i);
      cardIds[i] = value;
      cardIds[i + COUNT] = value;
    }
    return shuffle(cardIds);
  }

  /**
   * Returns random number between min and max
   */
  public static int randomInt(int min, int max) {
    Random rand = new Random();
    // Both bounds inclusive: randomInt(0, 23) yields 0 to 23.
    return rand.nextInt((max - min) + 1) + min;
  }

  /**
   * Retries until count distinct values are found; if count exceeds max - min + 1 it never
   * returns.
   */
  public static ArrayList<Integer> uniqueRandoms(int count, int min, int max) {
    ArrayList<Integer> ints = new ArrayList<>();
    while (ints.size() < count) {
      int n = randomInt(min, max);
      if (!ints.contains(n)) {
        ints.add(n);
      }
    }
    return ints;
  }

  /**
   * Shuffles an array of integers
   *
   * @param ar Array of integers
   * @return shuffled array of integers
   */
  private int[] shuffle(int[] ar) {
    Random rand = new Random();
    // Fisher-Yates in place; the argument array itself is returned.
    for (int i = ar.length - 1; i > 0; i--) {
      int index = rand.nextInt(i + 1);
      int temp = ar[index];
      ar[index] = ar[i];
      ar[i] = temp;
    }
    return ar;
  }

  /**
   * Adds cards the stage
   */
  public Array<MemoryCardActor> createCards(Stage stage) {

    // card ids will be indices of card textures
    int[] cardIds = shuffledIndices(layout.getCardCount() / 2);

    int rows = layout.getCols();
    int cols = layout.getRows();
    Array<MemoryCardActor> cards = new Array<>(layout.getCardCount());

    // just add 10 pixel padding for tile width and height
    final float cellWidth = (700.0f / cols) - 10.0f;
    final float cellHeight = (960.0f / rows) - 10.0f;

    // centre the cards into screen
    final float cardSize = Math.min(cellWidth, cellHeight);
    float stepX = cardSize + 10.0f, stepY;
    if (cellWidth < cellHeight) {
      stepY = (cellHeight - cellWidth) + cardSize;
    } else {
      stepY = stepX;
      stepX = (cellWidth - cellHeight) + cardSize;
    }

    final float startX = 350 - (cols * stepX) / 2 + ((stepX - cardSize) / 2) + 10;
    final float startY = 480 - (rows * stepY) / 2 + ((stepY - cardSize) / 2) + 200;

    MemoryCardActor card;
    float posX, posY;
    int cardId = 0;
    int index = 0;

    // loop into grid to find active columns and rows
    // so we can position each card on the spot
    for (int row = 0; row < rows; row++) {
      posY = row * stepY + startY;
      for (int col = 0; col < cols; col++) {
        posX = col * stepX + startX;

        // check if this slot is marked active
        if (layout.pattern[index] == 1) {
          // create a card actor with the next card value
          card = new MemoryCardActor(controller, cardId, cardIds[cardId]);
          card.setBounds(posX, posY, cardSize, cardSize);
          cards.add(card);
          stage.addActor(card);
          cardId++;
        }

        index++;
      }
    }
    return cards;
  }

  /**
   * Returns the board layout
   */
  public BoardConfig getLayout() {
    return layout;
  }

  /**
   * Reshuffles all the cards
   */
  public Array<MemoryCardActor> reshuffle(Array<MemoryCardActor> cards) {

    // card ids will be indices of card textures
    int[] cardIds = shuffledIndices(cards.size / 2);

    int index = 0;
    // A fresh iterator, so this loop does not use the Array's shared cached iterators.
    for (MemoryCardActor c : new Array.ArrayIterator<>(cards)) {
      c.setCardValue(cardIds[index]);
      c.reset();
      index++;
    }
    return cards;
  }
}
