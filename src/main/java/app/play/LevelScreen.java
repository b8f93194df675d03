package app.play;

import CalmeVo.GDX;
import CalmeVo.GMusic;

import app.board.GameBoard;
import app.board2.BoardLayout;
import app.board2.Cell;
import app.goal.LevelSet;
import app.hud.ComboActor;
import app.play.effect.MatchEffects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelScreen extends GameBoard {
    public ListPicker picker;
    public SwapAnimator swapper;
    private MatchEffects matchEffects;
    protected ComboActor hud;

    public LevelScreen(Group layer) {
        super(layer);
        hud = new ComboActor(6, layer);
    }

    private void reloadLevel() {
        reshuffleIfStuck();
        refreshBoard();
        onTick.run();
    }

    /**
     * Returns the first two cells of the first type in grid order that is not in fixedItems and has
     * at least two cells. Returns null when no such type exists.
     */
    private List<Cell> findPairToMatch() {
        for (String type : grid.activeKinds()) {
            if (levelData.fixedItems.contains(type)) continue;
            List<Cell> ls = grid.cellsOfKind(type);
            if (ls.size() >= 2)
                return Arrays.asList(
                        grid.cellAt(ls.get(0).col, ls.get(0).row),
                        grid.cellAt(ls.get(1).col, ls.get(1).row));
        }
        return null;
    }

    private String findNonEmptyType() {
        for (String s : levelData.items)
            if (grid.cellsOfKind(s).size() > 0)
                return s;
        return null;
    }

    /**
     * ls must hold at least two cells. They are marked matched and added to the layer before the
     * animation starts, so they stay drawn while they move.
     */
    private void animateSwap(Vector2 a, Vector2 b, List<Cell> ls) {
        grid.lockCells(ls);
        addAllToLayer(ls);
        Vector2 swap1 = layout.cellCenter(ls.get(0).toPoint());
        Vector2 swap2 = layout.cellCenter(ls.get(1).toPoint());
        swapper.animate(a, swap1, b, swap2, () -> onSwapFinished(ls));
    }

    private void onTileSelected(Cell c) {
        GMusic.PlaySingleSound("magic");
        removeFromGrid(c);
        getCellActor(c).Hide();
        hideCell(c);
    }

    private void restartLevel() {
        grid.unlockAll();
        reloadLevel();
    }

    /**
     * The cells are removed before playMatchEffects hands them to the effects. The board is then
     * reloaded, so reshuffleIfStuck sees the refreshed grid.
     */
    private void onSwapFinished(List<Cell> ls) {
        removeAll(ls);
        playMatchEffects(ls.get(0), ls.get(1));
        hud.Show();
        grid.unlockAll();
        reloadLevel();
        grid.reshuffleIfStuck(() -> {});
    }

    @Override
    protected void createLevelData() {
        super.createLevelData();
        // This is set after super so it replaces whatever the base class set. Only cells of this
        // kind start a paired swap in onMatchFound.
        levelData.rocketName = "5";
    }

    @Override
    public void applyResult(List<Cell> ls, List<Vector2> vs) {
        super.applyResult(ls, vs);
        hud.Show();
    }

    /**
     * This only reacts when the first matched cell is of rocketName. If no pair is found, nothing
     * is animated.
     */
    @Override
    protected void onMatchFound(List<Cell> ls) {
        Cell a = ls.get(0);
        Cell b = ls.get(1);
        if (a.kind.equals(levelData.rocketName)) {
            List<Cell> matchPair = findPairToMatch();
            if (matchPair != null)
                animateSwap(layout.cellCenter(a.toPoint()), layout.cellCenter(b.toPoint()), matchPair);
        }
    }

    @Override
    protected void scoreMatch(List<Vector2> path) {
        // This scores a fixed 5 however long the path is.
        onScore.Run(5);
    }

    @Override
    protected void reshuffleIfStuck() {
        grid.reshuffleIfStuck(() -> GMusic.PlaySound("makenew"));
    }

    public Group getCellLayer() {
        return cellLayer;
    }

    public void triggerSwapAt(Vector2 start) {
        List<Cell> pair = grid.findMatchingGroup();
        if (pair == null) return;
        // Both animated pieces start from the same point.
        animateSwap(start, start, pair);
    }

    /**
     * Returns false, showing nothing, when every type in levelData.items is empty. Otherwise only
     * the cells of the first non-empty type are offered.
     */
    public boolean showChoicePicker() {
        String itemKind = findNonEmptyType();
        if (itemKind == null) return false;
        List<Cell> ls = new ArrayList<>();
        for (Cell c : grid.cellsOfKind(itemKind)) ls.add(grid.cellAt(c.toPoint()));
        picker.show(ls, this::onTileSelected, this::restartLevel);
        return true;
    }

    public void setMatchEffects(MatchEffects matchEffects) {
        this.matchEffects = matchEffects;
    }

    public void shuffle() {
        GMusic.PlaySound("makenew");
        grid.reshuffleUnlocked();
        refreshBoard();
        onTick.run();
    }

    @Override
    protected void playMatchEffects(Cell a, Cell b) {
        matchEffects.handleMatch(a, b);
    }

    @Override
    protected BoardLayout createBoardLayout(Rectangle bounds) {
        return new BoardLayout(bounds, 81.600006F, 96.0F, 0.0F, 0.0F);
    }

    @Override
    public void setLevel(LevelSet level) {
        // super runs first so grid holds the new level's matches before they are passed on.
        super.setLevel(level);
        matchEffects.onMatchesChanged(grid.getAllCells());
    }

    public interface SwapAnimator {
        void animate(Vector2 from1, Vector2 to1, Vector2 from2, Vector2 to2, Runnable callback);
    }

    public interface ListPicker {
        void show(List<Cell> cells, GDX.Runnable<Cell> onSelect, Runnable onComplete);
    }
}
