/*
 * Holds groups of motions and a cursor over them. advance in Loop order steps forward and wraps to
 * 0, while Random order picks any index.
 */
package app.goal;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Ordered groups of motions. */
public class Deck {
  public enum Order {
    Loop,
    Random
  }

  /** A group of motions. */
  public static class Group {
    private List<Motion> cards = new ArrayList<>();

    public void addCard(Motion card) {
      cards.add(card);
    }

    public Collection<Motion> getCards() {
      return cards;
    }
  }

  private int index;
  private List<Group> groups = new ArrayList<>();
  private Order order = Order.Loop;

  private int pickRandomIndex(int current) {
    // current is ignored, so the same group can be picked again.
    return MathUtils.random(0, groups.size() - 1);
  }

  public void add(Group group) {
    groups.add(group);
  }

  public Group current() {
    // With no groups added, List.get throws IndexOutOfBoundsException here.
    return get(index);
  }

  public Group get(int index) {
    return groups.get(index);
  }

  public void advance() {
    if (order == Order.Random) {
      index = pickRandomIndex(index);
    }
    if (order == Order.Loop) {
      ++index;
      // Wrapping here means a non-empty Loop deck never reports finished.
      if (isFinished()) {
        index = 0;
      }
    }
  }

  public boolean isFinished() {
    return index >= groups.size();
  }

  public int size() {
    return groups.size();
  }
}
