package testutil;

import CalmeVo.Assets;
import CalmeVo.GUIData.GUIData;
import CalmeVo.Scene;
import CalmeVo.Screens.BaseScreen;
import CalmeVo.Screens.Screen;
import app.data.Checkpoint;
import app.legal.LaunchScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One headless app for the tests that read preferences. */
public final class Headless {
    /** Starts the app once, its preferences in a fresh temp folder, and empties the game's preferences. */
    public static void freshPrefs() throws IOException {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // Headless preferences are resolved under user.home, so the folder is given relative to it.
            Path dir = Files.createTempDirectory("prefs");
            dir.toFile().deleteOnExit();
            dir.resolve("tilelink").toFile().deleteOnExit();
            config.preferencesDirectory = Paths.get(System.getProperty("user.home")).toAbsolutePath().relativize(dir).toString();
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        Preferences prefs = Gdx.app.getPreferences("tilelink");
        prefs.clear();
        prefs.flush();
    }

    /** An instance of the interface whose methods do nothing and answer 0, false or null. */
    public static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == char.class) return (char) 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            if (r == int.class) return 0;
            if (r == short.class) return (short) 0;
            if (r == byte.class) return (byte) 0;
            return null;
        }));
    }

    /** Gdx.gl and Gdx.gl20 become a GL20 that does nothing, so stages and textures can be made where nothing draws. */
    public static void noGL() {
        Gdx.gl = Gdx.gl20 = nothing(GL20.class);
    }

    /**
     * The program starts as DesktopLauncher.create starts it, on the preferences as they are: a new 1280x720 stage
     * where nothing draws, the assets, the GUI data and a LaunchScreen. Like a new program it shows none of an
     * earlier start's screens and reads the checkpoint again.
     */
    public static void launch() {
        noGL();
        while (BaseScreen.Latest() != null) BaseScreen.Latest().Hide();
        Scene.Init(1280, 720, nothing(Batch.class));
        Scene.Resize(1280, 720);
        Assets.Init();
        GUIData.Init();
        Checkpoint.instance = new Checkpoint();
        new LaunchScreen();
    }

    /** Time passes in frames of a tenth of a second: the stage acts, then lays out what a draw would lay out. */
    public static void act(float seconds) {
        for (float t = 0; t < seconds; t += 0.1f) {
            Scene.GetStage().act(0.1f);
            layout(Scene.GetStage().getRoot());
        }
    }

    private static void layout(Actor actor) {
        if (actor instanceof Layout) ((Layout) actor).validate();
        if (actor instanceof Group) {
            SnapshotArray<Actor> children = ((Group) actor).getChildren();
            for (int i = 0; i < children.size; i++) layout(children.get(i));
        }
    }

    /** The latest screen, as a Screen. */
    public static Screen latest() {
        return (Screen) BaseScreen.Latest();
    }

    /** The screen of that template shown on the stage, or null. */
    public static Screen shown(String name) {
        for (Actor actor : Scene.GetStage().getActors())
            if (actor instanceof Screen && ((Screen) actor).iGroup.name.equals(name)) return (Screen) actor;
        return null;
    }

    /** The text a label shows. */
    public static String text(Actor label) {
        return ((Label) label).getText().toString();
    }

    /** A person taps the named actor of the latest screen. */
    public static void tap(String name) {
        Actor actor = latest().GetActor(name);
        assertNotNull(name + " on " + latest().iGroup.name, actor);
        tap(actor);
    }

    /**
     * A person taps the middle of the actor: the stage is touched there, if that is where the actor shows, and the
     * tenth of a second a tap takes passes.
     */
    public static void tap(Actor actor) {
        Stage stage = Scene.GetStage();
        layout(stage.getRoot());
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Actor hit = stage.hit(p.x, p.y, true);
        assertTrue(actor.getName() + " is under " + hit, hit != null && hit.isDescendantOf(actor));
        stage.stageToScreenCoordinates(p);
        stage.touchDown(Math.round(p.x), Math.round(p.y), 0, 0);
        stage.touchUp(Math.round(p.x), Math.round(p.y), 0, 0);
        act(0.1f);
    }
}
