/*
 * Drives one level on top of BoardController. It wires the LevelScreen board to the GameScreen
 * buttons and labels, keeps hint and shuffle stock in GameState, and offers rewarded extras
 * through DefaultPlatformApi. The constructor installs the board callbacks and button clicks, and
 * start must then be called with a GameState before play, since it binds the state the buttons
 * use. onFinished must be set by the owner, because tick and hint handling call it unchecked. When
 * the platform is enabled, the first loss in a game opens a time bonus offer instead of ending it.
 */
package app.play;

import CalmeVo.GDX;
import CalmeVo.Language;
import CalmeVo.Scene;
import CalmeVo.Screens.Popup;
import CalmeVo.Screens.Screen;

import app.data.Checkpoint;
import app.data.GameState;
import app.play.effect.MatchEffects;
import app.play.effect.MatchEffectsFactory;
import app.screen.ConfirmPopup;
import app.screen.GameScreen;
import app.screen.RocketScreen;
import app.screen.TimeOutPopup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.board.BoardController;
import app.board.GameBoard;
import app.board2.Cell;
import app.effect.Rocket;
import app.goal.Counter;

import app.platform.DefaultPlatformApi;

import java.util.List;

public class GameLogic extends BoardController {
    private GameState state;
    protected GameScreen screen;
    private LevelScreen view;
    private boolean rewardPending;
    public GDX.Runnable<Counter> onFinished;

    public GameLogic(GameScreen gameScreen) {
        super(gameScreen.gameView);

        screen = gameScreen;
        // createBoard builds a LevelScreen, so this cast holds.
        view = (LevelScreen) board;
        // Each tick saves the grid layout and reports the counter through onFinished before goals
        // are checked, so the saved layout comes before any win.
        view.onTick = () -> {
            view.getGrid().saveLayout();
            onFinished.Run(level);
            if (areGoalsDone()) {
                win();
            }
        };
        // Two rockets with mirrored 0.2 and -0.2 arguments. Only the first carries finish, so
        // completion is signalled once.
        view.swapper = (p1, rock1, p2, rock2, finish) -> {
            new Rocket(0.2f, p1, rock1, finish, gameScreen.uiView);
            new Rocket(-0.2f, p2, rock2, () -> {
            }, gameScreen.uiView);
        };
        view.picker = (items, onPick, onClose) -> showBonusPopup(gameScreen, items, onPick, onClose);
        isPlayable = () -> gameScreen.IsLatest();

        gameScreen.AddClick_NoPop("btHint", this::useHint);
        gameScreen.AddClick_NoPop("btShuffle", this::useShuffle);
        gameScreen.AddClick_NoPop("btRocket", this::showRemoveTypePopup);
    }

    private void watchAdToRemoveType() {
        DefaultPlatformApi.instance.requestConsent(this::onRemoveTypeGranted);
    }

    private void onProgress(Counter state, Float p) {

        // The float argument is ignored, and progress is recomputed from the counter.
        screen.setProgress(state.progress());
    }

    private boolean isBoardEmpty() {
        return view.getGrid().isEmpty();
    }

    private void addTime(int seconds) {
        level.remaining += seconds;
    }

    private void showBonusPopup(final GameScreen gameview, final List<Cell> items,
                                final GDX.Runnable<Cell> onSelect,
                                final Runnable onClose) {

        // Game input stays off while the picker is open. onHide turns it back on before onClose
        // runs.
        gameview.setTouchable(Touchable.disabled);

        RocketScreen rScreen = new RocketScreen();

        rScreen.onSelect = onSelect;
        rScreen.toActor = view::getCellActor;
        rScreen.setItems(items);
        rScreen.onHide = () -> {
            gameview.setTouchable(Touchable.enabled);
            onClose.run();
        };

        rScreen.Show();
        view.getCellLayer().addActor(rScreen);
    }

    private void onBonusItemGranted(Boolean succeeded) {
        // A granted reward adds one shuffle and two hints, and each change updates its badge
        // through the bound callbacks.
        if (succeeded) {
            state.addShuffles(1);
            state.addHints(2);
        }
    }

    private void onRemoveTypeGranted(Boolean succeeded) {
        if (succeeded) {
            view.showChoicePicker();
        }
    }

    private void showItemRewardOffer() {

        // No offer is made when the platform API is disabled, so an empty stock then does nothing.
        if (!DefaultPlatformApi.instance.isEnabled()) return;


        Screen popup = new Popup("ItemReward");

        popup.AddClick("btNo", popup::Hide);
        popup.AddClick("btYes", () -> claimItemReward(popup));

        popup.Show();
    }

    private void useHint() {
        if (state.hints <= 0) {
            showItemRewardOffer();
        } else {
            state.addHints(-1);
            Vector2 pos = Scene.GetStagePosition(screen.GetActor("btHint"), 1);
            view.triggerSwapAt(pos);
        }

        // Runs whether or not a hint was available, so the counter is reported after every hint
        // tap.
        onFinished.Run(level);
    }


    private void showBonusOffer() {
        rewardPending = true;
        // The bonus is 20% of level.total, at least 20 seconds, and truncated. A total of 60 gives
        // 12, so 20 seconds are offered, and a total of 153 gives 30.6, so 30 seconds.
        float bonus = level.total * 0.2f;
        int seconds = (int) (bonus < 20.0f ? 20.0f : bonus);
        // If the popup calls lose, rewardPending is already true, so super.lose runs and no second
        // offer appears.
        TimeOutPopup timeOutPopup = new TimeOutPopup(seconds, this::lose, () -> addTime(seconds)
        );
        timeOutPopup.Show();
    }

    private void useShuffle() {
        if (state.shuffles <= 0) {
            showItemRewardOffer();
        } else {
            state.addShuffles(-1);
            view.shuffle();
        }
    }

    private void claimItemReward(Screen screen) {
        screen.Hide();

        DefaultPlatformApi.instance.requestConsent(this::onBonusItemGranted);
    }

    @Override
    protected void addScore(int score) {
        super.addScore(score);
        // Shows level.step, the running score, after the base class has added to it.
        screen.setScore(level.step);
    }

    @Override
    protected void lose() {
        // The time offer is made at most once per game, because rewardPending is cleared only in
        // start.
        if (rewardPending || !DefaultPlatformApi.instance.isEnabled()) {
            super.lose();
        } else {
            showBonusOffer();
        }
    }

    @Override
    public void start(Counter state) {
        super.start(state);
        // Throws ClassCastException unless the counter passed in is a GameState.
        this.state = (GameState) state;
        refreshCheckpoint();
        // Cleared so each new game gets its own time bonus offer.
        rewardPending = false;
        screen.setScore(state.step);
        // Assigned before tickTime(0f) is called, so that call can already drive the progress bar.
        state.onRemainingChanged = (p) -> onProgress(state, p);
        state.tickTime(0f);
        // Binding also pushes the current hint and shuffle counts to the badges.
        this.state.bindCallbacks(screen::setHintBadge, screen::setShuffleBadge);
        screen.setLevel(state.lastStep);

        // The board is paused and resumed 1.4 s later, after setLevel has started the level-start
        // action.
        board.Stop();
        screen.Run(board::resume, 1.4f);
        // The level is cleared when the grid is empty.
        state.goals.setClearCondition(this::isBoardEmpty);
    }

    @Override
    protected GameBoard createBoard(Group group) {
        return new LevelScreen(group);
    }

    public void showRemoveTypePopup() {
        if (!DefaultPlatformApi.instance.isEnabled()) return;
        ConfirmPopup popup = new ConfirmPopup(
                Language.GetContent("remove_random_type"));
        popup.setYes(Language.GetContent("watch"), this::watchAdToRemoveType);
        popup.Show();
    }

    protected void refreshCheckpoint() {
        Checkpoint data = Checkpoint.instance;
        // Always hidden first, so a checkpoint that can no longer be restored disappears from the
        // screen.
        screen.hideCheckpoint();
        if (data.canRestore()) {
            screen.showCheckpoint(data.checkpointLevel);
        }
    }

    /**
     * The effects draw on the view's cell layer and resolve cards through the view's getCellActor.
     */
    public void attachMatchEffects(MatchEffectsFactory factory) {
        MatchEffects effects = factory.create(view.getCellLayer(), view::getCellActor);
        view.setMatchEffects(effects);
    }
}
