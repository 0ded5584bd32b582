/*
 * Two static text helpers. One joins five strings into a StringBuilder in the order given, and one
 * maps status codes 1 to 3 to fixed names.
 */
package app.status;

public final class StatusText {

    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        // The builder is returned rather than a String, so callers can keep appending. A null
        // argument is appended as the text "null".
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Get the name of the status
     */
    public static String statusName(int status) {
        // Any code other than 1, 2 or 3, including 0 and negatives, yields the four-letter string
        // "null", not a null reference.
        String name = "null";
        if (status == 1) name = "OK";
        else if (status == 2) name = "BAD_CONFIG";
        else if (status == 3) name = "AUTH_ERROR";
        return name;
    }

}
