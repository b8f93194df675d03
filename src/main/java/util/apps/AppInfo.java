package util.apps;

/** One entry of the more-apps list. */
public class AppInfo {
    public String name;
    public String iconUrl;
    public String link;
}
