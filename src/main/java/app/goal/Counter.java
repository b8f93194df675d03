/*
 * Counts down in seconds or in moves, depending on mode, and also holds the level's goals and a
 * sequence of level sets. Each tick method ignores calls made in the other mode or once remaining
 * is at zero. Otherwise it reports the new value to its matching callback and calls onFinish when
 * the count reaches zero.
 */
package app.goal;

import CalmeVo.GDX;

import java.util.ArrayList;
import java.util.List;

/** Counts down moves or time. */
public class Counter {
  public enum CounterMode {
    Move,
    Time
  }

  /**
   * Walks a list of level sets that starts with one default entry. None steps forward until
   * isFinished, Loop wraps to 0 past the end, and Random jumps to another index.
   */
  public static class Sequence {
    public enum SequenceMode {
      None,
      Loop,
      Random
    }

    private int index;
    private List<LevelSet> entries = new ArrayList<>();
    public SequenceMode mode = SequenceMode.None;

    public Sequence() {
      entries.add(new LevelSet());
    }

    private int pickRandomIndex(int current) {
      if (entries.size() <= 1) {
        return current;
      }

      List<Integer> list = new ArrayList<>();
      for (int i = 0; i < entries.size(); i++) {
        list.add(i);
      }
      // remove(int) drops position current, which holds the value current, so Random never repeats
      // the same set when there are two or more.
      list.remove(current);
      return list.get(com.badlogic.gdx.math.MathUtils.random(0, list.size() - 1));
    }

    public LevelSet current() {
      return get(index);
    }

    public LevelSet get(int index) {
      // Past the end this returns null, which is what current() gives once a None sequence
      // finishes.
      if (index >= size()) {
        return null;
      }
      return entries.get(index);
    }

    public void advance() {
      if (mode == SequenceMode.Random) {
        index = pickRandomIndex(index);
      } else {
        index++;
        if (mode == SequenceMode.Loop && isFinished()) {
          index = 0;
        }
      }
    }

    public boolean isFinished() {
      return index >= entries.size();
    }

    public int size() {
      return entries.size();
    }
  }

  public GoalSet goals = new GoalSet();
  public Sequence sequence = new Sequence();
  public CounterMode mode = CounterMode.Time;

  public float remaining;
  public int step;
  public int lastStep;
  public int total;
  public Runnable onFinish;
  public GDX.Runnable<Float> onRemainingChanged;
  public GDX.Runnable<Integer> onStepChanged;

  public float progress() {
    // Float division: remaining 15 of total 60 gives 0.25.
    return remaining / total;
  }

  public void notifyStep() {
    if (onStepChanged != null) {
      // Step listeners receive remaining cut down to a whole number.
      onStepChanged.Run((int) remaining);
    }
  }

  public void notifyRemaining() {
    if (remaining < 0) {
      remaining = 0;
    }
    if (onRemainingChanged != null) {
      onRemainingChanged.Run(remaining);
    }
  }

  public void reset(int time) {
    mode = CounterMode.Time;
    total = time;
    remaining = time;
  }

  public void tickTime(float time) {
    if (mode != CounterMode.Time) {
      return;
    }
    if (remaining <= 0) {
      return;
    }

    remaining -= time;
    notifyRemaining();
    if (remaining <= 0 && onFinish != null) {
      onFinish.run();
    }
  }

  public void tickMove() {
    if (mode != CounterMode.Move) {
      return;
    }
    if (remaining <= 0) {
      return;
    }

    remaining--;
    notifyStep();
    if (remaining <= 0 && onFinish != null) {
      onFinish.run();
    }
  }
}
