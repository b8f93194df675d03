/*
 * Plays the visual and sound effects for a matched pair of cells on a given stage group. init must
 * supply the stage and a Cell-to-Card resolver before handleMatch is used. Kinds listed by
 * getSpecialIds fly both cards to their midpoint and burst a special particle there with a parrot
 * sound. Every other kind hides both cards and plays a pooled glass particle at each. Subclasses
 * can override the protected hooks to change the special list or the effects.
 */
package app.play.effect;

import CalmeVo.Actors.Particle;
import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GMusic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.effect.Card;
import app.board2.Cell;

import util.ParticlePool;

import java.util.Arrays;
import java.util.List;

public class MatchEffects {
    protected Group stage;
    private GDX.Func1<Card, Cell> actorResolver;

    /**
     * The actor is moved onto the effect stage and slides centred to p over 0.2 s. It is
     * then removed, and onDone runs if it is not null.
     */
    private void flyTo(Card actor, Vector2 p, Runnable onDone) {
        stage.addActor(actor);
        // The move starts after a 0.1 s pause, and onDone runs only after the card has been
        // removed.
        actor.addAction(
                Actions.sequence(
                        Actions.delay(0.1f),
                        Actions.moveToAligned(p.x, p.y, Align.center,0.2f),
                        Actions.run(() -> {
                            actor.remove();
                            if(null != onDone) onDone.run();
                        })
                )
        );

    }

    private void playSoundAndStart(String id, Particle fx){
        playMatchSound(id);
        fx.Start(true);
    }

    protected void playMatchSound(String id) {
        String soundName;
        switch (id) {
            case "2":
            case "7":
            case "15":
                // MathUtils.random(1, 2) includes both ends, so the sound is parrot1 or parrot2.
                soundName = "parrot" + MathUtils.random(1, 2);
                break;

            default:
                soundName = "magic";
                break;
        }
        GMusic.PlaySingleSound(soundName);
    }

    public void handleMatch(Cell a, Cell b) {
        // Both cells are treated as having the kind of a.
        String id = a.kind;
        Card actorA = resolveActor(a);
        Card actorB = resolveActor(b);

        if (isSpecial(id)) {
            spawnSpecialEffect(id, actorA, actorB);
        } else {
            handleNormalMatch(id, actorA, actorB);
        }
    }

    protected void handleNormalMatch(String id, Card card1, Card card2) {
        card1.Hide();
        card2.Hide();
        spawnGlassEffect(id, card1.positionOf(Align.center));
        spawnGlassEffect(id, card2.positionOf(Align.center));
    }

    protected void spawnGlassEffect(String id, Vector2 pos) {
        GMusic.PlaySingleSound("glass");
        final Particle fx = ParticlePool.obtain(
                "ef_normal",
                () -> new Particle("ef_normal")
        );
        fx.setPosition(pos.x, pos.y);
        stage.addActor(fx);
        // When the particle is removed it goes back to the pool under the same key, so pooled
        // instances are reused.
        fx.onRemove = () -> ParticlePool.free("ef_normal", fx);
        fx.Start(true);
    }

    protected void spawnSpecialEffect(String id, Card card1, Card card2) {
        Vector2 p1 = card1.positionOf(Align.center);
        Vector2 p2 = card2.positionOf(Align.center);
        Vector2 center = new Vector2(p1);
        center.add(p2);
        // The midpoint of the two card centres. For example, (100, 200) and (300, 200) give (200,
        // 200).
        center.scl(0.5f);

        Particle fx = new Particle("ef_special1", center.x, center.y, stage);
        fx.SetSprite(1, Assets.GetTexture(id + ""));

        // The sound and particle start when the first card arrives. The second card flies without
        // a callback.
        flyTo(card1,center, () -> playSoundAndStart(id, fx));
        flyTo(card2,center,null);
    }

    protected Card resolveActor(Cell cell) {
        return actorResolver.Run(cell);
    }

    protected List<String> getSpecialIds() {
        // Builds a new list on each call, and isSpecial looks ids up in it.
        return Arrays.asList("2", "7", "15");
    }

    public void onMatchesChanged(List<Cell> gemPositions){}

    protected boolean isSpecial(String id) {
        return getSpecialIds().contains(id);
    }

    public void init(GDX.Func1<Card, Cell> func, Group stage) {
        this.actorResolver = func;
        this.stage = stage;
    }
}
