/*
 * Fills items with level ids "1" through "44", then the rocket name. populate returns early once
 * items is non-empty, so repeated calls add nothing.
 */
package app.board;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelData {
	public String wallName = "i_wall";
	public String rocketName = "i_rocket";

	public final List<String> fixedItems = Arrays.asList(wallName);
	public final List<String> levelIds = new ArrayList<>();
	public final List<String> items = new ArrayList<>();

	public LevelData() {
		populate();
	}

	protected void fillLevelIds() {
		for (int i = 1; i <= 44; i++) {
			levelIds.add(i + "");
		}
	}

	protected void populate() {
		if (items.size() > 0)
			return;

		fillLevelIds();

		items.addAll(levelIds);
		items.add(rocketName);
	}
}
