/*
 * Keeps a tile-matching board of kinded cells on a column-major grid, mirrored in three structures
 * (the cells array, the allCells list and the per-kind index) that addCell and removeCell update
 * together. A level config either fills every slot with random kinds in groups of groupSize or is
 * parsed from a comma list, and serialize writes that same list back. findMatchingGroup tries
 * same-kind subsets of groupSize against PathFinder. The reshuffle methods permute the kinds of
 * unlocked cells, then ensureSolvable swaps positions through TileGrid when no group remains.
 * applyPending feeds the level's motions to TileGrid.
 */
package app.board2;

import CalmeVo.GDX;
import CalmeVo.Ref;

import app.goal.LevelSet;
import app.goal.Motion;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Board {

    /**
     * Every placed cell in insertion order; after populate this order is random because
     * assignKinds shuffles the list first.
     */
    protected List<Cell> allCells;
    /**
     * Cells that reshuffleUnlocked leaves untouched until unlockAll clears them.
     */
    protected List<Cell> lockedCells;
    protected Cell[][] cells; // coord系统，cell=>cells[col][row]
    protected LevelSet config;
    /**
     * Maps each kind to its cells; removeCell leaves emptied lists in place, so a key does not
     * mean the kind is still on the board.
     */
    protected Map<String, List<Cell>> cellsByKind;
    protected int groupSize; // 最少1组多少个相同元素，根据情况给
    /**
     * Both are created in init after the grid is filled, over that same array.
     */
    protected TileGrid mover;
    protected PathFinder solver;

    public Board(LevelSet c) {
        cellsByKind = new HashMap<>();
        allCells = new ArrayList<>();
        lockedCells = new ArrayList<>();
        groupSize = 2;
        init(c);
    }

    public void init(LevelSet c) {
        this.config = c;
        cells = new Cell[c.columns][c.rows];
        // An empty title means a random full board; otherwise the title holds a layout string in
        // the format serialize writes.
        if (c.title.equals("")) populate();
        else loadLayout(c.title);
        mover = new TileGrid(cells);
        solver = new PathFinder(cells);
    }

    // 将棋盘里所有的格子，喂进回调
    public void forEachCell(GDX.Runnable<Cell> f) {
        // Walks the grid column by column and calls f only where a cell sits, skipping holes and
        // removed cells.
        forEachPoint(
                (Vector2 p) -> runAt(f, p));
    }

    // 访问所有单元格，有无棋子都要访
    public void forEachPoint(GDX.Runnable<Vector2> f) {
        for (int col = 0; col < config.columns; col++)
            for (int row = 0; row < config.rows; row++)
                f.Run(new Vector2(col, row));
    }

    // 获取所有棋子
    public void forEachActive(GDX.Runnable<Cell> f) {
        for (Cell c : allCells) f.Run(c);
    }

    // 根据坐标取棋子
    public Cell cellAt(int col, int row) {
        // Null both outside the grid and for an empty slot.
        if (inBounds(col, row))
            return cells[col][row];
        return null;
    }

    public Cell cellAt(float x, float y) {
        // Casts truncate toward zero, so (2.9, 1.2) reads slot (2, 1).
        return cellAt((int) x, (int) y);
    }

    public Cell cellAt(Vector2 pt) {
        return cellAt(pt.x, pt.y);
    }

    public List<Cell> getAllCells() {
        return allCells;
    }

    protected String kindAt(int col, int row) {
        Cell c = cellAt(col, row);
        // "-1" marks a hole, the same token parseLayout skips, so serialize round-trips empty
        // slots.
        return c != null ? c.kind : "-1";
    }

    protected boolean inBounds(int col, int row) {
        return col >= 0 && col < config.columns &&
                row >= 0 && row < config.rows;
    }

    // 根据种类取棋子
    public List<Cell> cellsOfKind(String type) {
        // An unknown kind gets a fresh empty list that is not stored; a known kind returns the
        // live index list, which later adds and removes change.
        if (!cellsByKind.containsKey(type)) {
            return new ArrayList<>();
        }
        return cellsByKind.get(type);
    }

    // 重新随机
    public void reshuffleUnlocked() {
        // Copy first so removing locked cells leaves allCells intact.
        List<Cell> white = new ArrayList<>(allCells);
        white.removeAll(lockedCells);
        shuffleKinds(white);
    }

    public void reshuffleIfStuck(Runnable onShuffled) {
        reshuffleOrElse(onShuffled, () -> {
        });
    }

    public void reshuffleOrElse(Runnable ok, Runnable or) {
        // Nothing happens on an empty board or when a group is already reachable; ok runs only if
        // the reshuffle produced one, otherwise or runs.
        if (isEmpty()) return;
        if (findMatchingGroup() != null) return;
        reshuffleUnlocked();
        if (findMatchingGroup() != null) ok.run();
        else or.run();
    }

    // 获得现在激活的元素类型
    public List<String> activeKinds() {
        // Keys may map to lists emptied by removeCell, so those are dropped from a copy while the
        // original key set is iterated.
        List<String> kinds = new ArrayList<>(cellsByKind.keySet());
        for (String kind : cellsByKind.keySet())
            if (cellsByKind.get(kind).size() <= 0)
                kinds.remove(kind);
        return kinds;
    }

    // 查找匹配数量的元素
    public List<Cell> findMatchingGroup() {
        // Groups come from a fresh grid scan and HashMap order decides which kind is tried first;
        // the first kind with a reachable subset wins.
        for (List<Cell> kinds : groupByKind().values()) {
            List<Cell> result = findSolution(kinds);
            if (result != null)
                return result;
        }
        return null;
    }

    protected Cell[] findPairCells() {
        // Returns every cell of the first kind found with at least two, not just two of them;
        // ensureSolvable uses only its first groupSize entries.
        for (String k : cellsByKind.keySet()) {
            List<Cell> cells = cellsOfKind(k);
            if (cells.size() <= 1) continue;
            return cells.toArray(new Cell[0]);
        }
        return null;
    }

    public List<Vector2> pathFor(List<Cell> pairCells) {
        // A mixed-kind selection gets no path; otherwise PathFinder decides.
        String kind = pairCells.get(0).kind;
        for (Cell c : pairCells)
            if (!c.kind.equals(kind))
                return null;
        return solver.findPathFor(pairCells);
    }

    /**
     * Kinds are pooled here, so the group found may mix kinds and serves only as target positions.
     * Pairs are tried one at a time, in the order forEachCombination gives, since its masks over
     * the whole pooled board would cost 2^n.
     */
    private Cell[] findSolutionCells() {
        List<Cell> all = new ArrayList<>();
        for (List<Cell> cells : groupByKind().values())
            all.addAll(cells);
        // Starting from the end, the first pair tried is the last two pooled cells, then j walks
        // back before i moves.
        for (int i = all.size() - 2; i >= 0; i--)
            for (int j = all.size() - 1; j > i; j--) {
                List<Cell> result = findSolution(Arrays.asList(all.get(i), all.get(j)));
                if (result != null)
                    return result.toArray(new Cell[0]);
            }
        return null;
    }

    private List<Cell> findSolution(List<Cell> cells) {
        // Fewer than two candidates cannot form a pair, so the combination search is skipped.
        if (cells.size() <= 1)
            return null;
        // The callback stores the first subset with a path here and stops the enumeration; it
        // stays null if none qualifies.
        Ref<List<Cell>> solution = new Ref<>();
        // 寻路
        forEachCombination(
                groupSize, cells.size(),
                (int[] idx) -> trySolution(cells, solution, idx));
        return solution.Get();
    }

    // 棋盘无解时，交换格子以保证有解
    private void ensureSolvable() {
        List<Cell> group = findMatchingGroup();
        // Leaves the board alone when it is empty or already matchable.
        if (isEmpty() || group != null) return;
        Cell[] pair = findPairCells();
        Cell[] solution = findSolutionCells();
        if (pair != null && solution != null) {
            // Swaps the first groupSize cells of one kind into the positions of a pooled pair for
            // which PathFinder returned a path.
            for (int i = 0; i < groupSize; i++)
                mover.swap(pair[i].toPoint(), solution[i].toPoint());
        }
    }

    /**
     * Enumerates every k-element subset of indices 0..n-1 by scanning all 2^n - 1 bit masks, so
     * cost doubles with each extra element; f returning true stops early. The padded string is
     * read left to right, so the leftmost character is index 0: for n=3, k=2 the order is mask 3
     * "011" -> [1,2], mask 5 "101" -> [0,2], mask 6 "110" -> [0,1].
     */
    public static void forEachCombination(int k, int n, GDX.Func1<Boolean, int[]> f) {
        int maxVal = (int) Math.pow(2, n) - 1;
        for (int i = 1; i <= maxVal; i++) {
            String bitString = padLeft(Integer.toBinaryString(i), n).replace(" ", "0");
            int nk = 0;
            for (int j = 0; j < bitString.length(); j++)
                if (bitString.charAt(j) == '1') nk++;
            if (nk != k) continue;
            int[] indices = new int[k];
            int idx = 0;
            for (int j = 0; j < bitString.length(); j++)
                if (bitString.charAt(j) == '1')
                    indices[idx++] = j;
            if (f.Run(indices))
                break;
        }
    }

    /**
     * Left-pads with zeros to n characters, e.g. ("11", 3) -> "011"; text already n or longer
     * comes back unchanged.
     */
    private static String padLeft(String text, int n) {
        n -= text.length();
        if (n <= 0) return text;
        String space = "";
        for (int i = 0; i < n; i++) {
            space += "0";
        }
        return space + text;
    }

    private Boolean trySolution(List<Cell> cells,
                                Ref<List<Cell>> result, int[] indices) {
        List<Cell> sub = new ArrayList<>();
        // The sub-list keeps index order, so it follows the caller's list order.
        for (int i : indices)
            sub.add(cells.get(i));
        boolean solutionFound;
        // 寻找解决路径
        solutionFound = solver.findPathFor(sub) != null;
        // Returning true ends forEachCombination at this first hit.
        if (solutionFound) {
            result.Set(sub);
            return true;
        }
        return false;
    }

    // 按组输出 <kind, cells>
    protected Map<String, List<Cell>> groupByKind() {
        // Built fresh from the grid in column-major order, so it sees only placed cells and does
        // not read the incrementally kept index.
        Map<String, List<Cell>> group = new HashMap<>();
        forEachCell(
                (c) -> {
                    if (!group.containsKey(c.kind))
                        group.put(c.kind, new ArrayList<>());
                    group.get(c.kind).add(c);
                }
        );
        return group;
    }

    protected void loadLayout(String layout) {
        List<Cell> cells = parseLayout(layout);
        List<String> kinds = config.getLevels();
        List<Cell> randoms = new ArrayList<>();
        // Only cells marked "r" get random kinds; other entries keep the kind written in the
        // layout.
        for (Cell c : cells)
            if (c.kind.equals("r"))
                randoms.add(c);
        // The count of "r" cells must be a multiple of groupSize, since assignKinds fills whole
        // groups.
        assignKinds(randoms, kinds);
        for (Cell c : cells) addCell(c);
    }

    protected void shuffleKinds(List<Cell> cells) {
        // Collecting and shuffling the existing kinds keeps each kind's count, so only which
        // position holds which kind changes.
        List<String> kinds = new ArrayList<>();
        for (Cell cell : cells) kinds.add(cell.kind);
        Collections.shuffle(kinds);
        int idx = 0;
        for (Cell c : cells) c.kind = kinds.get(idx++);
        // Kinds changed in place, so the per-kind lists are stale until rebuilt, and
        // ensureSolvable reads them through findPairCells.
        rebuildIndex();
        ensureSolvable();
    }

    private void populate() {
        int cols = config.columns;
        int rows = config.rows;
        List<Cell> cells = new ArrayList<>();
        // Every slot gets a cell, so columns * rows must be a multiple of groupSize.
        for (int col = 0; col < cols; col++)
            for (int row = 0; row < rows; row++)
                cells.add(new Cell("", col, row));
        assignKinds(cells, config.getLevels());
        for (Cell c : cells) addCell(c);
    }

    private void assignKinds(List<Cell> cells, List<String> kinds) {
        // Shuffles the caller's list in place, then deals kinds groupSize cells at a time and
        // wraps the kind list: 6 cells with kinds [A, B] and groupSize 2 become A, A, B, B, A, A
        // in shuffled order.
        Collections.shuffle(cells);
        int x = 0;
        for (int i = 0; i < cells.size(); i += groupSize) {
            String kind = kinds.get(x);
            for (int ni = i; ni < groupSize + i; ni++)
                cells.get(ni).kind = kind;
            if (++x >= kinds.size())
                x = 0;
        }
    }

    /**
     * Applies the level's motion group after every match: the deck's current group, then advance()
     * moves on to the next one. An empty deck is a no-op.
     */
    public void applyPending() {
        if (config.tiles.size() <= 0) return;
        for (Motion m : config.tiles.current().getCards())
            applyMove(m);
        config.tiles.advance();
    }

    private void applyMove(Motion m) {
        // Passes a copy so the mover never shares the motion's own vector.
        Vector2 dir = new Vector2(m.direction);
        // Push calls pullTiles and Roll calls pushTiles; patterns without a case do nothing.
        switch (m.pattern) {
            case Push:
                mover.pullTiles(m.bounds, dir);
                break;
            case Roll:
                mover.pushTiles(m.bounds, dir);
                break;
            case Flip:
                mover.collectTiles(m.bounds, dir);
                break;
            case ZigZag:
                mover.rotateBorderTiles(m.bounds, dir);
                break;
            case Eddy:
                mover.rotateTiles(m.bounds, dir);
                break;
            case Rotate:
                mover.rotateInPlace(m.bounds, dir);
                break;
        }
    }

    protected void withNewCell(String kind, int col, int row,
                               GDX.Runnable<Cell> f) {
        // Builds the cell without registering it; the callback decides where it goes.
        Cell c = new Cell(kind, col, row);
        f.Run(c);
    }

    // 解析布局
    protected List<Cell> parseLayout(String layout) {
        List<Cell> cells = new ArrayList<>();
        int rows = config.rows;
        String[] kinds = layout.split(",");
        for (int i = 0; i < kinds.length; i++) {
            // Entries run column-major: with rows = 4, entry 6 lands at col 1, row 2.
            int col = i / rows, row = i % rows;
            String kind = kinds[i];
            if (kind.equals("-1"))
                continue;
            withNewCell(kind, col, row, (c) -> cells.add(c));
        }
        return cells;
    }

    public void lockCells(List<Cell> cells) {
        lockedCells.addAll(cells);
    }

    private void runAt(GDX.Runnable<Cell> f, Vector2 p) {
        Cell c = cellAt(p);
        if (c != null)
            f.Run(c);
    }

    public boolean isEmpty() {
        return allCells.size() <= 0;
    }

    public void removeCell(Cell cell) {
        allCells.remove(cell);
        // The kind key stays, possibly with an empty list; activeKinds filters those.
        cellsByKind.get(cell.kind).remove(cell);
        cells[cell.col][cell.row] = null;
    }

    public void unlockAll() {
        lockedCells.clear();
    }

    private void rebuildIndex() {
        // Only existing keys are cleared and refilled, which is enough because shuffleKinds only
        // permutes kinds already present.
        for (String key : cellsByKind.keySet()) {
            cellsByKind.get(key).clear();
        }
        for (Cell cell : allCells)
            cellsByKind.get(cell.kind).add(cell);
    }

    public void addCell(Cell cell) {
        // Overwrites whatever the slot held; col and row must lie inside the grid.
        cells[cell.col][cell.row] = cell;
        if (!cellsByKind.containsKey(cell.kind))
            cellsByKind.put(cell.kind, new ArrayList<>());
        cellsByKind.get(cell.kind).add(cell);
        allCells.add(cell);
    }

    protected String serialize() {
        String res = "";
        int cols = config.columns;
        int rows = config.rows;
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                // No comma after the last slot, e.g. a 2x2 board with a hole at (1,0) gives
                // "A,B,-1,A".
                String c = i == cols - 1 && j == rows - 1 ? "" : ",";
                res += kindAt(i, j) + c;
            }
        }
        return res;
    }

    public void saveLayout() {
        // Storing the layout in title makes the next init with this config reload it through
        // loadLayout instead of filling randomly.
        config.title = serialize();
    }
}
