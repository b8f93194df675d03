/*
 * Starts the game and shows the policy popup until the player accepts it once. It then picks the
 * interface language from the device locale and refreshes the label font whenever the language
 * changes.
 */
package app.legal;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Language;

import app.locale.LocaleResolver;

import app.play.ScreenFactory;
import app.play.GameController;

import app.platform.DefaultPlatformApi;

public class LaunchScreen extends GameController
{
    public LaunchScreen()
    {
        // The stored flag is set only on accept; declining quits, so the popup shows again on the
        // next launch.
        if(!GDX.GetPrefBoolean("is_policy", false))
        {
            ((PolicyScreen)this.screenFactory).createPolicyPopup(() ->
            {
                GDX.SetPrefBoolean("is_policy", true);
                DefaultPlatformApi.instance.clearData();
            }).Show();
        }
    }

    private void updateFont(Object param)
    {
        ILabel.gFont = getFontName();
    }

    @Override
    protected void initGame()
    {
        Language language = Language.NewLanguage(GDX.GetString(Assets.GetNode("translate").url));

        String[] support = {"zh_CN", "en_US"};
        String[] demonstration = {"en_GB"};
        new LocaleResolver(support, demonstration,
                DefaultPlatformApi.instance.getLocale());
        // Only the part before the underscore is kept, so "en_US" sets code "en".
        language.SetCode(LocaleResolver.getResolvedLocale().split("_")[0]);
        Language.AddChangeCallback("font", this::updateFont);
    }

    @Override
    protected ScreenFactory createScreenFactory()
    {
        return new PolicyScreen(playerData, matchEffectsFactory);
    }
}
