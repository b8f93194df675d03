package app.effect;

import CalmeVo.GDX;

/** Applies a style name to a laser and returns the laser. */
public final class StyleSetter implements GDX.Func1 {
  public final Laser laser;

  public StyleSetter(Laser laser) {
    this.laser = laser;
  }

  @Override
  public final Object Run(Object p1) {
    // A non-String argument throws ClassCastException.
    return laser.setStyle((String) p1);
  }
}
