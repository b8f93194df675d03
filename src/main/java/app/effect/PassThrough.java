package app.effect;

import CalmeVo.GDX;

import f.b.a.w.a.e_2;

/** Always returns the given group. */
public final class PassThrough implements GDX.Func1 {
  public final e_2 actor;

  public PassThrough(e_2 actor) {
    this.actor = actor;
  }

  @Override
  public final Object Run(Object p1) {
    final e_2 _this = actor;

    // The argument is ignored. Each call returns the actor given at construction.
    return _this;
  }
}
