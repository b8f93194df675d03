/*
 * Drives one campaign run on a game board. The constructor gets the board from createBoard and
 * hooks its update, score and tick callbacks. start binds a Counter and shows its current level
 * set. After that, scores feed the counter and goals, and each tick either wins when the goals are
 * done or advances when the grid is empty. The finished flag lets win or lose fire once per start.
 * start must run before the board calls back, because level is null until then.
 */
package app.board;

import CalmeVo.GDX;

import app.goal.Counter;
import app.goal.LevelSet;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BoardController {
	// =========================
	// Campagne / progression
	// =========================
	protected Counter level;
	private boolean finished;
	protected GDX.Func<Boolean> isPlayable;

	// =========================
	// Vue
	// =========================
	protected GameBoard board;

	public GDX.Runnable<Counter> onWin, onLose;

	public BoardController(Group parent) {
		board = this.createBoard(parent);
		board.onUpdate = this::onUpdate;
		board.onScore = this::onScore;
		board.onTick = this::checkState;
	}

	private void loadLevel(LevelSet level) {
		board.setLevel(level);
		this.onLevelStart();
	}

	protected void onLevelStart() {
	}

	private void onUpdate(Float dt) {
		// With no isPlayable set, time never advances.
		if (isPlayable == null || !isPlayable.Run()) return;

		this.onTimeUpdate(dt);
	}

	private void onScore(Integer score) {
		level.tickMove();
		level.goals.tickBoss();
		addScore(score);
	}

	private void checkState() {
		if (areGoalsDone()) {
			win();
		} else if (board.getGrid().isEmpty()) {
			advance();
		}
	} 
	
	// =========================
	// Score / défaite / victoire
	// =========================
	protected void addScore(int s) {
		level.step += s;
		level.goals.addScore(s);
		level.goals.hitBoss(s);
	}

	protected void win() {
		// Win and lose share this flag, so whichever comes first ends the run and the other is
		// ignored.
		if (finished) return;

		finished = true;
		board.Stop();
		onWin.Run(level);
	}

	protected void lose() {
		if (finished) return;

		finished = true;
		board.Stop();
		onLose.Run(level);
	}

	public void start(Counter counter) {
		this.level = counter;
		this.finished = false;

		// The counter's finish callback ends the run as a loss.
		counter.onFinish = this::lose;
		LevelSet currentLevel = counter.sequence.current();
		this.board.setLevel(currentLevel);
		onLevelStart();
	}

	protected GameBoard createBoard(Group parent) {
		// The base version throws NullPointerException, so a subclass must supply the board.
		throw null;
	}

	protected void advance() {
		level.sequence.advance();
		LevelSet next = level.sequence.current();
		// No level set left: the run ends on the goal state instead of loading a level.
		if (next == null) {
			if (this.areGoalsDone()) {
				win();
			} else {
				lose();
			}
			return;
		}
		// The next level loads one second later, through an action on the board.
		this.runAfterDelay(() -> this.loadLevel(next));
	}

	protected void runAfterDelay(Runnable r) {
		this.board.runDelayed(r, 1);
	}

	protected void onTimeUpdate(float dt) {
		level.tickTime(dt);
		level.goals.tickBossTime(dt);
	}

	protected boolean areGoalsDone() {
		return level.goals.allDone();
	}
}
