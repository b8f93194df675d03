/*
 * Builds the pause menu from its table layout, keeping btVibrate only on iOS and rebuilding the
 * table from the remaining buttons in their original order.
 */
package app.screen;

import CalmeVo.GDX;
import CalmeVo.GUIData.ITable;
import CalmeVo.Screens.Screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class PauseScreen extends Screen {
    public PauseScreen(){
        super("Pause");

        ITable table=(ITable) GetIActor("table");
        List<String> names=new ArrayList<>(table.GetChildName());
        if(!GDX.IsIOS()){
            names.remove("btVibrate");
        }
        List<Actor> actors=new ArrayList<>();
        for (String name:names) {
            Actor actor=table.GetActor(name);
            actors.add(actor);
        }
        table.RefreshChildren(actors);
    }
}
