/*
 * Fills the lose popup with level, score and best score. Each label is set to 0, and the end of
 * its "count" action is set to the value.
 */
package app.screen;

import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.Screens.Popup;

import app.goal.Counter;

public class LosePopup extends Popup {
    public LosePopup(Counter data, int bestScore) {
        super("Lose");

        setupCounter("lbLevel", data.lastStep);
        setupCounter("lbScore", data.step);
        setupCounter("lbBest", bestScore);
    }

    private void setupCounter(String lbName, int value) {
        GetILabel(lbName).SetNumber(0);
        ((ICountAction) GetILabel(lbName).acList.GetIAction("count")).end = value;
    }
}
