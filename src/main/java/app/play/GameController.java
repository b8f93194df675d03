/*
 * Runs the level flow: the constructor loads assets, builds the effects and screen factories,
 * routes the factory's new-game, heart-claim and continue callbacks into level starts, and shows
 * the main menu. The game screen and its GameLogic are built once, on the first startLevel, and
 * GameLogic's win and lose callbacks come back into onLevelCleared and onLevelLost. Those two
 * build the next or retry counters, save progress, disable input and schedule a popup that
 * re-enables it. Every method that touches gameScreen or gameLogic relies on a level having been
 * started first.
 */
package app.play;

import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GMusic;
import CalmeVo.Language;

import app.data.Checkpoint;
import app.data.GameState;
import app.data.LevelManager;
import app.goal.Counter;
import app.play.effect.MatchEffectsFactory;
import app.platform.DefaultPlatformApi;
import app.screen.GameScreen;
import app.screen.TutorialPopup;

import com.badlogic.gdx.math.MathUtils;

import java.util.Arrays;

public class GameController {
    /**
     * Null until the first openGameScreen; startLevel creates it before calling start.
     */
    private GameLogic gameLogic;
    protected LevelManager levelManager = new LevelManager();
    protected PlayerData playerData = new PlayerData();
    private Checkpoint checkpoint = Checkpoint.instance;
    protected MatchEffectsFactory matchEffectsFactory;
    protected ScreenFactory screenFactory;
    /**
     * Set once by openGameScreen; its non-null value is what stops a second screen and GameLogic
     * from being built.
     */
    private GameScreen gameScreen;

    public GameController() {
        // initGame and createScreenFactory throw unless overridden. The match effects factory is
        // created before the screen factory, and the callbacks are wired before the main menu can
        // be clicked.
        initGame();
        loadAssets();
        matchEffectsFactory = createMatchEffectsFactory();
        checkpoint.setEnabled(true);
        screenFactory = createScreenFactory();
        // The menu passes a level number; level 1 also clears the checkpoint in onLevelSelected.
        screenFactory.onNewGame = this::onLevelSelected;
        // Restarts whatever counter the heart popup hands back.
        screenFactory.onHeartClaim = this::startLevel;
        screenFactory.onContinue = this::resumeOrStartLevel;
        GMusic.PlayMusic("music");
        screenFactory.createMainMenu().Show();
        GDX.ClearPreferences();
    }

    private void openGameScreen() {
        if (gameScreen != null) return;
        GameScreen panel = screenFactory.createGameScreen();
        gameLogic = createGameLogic(panel);
        // The win and lose callbacks receive the finished counter; onFinished saves it through
        // levelManager.
        gameLogic.onWin = this::onLevelCleared;
        gameLogic.onLose = this::onLevelLost;
        gameLogic.onFinished = levelManager::saveLevel;
        gameLogic.attachMatchEffects(matchEffectsFactory);
        panel.Show();
        gameScreen = panel;
        // Binding pushes the current heart count at once, so the badge is filled before any
        // change.
        playerData.bindHeartListener(panel::setHeartBadge);
    }

    private void loadAssets() {
        new GMusic();
        // A language code of "vi" selects the music_vi package; every other code loads music_en.
        Assets.LoadPackages(null, Language.GetCode().equals("vi") ? "music_vi" : "music_en");
    }

    private void showTutorialIfNeeded() {
        String code = Language.GetCode();
        // The tutorial is skipped for the vi, in and th codes, for any player with a best score,
        // and after the "tutorial" preference is set; closing the popup sets it, so it appears at
        // most once.
        if (code.equals("vi") || code.equals("in") || code.equals("th")) return;
        if (playerData.bestScore > 0) return;
        if (GDX.GetPrefBoolean("tutorial", false)) return;
        TutorialPopup tut = screenFactory.createTutorial();
        tut.onClose = () -> GDX.SetPrefBoolean("tutorial", true);
        tut.GetActor("btClose").setVisible(false);
        gameScreen.Run(() -> tut.Show(), 2);
    }

    private void showLosePopup(Counter current, Counter checkpoint) {
        screenFactory.createLosePopup(current, checkpoint).Show();
        gameScreen.enableInput();
    }

    private void continueGame() {
        gameScreen.enableInput();
        gameLogic.showRemoveTypePopup();
    }

    private void showLevelResult(GameState level, boolean isHighScore, Counter next) {
        // The Next button of the result popup starts the counter built in onLevelCleared.
        screenFactory.createLevelComplete(level, isHighScore, () -> startNextLevel(next)).Show();
        gameScreen.enableInput();
    }

    private void startNextLevel(Counter level) {
        startLevel(level);
        // lastStep is passed so the remove-blocks hint can fire on configured levels.
        maybeShowRemoveHint(level.lastStep);
    }

    protected String getFontName() {
        String code = Language.GetCode();
        if (code.equals("ru")) return "font_russian";
        if (code.equals("th")) return "font_thai";
        if (code.equals("ja")) return "font_japan";
        if (code.equals("ko")) return "font_korea";
        if (code.equals("zh")) return "font_taiwan";
        return "font";
    }

    protected void initGame() {
        // must be overridden
        throw null;
    }

    /**
     * Level 1 means a fresh run, so the checkpoint is cleared before loading it.
     */
    protected void onLevelSelected(int i) {
        if (i == 1) checkpoint.clearCheckpoint();
        startLevel(levelManager.loadCustomLevel(i));
    }

    protected void startLevel(Counter level) {
        // This must run first so gameLogic exists before start.
        openGameScreen();
        playerData.resetState();
        // Saving the started level lets Continue resume it later.
        levelManager.saveLevel(level);
        gameLogic.start(level);
        DefaultPlatformApi.instance.logEvent("level_start_" + level.lastStep);
    }

    public void onLevelLost(Counter level) {
        // Two fresh counters: the checkpoint level carrying the checkpoint score, and the lost
        // level carrying the score reached, both given to the lose popup.
        Counter atCheckpoint = levelManager.loadCustomLevel(checkpoint.checkpointLevel);
        atCheckpoint.step = checkpoint.checkpointScore;
        Counter current = levelManager.loadCustomLevel(level.lastStep);
        current.step = level.step;
        playerData.setSoundEnabled(false);
        levelManager.saveLevel(null);
        // Input stays off until showLosePopup runs after the 0.6 delay.
        gameScreen.disableInput();
        gameScreen.Run(() -> showLosePopup(current, atCheckpoint), 0.6f);
        DefaultPlatformApi.instance.setTimeout(level.step);
    }

    protected ScreenFactory createScreenFactory() {
        // must be overridden
        throw null;
    }

    protected GameLogic createGameLogic(GameScreen panel) {
        return new GameLogic(panel);
    }

    protected MatchEffectsFactory createMatchEffectsFactory() {
        return new MatchEffectsFactory();
    }

    protected void maybeShowRemoveHint(int lastStep) {
        if (!DefaultPlatformApi.instance.isEnabled()) return;
        int percent = DefaultPlatformApi.instance.getIntOrDefault("firstRemoveBlocks_Levels_percent_0_100", 100);
        // MathUtils.random(1, 100) is inclusive; with percent 30 a draw of 31 to 100 returns, so
        // about 30 in 100 calls go on, and the default 100 never returns here.
        if (MathUtils.random(1, 100) > percent) return;

        String[] levels = DefaultPlatformApi.instance.localize("firstRemoveBlocks_Levels", "3,7").split(",");
        // Levels are compared as text, so lastStep 7 matches "7" but not " 7".
        if (Arrays.asList(levels).contains(lastStep + "")) {
            gameScreen.disableInput();
            // continueGame re-enables the input disabled just before.
            gameScreen.Run(this::continueGame, 1f);
        }
    }

    protected void resumeOrStartLevel() {
        GameState savedLevel = levelManager.loadSavedLevel();
        if (savedLevel == null) {
            onLevelSelected(1);
            showTutorialIfNeeded();
        } else {
            startLevel(savedLevel);
        }
    }

    public void onLevelCleared(Counter level) {
        checkpoint.updateCheckpoint(level);
        playerData.setSoundEnabled(true);
        Counter next = levelManager.loadCustomLevel(level.lastStep + 1);
        GameState state = (GameState) level;
        // The cast binds before the multiply: step 50, remaining 3.7, hints 1, shuffles 0 gives 50
        // + 3*10 + 100 + 0 = 180.
        int score = level.step + (int) level.remaining * 10 + state.hints * 100 + state.shuffles * 300;
        next.step = score;
        // Compared before updateBestScore, which would otherwise already hold this score.
        boolean isHighScore = score > playerData.bestScore;
        playerData.updateBestScore(score);
        // The next level, carrying the score in step, is saved so Continue resumes there.
        levelManager.saveLevel(next);
        gameScreen.disableInput();
        gameScreen.Run(() -> showLevelResult(state, isHighScore, next), 0.6f);
        DefaultPlatformApi.instance.setTimeout(score);
    }
}
