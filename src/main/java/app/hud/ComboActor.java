/*
 * Plays a rising combo sound when Show is called again within 1.5 seconds of the previous call;
 * otherwise the combo restarts at 1. The count is capped at maxCombo.
 */
package app.hud;

import CalmeVo.GMusic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ComboActor extends Actor{
    public ComboActor(int maxCombo, Group stage){
        this.maxCombo=maxCombo;
        stage.addActor(this);
    }

    private void Run(Runnable call, float delay) {
        addAction(Actions.sequence(Actions.delay(delay),Actions.run(call)));
    }

    private int combo=1;
    private int maxCombo=6;
    private void advanceCombo(){
        combo++;
        if(combo>=maxCombo){
            combo=maxCombo;
        }
        GMusic.PlaySound("combo"+combo);
    }

    private boolean cooling;
    private void resetCooling(){
        cooling=false;
    }

    public void Show(){
        if (!this.cooling) {
            this.combo = 0;
        }

        advanceCombo();

        // Clearing the actions cancels the pending reset, so each call restarts the window. For
        // example, with maxCombo 3, quick calls play combo1, combo2, combo3, combo3.
        clearActions();
        this.cooling=true;
        Run(()->resetCooling(),1.5f);
    }
}
