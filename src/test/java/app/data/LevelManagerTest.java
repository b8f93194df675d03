/*
 * Checks how LevelManager builds a GameState for a level and how it saves and reloads one,
 * including the conversion of a v2 save. A level comes from a table row read through localize, or
 * from a formula when the table is off or the row is bad. setUp swaps DefaultPlatformApi.instance
 * for one answered from the remote and texts maps, restore puts the original back, and summary
 * prints a state as one comparable line.
 */
package app.data;

import CalmeVo.GDX;
import app.board2.Board;
import app.goal.LevelSet;
import app.goal.Motion;
import app.platform.DefaultPlatformApi;
import app.platform.PlatformApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testutil.Headless;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

public class LevelManagerTest {
    /**
     * Field initializers run before setUp, so this holds the original instance for restore.
     */
    private final PlatformApi original = DefaultPlatformApi.instance;
    private final Map<String, Integer> remote = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Headless.freshPrefs();
        DefaultPlatformApi.instance = new DefaultPlatformApi() {
            @Override
            public int getIntOrDefault(String key, int defaultValue) {
                return remote.getOrDefault(key, defaultValue);
            }

            @Override
            public String localize(String key, String defaultValue) {
                return texts.getOrDefault(key, defaultValue);
            }
        };
    }

    @After
    public void restore() {
        DefaultPlatformApi.instance = original;
    }

    /** level, time left/total, board, level-list length, score, hints/shuffles, then each motion. */
    static String summary(GameState s) {
        LevelSet set = s.sequence.current();
        // For example "1 250.0/250 17x8 5 0 6/5" is level 1, 250 of 250 seconds left, a 17 by 8
        // board, a level list of 5, score 0, 6 hints and 5 shuffles.
        StringBuilder b = new StringBuilder(String.format("%d %s/%d %dx%d %d %d %d/%d",
                s.lastStep, s.remaining, s.total, set.columns, set.rows, set.getLevels().size(), s.step, s.hints, s.shuffles));
        for (Motion m : set.tiles.current().getCards())
            b.append(String.format(" %s(%d,%d)%d-%d,%d-%d", m.pattern, (int) m.direction.x, (int) m.direction.y,
                    m.bounds.minX, m.bounds.maxX, m.bounds.minY, m.bounds.maxY));
        return b.toString();
    }

    static Set<String> cells(Board board) {
        Set<String> cells = new HashSet<>();
        board.forEachCell(c -> cells.add(c.kind + "@" + c.col + "," + c.row));
        return cells;
    }

    @Test
    public void customTableRowGivesItsDurationPatternAndHints() {
        // Row 1 has its 250, 5, 6 and 5 appear as duration, list length, hints and shuffles, and
        // its motion covers the whole 17 by 8 board.
        texts.put("customLevelData_v3", "0,300,4,11,3,2;1,250,5,34,6,5");
        assertEquals("1 250.0/250 17x8 5 0 6/5 Eddy(1,0)0-16,0-7", summary(new LevelManager().loadCustomLevel(1)));
    }

    @Test
    public void expertPreferenceSelectsTheExpertTable() {
        GDX.SetPrefBoolean("IsExpert", true);
        // Nothing comes from texts here, so level 8 comes from the expert table.
        assertEquals("8 482.0/482 17x8 27 0 2/1 Roll(0,1)0-16,0-7", summary(new LevelManager().loadCustomLevel(8)));
    }

    @Test
    public void formulaWhenTableIsOffOrRowIsBad() {
        String formula = "7 472.0/472 17x8 32 0 4/1 Push(0,1)0-16,0-3 Push(0,-1)0-16,4-7";
        remote.put("hintCount", 4);
        // With useCustomeLevel 0 the table is skipped and level 7 comes from the formula, which
        // gives two Push motions in opposite directions on the top and bottom halves.
        remote.put("useCustomeLevel", 0);
        assertEquals(formula, summary(new LevelManager().loadCustomLevel(7)));
        remote.remove("useCustomeLevel");
        // Row 7 has five values where the rows before it have six, so it is not used and level 7
        // comes out exactly as from the formula.
        texts.put("customLevelData_v3", "0,552,15,0,2,1;".repeat(7) + "7,552,18,3,2");
        assertEquals(formula, summary(new LevelManager().loadCustomLevel(7)));
    }

    @Test
    public void savedRunningLevelLoadsWithItsLayoutAndCounts() {
        LevelManager manager = new LevelManager();
        GameState level = manager.loadCustomLevel(5);
        Board board = new Board(level.sequence.current());
        board.removeCell(board.cellAt(0, 0));
        board.removeCell(board.cellAt(16, 7));
        // 30.5 seconds off 552 leaves 521.5, which the summary shows.
        level.tickTime(30.5f);
        level.step = 45;
        level.hints = 1;
        level.shuffles = 0;
        board.saveLayout();
        manager.saveLevel(level);
        GameState loaded = new LevelManager().loadSavedLevel();
        assertEquals("5 521.5/552 17x8 17 45 1/0 Push(0,-1)0-16,0-3 Push(0,1)0-16,4-7", summary(loaded));
        // The two removed cells are absent after the reload too, since the saved layout goes with
        // the level.
        assertEquals(cells(board), cells(new Board(loaded.sequence.current())));
    }

    @Test
    public void v2SaveIsConverted() {
        // A v2 layout is one flat list of 136 values, 17 by 8, with kind 4 only in the first and
        // last slots, which become cells (0,0) and (16,7).
        String[] layout = Collections.nCopies(17 * 8, "-1").toArray(new String[0]);
        layout[0] = layout[17 * 8 - 1] = "4";
        GDX.SetPrefString("resume.text_v2", "{\"level\":12,\"hint\":3,\"swap\":0,\"leftDuration\":123.5,\"score\":40,"
                + "\"boardData\":\"" + String.join(",", layout) + "\"}");
        LevelManager manager = new LevelManager();
        GameState loaded = manager.loadSavedLevel();
        // Level, hints, shuffles, time left and score come from the v2 text. The total of 442, the
        // list length and the Roll motion do not appear in it.
        assertEquals("12 123.5/442 17x8 38 40 3/0 Roll(1,0)0-16,0-7", summary(loaded));
        assertEquals(new HashSet<>(Arrays.asList("4@0,0", "4@16,7")), cells(new Board(loaded.sequence.current())));
        // Loading the v2 save writes a v3 save.
        assertNotEquals("", GDX.GetPrefString("resume.text_v3", ""));
        manager.saveLevel(null); // the converted level ends
        // After saveLevel(null), loadSavedLevel gives null, so the converted save is gone.
        assertNull(manager.loadSavedLevel());
    }
}
