package menu;

/**
 * One entry of the navigation drawer, read from assets/drawermenu.json. The id picks the action;
 * icon is an HTML entity drawn as a glyph.
 */
public class DashboardMenuItem {
    /**
     * There are no setters, so values come only from the JSON; a missing id reads as 0.
     */
    private int id;
    private String title;
    private String icon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
