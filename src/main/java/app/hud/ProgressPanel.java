/*
 * Drives a progress bar that fills in steps of ten. showProgress sets the labels and starting fill
 * and prepares a CountAction. The group's "run" action later starts it on the goal actor. Each
 * count update refills the bar and, at 100 with no combo, pulses the goal icon green.
 */
package app.hud;

import CalmeVo.Actions.CountAction;
import CalmeVo.Actors.ProgressBar;
import CalmeVo.Assets;
import CalmeVo.GUIData.IAction.IRunAction;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;

public class ProgressPanel {
    private CountAction countAction;
    private ProgressBar progressBar;
    private ILabel label;

    private IGroup goalGroup, prevGoalGroup;

    public ProgressPanel(IGroup group) {
        progressBar=(ProgressBar)group.GetActor("img2");
        Actor actor = group.GetActor("bar");
        label=(ILabel)group.GetIGroup("bar").GetIActor("lb");

        // The "bar" actor is centred 6 units above each position the progress bar reports.
        progressBar.onChange=pos -> actor.setPosition(pos.x, pos.y + 6, Align.center);
        goalGroup=group.GetIGroup("goal");
        prevGoalGroup=group.GetIGroup("goal0");
        ((IRunAction)group.acList.GetIAction("run"))
                .runnable = this::startCountAction;
    }

    private void playGoalAnimation() {
        goalGroup.GetIImage("img").SetTexture(Assets.GetTexture("progress_green"));
        ScaleToAction a1 = Actions.scaleTo(1.2f,1.2f,0.2f, Interpolation.smooth);
        ScaleToAction a2 = Actions.scaleTo(1.0f,1.0f,0.2f, Interpolation.smooth);
        goalGroup.GetActor().setOrigin(Align.center);
        goalGroup.GetActor().addAction(Actions.sequence(a1,a2));
    }

    /**
     * countAction comes from the latest showProgress, so that call must come before the "run"
     * action fires.
     */
    private void startCountAction(){
        goalGroup.GetActor().addAction(countAction);
    }

    private void onCountUpdate(int combo,Float progress){
        // Progress is scaled by 1/110, so a full segment of 100 sets the bar to about 0.909.
        progressBar.SetValue(progress/110.0f);
        if(combo>0)return;
        if(progress>=100.0f){
            playGoalAnimation();
        }
    }

    public void showProgress(int i, boolean showGoal,int targetVal,int combo) {
        label.SetText(i + "");
        // i falls in r+1 to r+10. For example, i = 23 gives r = 20, pre 20, cur 30, labels "20"
        // and "30". i = 30 gives r = 20, pre 90, cur 100.
        int r = i / 10 * 10;
        if (((i) % 10) == 0) r = i - 10;
        float progressPre = (i - r - 1) / 10f * 100;
        float progressCur = (i - r) / 10f * 100;

        prevGoalGroup.GetILabel("lb").SetText(r+"");
        goalGroup.GetILabel("lb").SetText((r+10)+"");

        goalGroup.GetActor().setVisible(showGoal);
        prevGoalGroup.GetActor().setVisible(false);
        // The previous goal shows only past a positive target with no combo, and even then only
        // when showGoal is true.
        if (i > targetVal && targetVal>0 && combo==0) {
            prevGoalGroup.GetActor().setVisible(showGoal);
        }

        progressBar.SetValue(progressPre / 110f);
        countAction = CountAction.Get(v ->
                onCountUpdate(combo,v),
                progressPre, progressCur, 1);
    }
}
