/*
 * Lets the player pick a language from a row of flags, one per entry of LanguageSettings.getAll.
 * The current language's flag is white and the rest are gray. Tapping another flag stores its key,
 * switches Language to the key's prefix and hides the popup after 0.6 s. A hidden tap counter also
 * runs onUnlocked, which must be set before the tenth tap.
 */
package app.screen;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IImage;
import CalmeVo.GUIData.ITable;
import CalmeVo.Language;
import CalmeVo.Screens.BaseScreen;
import CalmeVo.Screens.Popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import util.LanguageSettings;

import java.util.List;

public class LanguagePopup extends Popup {
    private Actor selectedFlag;

    public Runnable onUnlocked;

    public LanguagePopup() {
        super("Language");
        Language.AddChangeCallback("language", this::onLanguageChanged);
        String code = LanguageSettings.getCurrent();
        String[] codes = LanguageSettings.getAll();
        AddClick("btClose", this::Hide);
        ITable tbFlag = (ITable) GetIActor("table");
        // One cloned child per language key, matched by index.
        List<IActor> flags = tbFlag.CloneChild(codes.length);

        for (int i = 0; i < codes.length; i++) {
            setupFlag(codes[i], (Image) flags.get(i).GetActor());
            if (!code.equals(codes[i])) continue;
            // If the current key is not among the keys, selectedFlag stays null and the first flag
            // tap throws in onFlagClicked.
            selectFlag(flags.get(i).GetActor());
        }

        // Invisible hot spot: ten taps run onUnlocked.
        Actor actor = new Actor();
        actor.setSize(50, 50);
        main.addActor(actor);
        // A one-element array, so the click lambda can update the count.
        int[] sum = {0};
        BaseScreen.AddClick(actor, () -> countSecretTap(sum));
    }

    private void onLanguageChanged(Object o) {
        IActor lb = GetIActor("lb");
        lb.Refresh();
    }

    private void countSecretTap(int[] c) {
        c[0]++;
        // Only the tenth tap fires. Later taps just keep counting.
        if (c[0] == 10) {
            onUnlocked.run();
        }
    }

    private void setupFlag(String key, final Image flag) {
        // Keys are split on "_". A key "en_us" gives the flag "flag_us" here and the language code
        // "en" in applyLanguage, and a key without "_" throws.
        String name = "flag_" + key.split("_")[1];
        flag.setDrawable(IImage.NewDrawable(Assets.GetTexture(name)));
        flag.setColor(com.badlogic.gdx.graphics.Color.GRAY);
        BaseScreen.AddClick(flag, () -> onFlagClicked(flag, key));
    }

    private void applyLanguage(String key) {
        LanguageSettings.setCurrent(key);
        Language.i.SetCode(key.split("_")[0]);
    }

    private void selectFlag(Actor flag) {
        if (selectedFlag != null) {
            selectedFlag.setColor(com.badlogic.gdx.graphics.Color.GRAY);
        }

        selectedFlag = flag;
        selectedFlag.setColor(com.badlogic.gdx.graphics.Color.WHITE);
    }

    private void onFlagClicked(Image flag, String key) {
        if (selectedFlag.equals(flag)) return;

        // Input is disabled so no other flag can be tapped during the 0.6 s before the popup
        // hides.
        main.setTouchable(Touchable.disabled);

        selectFlag(flag);

        applyLanguage(key);

        Run(this::Hide, 0.6f);
    }

}
