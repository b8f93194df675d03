package testutil;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.io.IOException;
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
}
