/*
 * Checks Counter's countdown and GameState's clear goal. onFinish fires once when time runs out,
 * and onRemainingChanged reports the remaining time clamped at 0. The goals count as done only
 * once the clear condition, tied to Board::isEmpty, holds.
 */
package app.goal;

import app.board2.Board;
import app.data.GameState;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class CounterTest {
    @Test
    public void timeRunningOutCallsOnFinishOnce() {
        Counter counter = new Counter();
        int[] finished = {0};
        List<Float> shown = new ArrayList<>();
        counter.onFinish = () -> finished[0]++;
        counter.onRemainingChanged = shown::add;
        counter.reset(10);
        // Trace: 10 minus 4 leaves 6, which is reported. Seven more would go to -3, reported as 0
        // with one onFinish. The last tick of 1 reports and finishes nothing.
        counter.tickTime(4);
        assertEquals(0, finished[0]);
        counter.tickTime(7);
        counter.tickTime(1);
        assertEquals(1, finished[0]);
        assertEquals(Arrays.asList(6f, 0f), shown);
    }

    @Test
    public void clearGoalIsDoneOnlyWithAnEmptyBoard() {
        LevelSet set = new LevelSet();
        set.columns = 2;
        set.rows = 1;
        // A 2 by 1 board holding two cells of kind 1.
        set.title = "1,1";
        Board board = new Board(set);
        GameState state = new GameState();
        state.goals.setClearCondition(board::isEmpty);
        assertFalse(state.goals.allDone());
        board.removeCell(board.cellAt(0, 0));
        // With one cell still on the board, the goal is not done.
        assertFalse(state.goals.allDone());
        board.removeCell(board.cellAt(1, 0));
        assertTrue(state.goals.allDone());
    }
}
