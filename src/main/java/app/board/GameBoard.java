/*
 * Shows a Board model as Card actors and routes play between the model, a SelectionManager and the
 * controller's hooks. The constructor builds the laser, a cell layer, level data and the layout.
 * setLevel rebuilds the model and the actors for each level set. Taps reach the selection manager,
 * and matches come back through applyResult. That method removes the cells, draws the laser path,
 * scores, calls onTick, and 0.2 seconds later plays effects and redraws. Five hooks throw null
 * here, so a subclass must override them.
 */
package app.board;

import CalmeVo.Actors.Particle;
import CalmeVo.GDX;
import CalmeVo.GMusic;
import CalmeVo.Scene;

import app.board2.Board;
import app.board2.BoardLayout;
import app.board2.Cell;
import app.board2.CellGeometry;
import app.board2.SelectionManager;
import app.goal.LevelSet;
import app.effect.Card;
import app.effect.Laser;

import util.ParticlePool;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameBoard extends Group {

    protected Board grid;
    protected Laser laser;
    protected LevelData levelData;
    protected LevelSet level;
    protected SelectionManager moveController;
    /**
     * Maps each cell to its Card. Lookups go through getCellActor, which casts and returns null
     * for unknown cells.
     */
    protected Map<Cell, Actor> cellActors = new HashMap<>();
    /**
     * Added to the parent after this group, so it draws above the board. Cleared cells and
     * particles go here.
     */
    protected Group cellLayer;
    protected BoardLayout layout;
    protected CellGeometry geometry;
    protected TextureRegion cellImage;

    /**
     * Has no default, and applyResult calls it on every match, so it must be set first.
     */
    public Runnable onTick;
    public GDX.Runnable<Float> onUpdate;
    public GDX.Runnable<Integer> onScore;
    public GDX.Func1<Boolean, String> canSelect;

    protected boolean stopped;
    protected boolean paused;
    /**
     * Seconds before the refresh that a paused match schedules.
     */
    protected float delay;
    /**
     * Seconds between toggles in animateCells.
     */
    protected float stepDelay = 0.6f;

    public GameBoard(Group parent) {

        // These defaults let act and handleTap run before a controller replaces them.
        onUpdate = (dt) -> {};
        canSelect = (id) -> true;
        delay = 1;

        laser = new Laser(parent);
        parent.addActor(this);
        cellLayer = createLayer(parent);
        this.createLevelData();
        // Calls createBoardLayout, which throws unless overridden.
        this.createLayout();
    }

    // =========================
    // Board Setup
    // =========================

    public void setLevel(LevelSet level) {
        this.level = level;
        this.resetBoard();
        this.createModels();
        this.grid.reshuffleIfStuck(() -> {});
        // The selection hooks are rebound each time, because createModels just made a new
        // SelectionManager.
        this.moveController.onSelect = this::selectCell;
        this.moveController.onDeselect = this::deselectCell;
        this.moveController.matcher = grid::pathFor;
        this.moveController.matchHandler = this::applyResult;
        // The layout and cell size must be fitted before updateCellPositions creates the actors.
        this.layout.fitToBounds(level.columns, level.rows);
        this.geometry.setCellSize(layout.cellWidth, layout.cellHeight);
        this.updateCellPositions();
        this.refreshBoard();
    }

    protected void createLayout() {
        // For example, a width of 720 gives bounds 660 wide starting at x 30.
        float w = Scene.width - 60;
        float h = Scene.height - 86;
        float x = (Scene.width - w) / 2;
        float y = 12;
        this.geometry = new CellGeometry(96, 96, 0, 6, 0, 0, 0, 0, 12);
        this.layout = createBoardLayout(new com.badlogic.gdx.math.Rectangle(x, y, w, h));
    }

    protected void createModels() {
        this.grid = new Board(level);
        this.moveController = new SelectionManager();
    }

    public Vector2[] toCellPositions(List<Vector2> path) {
        // Path points hold the column in x and the row in y; both are truncated to int.
        int n = path.size();
        // The output keeps the path's length and order, for the laser.
        Vector2[] points = new Vector2[n];
        for (int i = 0; i < n; i++) {
            Vector2 pt = path.get(i);
            points[i] = this.layout.cellCenter((int) pt.x, (int) pt.y);
        }
        return points;
    }

    // =========================
    // Gestion d'actor
    // =========================

    protected Card createCellActor(Cell c) {
        Card icon = new Card();
        icon.setupIcon(cellImage, c.kind, this.layout.cellWidth, this.layout.cellHeight);
        // The card is stored first, because addClickListener and registerCell look it up through
        // the map.
        cellActors.put(c, icon);
        this.addClickListener(c);
        this.registerCell(c);
        return icon;
    }

    protected Group createLayer(Group p) {
        Group g = new Group();
        p.addActor(g);
        return g;
    }

    protected void createLevelData() {
        this.levelData = new LevelData();
    }

    // =========================
    // Game Flow
    // =========================

    public void applyResult(List<Cell> cells, List<Vector2> path) {

        // Removed cells are moved to cellLayer and lose their listeners, so they can no longer be
        // tapped.
        this.removeAll(cells);
        this.addAllToLayer(cells);
        // Effects and redraw wait 0.2 seconds, while motions, laser, score and onTick run at once.
        this.runDelayed(()-> this.onMatchesCleared(cells), 0.2f);
        this.applyMotions(cells);
        laser.addPath(this.toCellPositions(path));
        this.scoreMatch(path);
        // This lets the controller check for a win or an empty grid right after scoring.
        this.onTick.run();
		if (paused) {
			this.scheduleRefresh(delay);
		}
    }

	private void onMatchesCleared(List<Cell> cells) {
		// Needs at least two cells; fewer throws IndexOutOfBoundsException.
		Cell a = cells.get(0);
		Cell b = cells.get(1);
		this.playMatchEffects(a, b);
		this.reshuffleIfStuck();
		this.refreshBoard();
		this.onMatchFound(cells);
	}

    protected void playMatchEffects(Cell a, Cell b) { throw null; }

    protected void removeAll(List<Cell> cells) {
        for (Cell i : cells) {
            this.removeFromGrid(i);
        }
    }

    protected void removeFromGrid(Cell i) {
        this.grid.removeCell(i);
        this.attachCell(i);
    }

    protected void scoreMatch(List<Vector2> path) { throw null; }

    protected void clearView() {
        // Only this group's children are removed; cellLayer is a sibling and keeps its actors.
        this.clearChildren();
    }

    private void selectCell(Cell cell) {
        this.getCellActor(cell).select();
    }

    protected void applyMotions(List<Cell> cells) {
        // The list is ignored; the grid applies its own pending changes.
        this.grid.applyPending();
    }

    protected void reshuffleIfStuck() { throw null; }

    protected void onMatchFound(List<Cell> cells) { throw null; }

    protected void attachCell(Cell i) {
        Card a = this.getCellActor(i);
        this.cellLayer.addActor(a);
    }

    protected void addToLayer(Cell i) {
        Card a = this.getCellActor(i);
        this.getCellActor(i).clearListeners();
        this.cellLayer.addActor(a);
    }

    protected void addAllToLayer(List<Cell> cells) {
        for (Cell i : cells) {
            this.addToLayer(i);
        }
    }

    public void refreshBoard() {
        int cols = this.level.columns;
        int rows = this.level.rows;
        this.clearView();

        // Rows run from last to first, so cards in lower-numbered rows are added later and draw on
        // top.
        for (int r = rows - 1; r >= 0; r--) {
            for (int c = 0; c < cols; c++) {
                Cell cell = grid.cellAt(c, r);
                if (cell == null) continue;
                this.restoreCellActor(cell);
            }
        }
    }

    protected void restoreCellActor(Cell cell) {
        this.addCellActor(cell, this);
    }

    protected void updateCellPositions() {
        // Creates a fresh card for each active cell at its origin, without adding it to a group;
        // refreshBoard adds the cards.
        grid.forEachActive(this::placeCell);
    }

    private void placeCell(Cell cell) {
        Vector2 cellPos = layout.cellOrigin(cell.col, cell.row);
        Actor actor = this.createCellActor(cell);
        actor.setPosition(cellPos.x, cellPos.y);
    }

    protected void addCellActor(Cell c, Group g) {
        Card a = this.getCellActor(c);
        a.setIcon(c.kind);
        a.setTouchable(Touchable.enabled);
        this.moveActorTo(a, this.layout.cellOrigin(c.col, c.row), g);
    }

    protected void moveActorTo(Actor a, Vector2 pos, Group g) {
        // Clearing actions lets a new move replace one still running. The scale resets to 1 over
        // the same 0.4 seconds.
        a.clearActions();
        a.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.4f), Actions.moveTo(pos.x, pos.y, 0.4f, com.badlogic.gdx.math.Interpolation.smooth)));
        // addActor takes the card from its previous parent, so a card is in one group at a time.
        g.addActor(a);
    }

    private void deselectCell(Cell c) {
        Card a = this.getCellActor(c);
		// A cell may have no card, so the null check skips it.
		if (a != null) {
			a.setCoverVisible(false);
		}
    }

    public void Stop() {
        // Only a flag: actions still run, but onUpdate, taps and animateCells stop.
        this.stopped = true;
    }

    public void resume() {
        this.stopped = false;
    }

    protected void scheduleRefresh(float delay) {
        this.addAction(Actions.sequence(Actions.delay(delay), Actions.run(() -> this.animateAll())));
    }

    @Override
    public void act(float dt) {
        // Actions always advance; only the update hook depends on stopped.
        super.act(dt);
        if (!stopped) {
            this.onUpdate.Run(dt);
        }
    }

    private void animateAll() {
        this.animateCells(stepDelay);
    }

    private void resetBoard() {
        this.clearView();
        this.cellLayer.clear();
        this.cellActors.clear();
        // A new level starts unstopped, even after a win or loss.
        this.stopped = false;
    }

    public void addClickListener(Cell c) {
        final Actor a = this.getCellActor(c);
        a.clearListeners();
        a.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the left button is handled.
                if (button != Input.Buttons.LEFT) return false;
				// Returning true claims the touch.
				handleTap(c);
				return true;
            }
        });
    }

	private void handleTap(Cell c) {
		// Taps are dropped while paused, for kinds canSelect rejects, or after Stop.
		if (paused) return;
		if (!canSelect.Run(c.kind)) return;
		if (stopped) return;

		this.moveController.toggleTile(c);
	}

    // Toggles each cell of the matching group, one after another.
    private void animateCells(float delay) {
        // stopped is checked only here, so toggles already scheduled still run.
        if (stopped) return;
        {
            List<Cell> core = grid.findMatchingGroup();
            int n=0;
            for (Cell c : core) {
                // With stepDelay 0.6, the third cell toggles at 1.2 seconds.
                int i = n++;
                this.runDelayed(()->{
                    this.toggleCell(c);
                }, i * delay);
            }
        }
    }

	private void toggleCell(Cell cell) {
		this.moveController.toggleTile(cell);
	}

    protected void hideCell(Cell cell) {
        var a = this.getCellActor(cell);
        a.Hide();
        this.spawnParticles(cell, a.positionOf(Align.center));
    }

    protected void spawnParticles(Cell cell, Vector2 pos) {
        GMusic.PlaySingleSound("combo1");
        // Particles are pooled under one key and made on a miss. onRemove returns each one to the
        // pool.
        Particle p = ParticlePool.obtain("ef_normal", ()-> new Particle("ef_normal"));
        p.setPosition(pos.x, pos.y);
        cellLayer.addActor(p);	p.onRemove = ()-> ParticlePool.free("ef_normal", p);	p.Start(true);
    }

    public void runDelayed(Runnable a, float time) {
        // Runs through this group's actions, so the delay counts only frames in which this group
        // acts.
        this.addAction(Actions.sequence(Actions.delay(time), Actions.run(a)));
    }

    public Card getCellActor(Cell c) {
        return (Card) this.cellActors.get(c);
    }

    protected void registerCell(Cell c) {
        var a = this.getCellActor(c);
        // The card's placeImage is registered with the geometry.
        this.geometry.notifyCell(a::placeImage);
    }

    public Board getGrid() {
        return this.grid;
    }
    
    protected BoardLayout createBoardLayout(com.badlogic.gdx.math.Rectangle bounds) { throw null; }
}
