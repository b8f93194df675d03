/*
 * Plays levels through the game screen as a person would, tapping the actors the screens show and
 * letting the stage act in tenth-second frames. It then checks the Board model, the screen's
 * labels and badges, and the saved preferences. Most helpers reach the running level through the
 * LevelScreen inside game.gameView: grid() gives its Board, and card() gives the actor shown for a
 * cell. Before each test the preferences are emptied, with the policy accepted and the tutorial
 * marked seen, so play() reaches a level directly.
 */
package app.play;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.Language;
import CalmeVo.Screens.Screen;
import app.board2.Board;
import app.board2.Cell;
import app.data.LevelManager;
import app.effect.Laser;
import app.effect.Rocket;
import app.screen.GameScreen;
import app.screen.MenuScreen;
import app.screen.TutorialPopup;
import line.LinePath;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Before;
import org.junit.Test;

import java.util.*;
import java.util.function.Predicate;

import static org.junit.Assert.*;
import static testutil.Headless.*;

/** Levels played from the desktop start: taps where the screens show things, time passing in frames. */
public class GamePlayTest {
    /**
     * Set by play() and by tests that tap Play again. Every board helper reads through it, so it
     * must be set before they are used.
     */
    private GameScreen game;

    @Before
    public void prefs() throws Exception {
        freshPrefs();
        GDX.SetPrefBoolean("is_policy", true);
        // With the tutorial marked seen it does not come over the game, and the tutorial test sets
        // it back to false.
        GDX.SetPrefBoolean("tutorial", true);
    }

    /** A level saved as the game saves the running one, so Play resumes it. */
    static void saved(int level) {
        // loadCustomLevel builds level n and saveLevel stores it as the running level, so the next
        // Play resumes at n instead of level 1.
        LevelManager manager = new LevelManager();
        manager.saveLevel(manager.loadCustomLevel(level));
    }

    /** The program starts, Play is tapped, and the level's 1.4 s start passes. */
    private void play() {
        launch();
        tap("btPlay");
        // About 1.5 s of frames outlast the 1.4 s start before the game screen is read.
        act(1.5f);
        game = (GameScreen) latest();
    }

    /** The board view GameLogic made in the game screen. */
    static LevelScreen board(Group view) {
        // Returns the first LevelScreen child, or null when the group holds none.
        for (Actor actor : view.getChildren()) if (actor instanceof LevelScreen) return (LevelScreen) actor;
        return null;
    }

    private Board grid() {
        return board(game.gameView).getGrid();
    }

    private Actor card(Cell cell) {
        return board(game.gameView).getCellActor(cell);
    }

    private String shows(String name) {
        return text(game.GetActor(name));
    }

    private String badge(String button) {
        return text(game.GetIGroup(button).GetActor("lb"));
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Actor actor : game.uiView.getChildren()) if (type.isInstance(actor)) n++;
        return n;
    }

    private List<String> layout() {
        List<String> cells = new ArrayList<>();
        // Each entry is kind@col,row in forEachCell's order, so two layouts are equal only when
        // every kind keeps its place.
        grid().forEachCell(cell -> cells.add(cell.kind + "@" + cell.col + "," + cell.row));
        return cells;
    }

    /**
     * Kind 5 is the rocket kind: matching it sends rockets, so ordinary matches filter it out.
     */
    private static final Predicate<String> ROCKET = "5"::equals, NOT_ROCKET = ROCKET.negate();

    /** Two tiles of one kind the filter takes, that connect or do not; null when there are none. */
    private List<Cell> pair(Predicate<String> kinds, boolean connected) {
        // Tries kinds in activeKinds order and, within each, every ordered pair of distinct cells.
        // It returns the first pair whose pathFor result is non-null exactly when connected is
        // true. For example, with connected false it gives two same-kind tiles that no path links.
        for (String kind : grid().activeKinds()) {
            if (!kinds.test(kind)) continue;
            List<Cell> cells = grid().cellsOfKind(kind);
            for (Cell a : cells)
                for (Cell b : cells) {
                    List<Cell> pair = Arrays.asList(a, b);
                    if (a != b && (grid().pathFor(pair) != null) == connected) return pair;
                }
        }
        return null;
    }

    private void match(List<Cell> pair) {
        // A match is tried by tapping the first tile and then the second.
        tap(card(pair.get(0)));
        tap(card(pair.get(1)));
    }

    private boolean covered(Cell cell) {
        // The selected tile is the one whose cover child is visible.
        return ((Group) card(cell)).findActor("cover").isVisible();
    }

    private void clearBoard() {
        // Matches whatever pair findMatchingGroup gives, waiting 1.5 s after each, until it gives
        // null. The assert then requires an empty board.
        for (List<Cell> pair; (pair = grid().findMatchingGroup()) != null; act(1.5f)) match(pair);
        assertTrue(grid().isEmpty());
    }

    /** Time passes until another screen comes over the game. */
    private void runOut() {
        // Up to 700 one-second steps. It stops as soon as any other screen, such as the TimeOut
        // offer, becomes latest.
        for (int i = 0; i < 700 && latest() == game; i++) act(1);
    }

    private void loseByRefusingMoreTime() {
        runOut();
        // btNo refuses the extra time, and 3 s let the Lose screen come up.
        tap("btNo");
        act(3);
    }

    @Test
    public void aConnectedPairGoesAlongItsPathScoresAndTheTilesMoveByThePattern() {
        saved(4); // level 4 packs the tiles to the left after each match
        play();
        // Records each slot's card position as x*1000+y, keyed by col,row. At the end every
        // remaining cell's card must sit where its slot's card first was.
        Map<String, Float> slots = new HashMap<>();
        grid().forEachCell(c -> slots.put(c.col + "," + c.row, card(c).getX() * 1000 + card(c).getY()));
        // near is a linked non-rocket pair. far is an unlinked pair of another kind, so tapping it
        // leaves its second tile selected.
        List<Cell> near = pair(NOT_ROCKET, true), far = pair(NOT_ROCKET.and(k -> !k.equals(near.get(0).kind)), false);
        match(far);
        assertFalse(covered(far.get(0)));
        // A pair that does not link keeps only the second tile selected, and tapping another tile
        // moves the selection to it.
        assertTrue(covered(far.get(1)));
        tap(card(near.get(0)));
        assertFalse(covered(far.get(1)));
        assertTrue(covered(near.get(0)));
        tap(card(near.get(1)));
        assertEquals("5", shows("lbScore"));
        // One match scores 5 and removes two of the 136 tiles.
        assertEquals(134, grid().getAllCells().size());
        // Level 4 packs tiles left. In each row of the removed pair, the n tiles left must fill
        // columns 0 to n-1 of the 17, with no gaps.
        for (Cell gone : near) {
            int row = gone.row, n = 0;
            for (int col = 0; col < 17; col++) if (grid().cellAt(col, row) != null) n++;
            for (int col = 0; col < 17; col++) assertEquals(col < n, grid().cellAt(col, row) != null);
        }
        boolean path = false;
        // The Laser draws the pair's path, so at least one of its segments must be visible right
        // after the match.
        for (Actor actor : game.gameView.getChildren())
            if (actor instanceof Laser) for (Actor segment : ((Laser) actor).getChildren()) path |= segment.isVisible();
        assertTrue(path);
        // After a second the matched cards are hidden, and each moved cell's card has reached its
        // slot.
        act(1);
        for (Cell gone : near) assertFalse(card(gone).isVisible());
        grid().forEachCell(c -> assertEquals(slots.get(c.col + "," + c.row), card(c).getX() * 1000 + card(c).getY(), 0.01f));
    }

    @Test
    public void theTimerRunsTheBarDownAndRunningOutOffersExtraTimeOnce() {
        play();
        Actor marker = game.GetIGroup("progress").GetActor("rocket");
        // The rocket marker on the progress bar starts at full time and moves left as the timer
        // runs.
        float full = marker.getX();
        act(100);
        assertTrue(marker.getX() < full);
        runOut();
        assertEquals("TimeOut", latest().iGroup.name);
        assertEquals("110", text(latest().GetActor("lbContent"))); // 20% of level 1's 552 s
        // Yes grants the extra time once. Its 110 s outlast 105 s of frames, and the next run-out
        // goes straight to Lose with no TimeOut offer.
        tap("btYes");
        act(105);
        assertSame(game, latest());
        act(10);
        assertNull(shown("TimeOut"));
        assertNotNull(shown("Lose"));
    }

    @Test
    public void anEmptiedBoardWinsAndNextCarriesTheTotalIntoTheNextLevel() {
        saved(3);
        play();
        // After level 3 is cleared, 4 s of frames bring up the Win screen.
        clearBoard();
        act(4);
        Screen win = latest();
        assertEquals("Win", win.iGroup.name);
        assertEquals("3", text(win.GetActor("lbLevel")));
        assertEquals("2", text(win.GetActor("lb9")));
        assertEquals("1", text(win.GetActor("lb7")));
        assertTrue(win.GetActor("bestScore").isVisible());
        String total = text(win.GetActor("lbTotal"));
        tap("btNext");
        assertSame(game, latest());
        assertEquals("4", shows("lbLevel"));
        // Next carries the Win screen's total into level 4 as its starting score, on a full board
        // of 136.
        assertEquals(total, shows("lbScore"));
        assertEquals(136, grid().getAllCells().size());
        act(1.5f);
        assertSame(game, latest()); // level 4 starts with no remove-a-type offer
    }

    @Test
    public void aLossShowsItsFiguresTheRatePromptAndMoreAppsAndAHeartReplays() {
        saved(4);
        play();
        // One linked match makes the score 5 before the loss.
        match(pair(NOT_ROCKET, true));
        loseByRefusingMoreTime();
        Screen lose = shown("Lose");
        assertEquals("4", text(lose.GetActor("lbLevel")));
        assertEquals("5", text(lose.GetActor("lbScore")));
        assertEquals("0", text(lose.GetActor("lbBest")));
        // At level 4 a loss also brings the Rate prompt over Lose, unlike the level-1 loss in the
        // no-heart test.
        assertEquals("Rate", latest().iGroup.name);
        tap("btNo");
        // Refusing to rate opens MoreApp, which lists a single app.
        assertEquals("MoreApp", latest().iGroup.name);
        assertEquals("Puzzle App 1", text(latest().GetActor("lbName")));
        assertEquals(1, ((Group) latest().GetActor("table")).getChildren().size); // number_moreGame's 1 of 3 apps
        // btRestart belongs to the Lose screen, so it is tapped there directly. It removes MoreApp
        // and opens the second chance, whose heart shows one.
        tap(lose.GetActor("btRestart"));
        assertNull(shown("MoreApp"));
        assertEquals("1", text(latest().GetIGroup("heart").GetActor("lb")));
        // Spending the heart replays level 4 on a full board and keeps the score of 5. The stored
        // hearts drop to 0, so the heart badge shows +.
        tap("heart");
        assertSame(game, latest());
        assertEquals("4", shows("lbLevel"));
        assertEquals("5", shows("lbScore"));
        assertEquals("+", badge("btHeart"));
        assertEquals(0, GDX.GetPrefInteger("heart", 1));
        assertEquals(136, grid().getAllCells().size());
    }

    @Test
    public void withNoHeartLeftOnlyCloseLeadsOnToTheMenu() {
        // With no hearts stored, the second chance cannot be paid with a heart.
        GDX.SetPrefInteger("heart", 0);
        play();
        loseByRefusingMoreTime();
        assertNull(shown("Rate")); // not before level 4
        tap(shown("Lose").GetActor("btRestart"));
        Screen chance = latest();
        tap("heart");
        // Tapping heart with none left keeps the chance screen on top.
        assertSame(chance, latest());
        tap("btClose");
        // Close, then half a second, leads to the menu with the chance screen removed.
        act(0.5f);
        assertTrue(latest() instanceof MenuScreen);
        assertNull(shown("SecondChance"));
    }

    @Test
    public void aHintSendsRocketsAtAPairAndWithNoneLeftTheRewardAddsHintsAndAShuffle() {
        play();
        // The level starts with two hints. One hint fires two rockets at a pair, and a second
        // later they are gone along with the pair, leaving 134 tiles.
        tap("btHint");
        assertEquals("1", badge("btHint"));
        assertEquals(2, count(Rocket.class));
        act(1);
        assertEquals(0, count(Rocket.class));
        assertEquals(134, grid().getAllCells().size());
        tap("btHint");
        act(1);
        // With no hints left the badge shows +. A further tap offers ItemReward, and accepting
        // gives 2 hints and 2 shuffles.
        assertEquals("+", badge("btHint"));
        tap("btHint");
        assertEquals("ItemReward", latest().iGroup.name);
        tap("btYes");
        assertSame(game, latest());
        assertEquals("2", badge("btHint"));
        assertEquals("2", badge("btShuffle"));
    }

    @Test
    public void aShuffleMovesTheKindsAroundAndWithNoneLeftTheOfferCanBeRefused() {
        play();
        List<String> before = layout();
        tap("btShuffle");
        assertEquals("+", badge("btShuffle"));
        List<String> after = layout();
        // The layout must change, while the sorted kinds, stripped of positions, must stay the
        // same.
        assertNotEquals(before, after);
        before.replaceAll(s -> s.split("@")[0]);
        after.replaceAll(s -> s.split("@")[0]);
        Collections.sort(before);
        Collections.sort(after);
        assertEquals(before, after);
        act(1);
        // After a second every card's icon shows the texture named by its cell's new kind.
        grid().forEachCell(c -> assertSame(Assets.GetTexture(c.kind),
                ((TextureRegionDrawable) ((Image) ((Group) card(c)).findActor("icon")).getDrawable()).getRegion().getTexture()));
        tap("btShuffle");
        // With no shuffles left a tap brings an offer. Refusing it returns to the game and leaves
        // the badge at +.
        tap("btNo");
        assertSame(game, latest());
        assertEquals("+", badge("btShuffle"));
    }

    @Test
    public void level3StartsWithTheOfferAndRemovingATypeSendsRocketsAtEveryTileOfOneKind() {
        // Winning a saved level 2 makes level 3 the next one, and level 3 opens with the
        // remove-a-type offer.
        saved(2);
        play();
        clearBoard();
        act(4);
        tap("btNext");
        act(1.5f); // level 3 starts with the remove-a-type offer by itself
        assertEquals(Language.GetContent("remove_random_type"), text(latest().GetActor("lb")));
        // The offer is refused here, and btRocket brings the same offer back later.
        tap("btNo");
        int ones = grid().cellsOfKind("1").size(), cells = grid().getAllCells().size();
        int score = Integer.parseInt(shows("lbScore"));
        tap("btRocket");
        assertEquals(Language.GetContent("remove_random_type"), text(latest().GetActor("lb")));
        // Accepting plays the SRocket screen, and after 5 s every tile of kind 1 is gone.
        tap("btYes");
        assertEquals("SRocket", latest().iGroup.name);
        act(5);
        assertSame(game, latest());
        assertTrue(grid().cellsOfKind("1").isEmpty());
        assertEquals(cells - ones, grid().getAllCells().size());
        match(pair(NOT_ROCKET, true));
        // The score taken before the removal, plus 5 for one match: the removed tiles added
        // nothing.
        assertEquals(score + 5 + "", shows("lbScore"));
    }

    @Test
    public void matchingTheRocketKindSendsRocketsAtAFreePair() {
        play();
        // Matches linked non-rocket pairs, a second apart, until a linked pair of kind 5 exists.
        while (pair(ROCKET, true) == null) {
            match(pair(NOT_ROCKET, true));
            act(1);
        }
        int cells = grid().getAllCells().size();
        match(pair(ROCKET, true));
        act(0.3f);
        // 0.3 s after the rocket-kind match two rockets are flying. A second later four tiles are
        // gone: the matched pair and the pair the rockets hit.
        assertEquals(2, count(Rocket.class));
        act(1);
        assertEquals(cells - 4, grid().getAllCells().size());
    }

    @Test
    public void thePauseMenuResumesShowsTheTutorialStartsANewGameAndGoesHome() {
        // A stored check_point value makes the game screen show its checkpoint marker.
        GDX.SetPrefString("check_point", "11,300,0");
        saved(12);
        play();
        assertTrue(game.GetActor("checkpoint").isVisible());
        match(pair(NOT_ROCKET, true));
        tap("btPause");
        tap("btResume");
        assertSame(game, latest());
        tap("btPause");
        Screen pause = latest();
        tap("btTut");
        assertTrue(latest() instanceof TutorialPopup);
        tap("btClose");
        assertSame(pause, latest());
        // New game restarts at level 1 with score 0 on a full board. It resets the stored
        // checkpoint to 0,0,0 and hides the marker.
        tap("btNewGame");
        assertSame(game, latest());
        assertEquals("1", shows("lbLevel"));
        assertEquals("0", shows("lbScore"));
        assertEquals(136, grid().getAllCells().size());
        assertFalse(game.GetActor("checkpoint").isVisible());
        assertEquals("0,0,0", GDX.GetPrefString("check_point", ""));
        tap("btPause");
        tap("btHome");
        // Home, then half a second, shows the menu with the pause screen removed.
        act(0.5f);
        assertTrue(latest() instanceof MenuScreen);
        assertNull(shown("Pause"));
    }

    @Test
    public void theFirstPlayShowsTheTutorialItsThreePairsPlayOutAndItLoopsUntilClosed() {
        // The tutorial is unseen, so it comes up by itself 0.6 s into the level, with btClose
        // hidden while its demo runs.
        GDX.SetPrefBoolean("tutorial", false);
        play();
        act(0.6f);
        Screen tutorial = latest();
        assertTrue(tutorial instanceof TutorialPopup);
        assertFalse(tutorial.GetActor("btClose").isVisible());
        Board board = board((Group) tutorial.GetActor("grBoard")).getGrid();
        int cells = board.getAllCells().size(), fewest = cells;
        Set<String> seen = new LinkedHashSet<>();
        // Up to 400 tenth-second frames, until btClose shows. Each frame collects the hand, the
        // title, the labels in grFront, and, for each drawn guide line, its first segment's colour
        // and texture format.
        for (int i = 0; i < 400 && !tutorial.GetActor("btClose").isVisible(); i++) {
            act(0.1f);
            if (tutorial.GetActor("hand").isVisible()) seen.add("hand");
            if (tutorial.GetActor("lbTitle").isVisible()) seen.add(text(tutorial.GetActor("lbTitle")));
            for (Actor actor : ((Group) tutorial.GetActor("grFront")).getChildren())
                if (actor instanceof Label) seen.add(text(actor));
                else if (actor instanceof LinePath && ((LinePath) actor).hasChildren()) {
                    Image leg = (Image) ((LinePath) actor).getChild(0);
                    seen.add(leg.getColor() + " " + ((TextureRegionDrawable) leg.getDrawable()).getRegion()
                            .getTexture().getTextureData().getFormat());
                }
            // fewest keeps the smallest tile count seen, and playing out three pairs leaves 6
            // fewer.
            fewest = Math.min(fewest, board.getAllCells().size());
        }
        String line = Language.GetContent("matching_by_line");
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("hand", line.replace("%", "1"),
                line.replace("%", "2"), line.replace("%", "3"), Language.GetContent("line") + " 1",
                // The guide line tints a texture with colour channels, so it shows green, not black.
                Color.GREEN + " " + Pixmap.Format.RGBA8888)));
        assertEquals(cells - 6, fewest);
        // The board is fetched again from grBoard, and the looping tutorial shows a full board
        // again.
        board = board((Group) tutorial.GetActor("grBoard")).getGrid();
        assertEquals(cells, board.getAllCells().size());
        tap("btClose");
        assertSame(game, latest());
        // Closing stores the tutorial as seen.
        assertTrue(GDX.GetPrefBoolean("tutorial", false));
    }

    @Test
    public void theTenthLevelSavesACheckpointTheGameMarksItAndALossCanRestoreIt() {
        GDX.SetPrefBoolean("Rate", true);
        saved(10);
        play();
        clearBoard();
        String score = shows("lbScore");
        act(4);
        // The Win screen's bar shows 10. After Next, the game shows a checkpoint marker labelled
        // 11.
        assertEquals("10", text(latest().GetIGroup("bar").GetActor("lb")));
        tap("btNext");
        assertTrue(game.GetActor("checkpoint").isVisible());
        assertEquals("11", text(game.GetIGroup("checkpoint").GetActor("lb")));
        // Tapping the marker brings a screen labelled 11, and Yes then leads into a level where
        // the timer is run out.
        tap("checkpoint");
        assertEquals("11", text(latest().GetActor("lb")));
        tap("btYes");
        act(1.5f);
        loseByRefusingMoreTime();
        tap(shown("Lose").GetActor("btRestart"));
        // After the loss the second chance offers diamond, labelled 11. It restarts level 11 with
        // the score the level-10 win ended with.
        assertEquals("11", text(latest().GetIGroup("diamond").GetActor("lb")));
        tap("diamond");
        assertSame(game, latest());
        assertEquals("11", shows("lbLevel"));
        assertEquals(score, shows("lbScore"));
    }

    @Test
    public void aLevelLeftMidwayResumesWithItsBoardTimeScoreAndItemsAfterHomeAndAfterARestart() {
        play();
        // 100 s pass, then one match, then a used hint, then pause and Home. The board, score,
        // badges and bar position must survive both a Play from the menu and a new launch.
        act(100);
        match(pair(NOT_ROCKET, true));
        tap("btHint");
        act(1);
        tap("btPause");
        List<String> board = layout();
        float time = game.GetIGroup("progress").GetActor("rocket").getX();
        tap("btHome");
        act(0.5f);
        for (int start = 0; start < 2; start++) { // Play from the menu, then Play after the program starts again
            if (start == 1) launch();
            tap("btPlay");
            game = (GameScreen) latest();
            assertEquals(board, layout());
            assertEquals("5", shows("lbScore"));
            assertEquals("1", badge("btHint"));
            assertEquals("1", badge("btShuffle"));
            // The marker is compared within one unit of x.
            assertEquals(time, game.GetIGroup("progress").GetActor("rocket").getX(), 1);
        }
    }
}
