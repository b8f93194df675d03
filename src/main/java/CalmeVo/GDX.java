package CalmeVo;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Small helpers on libGDX: callback types, preferences, files and the platform. */
public class GDX {
	public interface Func<T> {
		T Run();
	}

	public interface Func1<R, P> {
		R Run(P p);
	}

	public interface Runnable<T> {
		void Run(T t);
	}

	private static Preferences prefs;

	private static Preferences GetPrefs() {
		if (prefs == null) prefs = Gdx.app.getPreferences("tilelink");
		return prefs;
	}

	public static String GetPrefString(String key, String def) {
		return GetPrefs().getString(key, def);
	}

	public static void SetPrefString(String key, String value) {
		GetPrefs().putString(key, value).flush();
	}

	public static boolean GetPrefBoolean(String key, boolean def) {
		return GetPrefs().getBoolean(key, def);
	}

	public static void SetPrefBoolean(String key, boolean value) {
		GetPrefs().putBoolean(key, value).flush();
	}

	public static int GetPrefInteger(String key, int def) {
		return GetPrefs().getInteger(key, def);
	}

	public static void SetPrefInteger(String key, int value) {
		GetPrefs().putInteger(key, value).flush();
	}

	/** Writes pending changes and drops the cached handle; the stored values stay and are read again. */
	public static void ClearPreferences() {
		if (prefs != null) prefs.flush();
		prefs = null;
	}

	/** The text of an internal file. */
	public static String GetString(String url) {
		return Gdx.files.internal(url).readString("UTF-8");
	}

	public static boolean IsHTML() {
		return Gdx.app.getType() == Application.ApplicationType.WebGL;
	}

	public static boolean IsIOS() {
		return Gdx.app.getType() == Application.ApplicationType.iOS;
	}

	public static void Quit() {
		Gdx.app.exit();
	}
}
