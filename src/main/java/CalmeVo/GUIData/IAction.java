package CalmeVo.GUIData;

import CalmeVo.Actions.CountAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * An action of a template. Get(owner) builds a libGDX Action for the owner's actor from the values held at that
 * moment, so a template can be changed and built again. The kinds and their fields are described in {@link GUIData}.
 */
public abstract class IAction {
	public String name;

	/** Builds the libGDX action for owner's actor. */
	public abstract Action Get(IChild.IActor owner);

	protected void Read(JsonValue json) {
		name = json.getString("name", null);
	}

	/** A new action of any kind, read from its JSON object. */
	static IAction New(JsonValue json) {
		IAction action;
		switch (json.getString("type")) {
			case "multi": action = new IMultiAction(); break;
			case "delay": action = new IDelay(); break;
			case "move": action = new IMove(); break;
			case "moveArc": action = new IMoveArc(); break;
			case "run": action = new IRunAction(); break;
			case "count": action = new ICountAction(); break;
			case "call": action = new ICall(); break;
			case "scale": action = new IScale(); break;
			case "alpha": action = new IAlpha(); break;
			case "visible": action = new IVisible(); break;
			default: throw new IllegalArgumentException("Unknown action type: " + json.getString("type"));
		}
		action.Read(json);
		return action;
	}

	/** An action that lasts duration seconds, eased by the Interpolation field named interp (none: linear). */
	public abstract static class ITime extends IAction {
		public float duration;
		public String interp;

		Interpolation Interp() {
			if (interp == null) return null;
			try {
				return (Interpolation) Interpolation.class.getField(interp).get(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Unknown interpolation: " + interp, e);
			}
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			duration = json.getFloat("duration", 0);
			interp = json.getString("interp", null);
		}
	}

	/** Its actions one after another, or all at once when parallel. */
	public static class IMultiAction extends IAction {
		public List<IAction> actions = new ArrayList<>();
		public boolean parallel;

		@Override
		public Action Get(IChild.IActor owner) {
			ParallelAction multi = parallel ? Actions.parallel() : Actions.sequence();
			for (IAction action : actions) multi.addAction(action.Get(owner));
			return multi;
		}

		/** The action named name among its actions, else inside its multi actions (depth first), or null. */
		public IAction GetIAction(String name) {
			for (IAction action : actions) if (name.equals(action.name)) return action;
			for (IAction action : actions) {
				if (!(action instanceof IMultiAction)) continue;
				IAction found = ((IMultiAction) action).GetIAction(name);
				if (found != null) return found;
			}
			return null;
		}

		public <T extends IAction> T GetIAction(String name, Class<T> type) {
			return type.cast(GetIAction(name));
		}

		public IMultiAction GetIMulti(String name) {
			return (IMultiAction) GetIAction(name);
		}

		/** Fills the run action named name. */
		public void SetRunnable(String name, Runnable runnable) {
			GetIAction(name, IRunAction.class).runnable = runnable;
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			parallel = json.getBoolean("parallel", false);
			JsonValue list = json.get("actions");
			if (list == null) return;
			for (JsonValue action = list.child; action != null; action = action.next) actions.add(IAction.New(action));
		}
	}

	/** Waits duration seconds. */
	public static class IDelay extends ITime {
		@Override
		public Action Get(IChild.IActor owner) {
			return Actions.delay(duration);
		}
	}

	/** Moves the actor to where iPos places it (the point is worked out when the action is built). */
	public static class IMove extends ITime {
		public IChild.IPos iPos = new IChild.IPos();

		@Override
		public Action Get(IChild.IActor owner) {
			Vector2 point = iPos.Point(owner.Outer());
			return Actions.moveToAligned(point.x, point.y, iPos.align.value, duration, Interp());
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			iPos = IChild.IPos.Read(json.get("iPos"));
		}
	}

	/**
	 * Moves the actor through its points, each leg bent sideways into an arc by percent of the leg's length
	 * (0: straight; the sign picks the side). A point places the actor as an IMove's iPos does; a point without
	 * iPos is where the actor is when the action starts.
	 */
	public static class IMoveArc extends ITime {
		public static class IPoint {
			public IChild.IPos iPos;
		}

		public List<IPoint> points = new ArrayList<>();
		public float percent;

		@Override
		public Action Get(IChild.IActor owner) {
			Actor actor = owner.Outer();
			// Points with an iPos are worked out now, as an IMove's; the others when the action starts.
			List<Vector2> fixedPoints = new ArrayList<>();
			List<IChild.IAlign> aligns = new ArrayList<>();
			for (IPoint point : points) {
				fixedPoints.add(point.iPos == null ? null : point.iPos.Point(actor));
				aligns.add(point.iPos == null ? null : point.iPos.align);
			}
			float bend = percent;
			return new TemporalAction(duration, Interp()) {
				private final List<Vector2> path = new ArrayList<>();
				private float length;

				@Override
				protected void begin() {
					path.clear();
					for (int i = 0; i < fixedPoints.size(); i++) {
						Vector2 point = fixedPoints.get(i);
						IChild.IAlign align = aligns.get(i);
						// The path is that of the actor's bottom-left corner.
						path.add(point == null ? new Vector2(actor.getX(), actor.getY())
								: new Vector2(point.x - actor.getWidth() * align.X(),
								point.y - actor.getHeight() * align.Y()));
					}
					length = 0;
					for (int i = 1; i < path.size(); i++) length += path.get(i - 1).dst(path.get(i));
				}

				@Override
				protected void update(float percent) {
					if (path.size() < 2) return;
					float left = percent * length;
					int leg = 1;
					float legLength = path.get(0).dst(path.get(1));
					while (leg < path.size() - 1 && left > legLength) {
						left -= legLength;
						leg++;
						legLength = path.get(leg - 1).dst(path.get(leg));
					}
					float t = legLength == 0 ? 1 : Math.min(left / legLength, 1);
					Vector2 a = path.get(leg - 1), b = path.get(leg);
					// Quadratic Bezier whose control point is the leg's middle moved sideways by bend * length.
					float cx = (a.x + b.x) / 2 - (b.y - a.y) * bend;
					float cy = (a.y + b.y) / 2 + (b.x - a.x) * bend;
					float u = 1 - t;
					actor.setPosition(u * u * a.x + 2 * u * t * cx + t * t * b.x,
							u * u * a.y + 2 * u * t * cy + t * t * b.y);
				}
			};
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			percent = json.getFloat("percent", 0);
			JsonValue list = json.get("points");
			if (list == null) return;
			for (JsonValue value = list.child; value != null; value = value.next) {
				IPoint point = new IPoint();
				if (value.has("iPos")) point.iPos = IChild.IPos.Read(value.get("iPos"));
				points.add(point);
			}
		}
	}

	/** Runs runnable (the one held when the action is built; none: nothing). Code fills it. */
	public static class IRunAction extends IAction {
		public Runnable runnable;

		@Override
		public Action Get(IChild.IActor owner) {
			Runnable run = runnable;
			return Actions.run(() -> {
				if (run != null) run.run();
			});
		}
	}

	/** Counts the owner label's number from start to end. */
	public static class ICountAction extends ITime {
		public float start, end;

		@Override
		public Action Get(IChild.IActor owner) {
			ILabel label = (ILabel) owner;
			CountAction count = CountAction.Get(value -> label.SetNumber(Math.round(value)), start, end, duration);
			count.setInterpolation(Interp());
			return count;
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			start = json.getFloat("start", 0);
			end = json.getFloat("end", 0);
		}
	}

	/** Runs the action named action of the node named child under the owner (no child: of the owner itself). */
	public static class ICall extends IAction {
		public String child, action;

		@Override
		public Action Get(IChild.IActor owner) {
			IChild.IActor target = child == null ? owner : ((IGroup) owner).GetIActor(child);
			String run = action;
			return Actions.run(() -> target.RunAction(run));
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			child = json.getString("child", null);
			action = json.getString("action");
		}
	}

	/** Scales the actor to (x, y) about its centre. */
	public static class IScale extends ITime {
		public float x = 1, y = 1;

		@Override
		public Action Get(IChild.IActor owner) {
			owner.GetActor().setOrigin(Align.center);
			return Actions.scaleTo(x, y, duration, Interp());
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			x = json.getFloat("x", 1);
			y = json.getFloat("y", 1);
		}
	}

	/** Fades the actor's alpha to a. */
	public static class IAlpha extends ITime {
		public float a = 1;

		@Override
		public Action Get(IChild.IActor owner) {
			return Actions.alpha(a, duration, Interp());
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			a = json.getFloat("a", 1);
		}
	}

	/** Shows or hides the actor. */
	public static class IVisible extends IAction {
		public boolean visible = true;

		@Override
		public Action Get(IChild.IActor owner) {
			return Actions.visible(visible);
		}

		@Override
		protected void Read(JsonValue json) {
			super.Read(json);
			visible = json.getBoolean("visible", true);
		}
	}
}
