/*
 * Adapts a screen to a one-argument callback: each run hands the value to the screen's receive and
 * returns that screen.
 */
package CalmeVo.Screens;

import CalmeVo.GDX;

public final class ScreenCallback implements GDX.Func1 {

	public final Screen screen;

	public ScreenCallback(Screen screen) {
		this.screen = screen;
	}

	@Override
	public final Object Run(Object value) {
		screen.receive(value);
		return screen;
	}
}
