/*
 * Tracks picked cells and asks a pluggable Matcher for a connecting path once maxSelected cells
 * are picked. A found path goes with a copy of the cells to the MatchHandler and empties the
 * selection; no path restarts the selection with only the newest cell.
 */
package app.board2;

import CalmeVo.GDX;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager    {
  public interface MatchHandler { void onMatch(List<Cell> selected, List<Vector2> path); }
  public interface Matcher { List<Vector2> findMatch(List<Cell> selected); }

    /**
     * All four hooks must be set before toggleTile.
     */
    public Matcher matcher;
    public MatchHandler matchHandler;
    public GDX.Runnable<Cell> onSelect;
    public GDX.Runnable<Cell> onDeselect;
    protected List<Cell> selected = new ArrayList<>();
    protected int maxSelected = 2;

    public SelectionManager() {
        this(2);
    }

    public SelectionManager(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    protected void handleSelect(Cell cell) {
        // Only reached while fewer than maxSelected cells are picked, so this branch matters only
        // when maxSelected is above two.
        if (selected.size() >= 2 && matcher.findMatch(selected) == null) {
            clearSelection();
            addSelected(cell);
            return;
        }
        onSelect.Run(cell);
    }

    public void clearSelection() {
        for (Cell sel : selected) {
            onDeselect.Run(sel);
        }
        selected.clear();
    }

    protected boolean tryMatch(Cell cell) {
        if (selected.size() < maxSelected) return false;
        List<Vector2> match = matcher.findMatch(selected);
        if (match != null) {
            onSelect.Run(cell);
            matchHandler.onMatch( new ArrayList<>(selected), match);
            selected.clear();
        } else {
            // The new cell is already in the list, so it is deselected with the others and then
            // picked again alone.
            clearSelection();
            addSelected(cell);
        }
        return true;
    }

    protected void addSelected(Cell cell) {
        selected.add(cell);
        onSelect.Run(cell);
    }

    public void toggleTile(Cell cell) {
        if (selected.contains(cell)) {
            selected.remove(cell);
            onDeselect.Run(cell);
        } else {
            selected.add(cell);
            if(!tryMatch(cell)) handleSelect(cell);
        }
    }
}
