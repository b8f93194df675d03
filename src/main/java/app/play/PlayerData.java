/*
 * Keeps the heart count and best score, read from the "heart" (default 1) and "best" (default 0)
 * preferences and written back on each change. Heart changes are also pushed to one bound
 * listener, which receives the count at bind time too.
 */
package app.play;

import CalmeVo.GDX;

import app.platform.DefaultPlatformApi;

public class PlayerData {
    public int bestScore;
    public int hearts;
    private GDX.Runnable<Integer> heartListener;

    public PlayerData() {
        hearts = GDX.GetPrefInteger("heart", 1);
        bestScore = GDX.GetPrefInteger("best", 0);
    }

    /**
     * bindHeartListener must run first, since the listener is called without a null check.
     */
    public void addHearts(int amount) {
        hearts += amount;
        heartListener.Run(hearts);
        GDX.SetPrefInteger("heart", hearts);
    }

    public void setSoundEnabled(boolean enabled) {
    }

    public void bindHeartListener(GDX.Runnable<Integer> listener) {
        heartListener = listener;
        heartListener.Run(hearts);
    }

    public void updateBestScore(int score) {
        // Only a strictly higher score is kept and persisted.
        if (score > bestScore) {
            bestScore = score;
            GDX.SetPrefInteger("best", score);
        }
    }

    public void setMusicEnabled(boolean enabled) {
        DefaultPlatformApi.instance.setDebug(enabled);
    }

    public void stopAudio() {
        DefaultPlatformApi.instance.reset();
    }

    public void resetState() {
    }
}
