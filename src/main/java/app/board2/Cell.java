/*
 * A board piece holding a kind string and a zero-based column and row; setPosition(Vector2)
 * truncates coordinates, and toPoint returns a new vector on each call.
 */
package app.board2;

import com.badlogic.gdx.math.Vector2;

public class Cell {
    public String kind;
    public int col;
    public int row;

    // 格子种类 && 位置编号(从[0,0]起)
    public Cell(String k, int c, int r) {
        kind = k;
        setPosition(c, r);
    }

    public Cell() {
    }

    public void setPosition(int c, int r) {
        col = c;
        row = r;
    }

    public void setPosition(Vector2 pos) {
        setPosition((int) (pos.x), (int) (pos.y));
    }

    public Vector2 toPoint() {
        return new Vector2(col, row);
    }

}
