package CalmeVo.GUIData;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A Table whose children are its cells, {@code column} (1 or more) to a row, {@code space} apart; a child with a size gets a
 * cell of that size. Without a size it takes the size its cells need. With {@code scroll} the table sits in a
 * vertically scrolling ScrollPane that gets the position and size; GetActor() is still the Table.
 */
public class ITable extends IGroup {
	public int column = 1;
	public float space;
	public boolean scroll;

	private ScrollPane pane;
	/** The actors RefreshChildren kept, in order, or null for every child. */
	private List<Actor> shown;

	@Override
	protected Actor NewActor() {
		Table table = new Table();
		table.defaults().space(space);
		if (scroll) {
			pane = new ScrollPane(table);
			pane.setScrollingDisabled(true, false);
		}
		return table;
	}

	@Override
	protected Actor Outer() {
		return pane != null ? pane : actor;
	}

	@Override
	protected float NaturalWidth() {
		return ((Table) actor).getPrefWidth();
	}

	@Override
	protected float NaturalHeight() {
		return ((Table) actor).getPrefHeight();
	}

	@Override
	public void Refresh() {
		super.Refresh();
		Layout();
	}

	@Override
	public void RefreshContent() {
		super.RefreshContent();
		if (iSize.IsNatural()) Layout();
	}

	private void Layout() {
		UpdateSize();
		UpdatePosition();
	}

	@Override
	void Attach(IChild.IActor child) {
		Actor outer = child.Outer();
		if (outer.getParent() == actor) return;
		if (shown != null && !shown.contains(outer)) return;
		AddCell(outer, child.iSize);
	}

	private void AddCell(Actor cellActor, IChild.ISize size) {
		Table table = (Table) actor;
		Cell<Actor> cell = table.add(cellActor);
		if (size != null && size.width > 0) cell.width(size.width);
		if (size != null && size.height > 0) cell.height(size.height);
		if (table.getCells().size % column == 0) table.row();
	}

	/** The names of the children, in order. */
	public List<String> GetChildName() {
		List<String> names = new ArrayList<>();
		for (IChild.IActor child : children) names.add(child.name);
		return names;
	}

	/** Lays the table out again with only these actors as cells, in this order. */
	public void RefreshChildren(List<? extends Actor> actors) {
		shown = new ArrayList<>(actors);
		((Table) actor).clearChildren();
		for (Actor cellActor : actors) {
			IChild.ISize size = null;
			for (IChild.IActor child : children) if (child.Outer() == cellActor) size = child.iSize;
			AddCell(cellActor, size);
		}
		Layout();
	}

	/**
	 * Replaces the children by count built copies of the first child and returns them in order (the cells
	 * follow the same order).
	 */
	public List<IChild.IActor> CloneChild(int count) {
		IChild.IActor prototype = children.get(0);
		((Table) actor).clearChildren();
		shown = null;
		children = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			IChild.IActor copy = prototype.Clone();
			children.add(copy);
			copy.parent = this;
			copy.Refresh();
		}
		Layout();
		return new ArrayList<>(children);
	}

	@Override
	protected void Read(JsonValue json) {
		super.Read(json);
		column = json.getInt("column", 1);
		space = json.getFloat("space", 0);
		scroll = json.getBoolean("scroll", false);
	}
}
