package xd;

/**
 * One currency of assets/country.json (the file maps each currency code to one of these).
 */
public class Currency {
    /**
     * There are no setters, so a Currency is only ever read.
     */
    private String code;
    private String symbol;
    private String title;
    private String botText;

    public String getCode() {
        return code;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getBotText() {
        return botText;
    }
}
