package app.goal;

import java.util.Arrays;
import java.util.List;

/** One level set. */
public class LevelSet {
  /** Default size for columns. */
  public int columns = 7;
  /** Default size for rows. */
  public int rows = 4;
  /** Default tiles. */
  public Deck tiles = new Deck();
  /** Title. */
  public String title = "";
  /** Level list. */
  public String levelList = "1,2,3,4,5,6,7";

  /**
   * Get all levels in this level list.
   *
   * @return A list of all levels in this level list.
   */
  public List<String> getLevels() {
    // Splits on bare commas. Spaces stay part of each name, and trailing empty entries are
    // dropped.
    return Arrays.asList(levelList.split(","));
  }
}
