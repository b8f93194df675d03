/*
 * Services the code asks of its host platform: consent, localized text, locale, events, user and
 * channel ids, integer and remote values, data clearing and debug mode.
 */
package app.platform;

import CalmeVo.GDX;

import com.badlogic.gdx.graphics.Texture;

public interface PlatformApi {
    void setTimeout(long timeout);

    void requestConsent(GDX.Runnable<Boolean> callback);

    void reset();

    String localize(String key, String defaultValue);

    String getLocale();

    void logEvent(String event);

    boolean isEnabled();

    void setUserId(String userID);

    void setChannel(String channel);

    void flush();

    int getIntOrDefault(String key, int defaultValue);

    void fetchRemoteConfig(String key, GDX.Runnable<Texture> callback);

    void clearData();

    void setDebug(boolean debug);
}
