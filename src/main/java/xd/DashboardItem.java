package xd;

/**
 * One tile of the home dashboard, read from assets/dashboard.json. The type picks the screen the
 * tile opens; html is the tile's glyph and color its "#RRGGBB" colour.
 */
public class DashboardItem {
    private int type;
    private String title;
    private String html;
    private String color;
    /**
     * count is the only field with a setter, so it is the only value that can change after the
     * item is built.
     */
    private String count;

    public int getType() {
        return type;
    }

    public String title() {
        return title;
    }

    public String html() {
        return html;
    }

    public String color() {
        return color;
    }

    public String count() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
