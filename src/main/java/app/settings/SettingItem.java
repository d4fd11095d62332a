package app.settings;

/** One settings row: icon, title and subtitle. */
public final class SettingItem {
    public final int icon;
    public final String title;
    public final String subtitle;

    public SettingItem(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
