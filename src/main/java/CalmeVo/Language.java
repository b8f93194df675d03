package CalmeVo;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** Texts per language code, from {"en": {"key": "text"}, "vi": {...}}; the first language is the fallback. */
public class Language {
	public static Language i;
	private static final Map<String, GDX.Runnable<Object>> callbacks = new LinkedHashMap<>();

	private final JsonValue texts;
	private String code;

	private Language(JsonValue texts) {
		this.texts = texts;
		code = texts.child.name;
	}

	public static Language NewLanguage(String translateJson) {
		i = new Language(new JsonReader().parse(translateJson));
		return i;
	}

	/** Sets the code and runs every change callback with it, in the order they were first added. */
	public void SetCode(String code) {
		this.code = code;
		for (GDX.Runnable<Object> cb : callbacks.values()) cb.Run(code);
	}

	public static String GetCode() {
		return i.code;
	}

	/** The text of key for the current code (the first language's texts when the code has none); the key itself when absent. */
	public static String GetContent(String key) {
		JsonValue table = i.texts.get(i.code);
		if (table == null) table = i.texts.child;
		return table.getString(key, key);
	}

	/** One callback per name: a new one replaces the old. */
	public static void AddChangeCallback(String name, GDX.Runnable<Object> cb) {
		callbacks.put(name, cb);
	}
}
