package line;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A line drawn point by point: each point after the first adds a straight segment from the
 * previous one, a rotated image of a 1x1 white texture tinted with the colour.
 */
public class LinePath extends Group {
    private static Texture white;

    private final Color color;
    private final float width;
    private Vector2 last;

    public LinePath(Color color, float width, Group parent) {
        this.color = color;
        this.width = width;
        parent.addActor(this);
    }

    private static Texture whiteTexture() {
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        return white;
    }

    public void addPoint(Vector2 point) {
        Vector2 p = new Vector2(point);
        if (last != null) {
            Vector2 d = new Vector2(p).sub(last);
            Image segment = new Image(whiteTexture());
            segment.setColor(color);
            // The segment starts at the previous point and turns about its left middle.
            segment.setSize(d.len(), width);
            segment.setOrigin(0, width / 2);
            segment.setPosition(last.x, last.y - width / 2);
            segment.setRotation(d.angleDeg());
            addActor(segment);
        }
        last = p;
    }
}
