/*
 * Animates one cloned table child per cell and hands each cell to onSelect when its flight lands.
 * toActor must be set before setItems is called. setItems clones the children, starts their
 * staggered "start" actions and moves each cell's actor into "group". When the start action with
 * the last index finishes, every child runs its "up" action, whose second arc ends at the centre
 * of its cell's actor. Each finished flight calls onSelect, and the last index hides the screen.
 */
package app.screen;

import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IDelay;
import CalmeVo.GUIData.IAction.IMoveArc;
import CalmeVo.GUIData.IAction.IMultiAction;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Scene;
import CalmeVo.Screens.Screen;

import app.board2.Cell;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public class RocketScreen extends Screen {
    public GDX.Func1<Actor, Cell> toActor;
    public GDX.Runnable<Cell> onSelect;
    private List<Cell> items;
    private List<IActor> actors;

    public RocketScreen() {
        super("SRocket");
    }

    /**
     * Hiding is tied to the last index rather than to a count of finished items, so the screen
     * hides once the highest-index flight completes.
     */
    private void onItemDone(Cell item, int i) {
        onSelect.Run(item);
        if (i >= items.size() - 1) Hide();
    }

    private void Start() {
        for (int i = 0; i < items.size(); i++) {
            animateUp(i, items.get(i), actors.get(i));
        }
    }

    /**
     * Returns a value in [0.2, 0.5] or [-0.5, -0.2], with each sign at even odds, so arcs can bend
     * either way.
     */
    private float randomOffset() {
        int sign = MathUtils.random(0, 1) == 0 ? 1 : -1;
        return MathUtils.random(0.2f, 0.5f) * sign;
    }

    private void scheduleStart(int index, IActor actor) {
        IMultiAction m = actor.acList.GetIMulti("start");
        IDelay delay = m.GetIAction("delay", IDelay.class);
        // Stagger of 0.1 s per index: the child at index 3 waits 0.3 s.
        delay.duration = index * 0.1f;
        m.SetRunnable("run", () -> onUpFinished(index));
        actor.RunAction("start");
    }

    private void animateUp(int i, Cell item, IActor actor) {
        Actor a = toActor.Run(item);
        Vector2 target = Scene.GetPosition(a, Align.center);
        IMultiAction m = actor.acList.GetIMulti("up");
        IDelay delay = m.GetIAction("delay", IDelay.class);
        delay.duration = i * 0.1f;
        IMoveArc p1 = m.GetIMulti("parallel1").GetIAction("moveArc", IMoveArc.class);
        IMoveArc p2 = m.GetIMulti("parallel2").GetIAction("moveArc", IMoveArc.class);
        p1.percent = randomOffset();
        p2.percent = randomOffset();
        // Only the second point of the second arc is retargeted, to the centre of the cell actor
        // as read through Scene.GetPosition.
        p2.points.get(1).iPos.Set(target);
        m.SetRunnable("run", () -> onItemDone(item, i));
        actor.RunAction("up");
    }

    private void onUpFinished(int index) {
        if (index >= items.size() - 1) Start();
    }

    public void setItems(List<Cell> items) {
        this.items = items;
        // With an empty list nothing is scheduled, so Start never runs and the screen never hides
        // by itself.
        actors = GetITable("table").CloneChild(items.size());
        for (int i = 0; i < items.size(); i++) scheduleStart(i, actors.get(i));

        // This local list shadows the field: the field keeps the cloned children, and this list
        // keeps the cell actors.
        List<Actor> actors = new ArrayList<>();
        for (Cell item : items) actors.add(toActor.Run(item));
        Group gr = (Group) GetActor("group");
        for (Actor a : actors) {
            // Listeners are cleared before each cell actor is added to group.
            a.clearListeners();
            gr.addActor(a);
        }
    }
}
