package line;

import CalmeVo.GUIData.IImage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A line drawn point by point: each point after the first adds a straight segment from the
 * previous one, a rotated plain image of the colour.
 */
public class LinePath extends Group {
    private final Color color;
    private final float width;
    private Vector2 last;

    public LinePath(Color color, float width, Group parent) {
        this.color = color;
        this.width = width;
        parent.addActor(this);
    }

    public void addPoint(Vector2 point) {
        Vector2 p = new Vector2(point);
        if (last != null) {
            Vector2 d = new Vector2(p).sub(last);
            Image segment = IImage.NewImage(color, this);
            // The segment starts at the previous point and turns about its left middle.
            segment.setSize(d.len(), width);
            segment.setOrigin(0, width / 2);
            segment.setPosition(last.x, last.y - width / 2);
            segment.setRotation(d.angleDeg());
        }
        last = p;
    }
}
