/*
 * Adapts one fixed group to GDX.Func1: Run ignores its argument and always returns that group.
 */
package app.effect;

import CalmeVo.GDX;

import com.badlogic.gdx.scenes.scene2d.Group;

/** Always returns the given group. */
public final class PassThrough implements GDX.Func1 {
  public final Group actor;

  public PassThrough(Group actor) {
    this.actor = actor;
  }

  @Override
  public final Object Run(Object p1) {
    return actor;
  }
}
