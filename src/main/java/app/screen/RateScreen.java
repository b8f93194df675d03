/*
 * Rating prompt: yes hides it and calls the platform flush, and no just hides it.
 */
package app.screen;

import CalmeVo.Screens.Screen;

import app.platform.DefaultPlatformApi;

public class RateScreen extends Screen {
	public RateScreen(){
		super("Rate");
		AddClick("btYes",this::rateNow);
		AddClick("btNo",this::Hide);
	}

	private void rateNow(){
		Hide();
		DefaultPlatformApi.instance.flush();
	}
}
