/*
 * Shows a time-out prompt with the seconds count. No hides the popup and runs onNo; Yes asks the
 * platform for consent, hides once it answers, then runs onYes or onNo.
 */
package app.screen;

import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Popup;

import app.platform.DefaultPlatformApi;

public class TimeOutPopup extends Popup {
    public TimeOutPopup(int seconds, Runnable onNo, Runnable onYes) {
        super("TimeOut");
        ILabel lbContent = (ILabel) GetIActor("lbContent");
        lbContent.SetNumber(seconds);
        AddClick("btYes", () -> onYes(onYes, onNo));
        AddClick("btNo", ()-> onNo(onNo));
    }

    private void onYes(Runnable yes, Runnable no) {
        // The popup stays open until the consent callback arrives.
        DefaultPlatformApi.instance.requestConsent((consent) -> {
            resolve(yes, no, consent);
        });
    }

    private void onNo(Runnable onNo) {
        Hide();
        onNo.run();
    }

    /**
     * Refused consent falls back to the no callback; consent is unboxed, so it must not be null.
     */
    private void resolve(Runnable yes, Runnable no, Boolean consent) {
        Hide();
        if (consent) yes.run();
        else no.run();
    }
}
