/*
 * Checks how SelectionManager pairs two selected cells on the tutorial board. Selecting a second
 * cell asks the matcher, here Board::pathFor, for a path. When a path is found, it goes to
 * matchHandler together with the two cells. When none is found, onDeselect is called for both
 * cells, yet the second one stays selected and pairs with the next cell.
 */
package app.board2;

import com.badlogic.gdx.math.Vector2;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The selection wired to Board::pathFor as GameBoard.setLevel wires it, on the tutorial board. */
public class SelectionManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh board and empty lists.
     */
    private final Board board = new Board(BoardTest.tutorial());
    private final SelectionManager selection = new SelectionManager();
    private final List<Cell> selected = new ArrayList<>(), deselected = new ArrayList<>(), matched = new ArrayList<>();
    private final List<List<Vector2>> paths = new ArrayList<>();

    @Before
    public void wire() {
        selection.onSelect = selected::add;
        selection.onDeselect = deselected::add;
        selection.matcher = board::pathFor;
        selection.matchHandler = (cells, path) -> {
            matched.addAll(cells);
            paths.add(path);
        };
    }

    @Test
    public void connectedPairReachesMatchHandler() {
        // The straight kind-1 pair along row 3 from BoardTest.
        Cell a = board.cellAt(2, 3), b = board.cellAt(7, 3);
        selection.toggleTile(a);
        selection.toggleTile(b);
        assertEquals(Arrays.asList(a, b), matched);
        // The handler receives exactly the path pathFor gives for the pair.
        assertEquals(Arrays.asList(board.pathFor(matched)), paths);
        assertEquals(Arrays.asList(a, b), selected);
        assertTrue(deselected.isEmpty());
    }

    @Test
    public void unconnectedPairReselectsTheSecondCell() {
        // (0,0) and (9,2) are kind 3 with no link. (0,2), also kind 3, reaches (9,2) round row 4.
        Cell a = board.cellAt(0, 0), b = board.cellAt(9, 2), c = board.cellAt(0, 2);
        selection.toggleTile(a);
        selection.toggleTile(b);
        assertTrue(matched.isEmpty());
        assertEquals(Arrays.asList(a, b), deselected);
        // b is not selected again through onSelect, which was called only once for each cell.
        assertEquals(Arrays.asList(a, b), selected);
        // b alone stays selected, so the next cell pairs with it
        selection.toggleTile(c);
        assertEquals(Arrays.asList(b, c), matched);
    }
}
