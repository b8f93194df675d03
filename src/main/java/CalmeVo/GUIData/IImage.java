package CalmeVo.GUIData;

import CalmeVo.Assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonValue;

/**
 * An Image of the texture named iTexture.name (through Assets.GetTexture; none when absent), stretched to its size.
 * Without a size it takes the texture's size.
 */
public class IImage extends IChild.IActor {
	public static class ITexture {
		public String name;
		/** A picture given by SetTexture(Texture or TextureRegion); it wins over name. */
		TextureRegion region;
	}

	public ITexture iTexture = new ITexture();

	@Override
	protected Actor NewActor() {
		return new Image();
	}

	/** The picture to show, or null. */
	TextureRegion Region() {
		if (iTexture.region != null) return iTexture.region;
		Texture texture = iTexture.name == null ? null : Assets.GetTexture(iTexture.name);
		return texture == null ? null : new TextureRegion(texture);
	}

	@Override
	protected void UpdateContent() {
		TextureRegion region = Region();
		((Image) actor).setDrawable(region == null ? null : new TextureRegionDrawable(region));
	}

	@Override
	protected float NaturalWidth() {
		Drawable drawable = ((Image) actor).getDrawable();
		return drawable == null ? super.NaturalWidth() : drawable.getMinWidth();
	}

	@Override
	protected float NaturalHeight() {
		Drawable drawable = ((Image) actor).getDrawable();
		return drawable == null ? super.NaturalHeight() : drawable.getMinHeight();
	}

	/** Shows the named texture; size and position stay. */
	public void SetTexture(String name) {
		iTexture.name = name;
		iTexture.region = null;
		if (actor != null) UpdateContent();
	}

	public void SetTexture(Texture texture) {
		SetTexture(new TextureRegion(texture));
	}

	public void SetTexture(TextureRegion region) {
		iTexture.region = region;
		if (actor != null) UpdateContent();
	}

	/** An Image of one plain colour (the white texture, tinted) that fills group and is added to it. */
	public static Image NewImage(Color color, Group group) {
		Image image = new Image(Assets.GetTexture("white"));
		image.setColor(color);
		image.setSize(group.getWidth(), group.getHeight());
		group.addActor(image);
		return image;
	}

	/** An Image of the region, of the given size, added to group. */
	public static Image NewImage(TextureRegion region, float width, float height, Group group) {
		Image image = new Image(region);
		image.setSize(width, height);
		group.addActor(image);
		return image;
	}

	public static Drawable NewDrawable(Texture texture) {
		return new TextureRegionDrawable(new TextureRegion(texture));
	}

	@Override
	protected void Read(JsonValue json) {
		super.Read(json);
		iTexture.name = json.getString("iTexture", null);
	}
}
