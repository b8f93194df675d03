package app.hud;

import CalmeVo.GMusic;

import f.b.a.w.a.b_2;
import f.b.a.w.a.e_2;
import f.b.a.w.a.j.a_2;

public class ComboActor extends b_2{
    public ComboActor(int maxCombo, e_2 stage){
        this.maxCombo=maxCombo;
        stage.addActor(this);
    }

    private void Run(Runnable call, float delay) {
        addAction(a_2.u(a_2.e(delay),a_2.p(call)));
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
            // Outside the 1.5 s window the chain restarts at 0, and advanceCombo lifts it to 1, so
            // the first hit plays combo1.
            this.combo = 0;
        }

        advanceCombo();

        // Drops the pending reset so every hit restarts the 1.5 s window.
        clearActions();
        this.cooling=true;
        Run(()->resetCooling(),1.5f);
    }
}
