/*
 * Builds MatchEffects and binds them to a stage and a card resolver through init, with newEffects
 * as the point to override for other effect classes. loadPackage records a name and loads its
 * asset package only when specialIds contains it. That list has no entries, so the constructor's
 * call loads nothing.
 */
package app.play.effect;

import CalmeVo.Assets;
import CalmeVo.GDX;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.effect.Card;
import app.board2.Cell;

import java.util.Arrays;
import java.util.List;

public class MatchEffectsFactory {
    public static final List<String> specialIds = Arrays.asList();

    protected String packageName = "";

    public MatchEffectsFactory(){
        loadPackage("");
    }

    public MatchEffects create(Group stage, GDX.Func1<Card, Cell> actorResolver) {
        MatchEffects matchEffects = newEffects();
        matchEffects.init(actorResolver, stage);
        return matchEffects;
    }

    protected void loadPackage(String name) {
        if (!specialIds.contains(name)) return;
        packageName = name;
        Assets.LoadPackages(null, name);
    }

    protected MatchEffects newEffects() {
        return new MatchEffects();
    }
}
