/*
 * Drives the desktop start through its first screens with simulated taps on the shared headless
 * app. It checks what the policy popup, its two linked documents, the main menu and the language
 * popup show, and where their buttons lead. Each test starts from emptied preferences and a fresh
 * launch. Tests that swap a global hook, Gdx.app or DefaultPlatformApi.instance, put the old one
 * back in a finally block, so later tests get the real one again.
 */
package app.legal;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.Language;
import CalmeVo.Screens.Screen;
import app.platform.DefaultPlatformApi;
import app.platform.PlatformApi;
import app.screen.GameScreen;
import app.screen.LanguagePopup;
import app.screen.MenuScreen;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;
import static testutil.Headless.*;

/** From the desktop start: the policy popup, the main menu and the language popup. */
public class MenuScreensTest {
    /**
     * Gets the texture an Image actor shows, so tests can compare it by identity with
     * Assets.GetTexture. It throws ClassCastException when the actor is not an Image with a
     * TextureRegionDrawable.
     */
    static Texture texture(Actor image) {
        return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion().getTexture();
    }

    /** The heading of the first entry of a document's table. */
    static String firstHeading(Screen document) {
        // Assumes the table's first entry is a Group whose heading label is named h.
        return text(((Group) ((Table) document.GetActor("table")).getChildren().first()).findActor("h"));
    }

    @Test
    public void policyLinksOpenAndCloseTheDocumentsAndAcceptingIsRemembered() throws Exception {
        freshPrefs();
        launch();
        Screen policy = latest();
        tap("link1");
        assertEquals("UA", latest().iGroup.name);
        assertEquals(13, ((Table) latest().GetActor("table")).getChildren().size);
        assertEquals(Language.GetContent("ua_h1"), firstHeading(latest()));
        tap("btClose");
        assertSame(policy, latest());
        tap("link2");
        assertEquals("PP", latest().iGroup.name);
        assertEquals(13, ((Table) latest().GetActor("table")).getChildren().size);
        assertEquals(Language.GetContent("pp_h0"), firstHeading(latest()));
        tap("btClose");
        tap("btYes");
        assertTrue(latest() instanceof MenuScreen);
        // Launching again on the same preferences brings up the menu with no popup, which shows
        // that accepting was stored.
        launch();
        assertTrue(latest() instanceof MenuScreen);
    }

    @Test
    public void decliningQuits() throws Exception {
        freshPrefs();
        launch();
        Application app = Gdx.app;
        boolean[] quit = {false};
        // A proxy forwards every call to the real Application except exit, which only sets the
        // flag. Declining can then be seen without ending the JVM.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("exit")) return method.invoke(app, args);
                    quit[0] = true;
                    return null;
                });
        try {
            tap("btNo");
        } finally {
            Gdx.app = app;
        }
        assertTrue(quit[0]);
    }

    @Test
    public void theMenuShowsBestScoreTitleAndFireworksAndItsButtonsWork() throws Exception {
        freshPrefs();
        // With the policy already accepted the menu comes up directly, and the stored best of 1234
        // must show in lbBest.
        GDX.SetPrefBoolean("is_policy", true);
        GDX.SetPrefInteger("best", 1234);
        PlatformApi platform = DefaultPlatformApi.instance;
        boolean[] rated = {false};
        // The subclass records the flush call that btRate ends in, and the finally block restores
        // the shared instance.
        DefaultPlatformApi.instance = new DefaultPlatformApi() {
            @Override
            public void flush() {
                rated[0] = true;
            }
        };
        try {
            launch();
            Screen menu = latest();
            assertEquals("1234", text(menu.GetActor("lbBest")));
            assertSame(Assets.GetTexture("title_en"), texture(menu.GetActor("logo")));
            // Four seconds of frames give the menu time to add fireworks to grFirework.
            act(4);
            assertTrue(((Group) menu.GetActor("grFirework")).hasChildren());
            tap("btRate");
            assertTrue(rated[0]);
            tap("btLang");
            assertTrue(latest() instanceof LanguagePopup);
            tap("btClose");
            assertSame(menu, latest());
            tap("btPlay");
            assertTrue(latest() instanceof GameScreen);
        } finally {
            DefaultPlatformApi.instance = platform;
        }
    }

    @Test
    public void pickingAFlagSwitchesTheTextsAndTheTitle() throws Exception {
        freshPrefs();
        GDX.SetPrefBoolean("is_policy", true);
        launch();
        Screen menu = latest();
        tap("btLang");
        Actor vietnamese = null;
        for (Actor flag : ((Table) latest().GetActor("table")).getChildren())
            if (texture(flag) == Assets.GetTexture("flag_VN")) vietnamese = flag;
        assertEquals(2, ((Table) latest().GetActor("table")).getChildren().size);
        tap(vietnamese);
        // One frame lets the popup close before the menu is checked for the new language code,
        // button text and title texture.
        act(1);
        assertSame(menu, latest());
        assertEquals("vi", Language.GetCode());
        assertEquals("Chơi", text(menu.GetIGroup("btPlay").GetActor("lb")));
        assertSame(Assets.GetTexture("title_vi"), texture(menu.GetActor("logo")));
    }
}
