/*
 * Derives a memory board's card count, score threshold and time limit from a pattern array in
 * which each 1 marks a card slot; the grid stays 4 by 4 until setGridSize changes it.
 */
package app.ui;

public class BoardConfig {

    private final int cardCount;
    private final int timeLimit;
    private int rows = 4; // grid rows
    private int cols = 4; // grid columns
    private int threshold;
    private boolean randomized = false;
    public int[] pattern;

    public BoardConfig(int[] pattern) {
        this.pattern = pattern;
        this.cardCount = countOnes();
        double thresholdLogarithm;
        // 16 cards give 16 × log10(16) × 1.8 ≈ 34.7, so threshold 34; 4 cards give about 4.3,
        // raised to the floor of 10. With 0 cards the product is NaN, the comparison fails, and 10
        // is used too.
        thresholdLogarithm =
                this.cardCount * Math.log10(this.cardCount) * 1.8f;
        this.threshold = thresholdLogarithm > 10
                ? (int) thresholdLogarithm
                : 10;
        // 16 cards give 16 × 5 + 10 = 90.
        this.timeLimit = (this.cardCount * 5) + 10;
    }

    public BoardConfig(int[] pattern,boolean randomized) {
        this(pattern);
        this.randomized = randomized;
    }

    private int countOnes() {
        if (this.pattern == null) {
            return 0;
        }
        int count = 0;
        for (int value : this.pattern) {
            if (value == 1) {
                count++;
            }
        }
        return count;
    }

    public int getCardCount() {
        return this.cardCount;
    }

    public int getRows() {
        return this.rows;
    }

    public int getTimeLimit() {
        return this.timeLimit;
    }

    public int getCols() {
        return this.cols;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public void setGridSize(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }
}
