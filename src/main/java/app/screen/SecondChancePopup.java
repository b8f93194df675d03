/*
 * Builds the second-chance popup from the checkpoint state. The heart group is always listed, and
 * the diamond group is added only when an ad restore is ready or a plain restore is allowed. The
 * diamond box shows the checkpoint level and the heart box shows the remaining hearts. A diamond
 * click hides the popup and then, either directly or after platform consent, passes the counter to
 * onConfirm and counts a retry on the checkpoint.
 */
package app.screen;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ITable;
import CalmeVo.Language;
import CalmeVo.Screens.Popup;

import app.data.Checkpoint;
import app.goal.Counter;
import app.platform.DefaultPlatformApi;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class SecondChancePopup extends Popup {
    private ITable table;
    private IGroup heartGroup, diamondGroup;
    public GDX.Runnable<Counter> onConfirm;

    public SecondChancePopup(int remainHeart, Counter data) {
        super("SecondChance");
        table = (ITable) GetIActor("table");
        heartGroup = (IGroup) table.GetIActor("heart");
        diamondGroup = (IGroup) table.GetIActor("diamond");

        List<Actor> actors = new ArrayList<>();
        actors.add(heartGroup.GetActor());

        // check Checkpoints
        Checkpoint cp = Checkpoint.instance;
        // Read once at construction; the click handler keeps this value, so later checkpoint
        // changes do not alter how the click behaves.
        boolean isAd = cp.canRestoreWithAd();
        // The ad restore, with its label and icon, is offered only when the platform is also
        // enabled; its click below goes through consent.
        boolean isAdReady = isAd && DefaultPlatformApi.instance.isEnabled();
        if (isAdReady) {
            IGroup btUse = diamondGroup.GetIGroup("btUse");
            btUse.GetILabel("lb").SetText(Language.GetContent("watch"));
            btUse.GetIImage("icon").SetTexture(Assets.GetTexture("icon_Ad"));
        }
        if (isAdReady || cp.canRestore()) actors.add(diamondGroup.GetActor());
        // RefreshChildren receives only the groups collected above, in the order heart then
        // diamond.
        table.RefreshChildren(actors);
        diamondGroup.GetIGroup("box").GetILabel("lb").SetNumber(cp.checkpointLevel);
        heartGroup.GetIGroup("box").GetILabel("lb").SetNumber(remainHeart);

        // click event
        Runnable r = () -> claimReward(data, cp);
        AddClick("diamond", () -> claimDiamond(isAd, r));
    }

    private void claimReward(Counter data, Checkpoint cp) {
        // onConfirm must be set before a click reaches here; the retry is counted after the
        // callback runs.
        onConfirm.Run(data);
        cp.incrementRetries();
    }

    private void claimDiamond(boolean isAd, Runnable r) {
        // The popup is hidden before either path, so a refused consent leaves it closed with
        // nothing granted.
        Hide();
        if (!isAd) {
            r.run();
        } else {
            DefaultPlatformApi.instance.requestConsent((consent) -> {
                if (consent) r.run();
            });
        }
    }
}
