/*
 * Fallback PlatformApi whose methods store nothing and call out to nothing. Queries return the
 * supplied default or true, consent is granted at once, and fetchRemoteConfig never calls its
 * callback.
 */
package app.platform;

import CalmeVo.GDX;

import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

public abstract class DefaultPlatformApi implements PlatformApi {
    /**
     * The field is public and not final, so another PlatformApi can be assigned in its place.
     */
    public static PlatformApi instance = new DefaultPlatformApi() {};

    @Override
    public String localize(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getLocale() {
        // Joins language and country from the default locale, e.g. en_US; with no country it ends
        // in an underscore, as in "en_".
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    @Override
    public void reset() {
    }

    @Override
    public void requestConsent(GDX.Runnable<Boolean> callback) {
        // The callback runs before requestConsent returns; a null callback throws
        // NullPointerException.
        callback.Run(true);
    }

    @Override
    public void logEvent(String event) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setUserId(String userID) {
    }

    @Override
    public void setChannel(String channel) {
    }

    @Override
    public void flush() {
    }

    @Override
    public int getIntOrDefault(String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public void fetchRemoteConfig(String key, GDX.Runnable<Texture> callback) {
    }

    @Override
    public void clearData() {
    }

    @Override
    public void setTimeout(long timeout) {
    }

    @Override
    public void setDebug(boolean debug) {
    }
}
