package CalmeVo.Screens;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.ITable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A screen built from the GUI template of its name: {@code iGroup} is the template's root, {@code main} its actor,
 * a child of the screen. Children are found by name anywhere in the template.
 */
public class Screen extends BaseScreen {
	public IGroup iGroup;
	public Group main;

	public Screen(String name) {
		iGroup = (IGroup) GUIData.i.Get(name).Clone();
		iGroup.SetConnect(new ScreenCallback(this));
		iGroup.Refresh();
		main = (Group) iGroup.GetActor();
	}

	/** Called, through ScreenCallback, with the name of the template root that joins the screen. */
	public void receive(Object value) {
	}

	/** Runs the "show" action of every node that has one; done runs when the root's ends (at once without). */
	@Override
	protected void RunShow(Runnable done) {
		iGroup.RunEach("show");
		if (!iGroup.HasAction("show")) {
			done.run();
			return;
		}
		main.addAction(Actions.sequence(iGroup.GetAction("show"), Actions.run(done)));
	}

	public Actor GetActor(String name) {
		return iGroup.GetActor(name);
	}

	public IActor GetIActor(String name) {
		return iGroup.GetIActor(name);
	}

	public <T extends IActor> T GetIActor(String name, Class<T> type) {
		return iGroup.GetIActor(name, type);
	}

	public IGroup GetIGroup(String name) {
		return iGroup.GetIGroup(name);
	}

	public ILabel GetILabel(String name) {
		return iGroup.GetILabel(name);
	}

	public ITable GetITable(String name) {
		return iGroup.GetITable(name);
	}

	/** A click on the named child runs runnable, with a small press effect. */
	public void AddClick(String name, Runnable runnable) {
		AddClick(GetActor(name), runnable);
	}

	/** A click on the named child runs runnable, with no press effect. */
	public void AddClick_NoPop(String name, Runnable runnable) {
		AddClick_NoPop(GetActor(name), runnable);
	}
}
