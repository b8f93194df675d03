/*
 * Runs the game in a desktop window. main opens a 1280 by 720 LWJGL3 window titled Tile Link
 * around this adapter. create sets up Scene, Assets and GUIData and then builds LaunchScreen,
 * while resize and render pass the window size and each frame's time on to Scene.
 */
package app.desktop;

import CalmeVo.Assets;
import CalmeVo.GUIData.GUIData;
import CalmeVo.Scene;

import app.legal.LaunchScreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The desktop start: sets up the stage, the assets and the GUI data, then LaunchScreen runs the game. */
public class DesktopLauncher extends ApplicationAdapter {
    @Override
    public void create() {
        // Scene gets the same 1280 by 720 size that main gives the window.
        Scene.Init(1280, 720);
        Assets.Init();
        GUIData.Init();
        new LaunchScreen();
    }

    @Override
    public void resize(int width, int height) {
        Scene.Resize(width, height);
    }

    @Override
    public void render() {
        // The frame time in seconds since the last frame is passed to each scene render.
        Scene.Render(Gdx.graphics.getDeltaTime());
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tile Link");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new DesktopLauncher(), config);
    }
}
