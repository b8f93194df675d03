package CalmeVo.Screens;

import CalmeVo.Scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen: a Group of the virtual screen's size shown on the Scene's stage. Shown screens form a stack; the last
 * shown is on top and is the latest.
 */
public class BaseScreen extends Group {
	private static final List<BaseScreen> shown = new ArrayList<>();

	/** Each runs, when set: onShow as the screen shows, showDone when its show effect ends, onHide as it hides. */
	public Runnable onShow, onHide, showDone;

	private final Map<String, Runnable> runs = new HashMap<>();

	public BaseScreen() {
		setSize(Scene.width, Scene.height);
		// Only what the screen holds takes touches, so a screen smaller than the stage leaves the rest to those below.
		setTouchable(Touchable.childrenOnly);
	}

	/** The latest screen shown and not hidden, or null. */
	public static BaseScreen Latest() {
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	/** Puts the screen on top of the stage and of the stack, runs onShow, then its show effect and showDone. */
	public void Show() {
		Scene.GetStage().addActor(this);
		shown.remove(this);
		shown.add(this);
		if (onShow != null) onShow.run();
		RunShow(() -> {
			if (showDone != null) showDone.run();
		});
	}

	/** Plays the show effect, then runs done; here there is none. */
	protected void RunShow(Runnable done) {
		done.run();
	}

	/** Takes the screen off the stage and the stack and runs onHide. */
	public void Hide() {
		remove();
		shown.remove(this);
		if (onHide != null) onHide.run();
	}

	public boolean IsLatest() {
		return Latest() == this;
	}

	/** What the back button does on the latest screen: hide it. */
	public void OnBackButtonPressed() {
		Hide();
	}

	/** Runs runnable after delay seconds, while the screen is on the stage. */
	public void Run(Runnable runnable, float delay) {
		addAction(Actions.sequence(Actions.delay(delay), Actions.run(runnable)));
	}

	public void PutRun(String name, Runnable runnable) {
		runs.put(name, runnable);
	}

	public Runnable GetRun(String name) {
		return runs.get(name);
	}

	/** A click on the actor runs runnable; the actor shrinks a little while pressed. */
	public static void AddClick(Actor actor, Runnable runnable) {
		actor.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!super.touchDown(event, x, y, pointer, button)) return false;
				actor.setOrigin(Align.center);
				actor.addAction(Actions.scaleTo(0.9f, 0.9f, 0.05f));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				actor.addAction(Actions.scaleTo(1, 1, 0.05f));
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				runnable.run();
			}
		});
	}

	/** A click on the actor runs runnable, with no press effect. */
	static void AddClick_NoPop(Actor actor, Runnable runnable) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				runnable.run();
			}
		});
	}

	/**
	 * Notes where each actor is now (parent, position, z-index); the Runnable returned puts them all back there.
	 */
	public static Runnable Returns(List<? extends Actor> actors) {
		List<Actor> list = new ArrayList<>(actors);
		list.sort(Comparator.comparingInt(Actor::getZIndex));
		List<Runnable> back = new ArrayList<>();
		for (Actor actor : list) {
			Group parent = actor.getParent();
			float x = actor.getX(), y = actor.getY();
			int z = actor.getZIndex();
			back.add(() -> {
				if (parent == null) {
					actor.remove();
					return;
				}
				parent.addActorAt(z, actor);
				actor.setPosition(x, y);
			});
		}
		return () -> {
			for (Runnable runnable : back) runnable.run();
		};
	}
}
