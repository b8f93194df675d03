package CalmeVo;

import com.badlogic.gdx.math.Vector2;

public class Util {
	/** Rounds each component to the nearest integer, in place. */
	public static void Round(Vector2 v) {
		v.set(Math.round(v.x), Math.round(v.y));
	}

	/** The unit vector from a towards b. */
	public static Vector2 GetDirect(Vector2 a, Vector2 b) {
		return new Vector2(b).sub(a).nor();
	}

	public static Vector2 GetMidPosition(Vector2 a, Vector2 b) {
		return new Vector2(a).add(b).scl(0.5f);
	}

	public static float GetDistance(Vector2 a, Vector2 b) {
		return a.dst(b);
	}
}
