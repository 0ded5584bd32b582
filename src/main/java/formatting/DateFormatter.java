package formatting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a date as the database stores it ("yyyy-MM-dd HH:mm:ss") in the user's date_format.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** For example ("dd/MM/yyyy", "2020-03-05 14:10:00") gives "05/03/2020". */
    public static String formatDate(String pattern, String storedDate) throws ParseException {
        // Locale.US keeps digits and month names fixed. A stored date not in the expected form
        // throws ParseException.
        return new SimpleDateFormat(pattern, Locale.US)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(storedDate));
    }
}
