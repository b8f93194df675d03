/*
 * Builds a card actor from a cloned "vBlock" GUI template bound to this group, then lets callers
 * size it, put an optional texture image behind it, swap the "icon" style and show or hide the
 * "cover" child. Call setupIcon before placeImage, because setupIcon is the only place the image
 * is created.
 */
package app.effect;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.IImage;
import CalmeVo.Scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Card extends Group {
  private Image image;
  private IGroup group;

  public Card() {
    group = (IGroup) GUIData.i.Get("vBlock").Clone();
    group.SetConnect(null);

    group.SetActor(this);
    group.Refresh();
  }

  public void Hide() {
    // Running actions are stopped before "v_hide" starts. Removing listeners and touch means a
    // hidden card takes no further input.
    clearActions();
    group.RunAction("v_hide");
    clearListeners();
    setTouchable(Touchable.disabled);
  }

  public Vector2 positionOf(int mask) {
    return Scene.GetPosition(this, mask);
  }

  public void setupIcon(TextureRegion image, String style, float width, float height) {
    setSize(width, height);
    if (image != null) {
      this.image = IImage.NewImage(image, width, height, this);
      // toBack moves the image to the first child slot, so it draws behind the template's icon and
      // cover.
      this.image.toBack();
    }

    group.GetIImage("icon").SetTexture(style);
    group.GetActor("icon").setSize(width, height);

    group.GetActor("cover").setSize(width, height);
    setCoverVisible(false);
  }

  public void select() {
    group.RunAction("select");
  }

  public void placeImage(float x, float y, int align, float width, float height) {
    // If setupIcon never got a texture, there is no image and placement is skipped.
    if (image == null) {
      return;
    }

    image.setSize(width, height);
    image.setPosition(x, y, align);
  }

  public void setCoverVisible(boolean visible) {
    group.GetActor("cover").setVisible(visible);
  }

  public void setIcon(String style) {
    group.GetIImage("icon").SetTexture(style);
  }
}
