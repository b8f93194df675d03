/*
 * A screen factory that adds a policy consent popup and relabels one field on the level complete
 * screen. When accepted, the popup hides itself and then runs the caller's callback. When
 * declined, it quits the app. Each of its two links opens a DocumentPopup for one document.
 */
package app.legal;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IChild.IPos;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Language;
import CalmeVo.Screens.Popup;
import CalmeVo.Screens.Screen;

import app.play.PlayerData;
import app.play.ScreenFactory;
import app.play.effect.MatchEffectsFactory;
import app.data.GameState;

public class PolicyScreen extends ScreenFactory
{
    public PolicyScreen(PlayerData playerData, MatchEffectsFactory matchEffectsFactory)
    {
        super(playerData, matchEffectsFactory);
    }

    public Screen createPolicyPopup(Runnable onAccepted)
    {
        Popup m = new Popup("Policy");
        m.overlay.getColor().a = 0.9f;
        m.AddClick("btYes", () ->
        {
            m.Hide();
            onAccepted.run();
        });
        m.AddClick("btNo", () -> GDX.Quit());

        String lan = Language.GetCode();

        // For any language code other than zh, both link actors get fixed offsets and are
        // refreshed so the new positions take effect.
        if(!lan.equals("zh"))
        {
            IActor link1 = m.GetIActor("link1");
            IActor link2 = m.GetIActor("link2");

            IPos pos1 = link1.iPos;
            pos1.delX = 60;
            pos1.delY = -50;
            IPos pos2 = link2.iPos;
            pos2.delX = -180;
            pos2.delY = -50;

            link1.Refresh();
            link2.Refresh();
        }

        m.AddClick("link1", () ->
        {
            DocumentPopup dp = new DocumentPopup("UA");
            // The range is inclusive, giving 13 entries from ua_h1 to ua_h13.
            dp.addEntries("ua", 1, 13);
            dp.Show();
        });
        m.AddClick("link2", () ->
        {
            DocumentPopup dp = new DocumentPopup("PP");
            // Starting at 0 also yields 13 entries, from pp_h0 to pp_h12.
            dp.addEntries("pp", 0, 12);
            dp.Show();
        });

        return m;
    }


    @Override
    public Screen createLevelComplete(GameState data, boolean isHighScore, Runnable onNext)
    {
        Screen screen = super.createLevelComplete(data, isHighScore, onNext);

        // Keeps the parent's screen and only overwrites label lb5 in the table group with
        // translated text.
        IGroup group = screen.GetIGroup("table");
        ILabel five = group.GetILabel("lb5");
        five.SetText(Language.GetContent("time_remain") + ":");

        return screen;
    }
}
