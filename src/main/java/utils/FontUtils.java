package utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces, loaded from assets once and then shared. Icons come in two icon fonts: one
 * draws Material Icons ligature words ("delete", "expand_more"), the other Font Awesome code points
 * written as HTML entities ("&#xf543;"). Plain text uses the text font.
 */
public final class FontUtils {
    /** Icon font for Material Icons ligature words, e.g. "delete", "view_list". */
    public static final String MATERIAL_ICON_FONT = "fonts/MaterialIcons-Regular.ttf";
    /** Icon font for Font Awesome (solid) glyphs, given as HTML entities such as "&#xf494;". */
    public static final String ICON_FONT_SOLID = "fonts/fa-solid-900.ttf";
    /** Text font, e.g. for the cash/card choice. */
    public static final String TEXT_FONT = "fonts/DejaVuSans.ttf";

    /**
     * Keyed by asset path. Each typeface is created once and then kept for the life of the
     * process.
     */
    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontUtils() {
    }

    /** The typeface of the given font asset (one of the constants above), loaded on first use. */
    public static synchronized Typeface getTypeface(Context context, String font) {
        // getTypeface is synchronized, so the check and the put act as one step and two threads
        // never load the same asset twice.
        Typeface typeface = cache.get(font);
        if (typeface == null) {
            // An asset path that does not exist fails here, and nothing is cached for it.
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            cache.put(font, typeface);
        }
        return typeface;
    }
}
