package com.telbeza.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that draws its text in the given typeface (for example the icon font) and colour.
 */
public class CustomTypefaceSpan extends TypefaceSpan
{
    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(String family, Typeface typeface, int color)
    {
        super(family);
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        apply(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint)
    {
        apply(paint);
    }

    private void apply(Paint paint)
    {
        if (typeface != null)
        {
            paint.setTypeface(typeface);
        }
    }
}
