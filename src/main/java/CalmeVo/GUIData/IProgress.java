/*
 * Swaps IImage's Image for a ProgressBar. The bar's region comes from the same Region() lookup,
 * and its natural size is that region's pixel size, or else the bar's current size.
 */
package CalmeVo.GUIData;

import CalmeVo.Actors.ProgressBar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonValue;

/** A {@link ProgressBar} of the texture named iTexture.name, filled to {@code value} (0..1) when built. */
public class IProgress extends IImage {
	public float value;

	@Override
	protected Actor NewActor() {
		ProgressBar bar = new ProgressBar();
		// value is handed to the bar only here, when the actor is built; setting the field later
		// does not reach an existing bar.
		bar.SetValue(value);
		return bar;
	}

	@Override
	protected void UpdateContent() {
		((ProgressBar) actor).region = Region();
	}

	@Override
	protected float NaturalWidth() {
		ProgressBar bar = (ProgressBar) actor;
		return bar.region == null ? bar.getWidth() : bar.region.getRegionWidth();
	}

	@Override
	protected float NaturalHeight() {
		ProgressBar bar = (ProgressBar) actor;
		return bar.region == null ? bar.getHeight() : bar.region.getRegionHeight();
	}

	@Override
	protected void Read(JsonValue json) {
		super.Read(json);
		value = json.getFloat("value", 0);
	}
}
