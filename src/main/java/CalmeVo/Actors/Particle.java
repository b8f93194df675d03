package CalmeVo.Actors;

import CalmeVo.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/** An actor that plays a particle effect (Assets.GetParticle) at its position once Start is called. */
public class Particle extends Actor {
	private final ParticleEffect effect;
	/** Runs after the particle removed itself at the end of its effect. */
	public Runnable onRemove;

	private boolean running, removeWhenDone;

	public Particle(String name) {
		effect = Assets.GetParticle(name);
	}

	/** A particle at (x, y) added to parent. */
	public Particle(String name, float x, float y, Group parent) {
		this(name);
		setPosition(x, y);
		parent.addActor(this);
	}

	/**
	 * Plays the effect from its beginning. When it ends the particle removes itself and runs onRemove if
	 * removeWhenDone, else the effect starts over until the particle is removed.
	 */
	public void Start(boolean removeWhenDone) {
		this.removeWhenDone = removeWhenDone;
		effect.setPosition(getX(), getY());
		effect.reset(false);
		running = true;
	}

	/** Draws the emitter of that index with this texture. */
	public void SetSprite(int emitterIndex, Texture texture) {
		effect.getEmitters().get(emitterIndex).setSprites(Array.with(new Sprite(texture)));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!running) return;
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (!effect.isComplete()) return;
		if (!removeWhenDone) {
			effect.reset(false);
			return;
		}
		running = false;
		remove();
		if (onRemove != null) onRemove.run();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (running) effect.draw(batch);
	}
}
