package framework.core.log;

import com.badlogic.gdx.Gdx;

/** Logs through Gdx.app when it is set, else to standard output. */
public class Logger {
    public static Logger instance = new Logger();

    public void log(String tag, String message) {
        if (Gdx.app != null) Gdx.app.log(tag, message);
        else System.out.println("[" + tag + "] " + message);
    }
}
