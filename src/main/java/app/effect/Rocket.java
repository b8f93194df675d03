/*
 * Flies a rocket built from a cloned "vRocket" template along an arc from start toward stop, then
 * removes the rocket and runs onArrive.
 */
package app.effect;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IAction.IMoveArc;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Scene;
import CalmeVo.Util;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class Rocket extends Group {
  public Rocket(float percent, Vector2 start, Vector2 stop, Runnable onArrive, Group stage) {
    IGroup icon = (IGroup) GUIData.i.Get("vRocket").Clone();
    icon.SetConnect(new PassThrough(stage));

    icon.SetActor(this);
    icon.Refresh();
    Vector2 direction = Util.GetDirect(start, stop);

    // The rocket is centred on start.
    Scene.SetPosition(this, start, Align.center);
    // angleDeg counts from the +x axis, so subtracting 90 aims the actor's up side along the
    // direction; a straight-up direction (90°) gives rotation 0.
    setRotation(direction.angleDeg() - 90);
    IMoveArc action = (IMoveArc) icon.acList.GetIMulti("start").GetIAction("moveArc");

    action.percent = percent;
    action.points.get(1).iPos.Set(stop);

    icon.acList.GetIMulti("start").SetRunnable("run", () -> onArrive(onArrive));
    icon.RunAction("start");
  }

  private void onArrive(Runnable onArrive) {
    // The rocket leaves its parent before the callback runs.
    remove();
    onArrive.run();
  }
}
