/*
 * Yes/no dialog on the "Dialog" layout. The constructor puts the message in "lb", and each button
 * hides the popup before running its callback, if one is set. setYes relabels the yes button and
 * sets its action.
 */
package app.screen;

import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Popup;

public class ConfirmPopup extends Popup {
    private Runnable onYes;
    private Runnable onNo;

    public ConfirmPopup(String message) {
        super("Dialog");
        ILabel lbPopup = GetIActor("lb", ILabel.class);
        lbPopup.SetText(message);
        AddClick("btYes", this::onYesClicked);
        AddClick("btNo", this::onNoClicked);
    }

    private void setButtonText(String name, String text) {
        IGroup btn = GetIGroup(name);
        ILabel lb = btn.GetILabel("lb");
        lb.SetText(text);
    }

    private void onYesClicked() {
        Hide();

        if (null != onYes)
            onYes.run();
    }

    private void onNoClicked() {
        Hide();

        if (null != onNo)
            onNo.run();
    }

    public void setYes(String text, Runnable onYes) {
        setButtonText("btYes", text);
        this.onYes = onYes;
    }

}
