/*
 * Fills the win popup from the game state: level, remaining time, shuffles and hints, the start
 * value of each bonus count-up, the end value of the total label's count action, and a checkpoint
 * progress panel.
 */
package app.screen;

import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.ITable;
import CalmeVo.Screens.Popup;

import app.data.Checkpoint;
import app.data.GameState;
import app.hud.ProgressPanel;

public class WinPopup extends Popup {
    private ITable table;

    public WinPopup(GameState d, boolean newHighScore) {
        super("Win");
        GetActor("bestScore").setVisible(newHighScore);

        table = (ITable) GetIActor("table");
        table.GetILabel("lbLevel").SetText(""+d.lastStep);
        table.GetILabel("lb5").SetNumber((int) d.remaining);
        table.GetILabel("lb7").SetNumber(d.shuffles);
        table.GetILabel("lb9").SetNumber(d.hints);
        // Remaining is truncated to int before scaling. For example, 12.7 remaining, 2 hints, 1
        // shuffle and step 500 give 120, 200, 300 and 500, for a total of 1120.
        int time = ((int) d.remaining) * 10;
        int hint = d.hints * 100;
        int swap = d.shuffles * 300;
        int score = d.step;
        setScore("lbScore", score);
        setScore("lbTime", time);
        setScore("lbHint", hint);
        setScore("lbSwap", swap);
        IActor lbTotal = GetIActor("lbTotal");
        ICountAction c = lbTotal.acList.GetIMulti("show").GetIAction("count", ICountAction.class);
        c.end = score+time+hint+swap;

        showCheckpoint(d.lastStep);
    }

    private void showCheckpoint(int level) {
        Checkpoint cp = Checkpoint.instance;
        // Passes the last step together with the checkpoint's enabled flag, level and retries.
        new ProgressPanel(GetIGroup("checkpoint"))
                .showProgress(level,
                        cp.enabled, cp.checkpointLevel, cp.retries);
    }

    /**
     * Sets the same start value on the label's show count and on the count inside its count
     * multi-action.
     */
    private void setScore(String name, int val) {
        IActor lbScore = table.GetIActor(name);
        ICountAction counter = (ICountAction) lbScore.acList.GetIAction("show");
        ICountAction c2 = (ICountAction) lbScore.acList.GetIMulti("count").GetIAction("count");
        counter.start = val;
        c2.start = val;
    }
}
