/*
 * Runs the rules of one memory board: it builds the cards through CardBoard, and each update looks
 * at which cards are face up to detect a pair, mark a match or turn a wrong pair back. Card actors
 * call into it from their touch listener to limit how many cards can turn, and remaining counts
 * down the unmatched pairs until isComplete.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

import app.game2.CardBoard;
import app.game3.GameScreen;

public class BoardController {
    /**
     * Rises with each match and drops to 0 on any mismatch, so it holds the current run of
     * consecutive matches.
     */
    public int matches;
    public int moves;
    public boolean canFlip = true;
    private final GameScreen screen;
    private final CardBoard board;
    private final int cardCount;
    private int remaining;
    private boolean pairMatched;
    private Array<MemoryCardActor> cards;
    private MemoryCardActor firstCard;
    private MemoryCardActor secondCard;
    private float elapsed;

    public BoardController(
        GameScreen screen,
        int level,
        boolean classicMode
    ) {

        this.screen = screen;
        this.board = new CardBoard(this, level, classicMode);
        this.cardCount = board.getLayout().getCardCount();
        // Pairs left to find: 16 cards give 8, and an odd count rounds down.
        this.remaining = cardCount / 2;

        this.cards = board.createCards(screen.stage);
    }

    private void markMatched(
        MemoryCardActor first,
        MemoryCardActor second
        ) {

        // start fading out the matched pair
        first.state = 5;
        // State 5 is no longer face up, so the pair drops out of getFaceUpCards on the next update
        // and is not counted twice.
        second.state = 5;
        pairMatched = true;
        remaining--;

        matches++;
    }

    final int countOpening() {

        int count = 0;
        for (MemoryCardActor card : cards) {
            if (card.isOpening()) {
                count++;
            }
        }
        return count;
    }

    public final void hideUnmatched() {

        for (MemoryCardActor card : cards) {
            if (card.isFaceUp()) {
                card.flip();
            }
        }
    }

    public final MemoryCardActor getFirstCard() {

        return firstCard;
    }

    public final MemoryCardActor getSecondCard() {
        return secondCard;
    }

    public final int getCardCount() {

        return cardCount;
    }

    /**
     * Result follows the order of cards, not the order in which the player turned them.
     */
    public final MemoryCardActor[] getFaceUpCards() {

        Array<MemoryCardActor> faceUpCards = new Array<>();

        for (MemoryCardActor card : cards) {
            if (card.isFaceUp()) {
                faceUpCards.add(card);
            }
        }
        return faceUpCards.toArray(MemoryCardActor.class);
    }

    public GameScreen getScreen() {

        return screen;
    }

    public final BoardConfig getBoardConfig() {

        return board.getLayout();
    }

    public final boolean isPairMatched() {

        return pairMatched;
    }

    public final void reset() {
        remaining = cardCount / 2;
        matches = 0;
        moves = 0;
        canFlip = true;

        // reshuffle returns the array used from now on; pairMatched and elapsed are not reset
        // here.
        cards = board.reshuffle(cards);
    }

    public final void update(float delta) {

        final MemoryCardActor[] faceUpCards = getFaceUpCards();
        if (faceUpCards.length == 2) {

            MemoryCardActor first = faceUpCards[0];
            MemoryCardActor second = faceUpCards[1];

            // Check for matches.
            // A match is made if the 2 flipped cards are of the same value
            if (first.cardValue == second.cardValue) {
                markMatched(first, second);
                moves++;
                if (moves > 1) {
                    canFlip = false;
                }
            } else {
                pairMatched = false;
                // elapsed builds up over frames while a wrong pair stays up; once it passes 0.5 s
                // both turn back, and it returns to 0 when fewer than two cards are face up.
                elapsed += delta;
                matches = 0;
                canFlip = false;
                if (elapsed > .5f) {
                    first.flip();
                    faceUpCards[1].flip();
                    moves++;
                }
            }

            firstCard = faceUpCards[0];
            secondCard = faceUpCards[1];

        } else {

            // firstCard and secondCard still hold the pair seen on an earlier frame, so those two
            // turn back and the newly turned third card stays up.
            if (faceUpCards.length == 3) {
                firstCard.flip();
                secondCard.flip();
                canFlip = false;
            } else if (faceUpCards.length > 3) {
                hideUnmatched();
            } else {
                elapsed = 0;
                pairMatched = false;
            }

        }
    }

    public final boolean isComplete() {

        return remaining == 0;
    }
}
