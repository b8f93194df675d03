package CalmeVo.Screens;

import CalmeVo.GUIData.IImage;

import f.b.a.t.b_2;
import f.b.a.w.a.k.d_2;

public class Popup extends Screen {

	public d_2 overlay;

	public Popup(String name) {
		super(name);
		// The overlay is created in the constructor, so it exists before any subclass adds its own
		// content.
		overlay = IImage.NewImage(b_2.i, this);
		overlay.getColor().d = 0.5f;
		overlay.toBack();
	}
}
