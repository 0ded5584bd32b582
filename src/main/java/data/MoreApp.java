package data;

/**
 * One app of the "More apps" list, read from the remote config value more_apps_response.
 */
public class MoreApp {
    /**
     * There are no setters or constructor, so only a parser that writes fields directly fills
     * these. Absent keys stay null, or false for installed.
     */
    private String url;
    private String packageName;
    private String title;
    private String description;
    private String iconUrl;
    private boolean installed;

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isInstalled() {
        return installed;
    }
}
