/*
 * Wraps the "Game" layout and exposes the groups and widgets that GameLogic updates: score and
 * level labels, the progress bar, hint and shuffle badges, and the checkpoint marker. The
 * constructor looks each widget up once and hides the checkpoint until showCheckpoint is called.
 */
package app.screen;

import CalmeVo.Actors.ProgressBar;
import CalmeVo.GUIData.IChild.IAlign;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class GameScreen extends Screen {
    public Group gameView;
    public Group uiView;

    private ILabel scoreLabel;
    private ILabel levelLabel;
    private ProgressBar progressBar;


    public GameScreen() {
        super("Game");
        gameView = (Group) GetActor("game");
        uiView = (Group) GetActor("ui");
        GetActor("checkpoint").setVisible(false);

        scoreLabel = (ILabel) GetIGroup("ui").GetIActor("lbScore");
        levelLabel = (ILabel) GetIGroup("ui").GetIActor("lbLevel");

        IGroup iProgress = GetIGroup("progress");
        Actor rocket = iProgress.GetActor("rocket");
        progressBar = (ProgressBar) iProgress.GetActor("pro1");
        // The rocket follows the bar: each change reports a point, and the rocket is centred on
        // it.
        progressBar.onChange = (p) -> rocket.setPosition(p.x, p.y, Align.center);
    }

    private void setButtonBadge(String btName, int count) {
        String text = count + "";
        // An empty stock shows "+" instead of a number, so 0 gives "+" and 3 gives "3".
        if (count <= 0) text = "+";
        IGroup table = GetIGroup("table");
        IGroup bt = table.GetIGroup(btName);
        bt.GetILabel("lb").SetText(text);
    }

    private void updateCheckpoint(int cp, IAlign align, boolean visible) {
        IGroup ic = (IGroup) GetIGroup("ui").GetIActor("checkpoint");
        // The alignment is set before Refresh, so the marker is laid out at its new corner.
        ic.iPos.align = align;
        ic.Refresh();
        ic.GetActor().setVisible(visible);
        levelLabel.Refresh();
        scoreLabel.Refresh();

        ILabel lb = ic.GetILabel("lb");
        lb.SetNumber(cp + "");
    }

    public void setProgress(float p) {
        progressBar.SetValue(p);
    }

    public void setScore(int current) {
        scoreLabel.SetNumber(current);
    }

    public void setShuffleBadge(int count) {
        setButtonBadge("btShuffle", count);
    }

    public void showCheckpoint(int checkPointLevel) {
        updateCheckpoint(checkPointLevel, IAlign.topLeft, true);
    }

    public void setLevel(int level) {
        levelLabel.SetNumber(level);
        // The level-start effect shows the same number and plays its "start" action.
        GetIGroup("efStart").GetILabel("lb").SetNumber(level);
        GetIGroup("efStart").RunAction("start");
    }

    public void enableInput() {
        setTouchable(Touchable.enabled);
    }

    public void hideCheckpoint() {
        // Hiding moves the marker to the top right and resets its number to 1. showCheckpoint puts
        // it at the top left.
        updateCheckpoint(1, IAlign.topRight, false);
    }

    public void disableInput() {
        setTouchable(Touchable.disabled);
    }

    public void setHeartBadge(int count) {
        setButtonBadge("btHeart", count);
    }

    public void setHintBadge(int count) {
        setButtonBadge("btHint", count);
    }
}
