/*
 * A score goal whose current value starts at target (40 by default) and counts down as hits land;
 * it is done at zero or below. A timer, counted in moves or in seconds depending on mode, calls
 * the listener with a random entry from the comma-separated names, plus hits and duration, and
 * then restarts at resetTime.
 */
package app.goal;

import com.badlogic.gdx.math.MathUtils;

public class BossGoal extends GoalSet.ScoreGoal {
  public interface Listener {
    void trigger(String name, int maxHit, int duration);
  }

  public enum TimerMode {
    Time,
    Move
  }

  public String names = "";
  public int hits = 4;
  public int duration = 60;
  public TimerMode mode = TimerMode.Move;
  public int resetTime;
  public BossGoal.Listener listener;
  public float timer;

  public BossGoal() {
    super(40);
    current = target;
  }

  private String pickWord() {
    String[] list = names.split(",");
    return list[MathUtils.random(0, list.length - 1)];
  }

  /** Counts the timer down and fires the listener once it runs out. */
  private void tick(float time) {
    // A timer left at 0 never fires. A resetTime of 0 makes it fire only once.
    if (timer <= 0) {
      return;
    }

    timer -= time;
    if (timer <= 0) {
      listener.trigger(pickWord(), hits, duration);
      timer = resetTime;
    }
  }

  @Override
  public boolean isDone() {
    return current <= 0;
  }

  public void hit(int score) {
    if (current <= 0) {
      return;
    }

    current -= score;
  }

  public void onMove() {
    if (mode != TimerMode.Move) {
      return;
    }

    tick(1);
  }

  public void onTime(float time) {
    if (mode != TimerMode.Time) {
      return;
    }

    tick(time);
  }
}
