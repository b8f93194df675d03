package CalmeVo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * The stage every screen is shown on: a virtual screen of width x height fitted into the window.
 * <p>
 * A start calls Init in create(), Resize in resize(w, h) and Render(Gdx.graphics.getDeltaTime()) in render().
 */
public class Scene {
	public static float width = 1280, height = 720;

	private static Stage stage;

	/** Creates the Stage (FitViewport of width x height, a SpriteBatch) and gives it the input. */
	public static void Init(float width, float height) {
		Init(width, height, new SpriteBatch());
	}

	public static void Init(float width, float height, Batch batch) {
		Scene.width = width;
		Scene.height = height;
		stage = new Stage(new FitViewport(width, height), batch);
		Gdx.input.setInputProcessor(stage);
	}

	public static Stage GetStage() {
		return stage;
	}

	/** Fits the virtual screen into a window of this size. */
	public static void Resize(int windowWidth, int windowHeight) {
		stage.getViewport().update(windowWidth, windowHeight, true);
	}

	/** Clears the window, acts the stage for dt seconds and draws it. */
	public static void Render(float dt) {
		ScreenUtils.clear(0, 0, 0, 1);
		stage.getViewport().apply();
		stage.act(dt);
		stage.draw();
	}

	/** The actor's align point in its parent's coordinates. */
	public static Vector2 GetPosition(Actor actor, int align) {
		return new Vector2(actor.getX(align), actor.getY(align));
	}

	/** The actor's align point in the stage's coordinates. */
	public static Vector2 GetStagePosition(Actor actor, int align) {
		Vector2 local = new Vector2(actor.getX(align) - actor.getX(), actor.getY(align) - actor.getY());
		return actor.localToStageCoordinates(local);
	}

	/** Moves the actor so that its align point is at pos, in its parent's coordinates. */
	public static void SetPosition(Actor actor, Vector2 pos, int align) {
		actor.setPosition(pos.x, pos.y, align);
	}
}
