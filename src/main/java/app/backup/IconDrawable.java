/*
 * Renders one line of text as a drawable. Each setter changes the TextPaint or the text, then
 * calls measureContent, which caches the text's width and line height as the intrinsic size and
 * asks for a redraw. draw places that cached box inside the current bounds, shifted horizontally
 * by the alignment and centred vertically. The colour comes from a ColorStateList that
 * onStateChange resolves against the drawable state, so a stateful list follows the host view's
 * states.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A drawable that draws one line of text, such as an icon-font glyph ("delete"), in a colour, size,
 * alignment and typeface; used for menu icons. Its intrinsic size is the size of the text. Each
 * setter returns the drawable so that calls can be chained.
 */
public class IconDrawable extends Drawable {
    private final Resources resources;
    /**
     * Holds the size, typeface, colour, alpha and filter, and every measurement and drawing call
     * goes through it.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList textColor = ColorStateList.valueOf(Color.BLACK);
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private int width;
    private int height;

    public IconDrawable(Context context) {
        resources = context.getResources();
        paint.density = resources.getDisplayMetrics().density;
        paint.setColor(textColor.getDefaultColor());
        // Runs measureContent once, so the empty initial text gets width 0 and the height of a 15
        // sp line.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
    }

    public Resources getResources() {
        return resources;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * The text must not be null, because measureContent reads its length.
     */
    public IconDrawable setText(CharSequence text) {
        this.text = text;
        measureContent();
        return this;
    }

    /** Text size in pixels. */
    public IconDrawable setTextSize(float size) {
        paint.setTextSize(size);
        measureContent();
        return this;
    }

    /** Text size in the given TypedValue unit, e.g. COMPLEX_UNIT_DIP. */
    public IconDrawable setTextSize(int unit, float size) {
        // applyDimension converts the size to pixels, so 15 sp at a scaled density of 2 gives 30
        // px.
        return setTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
    }

    public IconDrawable setTextColor(int color) {
        return setTextColor(ColorStateList.valueOf(color));
    }

    public IconDrawable setTextColor(ColorStateList color) {
        textColor = color;
        // Resolves the new list against the current state at once; without this the paint would
        // keep the old colour until the next state change.
        onStateChange(getState());
        invalidateSelf();
        return this;
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    /** Where the text stands within the bounds when they are wider than the text. */
    public IconDrawable setTextAlign(Layout.Alignment align) {
        textAlign = align;
        measureContent();
        return this;
    }

    public IconDrawable setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        measureContent();
        return this;
    }

    /** Measures the text again and redraws. */
    public void measureContent() {
        // The width rounds the advance up, so 23.2 px becomes 24. The height is descent minus the
        // negative ascent, so 7 - (-28) = 35.
        width = (int) Math.ceil(paint.measureText(text, 0, text.length()));
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        height = metrics.descent - metrics.ascent;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public boolean isStateful() {
        return textColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns true only when the colour really changes, which tells the caller that a redraw
        // is needed.
        int color = textColor.getColorForState(state, textColor.getDefaultColor());
        if (paint.getColor() == color) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float x = bounds.left;
        if (textAlign == Layout.Alignment.ALIGN_CENTER) {
            // With bounds 100 wide and text 40 wide, centred text starts 30 px in and opposite
            // text 60 px in. Text wider than the bounds gives a negative offset.
            x += (bounds.width() - width) / 2f;
        } else if (textAlign == Layout.Alignment.ALIGN_OPPOSITE) {
            x += bounds.width() - width;
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the line box, then moves down by the ascent to reach the baseline: with top 0,
        // bounds height 50, line height 35 and ascent -28, the baseline is 7.5 + 28 = 35.5.
        float baseline = bounds.top + (bounds.height() - height) / 2f - metrics.ascent;
        canvas.drawText(text, 0, text.length(), x, baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
