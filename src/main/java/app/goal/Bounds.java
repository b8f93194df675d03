package app.goal;

import com.badlogic.gdx.math.Vector2;

/** An integer rectangle given by its inclusive edges. */
public class Bounds {
  /** Minimal x of this bounds. */
  public int minX;
  /** Maximal x of this bounds. */
  public int maxX;
  /** Minimal y of this bounds. */
  public int minY;
  /** Maximal y of this bounds. */
  public int maxY;

  /** Creates a default Bounds. */
  public Bounds() {}

  /**
   * Creates a Bounds with decided properties.
   *
   * @param minX Minimal x of the bounds.
   * @param maxX Maximal x of the bounds.
   * @param minY Minimal y of the bounds.
   * @param maxY Maximal y of the bounds.
   */
  public Bounds(int minX, int maxX, int minY, int maxY) {
    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;
  }

  /**
   * Check if this bounds contains a point.
   *
   * @param pos The position to be checked.
   * @return The point is or is not in the bounds.
   */
  public boolean contains(Vector2 pos) {
    // Both edges are inclusive, so a point exactly on maxX or maxY is inside. Float coordinates
    // are compared to the int edges directly.
    return (pos.x >= minX && pos.x <= maxX && pos.y >= minY && pos.y <= maxY);
  }

  /**
   * Check if this bounds is valid.
   *
   * @return Whether both minimums are strictly below their maximums.
   */
  public boolean isValid() {
    // A bounds whose min equals its max is invalid, though contains still accepts points on that
    // edge.
    return minX < maxX && minY < maxY;
  }
}
