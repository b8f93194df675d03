/*
 * Turns a cell size into a scale for a margined sprite and reports where a cell goes. setCellSize
 * divides the cell size by the inner area (size minus margins), so scaledWidth and scaledHeight
 * give the full size, margins included, at that scale: width 120 with margins of 10 on each side
 * and cell width 50 gives scaleX 0.5 and scaledWidth 60.
 */
package app.board2;

// 格子几何
// 将格子行列数、页面总长宽、格子之间间隔转换成单格子大小以及坐标
public class CellGeometry {

    public interface CellListener {
        public void onCell(
                float x, float y, int z, // 笛卡尔坐标系
                float sw, float sh); // 当前格子实际大小
    }

    // accept cell from 0

    private float col;
    private float row;
    private int layer;

    private float width;
    private float height;

    private float cellWidth;
    private float cellHeight;
    private float scaleX;
    private float scaleY;

    private float marginLeft;
    private float marginBottom;
    private float marginRight;
    private float marginTop;

    public CellGeometry(float width, float height,
                        float marginLeft, float marginRight,
                        float marginTop, float marginBottom) {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.marginTop = marginTop;
    }

    public CellGeometry(float width, float height,
                        float marginLeft, float marginRight,
                        float marginTop, float marginBottom,
                        float col, float row, int layer) {
        this(width, height, marginLeft, marginRight, marginTop, marginBottom);
        setCell(col, row, layer);
    }

    public float scaledHeight() {
        return height * scaleY;
    }

    public float scaledWidth() {
        return width * scaleX;
    }

    /**
     * Must run before notifyCell; until then the scales and cell sizes stay 0.
     */
    public void setCellSize(float cw, float ch) {
        float iw = width - marginLeft - marginRight;
        float ih = height - marginTop - marginBottom;
        cellWidth = cw;
        cellHeight = ch;
        scaleX = cellWidth / iw;
        scaleY = cellHeight / ih;
    }

    public void notifyCell(CellListener listener) {
        // Position is col and row times the cell size with no margin offset; col and row are
        // floats, so fractional positions work, e.g. col 1.5 at cell width 50 gives x 75.
        float x = col * cellWidth;
        float y = row * cellHeight;
        listener.onCell(x, y, layer, scaledWidth(), scaledHeight());
    }

    public void setCell(float c, float r, int l) {
        col = c;
        row = r;
        layer = l;
    }

}
