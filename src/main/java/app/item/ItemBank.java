package app.item;

import CalmeVo.GDX;

import com.badlogic.gdx.utils.Json;

import util.apps.AppInfo;

import java.util.ArrayList;
import java.util.List;

/** The apps the more-apps screen lists, read from data/apps.json. */
public class ItemBank {
    public List<AppInfo> items;

    @SuppressWarnings("unchecked")
    public ItemBank() {
        items = new Json().fromJson(ArrayList.class, AppInfo.class, GDX.GetString("data/apps.json"));
    }
}
