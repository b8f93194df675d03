/*
 * Builds a screen whose overlay image, created with black, is set to half alpha and sent behind
 * its other actors.
 */
package CalmeVo.Screens;

import CalmeVo.GUIData.IImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Popup extends Screen {

	public Image overlay;

	public Popup(String name) {
		super(name);
		overlay = IImage.NewImage(Color.BLACK, this);
		overlay.getColor().a = 0.5f;
		overlay.toBack();
	}
}
