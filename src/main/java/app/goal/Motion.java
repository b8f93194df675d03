package app.goal;

import com.badlogic.gdx.math.Vector2;

/** A move with a pattern, a direction and bounds. */
public class Motion {
  /** A move pattern. */
  public enum Pattern {
    /**
     * None is the pattern of a default Motion.
     */
    None,
    Push,
    Roll,
    Flip,
    ZigZag,
    Eddy,
    Rotate,
  }

  /** What move pattern would it be. */
  public Pattern pattern = Pattern.None;

  /** Direction of this motion. */
  public Vector2 direction = new Vector2(1, 0);

  /** Bounds. */
  public Bounds bounds = new Bounds();

  /** Creates a default Motion. */
  public Motion() {}

  /**
   * Creates a Motion with move direction.
   *
   * @param pattern The move pattern of this motion.
   * @param direction The move direction of this motion.
   * @param bounds The bounds of this motion.
   */
  public Motion(Pattern pattern, Vector2 direction, Bounds bounds) {
    this.pattern = pattern;
    // Kept by reference, so later changes to the given vector or bounds show in this motion.
    this.direction = direction;
    this.bounds = bounds;
  }
}
