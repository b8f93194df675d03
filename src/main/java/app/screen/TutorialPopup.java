/*
 * Plays a looping matching tutorial on a private board built from a fixed level. Each round takes
 * the next pair of cells and its label, moves their card actors into the front group, shows the
 * title, moves a hand over both cards, draws the connecting path segment by segment, then hides
 * the overlay, applies the match to the board and schedules the next round a second later. The
 * steps are chained through named runs registered with PutRun, so the end of each animation starts
 * the next one. When the pairs run out, the close button appears and Reset refills the board and
 * lists, so the tutorial repeats until closed.
 */
package app.screen;

import CalmeVo.GUIData.IAction.IMove;
import CalmeVo.GUIData.IAction.IRunAction;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IChild.IAlign;
import CalmeVo.GUIData.IImage;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Language;
import CalmeVo.Screens.BaseScreen;
import CalmeVo.Screens.Popup;
import CalmeVo.Util;

import app.board2.Cell;
import app.board2.Board;
import app.goal.Counter;
import app.goal.LevelSet;
import app.effect.Card;
import line.LinePath;
import app.play.LevelScreen;
import app.play.effect.MatchEffects;
import app.play.effect.MatchEffectsFactory;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutorialPopup extends Popup {

    public Runnable onClose;

    private LevelScreen matchBoard;
    private Group boardGroup, frontGroup;

    private Image boardBg;

    /**
     * Two cells are consumed per round, and pendingLabels holds one label per pair in the same
     * order, so both lists must be filled together.
     */
    private List<Cell>   pendingPairs  = new ArrayList<>();
    private List<String> pendingLabels = new ArrayList<>();

    public TutorialPopup() {
        super("Tutorial");
        overlay.getColor().a = 0.9f;

        AddClick("btClose", ()->close());
        boardBg       = (Image)  GetActor("bg");
        boardGroup    = (Group)  GetActor("grBoard");
        frontGroup    = (Group)  GetActor("grFront");
        GetActor("hand"    ).setVisible(false);
        GetActor("lbTitle" ).setVisible(false);

        matchBoard = new TutorialBoard(boardGroup);
        // The tick and score callbacks of the tutorial board are no-ops.
        matchBoard.onTick  = () -> {};
        matchBoard.onScore = (delta) -> {};

        // The lists start empty, so this first call goes through Reset before the first round.
        Run(()->showNextPair(), 1f);
    }

    private void showNextPair() {
        // Empty lists mark the start or the end of a pass: the close button becomes visible, Reset
        // adds three pairs, and the recursive call starts the first of them.
        if (pendingPairs.size() <= 0) {
            GetActor("btClose").setVisible(true);
            Reset();
            showNextPair();
            return;
        }
        Cell from = pendingPairs.get(0);
        Cell to = pendingPairs.get(1);
        // remove(Object) drops the first equal element, which here is the element just read from
        // the front.
        pendingPairs.remove(from);
        pendingPairs.remove(to);
        String label = pendingLabels.get(0);
        pendingLabels.remove(label);

        List<Vector2> path = matchBoard.getGrid().pathFor(Arrays.asList(from, to));


        showOverlay();
        Card a = matchBoard.getCellActor(from);
        Card b = matchBoard.getCellActor(to);
        // Built before the cards move into frontGroup; finishRound runs it before that group is
        // cleared.
        Runnable r = BaseScreen.Returns(Arrays.asList(a, b));
        frontGroup.addActor(a);
        frontGroup.addActor(b);
        // Chain: the title's up action ends in Hand_Perform, the hand's second point ends in
        // ShowLineBlock, the drawn line ends in HideOverlay, and the overlay's hide ends in
        // finishRound.
        PutRun("HideOverlay", () -> hideOverlayThen(r, from, to, path));
        PutRun("Hand_Perform", () -> performHand(a, b));
        PutRun("ShowLineBlock", () -> showLineBlock(path));
        showTitle(label, GetRun("Hand_Perform"));
    }

    private Label addLineLabel(
            String text, float x, float y, int align,
            Group group) {
        Label lb = ILabel.New(text);
        lb.setFontScale(0.8f);
        // The label is sized to its preferred size before positioning, so the alignment given to
        // setPosition uses the text's real extent.
        lb.setSize(lb.getPrefWidth(), lb.getPrefHeight());
        lb.setPosition(x, y, align);
        group.addActor(lb);
        return lb;
    }

    private void animateLine(Vector2[] path, Runnable r) {
        LinePath p = new LinePath(Color.GREEN, 10, frontGroup);
        p.addPoint(path[0]);
        // One runner per segment: a path of n points gives n - 1 runners, so at least two points
        // are needed or r2[0] fails.
        Runnable[] r2 = new Runnable[path.length - 1];
        for (int i = path.length - 1; i >= 1; i--) {
            final int ii = i;
            // Each runner reads r2 only when it runs, so filling the array in reverse order does
            // not matter.
            r2[ii - 1] = () -> runSegment(path, ii, p, r2, r);
        }
        // Example with three points: after 0.4 s r2[0] draws segment 1 and schedules r2[1]; 0.6 s
        // later r2[1] draws segment 2 and, being the last, schedules r.
        Run(r2[0], 0.4f);
    }

    /**
     * A straight path collapses to its two end points; otherwise a point is skipped when the last
     * kept point's epsilonEquals test passes.
     */
    private List<Vector2> simplifyPoints(List<Vector2> path) {
        if (path == null) return null;
        List<Vector2>res = new ArrayList<>();
        // isStraight reads indexes 1 to 3, so a non-null path needs at least four points here.
        if (isStraight(path)) {
            res.add(path.get(0));
            res.add(path.get(path.size() - 1));
        } else {
            for (Vector2 n : path) {
                if (res.size() > 0 && res.get(res.size() - 1).epsilonEquals(n)) continue;
                res.add(n);
            }
        }
        return res;
    }

    private void addSegment(Vector2 a, Vector2 b, String label,
                            LinePath p, Runnable r, float time) {
        Vector2 mid = Util.GetMidPosition(a, b);
        Vector2 direct = Util.GetDirect(a, b);
        // A segment whose direction has zero x gets right alignment, and any other gets bottom
        // alignment; the label sits 6 units left of the midpoint.
        int align = direct.x == 0 ? Align.right : Align.bottom;
        Actor lb = addLineLabel(label, mid.x -6, mid.y, align, frontGroup);
        lb.getColor().a = 0f;
        // The label starts transparent, waits 0.2 s, then fades in over 0.2 s.
        lb.addAction(Actions.sequence(Actions.delay(0.2f), Actions.fadeIn(0.2f)));
        p.addPoint(b);
        // r is either the next segment runner or the final callback, and it runs after time
        // seconds.
        Run(r, time);
    }

    private void drawPath(List<Vector2> raw, Runnable r) {
        List<Vector2> pts = simplifyPoints(raw);

        // Grid points are converted to cell positions before the line is drawn.
        Vector2[] nn = matchBoard.toCellPositions(pts);
        animateLine(nn, r);
    }

    private void showTitle(String text, Runnable r) {
        IActor lbTitle = GetIActor("lbTitle");
        Label lb = (Label) lbTitle.GetActor();
        lb.setVisible(true);
        lb.setText(text);
        // The up action of the title ends in r, which showNextPair sets to Hand_Perform.
        lbTitle.acList.GetIMulti("up").SetRunnable("run", r);
        lbTitle.RunAction("up");
    }

    private void showOverlay() {
        IImage imgOver = (IImage) GetIActor("imgOver");
        imgOver.RunAction("show_overlay");
    }

    private void hideOverlayThen(Runnable r, Cell from, Cell to, List<Vector2>path) {
        hideOverlay(() -> finishRound(r, from, to, path));
    }

    private void performHand(Card a, Card b) {
        // The hand selects card a at its first point, then finishHand handles card b at the
        // second.
        moveHand(a.positionOf(Align.center), () -> a.select(),
                b.positionOf(Align.center), () -> finishHand(b));
    }

    private void showLineBlock(List<Vector2>path) {
        drawPath(path, GetRun("HideOverlay"));
    }

    private void runSegment(Vector2[] path, int i, LinePath p,
                            Runnable[] r2, Runnable r) {
        // Segment i joins points i - 1 and i and is labelled with the localised line text plus i;
        // the last segment hands off to r instead of another runner.
        addSegment(path[i - 1], path[i],
                Language.GetContent("line") + " " + i,
                p, i < path.length - 1 ? r2[i] : r, 0.6f);
    }

    private void finishRound(Runnable r, Cell from, Cell to, List<Vector2>path) {
        // The Runnable from BaseScreen.Returns for the two cards runs before the front group is
        // cleared; then the pair and its path are applied to the board, and the next round starts
        // after 1 s.
        r.run();
        frontGroup.clearChildren();
        matchBoard.applyResult(Arrays.asList(from, to), path);
        Run(()->showNextPair(), 1f);
    }

    private void finishHand(Card b) {
        // The second card is selected when the hand reaches it; the title then hides and path
        // drawing starts.
        b.select();
        GetActor("lbTitle").setVisible(false);
        GetRun("ShowLineBlock").run();
    }

    private void close() {
        Hide();
        // onClose is optional.
        if (onClose != null) onClose.run();
    }

    private Counter createLevelData() {
        Counter counter = new Counter();
        LevelSet levelSet = counter.sequence.current();
        levelSet.columns = 10;
        levelSet.rows = 4;
        // 40 comma-separated entries, matching 10 columns times 4 rows.
        levelSet.title = "3,2,3,-1,1,6,4,2,4,1,-1,1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,6,2,-1,1,3,4,6,4,6,2,3,-1";
        return counter;
    }

    // ──────────────────────────────────────────────────
    // Anim
    // ──────────────────────────────────────────────────
    private void moveHand(Vector2 from, Runnable runFrom,
                          Vector2 to, Runnable runTo) {
        IActor ihand = GetIActor("hand");
        ihand.GetActor().setVisible(true);

        // The same move and run actions are set up for each target, and a point action is fetched
        // right after each setup.
        IMove move = (IMove) ihand.acList.GetIAction("move");
        IRunAction run = (IRunAction) ihand.acList.GetIAction("run");
        move.iPos.Set(from, IAlign.top);
        run.runnable = runFrom;
        Action leftClick = ihand.GetAction("point");
        move.iPos.Set(to, IAlign.top);
        run.runnable = runTo;
        Action rightClick = ihand.GetAction("point");
        // Plays the first point, then the second, then hides the hand.
        ihand.GetActor().addAction(Actions.sequence(leftClick, rightClick, Actions.visible(false)));
    }

    private void hideOverlay(Runnable r) {
        IImage imgOver = (IImage) GetIActor("imgOver");
        imgOver.acList.GetIMulti("hide_overlay").SetRunnable("run", r);
        imgOver.RunAction("hide_overlay");
    }

    private boolean isStraight(List<Vector2> path) {
        // Compares directions from the first point to each of the next three only; later points
        // are not checked.
        Vector2 d1 = Util.GetDirect(path.get(0), path.get(1));
        Vector2 d2 = Util.GetDirect(path.get(0), path.get(2));
        Vector2 d3 = Util.GetDirect(path.get(0), path.get(3));
        return d1.isCollinear(d2) && d1.isCollinear(d3);
    }

    /**
     * The back button is ignored, so the popup closes only through btClose.
     */
    @Override
    public void OnBackButtonPressed() {
        //  does nothing
    }

    // attach MatchEffects built from the board's cell layer and cell actors
    public void attachBoard(MatchEffectsFactory factory) {
        MatchEffects me = factory.create(matchBoard.getCellLayer(), matchBoard::getCellActor);
        matchBoard.setMatchEffects(me);
    }

    private class TutorialBoard extends LevelScreen {

        public TutorialBoard(Group boardGroup) {
            super(boardGroup);
        }

        @Override
        protected void createLayout() {
            super.createLayout();
            // The board area is the background inset by 20 on each side horizontally and shifted
            // 40 down, keeping its full height.
            layout = createBoardLayout(new Rectangle(
                    boardBg.getX() + 20f, boardBg.getY() - 40f,
                    boardBg.getWidth() - 40f, boardBg.getHeight()));
        }

        @Override
        public void addClickListener(Cell c) {
        }
    }

    /**
     * Appends to the pending lists rather than replacing them; showNextPair calls it only once
     * both lists are empty.
     */
    public void Reset() {
        Counter counter = createLevelData();
        matchBoard.setLevel(counter.sequence.current());

        Board g = matchBoard.getGrid();
        // Consecutive entries form pairs: cellAt(2,3) with cellAt(7,3), cellAt(1,3) with
        // cellAt(7,1), and cellAt(0,2) with cellAt(9,2), matched to labels 1 to 3.
        pendingPairs.add(g.cellAt(2, 3));
        pendingPairs.add(g.cellAt(7, 3));
        pendingPairs.add(g.cellAt(1, 3));
        pendingPairs.add(g.cellAt(7, 1));
        pendingPairs.add(g.cellAt(0, 2));
        pendingPairs.add(g.cellAt(9, 2));
        String content = Language.GetContent("matching_by_line");
        // The % in the localised text is replaced by the pair number.
        pendingLabels.add(content.replace("%", "1"));
        pendingLabels.add(content.replace("%", "2"));
        pendingLabels.add(content.replace("%", "3"));
    }
}
