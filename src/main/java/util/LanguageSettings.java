package util;

import CalmeVo.GDX;
import CalmeVo.Language;

/**
 * The language keys the game offers, each "code_FLAG", and the one the player picked.
 */
public class LanguageSettings {
    private static final String prefKey = "language";
    private static final String[] keys = {"en_US", "vi_VN"};

    public static String[] getAll() {
        return keys;
    }

    /**
     * The key whose code is the current language, else the first key.
     */
    public static String getCurrent() {
        String def = keys[0];
        for (String key : keys) {
            if (key.split("_")[0].equals(Language.GetCode())) {
                def = key;
                break;
            }
        }
        return def;
    }

    public static void setCurrent(String key) {
        GDX.SetPrefString(prefKey, key);
    }
}
