package app.locale;

/**
 * Resolves the device locale ("lang_COUNTRY") to one the game supports: the same locale, else the
 * first supported one of the same language, else the first supported. A demonstration locale
 * resolves to the first supported one of its language, or stays as it is when there is none.
 */
public class LocaleResolver {
    private static String resolvedLocale;

    public LocaleResolver(String[] supported, String[] demonstration, String locale) {
        resolvedLocale = resolve(supported, demonstration, locale);
    }

    private static String resolve(String[] supported, String[] demonstration, String locale) {
        String sameLanguage = null;
        for (String s : supported) {
            if (sameLanguage == null && language(s).equals(language(locale))) sameLanguage = s;
        }
        for (String d : demonstration) {
            if (d.equals(locale)) return sameLanguage != null ? sameLanguage : locale;
        }
        for (String s : supported) {
            if (s.equals(locale)) return s;
        }
        return sameLanguage != null ? sameLanguage : supported[0];
    }

    private static String language(String locale) {
        return locale.split("_")[0];
    }

    public static String getResolvedLocale() {
        return resolvedLocale;
    }
}
