/*
 * Keeps a text view's text at the largest size that fits its box: every change of text, view size,
 * max lines or heightMarge calls fitText. fitText measures candidate sizes with an off-screen
 * StaticLayout built by fits, then applies the winner. maxTextSize is read once from the size set
 * while constructing, so it is the ceiling every refit starts from, and minTextSize is the floor.
 * fitText does nothing until the view has been laid out with a positive inner width and height.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, from the size it was given, until the text fits its width
 * and heightMarge times its height within its max lines. It refits when the text, the size or
 * the max lines change. The height should not wrap the content, or each fit would shrink it.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Floor in sp, turned into pixels once in the constructor with the display density.
     */
    private static final float MIN_TEXT_SIZE_SP = 6;

    private float maxTextSize;
    private float minTextSize;
    private float heightMarge = 1f;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This runs after TextView's constructor, so a fitText called from inside super still sees
        // maxTextSize at 0 and returns.
        maxTextSize = getTextSize();
        // Capped at maxTextSize so low never starts above high: a 10 px text on a density-2 screen
        // gets a minimum of 10, not 12, the search loop never runs, and the size stays 10.
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, context.getResources().getDisplayMetrics()));
    }

    /**
     * Share of the height the text may fill (1 when never set).
     */
    public void setHeightMarge(float heightMarge) {
        this.heightMarge = heightMarge;
        fitText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    /**
     * Sets the largest size, from the original one down to the minimum, at which the text fits.
     * Does nothing before the view has a size (nor while TextView's constructor sets the text).
     */
    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // heightMarge scales the inner height: with 0.8 and an inner height of 200 px, the text
        // must fit in 160 px. The int cast truncates.
        int height = (int) (heightMarge * (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom()));
        if (maxTextSize <= 0 || width <= 0 || height <= 0) {
            return;
        }

        // If the full size fits, no search runs and the size goes back to maxTextSize, which also
        // grows the text again after an earlier shrink.
        float size = maxTextSize;
        if (!fits(size, width, height)) {
            // Binary search to half a pixel: low always fits (or is the minimum), high never does.
            float low = minTextSize;
            float high = maxTextSize;
            // Each pass halves the gap: from 40 px down to 12 px the gap goes 28, 14, 7, 3.5,
            // 1.75, 0.875, 0.4375, which is six calls to fits.
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (fits(middle, width, height)) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            // low may still be minTextSize without fitting; the text is then drawn at the minimum.
            size = low;
        }

        // Skipped when unchanged, so a refit that lands on the current size starts no new layout
        // pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean fits(float size, int width, int height) {
        // A copy, so measuring never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // Uses the view's own line spacing and font padding, so the measured height matches what
        // the view draws.
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int maxLines = getMaxLines();
        // getMaxLines is negative when no line limit is set, so only the height counts then.
        return (maxLines < 0 || layout.getLineCount() <= maxLines) && layout.getHeight() <= height;
    }
}
