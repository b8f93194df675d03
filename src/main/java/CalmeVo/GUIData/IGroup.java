package CalmeVo.GUIData;

import CalmeVo.GDX;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/** A Group with child nodes. Without a size it takes its parent's size. */
public class IGroup extends IChild.IActor {
	public List<IChild.IActor> children = new ArrayList<>();

	@Override
	protected Actor NewActor() {
		return new Group();
	}

	@Override
	protected float NaturalWidth() {
		Group group = Outer().getParent();
		return group == null ? super.NaturalWidth() : group.getWidth();
	}

	@Override
	protected float NaturalHeight() {
		Group group = Outer().getParent();
		return group == null ? super.NaturalHeight() : group.getHeight();
	}

	@Override
	public void Refresh() {
		super.Refresh();
		for (IChild.IActor child : children) {
			child.parent = this;
			child.Refresh();
		}
	}

	/** Refreshes the content of every node under this one. */
	@Override
	public void RefreshContent() {
		for (IChild.IActor child : children) child.RefreshContent();
	}

	/** Adds a child's actor to this group's actor. */
	void Attach(IChild.IActor child) {
		Group group = (Group) actor;
		if (child.Outer().getParent() != group) group.addActor(child.Outer());
	}

	/** The first node named name under this one (depth first), or null. */
	IChild.IActor Find(String name) {
		for (IChild.IActor child : children) {
			if (name.equals(child.name)) return child;
			if (child instanceof IGroup) {
				IChild.IActor found = ((IGroup) child).Find(name);
				if (found != null) return found;
			}
		}
		return null;
	}

	public boolean Contain(String name) {
		return Find(name) != null;
	}

	/** The actor of the node named name anywhere under this one, or null. */
	public Actor GetActor(String name) {
		IChild.IActor child = Find(name);
		return child == null ? null : child.GetActor();
	}

	public IChild.IActor GetIActor(String name) {
		return Find(name);
	}

	public <T extends IChild.IActor> T GetIActor(String name, Class<T> type) {
		return type.cast(Find(name));
	}

	public IGroup GetIGroup(String name) {
		return (IGroup) Find(name);
	}

	public ILabel GetILabel(String name) {
		return (ILabel) Find(name);
	}

	public IImage GetIImage(String name) {
		return (IImage) Find(name);
	}

	public ITable GetITable(String name) {
		return (ITable) Find(name);
	}

	/** Runs the action named name of every node under this one that has one in its acList. */
	public void RunEach(String name) {
		for (IChild.IActor child : children) child.ForEach(node -> {
			if (node.HasAction(name)) node.RunAction(name);
		});
	}

	@Override
	void ForEach(GDX.Runnable<IChild.IActor> f) {
		super.ForEach(f);
		for (IChild.IActor child : children) child.ForEach(f);
	}

	@Override
	protected void Read(JsonValue json) {
		super.Read(json);
		JsonValue list = json.get("children");
		if (list == null) return;
		for (JsonValue child = list.child; child != null; child = child.next) children.add(GUIData.Read(child));
	}
}
