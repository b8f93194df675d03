package app.board2;

import com.badlogic.gdx.math.Vector2;
import framework.core.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Links two cells by at most three straight legs through empty cells. Points are (col, row). Row
 * -1, rows, col -1 and cols mean the ring just outside the board, so path corners may not be valid
 * indices.
 */
public class PathFinder {

  protected Cell[][] grid;
  protected int rows, cols;

  public PathFinder(Cell[][] grid) {
    this.grid = grid;
    this.cols = grid.length;
    this.rows = grid[0].length;
  }

  // Kiểm tra tất cả ô trống trên một đường thẳng
  // isHorizontal: nếu true -> kiểm tra theo hàng, ngược lại -> theo cột
  private boolean isClearLine(int start, int end, int fixedIndex, boolean isHorizontal) {
    for (int i = start; i <= end; i++) {
      // Inclusive range; when start > end, as for adjacent cells, nothing is checked and the
      // result is true.
      if ((isHorizontal ? grid[i][fixedIndex] : grid[fixedIndex][i]) != null) return false;
    }
    return true;
  }

  // Tìm đường nối theo chiều ngang
  private Vector2[] findHorizontalPath(Cell p1, Cell p2) {
    // Đảm bảo p1.col <= p2.col
    if (p1.col > p2.col) { Cell tmp = p1; p1 = p2; p2 = tmp; }

    // Tìm giới hạn lên/xuống cho từng tọa độ, clamp về [-1..rows]
    int top1 = scanUp(p1);
    int bot1 = scanDown(p1);
    int top2 = scanUp(p2);
    int bot2 = scanDown(p2);

    // Candidate rows are only those both cells reach along their own columns, so the vertical legs
    // need no further check.
    int minR = Math.max(top1, top2);
    int maxR = Math.min(bot1, bot2);
    Vector2[] path = null;

    for (int row = minR; row <= maxR; row++) {
      // Row -1 lies outside the board and is always clear; row == rows is accepted the same way
      // below.
      if (row == -1) {
        path = new Vector2[]{p1.toPoint(), new Vector2(p1.col, row), new Vector2(p2.col, row), p2.toPoint()};
      } else {
        // Only the cells strictly between the two columns are checked; the endpoints are the cells
        // themselves.
        boolean check = row == rows  || isClearLine(p1.col + 1, p2.col - 1, row, true);
        if (check && (path == null || p1.toPoint().dst(new Vector2(p1.col, row)) < path[0].dst(path[1]))) {
          path = new Vector2[]{p1.toPoint(), new Vector2(p1.col, row), new Vector2(p2.col, row), p2.toPoint()};
        }
      }
    }

    return path;
  }

  // Tìm đường nối theo chiều dọc
  private Vector2[] findVerticalPath(Cell p1, Cell p2) {
    // Đảm bảo p1.row <= p2.row
    if (p1.row > p2.row) { Cell tmp = p1; p1 = p2; p2 = tmp; }

    // Tìm giới hạn trái/phải cho từng tọa độ, clamp về [-1..cols]
    int left1 = scanLeft(p1);
    int right1 = scanRight(p1);
    int left2 = scanLeft(p2);
    int right2 = scanRight(p2);

    int minC = Math.max(left1, left2);
    int maxC = Math.min(right1, right2);
    Vector2[] path = null;
    for (int col = minC; col <= maxC; col++) {
      if (col == -1) {
        path = new Vector2[]{p1.toPoint(), new Vector2(col, p1.row), new Vector2(col, p2.row), p2.toPoint()};
      } else {
        boolean check = col == cols || isClearLine(p1.row + 1, p2.row - 1, col, false);
        if (check && (path == null || p1.toPoint().dst(new Vector2(col, p1.row)) < path[0].dst(path[1]))) {
          path = new Vector2[]{p1.toPoint(), new Vector2(col, p1.row), new Vector2(col, p2.row), p2.toPoint()};
        }
      }
    }

    return path;
  }

  private List<Vector2> findPath(Cell p1, Cell p2) {
    if (p1 == null || p2 == null) {
      Logger.instance.log("Algorithm-> CheckValid", "BoardModel first and second is null");
      return null;
    }

    Vector2[] pathH = findHorizontalPath(p1, p2);
    Vector2[] pathV = findVerticalPath(p1, p2);

    List<Vector2> finalPath = null;
    if (pathH != null) {
      finalPath = Arrays.asList(pathH[0], pathH[1], pathH[2], pathH[3]);
    }
    // A horizontal path wins; the vertical one is used only when no horizontal path exists.
    if (pathV != null && pathH == null) {
      finalPath = Arrays.asList(pathV[0], pathV[1], pathV[2], pathV[3]);
    }
    return finalPath;
  }

  // quét từ p xuống phía dưới cùng cột
  private int scanDown(Cell cell) {
    int bot = rows;
    int row = cell.row;
    int col = cell.col;
    for (int r = row + 1; r < bot; r++) {
      // Returns the last empty row before a blocker, e.g. a cell on row 3 with a blocker on row 6
      // gives 5. An open column returns rows.
      if (grid[col][r] != null) return r - 1;

    }
    return bot;
  }

  private int scanUp(Cell cell) {
    int top = -1;
    int row = cell.row;
    int col = cell.col;
    for (int r = row - 1; r > top; r--) {
      if (grid[col][r] != null) return r + 1;
    }

    return top;
  }

  private int scanRight(Cell cell) {
    int right = cols;
    int col = cell.col;
    int row = cell.row;
    for (int c = col + 1; c < right; c++) {
      if (grid[c][row] != null) return c - 1;
    }
    return right;
  }

  private int scanLeft(Cell cell) {
    int left = -1;
    int col = cell.col;
    int row = cell.row;
    for (int c = col - 1; c > left; c--) {
      if (grid[c][row] != null) return c + 1;
    }
    return left;
  }

  public List<Vector2> findPathFor(List<Cell> selected) {
    // Needs at least two cells; any beyond the first two are ignored.
    Cell p1 = selected.get(0);
    Cell p2 = selected.get(1);
    return findPath(p1, p2);
  }
}
