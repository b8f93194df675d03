/*
 * Extends the level Counter with a stock of hints and shuffles, starting at 2 and 1, and reports
 * every change through two callbacks. bindCallbacks must run before addHints or addShuffles,
 * because those call the callbacks without a null check.
 */
package app.data;

import CalmeVo.GDX;

import app.goal.Counter;

public class GameState extends Counter {
    public int hints = 2;
    public int shuffles = 1;

    private GDX.Runnable<Integer> onHintsChanged;
    private GDX.Runnable<Integer> onShufflesChanged;

    public GameState() {
        goals.getOrCreate("clear");
    }

    public void addHints(int amount) {
        hints += amount;
        onHintsChanged.Run(hints);
    }

    public void addShuffles(int amount) {
        shuffles += amount;
        onShufflesChanged.Run(shuffles);
    }

    public void bindCallbacks(GDX.Runnable<Integer> onHintsChanged,
                              GDX.Runnable<Integer> onShufflesChanged) {
        this.onHintsChanged = onHintsChanged;
        this.onShufflesChanged = onShufflesChanged;
        // Pushes the current counts at once, so the bound badges show them before any change.
        onHintsChanged.Run(hints);
        onShufflesChanged.Run(shuffles);
    }
}
