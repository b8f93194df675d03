/*
 * Checks that a first start, on emptied preferences, stacks the policy popup over the main menu on
 * the stage.
 */
package app.legal;

import CalmeVo.Scene;
import CalmeVo.Screens.BaseScreen;
import CalmeVo.Screens.Popup;
import CalmeVo.Screens.Screen;
import app.screen.MenuScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;
import testutil.Headless;

import static org.junit.Assert.*;

public class LaunchScreenTest {
    @Test
    public void firstStartShowsTheMenuWithThePolicyPopupOnTop() throws Exception {
        Headless.freshPrefs();
        Headless.launch();

        BaseScreen top = BaseScreen.Latest();
        assertTrue(top instanceof Popup);
        assertEquals("Policy", ((Screen) top).iGroup.name);
        Array<Actor> onStage = Scene.GetStage().getActors();
        // The stage's last actor is the one drawn on top, and the one before it must be the menu.
        assertEquals(top, onStage.peek());
        assertTrue(onStage.get(onStage.size - 2) instanceof MenuScreen);
    }
}
