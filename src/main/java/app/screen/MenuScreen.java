/*
 * Builds the main menu: a logo for the current language, a button table trimmed by platform, a
 * best-score label and a repeating fireworks show. Fireworks start one second after construction
 * if the layout has "grFirework". Each launch then schedules the next one 2 to 3 s later, so
 * launches keep repeating. A language change reloads the logo and the layout content.
 */
package app.screen;

import CalmeVo.Actors.Particle;
import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GMusic;
import CalmeVo.GUIData.IImage;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.ITable;
import CalmeVo.Language;
import CalmeVo.Scene;
import CalmeVo.Screens.Screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import util.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen extends Screen {

    private Group fireworks;

    public MenuScreen(){
        super("Menu");
        refreshLogo();

        fireworks=(Group)GetActor("grFirework");
        ITable table=(ITable) GetIActor("table");
        List<String> names=new ArrayList<>(table.GetChildName());

        if(GDX.IsHTML()){
            names.remove("btRate");
            names.remove("btShop");
        }
        // btShop is removed on every platform. On HTML it is already gone, so this remove changes
        // nothing.
        names.remove("btShop");
        List<Actor> actors=new ArrayList<>();
        for (String name:names) {
            Actor actor=table.GetActor(name);
            actors.add(actor);
        }
        // The table is rebuilt from the remaining buttons in their original order.
        table.RefreshChildren(actors);
        startFireworksIfAvailable();
        Language.AddChangeCallback("menu", this::onLanguageChanged);
    }

    private void burstFireworks(Vector2 start) {
        float dx = Scene.width / 2;
        // Particles aim near a point at half the width and 70% of the height, offset by up to 200
        // horizontally and 100 vertically. On a 720 by 1280 scene that point is (360, 896).
        float dy = Scene.height * 0.7f;
        Vector2 end = new Vector2(dx, dy);
        // One to three particles per burst, since MathUtils.random(int, int) includes both ends.
        int count = MathUtils.random(1, 3);

        for (int i = 0; i < count; i++) {
            Vector2 offset = new Vector2(end);
            float rx = MathUtils.random(-200, 200);
            float ry = MathUtils.random(-100, 100);
            offset.add(rx, ry);
            float delay = MathUtils.random(0f, 0.8f);
            launchParticle(start, offset, delay);
        }
    }

    private void launchParticle(Vector2 start, Vector2 end, float delay) {
        String imageName = "dot" + MathUtils.random(1, 5);
        final Particle fx = new Particle(imageName, start.x, start.y, fireworks);
        fx.Start(false);
        fx.addAction(
                Actions.sequence(
                        Actions.delay(delay),
                        Actions.moveToAligned(end.x, end.y, Align.center, MathUtils.random(1f, 2f)),
                        Actions.run(() -> finishFirework(end, fx))
                )
        );
    }

    private void launchFireworks() {
        // Both launch points sit 100 below the bottom edge, at a quarter and three quarters of the
        // width.
        Vector2 pos1 = new Vector2(Scene.width * 0.25f, -100);
        Vector2 pos2 = new Vector2(Scene.width * 0.75f, -100);
        burstFireworks(pos1);
        burstFireworks(pos2);

        float delay = MathUtils.random(2f, 3f);
        // Scheduling the next launch here is what makes the show loop.
        scheduleFireworks(delay);
    }

    private void finishFirework(Vector2 pos, Particle fx) {
        int efIndex = MathUtils.random(1, 5);
        String effectName = "fireworks" + efIndex;
        Particle normalFx = new Particle(effectName, pos.x, pos.y, fireworks);
        normalFx.Start(true);
        GMusic.PlaySound("firework" + MathUtils.random(1, 6));
        // The travelling particle is removed once its burst has started.
        fx.remove();
    }

    private void onLanguageChanged(Object o) {
        refreshLogo();
        iGroup.RefreshContent();
    }

    private String getTitleName(){
        String code = Language.GetCode();
        String name = "title_" + code;
        String codes[] = LanguageSettings.getAll();
        String backupCode = codes[0].split("_")[0];
        // Falls back to the first language's title when no asset exists for the current code, so
        // getAll must return at least one key.
        if (Assets.GetNode(name) == null) {
            name = "title_" + backupCode;
        }
        return name;
    }

    private void refreshLogo(){
        IImage iLogo = (IImage) GetIActor("logo");
        String name=getTitleName();
        iLogo.iTexture.name=name;
        iLogo.RefreshContent();
    }

    private void startFireworksIfAvailable() {
        if (!iGroup.Contain("grFirework")) return;

        scheduleFireworks(1f);
    }

    private void scheduleFireworks(float delay) {
        Run(this::launchFireworks, delay);
    }

    public void setBestScore(int bestScore) {
        ILabel lbBest = ((ILabel) this.GetIActor("lbBest"));
        lbBest.SetNumber(bestScore);
    }
}
