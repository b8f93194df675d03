/*
 * Places a grid of cells inside a bounding rectangle. fitToBounds scales the base cell and gap
 * sizes to fit and centers the board, and cellOrigin and cellCenter read the fields it sets, so it
 * must run first. Each column and each row has a gap before it, plus one trailing gap.
 */
package app.board2;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

// 棋盘布局计算
public class BoardLayout {

    public float cellWidth;
    public float cellHeight;
    public float gapY;
    public float gapX;
    public float offsetX;
    public float offsetY;
    public float scale;
    public float totalWidth;
    public float totalHeight;

    private Rectangle bounds;
    private float baseWidth;
    private float baseHeight;
    private float baseGapY;
    private float baseGapX;

    public BoardLayout(Rectangle bounds,
                       float baseW, float baseH, float baseGY, float baseGX) {
        this.bounds = bounds;
        this.baseWidth = baseW;
        this.baseHeight = baseH;
        this.baseGapY = baseGY;
        this.baseGapX = baseGX;
    }

    public Vector2 cellCenter(int col, int row) {
        Vector2 p = cellOrigin(col, row);
        p.set(p.x + cellWidth / 2, p.y + cellHeight / 2);
        return p;
    }

    public Vector2 cellCenter(Vector2 loc) {
        return cellCenter((int) loc.x, (int) loc.y);
    }

    public Vector2 cellOrigin(int col, int row) {
        return new Vector2(
                offsetX + col * (cellWidth + gapX) + gapX,
                offsetY + row * (cellHeight + gapY) + gapY);
    }

    public void fitToBounds(int cols, int rows) {
        totalWidth = cols * (baseWidth + baseGapX) + baseGapX;
        totalHeight = rows * (baseHeight + baseGapY) + baseGapY;
        Rectangle view = bounds;
        // Scale fits both axes and is capped at 1, so cells never exceed base size: base 50x50
        // with gaps 10, 5x3 cells and bounds 155x300 give totals 310x190, scale 0.5, cells 25,
        // total 155x95, offsets x+0 and y+102.5.
        scale = Math.min(view.width / totalWidth, view.height / totalHeight);
        if (scale > 1) scale = 1;
        cellWidth = baseWidth * scale;
        cellHeight = baseHeight * scale;
        gapY = baseGapY * scale;
        gapX = baseGapX * scale;
        totalWidth *= scale;
        totalHeight *= scale;
        offsetX = view.x + (view.width - totalWidth) / 2;
        offsetY = view.y + (view.height - totalHeight) / 2;
    }
}
