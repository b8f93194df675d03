package CalmeVo.GUIData;

import CalmeVo.GDX;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

/** The parts every node of a GUI template has; the format is described in {@link GUIData}. */
public interface IChild {

	/** A point of a rectangle, named as in the templates. */
	enum IAlign {
		center(Align.center), top(Align.top), bottom(Align.bottom), left(Align.left), right(Align.right),
		topLeft(Align.topLeft), topRight(Align.topRight), bottomLeft(Align.bottomLeft), bottomRight(Align.bottomRight);

		public final int value;

		IAlign(int value) {
			this.value = value;
		}

		/** 0 for the left edge, 0.5 for the middle, 1 for the right edge. */
		float X() {
			return (value & Align.left) != 0 ? 0 : (value & Align.right) != 0 ? 1 : 0.5f;
		}

		/** 0 for the bottom edge, 0.5 for the middle, 1 for the top edge. */
		float Y() {
			return (value & Align.bottom) != 0 ? 0 : (value & Align.top) != 0 ? 1 : 0.5f;
		}
	}

	/**
	 * Where an actor goes in its parent: its {@code align} point is put on the parent's {@code align} point moved
	 * by (delX, delY); when {@code absolute}, on the point (delX, delY) of the stage's coordinates instead.
	 */
	class IPos {
		public IAlign align = IAlign.center;
		public float delX, delY;
		public boolean absolute;

		/** The actor's align point goes to pos, in the stage's coordinates. */
		public void Set(Vector2 pos) {
			absolute = true;
			delX = pos.x;
			delY = pos.y;
		}

		public void Set(Vector2 pos, IAlign align) {
			Set(pos);
			this.align = align;
		}

		/** The point in the coordinates of the actor's parent (with no parent: of a parent of size 0 at 0, 0). */
		Vector2 Point(Actor actor) {
			Group parent = actor.getParent();
			Vector2 point = new Vector2(delX, delY);
			if (absolute) return parent == null ? point : parent.stageToLocalCoordinates(point);
			if (parent == null) return point;
			return point.add(parent.getWidth() * align.X(), parent.getHeight() * align.Y());
		}

		static IPos Read(JsonValue json) {
			IPos pos = new IPos();
			if (json == null) return pos;
			pos.align = IAlign.valueOf(json.getString("align", "center"));
			pos.delX = json.getFloat("delX", 0);
			pos.delY = json.getFloat("delY", 0);
			pos.absolute = json.getBoolean("absolute", false);
			return pos;
		}
	}

	/** A size; a width or height of 0 means the node's natural one (see {@link GUIData}). */
	class ISize {
		public float width, height;

		boolean IsNatural() {
			return width <= 0 || height <= 0;
		}
	}

	/** A node of a template and, once built by {@link #Refresh()}, the libGDX actor it drives. */
	abstract class IActor {
		public String name;
		public IPos iPos = new IPos();
		public ISize iSize = new ISize();
		/** "RRGGBB" or "RRGGBBAA", or null for white. */
		public String color;
		public boolean visible = true, touchable = true;
		/** The named actions: its top-level actions, looked up by name. */
		public IAction.IMultiAction acList = new IAction.IMultiAction();

		protected Actor actor;
		/** The group node this node is a child of, or null for a root. */
		protected IGroup parent;
		private GDX.Func1 connect;
		private boolean built;
		private JsonValue json;

		/** A new actor of this node's kind. */
		protected abstract Actor NewActor();

		/** Puts text, font or texture into the actor. */
		protected void UpdateContent() {
		}

		protected float NaturalWidth() {
			return Outer().getWidth();
		}

		protected float NaturalHeight() {
			return Outer().getHeight();
		}

		/** The actor that is placed in the parent (the actor itself unless something wraps it). */
		protected Actor Outer() {
			return actor;
		}

		/** The built actor (null before the first Refresh unless SetActor gave one). */
		public Actor GetActor() {
			return actor;
		}

		/** Makes this node drive an existing actor instead of building one. */
		public void SetActor(Actor actor) {
			this.actor = actor;
			built = false;
		}

		/**
		 * For a root node: connect.Run(name) returns the Group the built actor joins. null: the actor joins nothing.
		 */
		public void SetConnect(GDX.Func1 connect) {
			this.connect = connect;
		}

		/**
		 * Builds the actor on the first call, joins it to its parent, then applies content, size and position (and
		 * does the same for the children of a group). Name, colour, visibility and touchability are applied only when
		 * the actor is first built.
		 */
		public void Refresh() {
			if (actor == null) actor = NewActor();
			if (!built) {
				built = true;
				actor.setName(name);
				if (color != null) actor.setColor(Color.valueOf(color));
				actor.setVisible(visible);
				// A group is touched through its children only, so a layer that fills the screen lets touches
				// through to what is below it where it has no child.
				actor.setTouchable(!touchable ? Touchable.disabled
						: this instanceof IGroup ? Touchable.childrenOnly : Touchable.enabled);
			}
			if (parent != null) {
				parent.Attach(this);
			} else if (connect != null) {
				Group group = (Group) connect.Run(name);
				if (Outer().getParent() != group) group.addActor(Outer());
			}
			UpdateContent();
			UpdateSize();
			UpdatePosition();
		}

		/** Applies text, font and texture again; a node of natural size is sized and placed again too. */
		public void RefreshContent() {
			UpdateContent();
			if (!iSize.IsNatural()) return;
			UpdateSize();
			UpdatePosition();
		}

		protected void UpdateSize() {
			Actor outer = Outer();
			outer.setWidth(iSize.width > 0 ? iSize.width : NaturalWidth());
			outer.setHeight(iSize.height > 0 ? iSize.height : NaturalHeight());
		}

		/** Places the actor by iPos; not when it has no parent or a Table lays it out. */
		protected void UpdatePosition() {
			Actor outer = Outer();
			Group group = outer.getParent();
			if (group == null || group instanceof com.badlogic.gdx.scenes.scene2d.ui.Table) return;
			Vector2 point = iPos.Point(outer);
			outer.setPosition(point.x, point.y, iPos.align.value);
		}

		/** Builds the named action of acList now, with the values its template holds now. */
		public Action GetAction(String name) {
			return acList.GetIAction(name).Get(this);
		}

		/** Whether acList has a top-level action of that name. */
		public boolean HasAction(String name) {
			for (IAction action : acList.actions) if (name.equals(action.name)) return true;
			return false;
		}

		/** Builds the named action and adds it to the actor. */
		public void RunAction(String name) {
			actor.addAction(GetAction(name));
		}

		/** A deep copy of the template as read, not built and joined to nothing. */
		public IActor Clone() {
			IActor copy = GUIData.Read(json);
			copy.name = name;
			return copy;
		}

		protected void Read(JsonValue json) {
			this.json = json;
			name = json.getString("name", null);
			iPos = IPos.Read(json.get("iPos"));
			JsonValue size = json.get("iSize");
			if (size != null) {
				iSize.width = size.getFloat("width", 0);
				iSize.height = size.getFloat("height", 0);
			}
			color = json.getString("color", null);
			visible = json.getBoolean("visible", true);
			touchable = json.getBoolean("touchable", true);
			JsonValue actions = json.get("acList");
			if (actions != null) {
				for (JsonValue action = actions.child; action != null; action = action.next) {
					IAction read = IAction.New(action);
					read.name = action.name;
					acList.actions.add(read);
				}
			}
		}

		/** This node and every node under it. */
		void ForEach(GDX.Runnable<IActor> f) {
			f.Run(this);
		}
	}
}
