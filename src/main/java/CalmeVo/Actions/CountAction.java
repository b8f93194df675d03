package CalmeVo.Actions;

import CalmeVo.GDX;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Counts a value from start to end over the duration, handing each step's value to onUpdate. */
public class CountAction extends TemporalAction {
	private GDX.Runnable<Float> onUpdate;
	private float start, end;

	public static CountAction Get(GDX.Runnable<Float> onUpdate, float start, float end, float duration) {
		CountAction action = new CountAction();
		action.onUpdate = onUpdate;
		action.start = start;
		action.end = end;
		action.setDuration(duration);
		return action;
	}

	@Override
	protected void update(float percent) {
		onUpdate.Run(start + (end - start) * percent);
	}
}
