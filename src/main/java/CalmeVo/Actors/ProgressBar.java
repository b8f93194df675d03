package CalmeVo.Actors;

import CalmeVo.GDX;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A bar of a picture drawn from its left edge to the filled part of its width. */
public class ProgressBar extends Actor {
	public TextureRegion region;
	/** Told the end point of the fill (the middle of its right edge, in the parent's coordinates) on each change. */
	public GDX.Runnable<Vector2> onChange;

	private float value;

	/** Fills the bar to value, from 0 (empty) to 1 (full). */
	public void SetValue(float value) {
		this.value = MathUtils.clamp(value, 0, 1);
		if (onChange != null) onChange.Run(new Vector2(getX() + getWidth() * this.value, getY() + getHeight() / 2));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float u2 = region.getU() + (region.getU2() - region.getU()) * value;
		batch.draw(region.getTexture(), getX(), getY(), getWidth() * value, getHeight(),
				region.getU(), region.getV2(), u2, region.getV());
	}
}
