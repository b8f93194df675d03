package testutil;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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
}
