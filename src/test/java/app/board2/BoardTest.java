/*
 * Checks Board's path finding, its reshuffle of a stuck board and its motions, on boards built
 * from LevelSet titles. tutorial and drawn build the boards, and link asks pathFor for the corner
 * points between two cells. move applies one Motion to a 4 by 4 board, reads back the arrangement
 * and checks that each cell's point matches its slot.
 */
package app.board2;

import app.goal.Bounds;
import app.goal.Deck;
import app.goal.LevelSet;
import app.goal.Motion;
import app.goal.Motion.Pattern;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class BoardTest {
    /** TutorialPopup.createLevelData's board. */
    static LevelSet tutorial() {
        LevelSet set = new LevelSet();
        set.columns = 10;
        set.rows = 4;
        // The title lists kinds column by column, four per column, with -1 for empty. (2,3) is
        // value 11 and (7,3) is value 31, both kind 1, and columns 3 to 6 of row 3 are empty.
        set.title = "3,2,3,-1,1,6,4,2,4,1,-1,1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,6,2,-1,1,3,4,6,4,6,2,3,-1";
        return set;
    }

    /** A board drawn row by row (row 0 first), one kind a character, '.' empty. */
    static LevelSet drawn(String... rows) {
        LevelSet set = new LevelSet();
        set.columns = rows[0].length();
        set.rows = rows.length;
        StringBuilder title = new StringBuilder();
        for (int col = 0; col < set.columns; col++)
            for (int row = 0; row < set.rows; row++) {
                char c = rows[row].charAt(col);
                // Appending column by column, rows inside, gives the same column-major order as
                // the tutorial title. The first value gets no comma.
                title.append(col + row == 0 ? "" : ",").append(c == '.' ? "-1" : String.valueOf(c));
            }
        set.title = title.toString();
        return set;
    }

    static List<Vector2> points(float... xy) {
        Vector2[] p = new Vector2[xy.length / 2];
        for (int i = 0; i < p.length; i++) p[i] = new Vector2(xy[2 * i], xy[2 * i + 1]);
        return Arrays.asList(p);
    }

    static List<Vector2> link(Board b, int c1, int r1, int c2, int r2) {
        return b.pathFor(Arrays.asList(b.cellAt(c1, r1), b.cellAt(c2, r2)));
    }

    @Test
    public void tutorialPairsConnectInTurnWithOneTwoAndThreeLegs() {
        Board b = new Board(tutorial());
        int[][] pairs = {{2, 3, 7, 3}, {1, 3, 7, 1}, {0, 2, 9, 2}};
        // Each path is four points: start, two corners, end. A straight link repeats both end
        // cells, and a two-leg link repeats its start. The third path runs along row 4, one row
        // past the board.
        List<List<Vector2>> paths = Arrays.asList(
                points(2, 3, 2, 3, 7, 3, 7, 3),  // straight along row 3
                points(1, 3, 1, 3, 7, 3, 7, 1),  // along row 3, then up column 7
                points(0, 2, 0, 4, 9, 4, 9, 2)); // round the edge on row 4
        for (int i = 0; i < 3; i++) {
            int[] p = pairs[i];
            assertEquals("pair " + (i + 1), paths.get(i), link(b, p[0], p[1], p[2], p[3]));
            // Removing each matched pair clears the way for the next: pair 2 runs along row 3
            // through (2,3) and up through (7,3), both freed by pair 1.
            b.removeCell(b.cellAt(p[0], p[1]));
            b.removeCell(b.cellAt(p[2], p[3]));
        }
    }

    @Test
    public void blockedPairHasNoPath() {
        // (0,0) and (9,2) are both kind 3, but on the untouched board pathFor finds no link and
        // returns null.
        assertNull(link(new Board(tutorial()), 0, 0, 9, 2));
    }

    @Test
    public void cellInColumn16OfFullSizeBoardConnectsRoundRightEdge() {
        Board b = new Board(drawn(
                ".................",
                ".................",
                ".................",
                "...............bA",
                "...............cd",
                "...............ef",
                "...............gA",
                "................."));
        // Column 16 is the last column, and the cells between the two A's block it, so the path
        // leaves through column 17, one past the edge, and comes back.
        assertEquals(points(16, 3, 17, 3, 17, 6, 16, 6), link(b, 16, 3, 16, 6));
    }

    @Test(timeout = 10000)
    public void stuckFullBoardGetsAConnectedPairFromTheReshuffle() {
        // Every kind once but \u0100 twice, on two inner cells; the kinds pooled last sit on inner
        // cells that touch none of each other, so no pair of those connects.
        String[] rows = new String[8];
        // outer counts up from 0x101 and inner from 0x160. The 45 checkered inner spots, two of
        // them taken by 0x100, use 43 kinds, and the 91 other cells stay below 0x160, so every
        // other cell has a kind of its own.
        char outer = 0x101, inner = 0x160;
        for (int row = 0; row < 8; row++) {
            rows[row] = "";
            for (int col = 0; col < 17; col++)
                rows[row] += col == 2 && row == 2 || col == 10 && row == 4 ? (char) 0x100
                        : col > 0 && col < 16 && row > 0 && row < 7 && (col + row) % 2 == 0 ? inner++ : outer++;
        }
        Board b = new Board(drawn(rows));
        // The timeout fails the test if reshuffleIfStuck has not returned within 10 seconds, and
        // the flag shows that its callback ran.
        b.lockCells(b.getAllCells());
        boolean[] shuffled = {false};
        b.reshuffleIfStuck(() -> shuffled[0] = true);
        assertTrue(shuffled[0]);
    }

    /** Applies one motion over the whole 4 x 4 board below and gives the arrangement, rows joined by '/'. */
    static String move(Pattern pattern, int dx, int dy) {
        return move(pattern, dx, dy, new Bounds(0, 3, 0, 3));
    }

    static String move(Pattern pattern, int dx, int dy, Bounds bounds) {
        // Rows a b . d / e . f g / h i j k / l m n ., with four empty slots, so the motions below
        // show how empty slots travel.
        LevelSet set = drawn("ab.d", "e.fg", "hijk", "lmn.");
        Deck.Group group = new Deck.Group();
        // The single Motion, in one group added to tiles, is what applyPending applies.
        group.addCard(new Motion(pattern, new Vector2(dx, dy), bounds));
        set.tiles.add(group);
        Board b = new Board(set);
        b.applyPending();
        StringBuilder s = new StringBuilder();
        for (int row = 0; row < 4; row++) {
            s.append(row > 0 ? "/" : "");
            for (int col = 0; col < 4; col++) {
                Cell c = b.cellAt(col, row);
                s.append(c == null ? "." : c.kind);
                // A cell's own point must match the slot it is found in, so a motion has to update
                // both.
                if (c != null) assertEquals("position of " + c.kind, new Vector2(col, row), c.toPoint());
            }
        }
        return s.toString();
    }

    @Test
    public void pushClosesGapsTowardTheFarEndAlongXThenY() {
        // Along x, each row closes up to the right, so "lmn." becomes ".lmn". Then along y, column
        // 0, now empty, empty, h, empty, sends h down to row 3.
        assertEquals(".abd/.efg/.ijk/hlmn", move(Pattern.Push, 1, 1));
    }

    @Test
    public void rollShiftsEachRowCyclically() {
        // With dx -1, each row moves one place left and its first slot wraps to the end, so "ab.d"
        // becomes "b.da". Empty slots move like cells.
        assertEquals("b.da/.fge/ijkh/mn.l", move(Pattern.Roll, -1, 0));
    }

    @Test
    public void flipMirrorsTheRows() {
        // Dy 1 reverses the row order; each row keeps its own order.
        assertEquals("lmn./hijk/e.fg/ab.d", move(Pattern.Flip, 0, 1));
    }

    @Test
    public void zigZagShiftsAlongTheSerpentine() {
        // The serpentine runs row 0 left to right, row 1 right to left, and so on. dx 1 moves each
        // slot one step along it, and the last cell, l at (0,3), wraps to (0,0).
        assertEquals("lab./.fgd/ehij/mn.k", move(Pattern.ZigZag, 1, 0));
    }

    @Test
    public void eddyShiftsAlongTheSpiralThroughTheRings() {
        // The spiral runs clockwise round the outer ring from (0,0) and then round the inner ring,
        // so the last cell, i at (1,2), wraps to (0,0). In the 3 by 3 area, the eight ring cells
        // step clockwise and the centre j stays put.
        assertEquals("iab./he.d/ljfg/mn.k", move(Pattern.Eddy, 1, 0));
        assertEquals("ab.d/ei.f/hmjg/ln.k", move(Pattern.Eddy, 1, 0, new Bounds(1, 3, 1, 3)));
    }

    @Test
    public void rotateShiftsTheOuterRingOnly() {
        // The twelve outer cells step clockwise, e moving from (0,1) to (0,0), while the inner 2
        // by 2 keeps . f / i j.
        assertEquals("eab./h.fd/lijg/mn.k", move(Pattern.Rotate, 1, 0));
    }
}
