/*
 * Checks which wins Checkpoint stores. Each win goes in through a Counter, and a new Checkpoint
 * reads the stored values back. Level 9 stores nothing, level 20 is stored, and a later win of
 * level 10 leaves level 20's checkpoint in place.
 */
package app.data;

import app.goal.Counter;
import org.junit.Test;
import testutil.Headless;

import static org.junit.Assert.*;

public class CheckpointTest {
    static void win(Checkpoint checkpoint, int level, int score) {
        Counter counter = new Counter();
        // lastStep carries the level that was won and step carries its score.
        counter.lastStep = level;
        counter.step = score;
        checkpoint.updateCheckpoint(counter);
    }

    @Test
    public void savedOnEveryTenthLevelOnlyMovingForward() throws Exception {
        Headless.freshPrefs();
        Checkpoint checkpoint = new Checkpoint();
        win(checkpoint, 9, 100);
        assertEquals(0, checkpoint.checkpointLevel);
        win(checkpoint, 20, 300);
        win(checkpoint, 10, 500);
        Checkpoint stored = new Checkpoint();
        // The stored level is 21, one past the level won, and the score is 300. The later win of
        // level 10 did not replace them.
        assertEquals(21, stored.checkpointLevel);
        assertEquals(300, stored.checkpointScore);
    }
}
