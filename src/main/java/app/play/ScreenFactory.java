/*
 * Builds every menu, popup and the game screen and wires their buttons. Control returns to the
 * game only through onContinue, onNewGame and onHeartClaim, which the owner must assign before any
 * button can be clicked. A loss runs lose popup, then Restart to the heart popup, then spending a
 * heart hands the retry counter to onHeartClaim. Show and hide handlers switch music through
 * playerData.
 */
package app.play;

import CalmeVo.GDX;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Popup;
import CalmeVo.Screens.Screen;

import app.data.Checkpoint;
import app.data.GameState;
import app.goal.Counter;
import app.item.ItemBank;
import app.play.effect.MatchEffectsFactory;
import app.platform.DefaultPlatformApi;
import app.screen.GameScreen;
import app.screen.LanguagePopup;
import app.screen.LosePopup;
import app.screen.MenuScreen;
import app.screen.MoreAppsScreen;
import app.screen.PauseScreen;
import app.screen.RateScreen;
import app.screen.SecondChancePopup;
import app.screen.TutorialPopup;
import app.screen.WinPopup;

public class ScreenFactory {
    protected MatchEffectsFactory matchEffectsFactory;
    public Runnable onContinue;
    public GDX.Runnable<Integer> onNewGame;
    public GDX.Runnable<Counter> onHeartClaim;
    /**
     * Its item count decides whether createMoreAppsScreen returns a screen or null.
     */
    private ItemBank itemBank = new ItemBank();
    protected PlayerData playerData;

    public ScreenFactory(PlayerData playerData, MatchEffectsFactory matchEffectsFactory) {
        this.playerData = playerData;
        this.matchEffectsFactory = matchEffectsFactory;
    }

    private void disableMusic() {
        playerData.setMusicEnabled(false);
    }

    private void onHomePressed(PauseScreen pause) {
        playerData.setMusicEnabled(false);
        // The pause screen hides after a 0.4 delay while the main menu is shown at once.
        pause.Run(pause::Hide, 0.4f);
        createMainMenu().Show();
    }

    private void enableMusic() {
        playerData.setMusicEnabled(true);
    }

    private void onResumePressed(PauseScreen pause) {
        playerData.setMusicEnabled(false);
        pause.Hide();
    }

    private void onNewGamePressed(PauseScreen pause) {
        playerData.setMusicEnabled(false);
        pause.Hide();
        // New Game from pause always restarts at level 1, which also clears the checkpoint.
        onNewGame.Run(1);
    }

    private void showTutorial() {
        createTutorial().Show();
        playerData.setMusicEnabled(false);
    }

    private void onCloseHeart(SecondChancePopup pop) {
        pop.Run(pop::Hide, 0.4f);
        createMainMenu().Show();
    }

    private void onThankPressed(SecondChancePopup pop) {
        pop.Run(pop::Hide, 0.4f);
        createMainMenu().Show();
    }

    private void spendHeartAndContinue(SecondChancePopup pop, Counter c) {
        // With no hearts left nothing happens and the popup stays open.
        if (playerData.hearts <= 0) return;
        pop.Hide();
        // addHearts persists the new count and updates the heart badge through the bound listener.
        playerData.addHearts(-1);
        onHeartClaim.Run(c);
    }

    private void closeAndRun(Screen pop, Runnable r) {
        // The popup is hidden before the continuation runs, then audio is stopped.
        pop.Hide();
        r.run();
        playerData.stopAudio();
    }

    private MoreAppsScreen createMoreAppsScreen(String prevScreen) {
        // Null when there are no items; the lose popup checks for null before showing or hiding
        // it.
        if (itemBank.items.size() <= 0) return null;
        return new MoreAppsScreen(prevScreen, itemBank.items);
    }

    private void openGameMenu() {
        createGameMenu().Show();
        playerData.stopAudio();
    }

    private void openCheckPoint() {
        createCheckPointPopup().Show();
    }

    private void onRestartPressed(LosePopup pop, Counter current, Counter checkpoint) {
        pop.Hide();
        createHeartPopup(current, checkpoint).Show();
    }

    private void onPopupShown() {
        playerData.setMusicEnabled(true);
    }

    private void onLoseHidden(Screen dialog) {
        playerData.setMusicEnabled(false);
        if (dialog != null) dialog.Hide();
    }

    private void onPlayPressed(MenuScreen menu) {
        menu.Hide();
        onContinue.run();
    }

    private void onMainMenuShown() {
        playerData.setMusicEnabled(true);
    }

    public Screen createCheckPointPopup() {
        Screen dialog = new Popup("CheckPoint");
        dialog.AddClick("btYes", dialog::Hide);
        // The label shows the checkpoint's level number.
        dialog.GetIActor("lb", ILabel.class).SetNumber(Checkpoint.instance.checkpointLevel);
        return dialog;
    }

    public GameScreen createGameScreen() {
        GameScreen panel = new GameScreen();
        panel.AddClick("btPause", () -> openGameMenu());
        panel.AddClick("checkpoint", () -> openCheckPoint());
        return panel;
    }

    public LosePopup createLosePopup(Counter current, Counter checkpoint) {
        Screen dialog = createMoreAppsScreen("Cross_Lose");
        LosePopup pop = new LosePopup(current, playerData.bestScore);
        pop.AddClick("btRestart", () -> onRestartPressed(pop, current, checkpoint));
        // Runs when the lose popup finishes showing: the more-apps screen, then a one-time rate
        // prompt.
        pop.showDone = () -> {
            if (dialog != null) dialog.Show();
            //rate

            if (GDX.GetPrefBoolean("Rate", false)) return;
            // The flag is set on the first loss even when no prompt follows: with num_rate 4 and a
            // first loss at level 2, nothing is shown and later losses return above.
            GDX.SetPrefBoolean("Rate", true);
            int lv = DefaultPlatformApi.instance.getIntOrDefault("num_rate", 4);
            if (current.lastStep >= lv)
                pop.Run(() -> new RateScreen().Show(), 0.6f);
        };
        pop.onShow = () -> onPopupShown();
        // Hiding the lose popup also hides the more-apps screen shown with it.
        pop.onHide = () -> onLoseHidden(dialog);
        return pop;
    }

    public MenuScreen createMainMenu() {
        MenuScreen menu = new MenuScreen();
        menu.setBestScore(playerData.bestScore);
        // Play hides the menu and lets the owner resume or start a level.
        menu.AddClick("btPlay", () -> onPlayPressed(menu));
        menu.AddClick("btRate", () -> DefaultPlatformApi.instance.flush());
        menu.AddClick("btLang", () -> new LanguagePopup().Show());
        menu.onShow = () -> onMainMenuShown();
        menu.onHide = () -> disableMusic();
        return menu;
    }

    public Screen createGameMenu() {
        PauseScreen pause = new PauseScreen();
        pause.AddClick("btResume", () -> onResumePressed(pause));
        pause.AddClick("btNewGame", () -> onNewGamePressed(pause));
        pause.AddClick("btTut", () -> showTutorial());
        pause.AddClick("btHome", () -> onHomePressed(pause));
        pause.onShow = () -> enableMusic();
        return pause;
    }

    public Screen createHeartPopup(Counter current, Counter checkpoint) {
        SecondChancePopup pop = new SecondChancePopup(playerData.hearts, checkpoint);
        // Copies the callback reference held at creation time.
        pop.onConfirm = onHeartClaim;
        pop.AddClick("btClose", () -> onCloseHeart(pop));
        pop.AddClick("thank", () -> onThankPressed(pop));
        // Spending a heart continues with the first counter, current. The second is only given to
        // the popup.
        pop.AddClick("heart", () -> spendHeartAndContinue(pop, current));
        return pop;
    }

    public TutorialPopup createTutorial() {
        TutorialPopup tut = new TutorialPopup();
        // The board is attached before Reset.
        tut.attachBoard(matchEffectsFactory);
        tut.Reset();
        return tut;
    }

    public Screen createLevelComplete(GameState level, boolean isHighScore, Runnable r) {
        Screen panel = new WinPopup(level, isHighScore);
        // The continuation runs only after the panel is hidden.
        panel.AddClick("btNext", () -> closeAndRun(panel, r));
        return panel;
    }
}
