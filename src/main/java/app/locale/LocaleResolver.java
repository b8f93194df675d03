package app.locale;

/**
 * Resolves the device locale ("lang_COUNTRY") to one the game supports: the same locale, else the
 * first supported one of the same language, else the locale as it is, so that the game's other
 * languages keep their own code. A demonstration locale resolves the same way.
 */
public class LocaleResolver {
    private static String resolvedLocale;

    public LocaleResolver(String[] supported, String[] demonstration, String locale) {
        resolvedLocale = resolve(supported, locale);
    }

    private static String resolve(String[] supported, String locale) {
        String sameLanguage = null;
        for (String s : supported) {
            if (sameLanguage == null && language(s).equals(language(locale))) sameLanguage = s;
        }
        for (String s : supported) {
            if (s.equals(locale)) return s;
        }
        return sameLanguage != null ? sameLanguage : locale;
    }

    private static String language(String locale) {
        return locale.split("_")[0];
    }

    public static String getResolvedLocale() {
        return resolvedLocale;
    }
}
