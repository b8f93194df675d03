package app.effect;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Scene;
import CalmeVo.Util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class Laser extends Group {
  public Pool<IActor> segmentPool =
      new Pool<IActor>() {
        @Override
        protected IActor newObject() {
          return createSegment();
        }
      };

  public Laser(Group src) {
    src.addActor(this);
  }

  private void addSegment(Vector2 src, Vector2 dst) {
    // Points on the same row get a horizontal segment, others a vertical one.
    if (Math.abs(src.y - dst.y) < 1) {
      addStraight(src, dst);
    } else {
      addRotated(src, dst);
    }
  }

  private IActor createSegment() {
    IActor effect = (IActor) GUIData.i.Get("laser").Clone();
    effect.SetConnect(new StyleSetter(this));
    effect.Refresh();

    effect.GetActor().setVisible(false);
    // When "show" reaches its run step the segment hides and goes back to the pool, so segments
    // free themselves.
    effect.acList.GetIMulti("show").SetRunnable("run", () -> release(effect));
    return effect;
  }

  private IActor obtainSegment(Vector2 src, Vector2 dst) {
    IActor segment = segmentPool.obtain();

    Actor actor = segment.GetActor();

    Vector2 midPos = Util.GetMidPosition(src, dst);
    float distance = Util.GetDistance(src, dst);
    actor.setWidth(distance);
    // The segment sits centred on the midpoint and turns about it.
    actor.setOrigin(Align.center);
    // A pooled segment may still be turned 90 degrees from an earlier vertical use.
    actor.setRotation(0);
    Scene.SetPosition(actor, midPos, Align.center);

    segment.RunAction("show");

    actor.setVisible(true);
    return segment;
  }

  private void addStraight(Vector2 src, Vector2 dst) {
    obtainSegment(src, dst);
  }

  private void addRotated(Vector2 src, Vector2 dst) {
    IActor segment = obtainSegment(src, dst);
    segment.GetActor().setRotation(90);
  }

  private Actor styled(String name) {
    return this;
  }

  private void release(IActor actor) {
    actor.GetActor().setVisible(false);
    segmentPool.free(actor);
  }

  /**
   * Draw a laser path.
   *
   * @param positions The positions of the path.
   */
  public void addPath(Vector2[] positions) {
    // Fewer than two positions draw nothing. Points are copied before use.
    for (int i = 0; i < positions.length - 1; ++i) {
      addSegment(new Vector2(positions[i]), new Vector2(positions[i + 1]));
    }
  }

  /**
   * Set draw laser style.
   *
   * @param name The name of the laser style.
   * @return The laser itself.
   */
  public Actor setStyle(String name) {
    return styled(name);
  }
}
