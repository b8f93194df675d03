package app.goal;

import CalmeVo.Json;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Goals keyed by their type. */
public class GoalSet extends Json.JsonObject {
  /** Map to store goals by type. */
  private Map<String, Goal> goals = new HashMap<>();

  /**
   * Function to get the clear status.
   *
   * @return Is the level cleared.
   */
  public interface Condition {
    boolean Run();
  }

  /** Goal to compare when level is done. */
  public static abstract class Goal {
    public abstract boolean isDone();
  }

  /** Goal to compare when level must be cleared. */
  public static class ClearGoal extends Goal {
    public Condition condition;

    @Override
    public boolean isDone() {
      // condition is never read from JSON, so setClearCondition must run before this is called.
      return condition.Run();
    }
  }

  /** Goal to compare when the level target is in string. */
  public static class ChecklistGoal extends Goal {
    /** Is each of the strings achieved. */
    protected List<Boolean> results = new ArrayList<>();

    @Override
    public boolean isDone() {
      for (boolean state : results) {
        if (!state) {
          return false;
        }
      }
      return true;
    }
  }

  /** Score goal counted on tiles. */
  public static class TileGoal extends ScoreGoal {
    public TileGoal() {}

    /**
     * tileSet is not kept. Only count becomes the target.
     */
    public TileGoal(String tileSet, int count) {
      super(count);
    }
  }

  public static class OrdinalGoal extends ChecklistGoal {}

  /** Goal to compare when level target is score. */
  public static class ScoreGoal extends Goal {
    public int current;
    public int target;

    public ScoreGoal() {}

    public ScoreGoal(int target) {
      this.target = target;
    }

    @Override
    public boolean isDone() {
      return current >= target;
    }

    public void add(int score) {
      current += score;
    }
  }

  /**
   * Creates a goal with type.
   *
   * @param type The type of goal to create.
   * @return The new goal.
   */
  private Goal createGoal(String type) {
    // Exact names here, unlike the substring tests in parseGoal. Any other name gives a tile goal.
    if (type.equals("clear")) {
      return new ClearGoal();
    } else if (type.equals("score")) {
      return new ScoreGoal(50);
    } else if (type.equals("string")) {
      return new ChecklistGoal();
    } else if (type.equals("ordinal")) {
      return new OrdinalGoal();
    } else if (type.equals("boss")) {
      return new BossGoal();
    } else {
      return new TileGoal("1", 6);
    }
  }

  /**
   * Creates a goal with type and goal content. Invalid type will create a null.
   *
   * @param type The type of goal to create.
   * @param node The goal content.
   * @return The new goal.
   */
  private Goal parseGoal(String type, JsonValue node) {
    // Tested by substring in this order, so "tile_1" gives a TileGoal and a name holding both
    // "score" and "tile" gives a ScoreGoal. An unmatched name yields null, which loadGoal skips.
    if (type.contains("clear")) {
      return new ClearGoal();
    } else if (type.contains("score")) {
      return Json.FromJson(ScoreGoal.class, node);
    } else if (type.contains("tile")) {
      return Json.FromJson(TileGoal.class, node);
    } else if (type.contains("string")) {
      return Json.FromJson(ChecklistGoal.class, node);
    } else if (type.contains("ordinal")) {
      return Json.FromJson(OrdinalGoal.class, node);
    } else if (type.contains("boss")) {
      return Json.FromJson(BossGoal.class, node);
    }
    return null;
  }

  /**
   * Load a goal from a json node.
   *
   * @param node The goal content.
   */
  private void loadGoal(JsonValue node) {
    Goal goal = parseGoal(node.name, node);
    if (goal != null) goals.put(node.name, goal);
  }

  @Override
  public JsonValue ToJson() {
    JsonValue node = new JsonValue(JsonValue.ValueType.object);
    node.addChild("map", Json.ToJson(goals));
    return node;
  }

  @Override
  public <T> T ToObject(JsonValue node) {
    // Adds to the goals already held without clearing them.
    Json.Foreach(node.get("map"), (JsonValue goalNode) -> loadGoal(goalNode));
    return (T) this;
  }

  public void hitBoss(int hit) {
    // Boss helpers use the exact key "boss", so a boss loaded under a longer name is not reached.
    if (!has("boss")) {
      return;
    }
    get("boss", BossGoal.class).hit(hit);
  }

  public void setClearCondition(Condition condition) {
    if (!has("clear")) {
      return;
    }
    ((ClearGoal) goals.get("clear")).condition = condition;
  }

  public boolean allDone() {
    // An empty set counts as done.
    for (Goal goal : goals.values()) {
      if (!goal.isDone()) {
        return false;
      }
    }
    return true;
  }

  public boolean has(String type) {
    return goals.containsKey(type);
  }

  public <T> T get(String type, Class<T> clazz) {
    // Unchecked cast. A wrong class fails only where the result is used as that type.
    return (T) goals.get(type);
  }

  public Goal getOrCreate(String type) {
    // Tile goals are stored under a numbered key.
    String key = type.equals("tile") ? "tile_1" : type;
    // Always replaces any goal under the key. "tile" is stored as "tile_1", so has("tile") stays
    // false afterwards.
    Goal goal = createGoal(type);
    goals.put(key, goal);
    return goal;
  }

  public void tickBoss() {
    if (!has("boss")) {
      return;
    }
    get("boss", BossGoal.class).onMove();
  }

  public void addScore(int score) {
    if (!has("score")) {
      return;
    }
    ((ScoreGoal) goals.get("score")).add(score);
  }

  public void tickBossTime(float time) {
    if (!has("boss")) {
      return;
    }
    get("boss", BossGoal.class).onTime(time);
  }
}
