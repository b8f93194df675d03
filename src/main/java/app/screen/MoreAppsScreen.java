/*
 * Lists other apps on the "MoreApp" layout, one row per AppInfo up to a remote limit. Each row
 * gets a name, a remotely fetched icon and a click handler. prevScreen is kept only to be reported
 * when a row is tapped.
 */
package app.screen;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.IImage;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.ITable;
import CalmeVo.Screens.BaseScreen;
import CalmeVo.Screens.Screen;

import app.platform.DefaultPlatformApi;

import util.apps.AppInfo;

import java.util.List;

public class MoreAppsScreen extends Screen {
    private String prevScreen;

    public MoreAppsScreen(String prevScreen, List<AppInfo> apps) {
        super("MoreApp");
        this.prevScreen = prevScreen;
        int maxAds = DefaultPlatformApi.instance.getIntOrDefault("number_moreGame", 1);
        // The limit comes from the remote value "number_moreGame", default 1, and is capped by the
        // list size. A value of 5 with 3 apps shows 3, and an empty list shows none.
        maxAds = Math.min(maxAds, apps.size());
        ITable itemTable = (ITable) GetIActor("table");
        // Only the first maxAds rows are cloned, and each is filled.
        List<IActor> entries = itemTable.CloneChild(maxAds);

        for (int i = 0; i < maxAds; i++) {
            AppInfo info = apps.get(i);
            IGroup entry = (IGroup) entries.get(i);
            fillAppEntry(info, entry);
        }
    }

    private void fillAppEntry(AppInfo info, IGroup entry) {
        ILabel lbName = entry.GetILabel("lbName");
        lbName.SetText(info.name);

        final IImage icon = entry.GetIImage("icon");

        // The texture is set later by callback, so a row can appear before its icon.
        DefaultPlatformApi.instance.fetchRemoteConfig(info.iconUrl, icon::SetTexture);

        BaseScreen.AddClick(entry.GetActor(), () -> onAppClicked(info));
    }

    private void onAppClicked(AppInfo info) {
        DefaultPlatformApi.instance.logEvent(prevScreen);
        DefaultPlatformApi.instance.setUserId(info.link);
    }
}
