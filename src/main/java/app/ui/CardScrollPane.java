/*
 * Scroll pane whose content is a single-row table of cards, each sized to the pane's width. act
 * notes when the user is panning, dragging or flinging, and once all three stop it calls
 * snapToCard a single time to center the nearest card.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * Horizontal scroll pane that snaps to the nearest card when scrolling stops.
 */
public class CardScrollPane extends ScrollPane {
    private Table content;
    private boolean snapPending = false;

    public CardScrollPane() {
        super(null);
        buildTable();
    }

    private void snapToCard() {
        float scrollX = this.getScrollX();
        float maxX = getMaxX();
        float paneWidth = this.getWidth();

        // At either end of the scroll range no snap happens, so the pane can rest against its
        // edges.
        if (scrollX >= maxX || scrollX <= 0) {
            return;
        }

        Array<Actor> children = content.getChildren();
        if (children.size > 0) {
            float targetX = 0;
            float cardWidth = 0;

            // Picks the first card whose midpoint lies beyond the scroll position; if none does,
            // the last card is kept.
            for (Actor child : children) {
                targetX = child.getX();
                cardWidth = child.getWidth();
                if (scrollX < targetX + cardWidth * 0.5) {
                    break; // We found our target card
                }
            }

            // Center the target card
            float centeredX = targetX - (paneWidth - cardWidth) / 2;

            // Clamp to bounds
            centeredX = MathUtils.clamp(centeredX, 0, maxX);
            // With a pane 720 wide and a card 600 wide at x 650, centeredX is 650 − 60 = 590, then
            // clamped to 0..maxX.
            this.setScrollX(centeredX);
        }
    }

    private void buildTable() {

        System.out.print("SETUP");
        content = new Table();
        content.defaults().space(50);
        super.setWidget(content);
    }

    public void addCard(Actor card) {
        content.add(card).expandY().fillY();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // If the scrolling has stopped, snap to the closest card
        if (snapPending && !this.isPanning() && !this.isDragging() && !this.isFlinging()) {
            snapPending = false;
            snapToCard();
        } else if (this.isPanning() || this.isDragging() || this.isFlinging()) {
            snapPending = true;
        }
    }

    public void setSpacing(float spacing) {
        if (content != null) {
            content.defaults().space(spacing);
            // defaults only reach cells added later, so existing cells are updated one by one.
            for (Cell cell : content.getCells()) {
                cell.space(spacing);
            }
            content.invalidate();
        }
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        if (content != null) {
            for (Cell cell : content.getCells()) {
                // Every cell takes the pane's full width, so one card fills the view at a time.
                cell.width(width);
            }
            content.invalidate();
        }
    }
}
