/*
 * Persists one level checkpoint (level, score, retry count) as a preference string and answers
 * whether it may be restored. The shared instance loads when it is constructed. updateCheckpoint,
 * incrementRetries and clearCheckpoint each write the string back at once. enabled is kept only in
 * memory and starts false.
 */
package app.data;

import CalmeVo.GDX;

import app.goal.Counter;

public class Checkpoint {
    /**
     * Built when the class is first used, so the preference is read once at that point.
     */
    public static Checkpoint instance = new Checkpoint();
    public int checkpointLevel;
    public int checkpointScore;
    public int retries;
    public boolean enabled;

    private String prefKey = "check_point";

    public Checkpoint() {
        String data = GDX.GetPrefString(prefKey, "0,0,0");
        loadFromPref(data);
    }

    private void save() {
        String data = toPrefString();
        GDX.SetPrefString(prefKey, data);
    }

    private void setCheckpoint(int level, int score) {
        checkpointLevel = level;
        checkpointScore = score;
        retries = 0;
        save();
    }

    // Stored as "level,score,retries".
    private void loadFromPref(String data) {
        String[] parts = data.split(",");
        // Input without three comma-separated integers makes the array index or parseInt throw, so
        // only toPrefString output should be stored under this key.
        checkpointLevel = Integer.parseInt(parts[0]);
        checkpointScore = Integer.parseInt(parts[1]);
        retries = Integer.parseInt(parts[2]);
    }

    private String toPrefString() {
        return checkpointLevel + "," + checkpointScore + "," + retries;
    }

    public void updateCheckpoint(Counter data) {
        int level = data.lastStep;
        // Only every tenth level counts, and only when it passes the stored one. For example,
        // lastStep 20 with checkpointLevel 11 stores 21 with data.step, lastStep 15 returns here,
        // and lastStep 0 fails the next test.
        if (level % 10 != 0) return;
        if (level <= checkpointLevel) return;

        level = level + 1;
        setCheckpoint(level, data.step);
    }

    public void incrementRetries() {
        retries++;
        save();
    }

    public boolean canRestore() {
        // A free restore is offered only before any retry. canRestoreWithAd asks for exactly one
        // retry instead.
        return checkpointLevel > 0 && retries == 0 && enabled;
    }

    public boolean canRestoreWithAd(){
        Checkpoint instance = Checkpoint.instance;
        return instance.checkpointLevel > 0 && instance.retries == 1 && enabled;
    }

    public void clearCheckpoint() {
        loadFromPref("0,0,0");
        save();
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
