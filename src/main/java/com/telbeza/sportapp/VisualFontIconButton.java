/*
 * Draws a button as a View: a glyph from the icon typeface plus a title. In the horizontal type
 * they sit side by side with a shaded box behind the icon on the left or right; in the vertical
 * type they are stacked and centred. initVFI builds the icon, title and box paints. onMeasure
 * takes the width from the parent and derives the height from both paints' metrics plus padding.
 * The icon paint is shared state: onDraw resizes it to 24dp in the horizontal layout, and
 * measureHeight reads whatever size it currently holds.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.telbeza.nbb.R;

public class VisualFontIconButton extends View {
    private String mTitle;
    private String mFontIcon;
    private TextPaint mTitlePaint;
    private TextPaint mFontIconPaint;
    private Paint mBackgroundPaint;
    private int mIconColor;
    /**
     * Buttons built in code keep this vertical default, while inflated ones default to horizontal.
     */
    private int mType = 0;
    /**
     * One of the VFI_ICONPOS_* values; read only in the horizontal layout.
     */
    private int mIconPosition = 0;
    private Context _context;

    public static int VFI_TYPE_VERTICAL = 0;
    public static int VFI_TYPE_HORIZONTAL = 1;

    public static int VFI_ICONPOS_LEFT = 0;
    public static int VFI_ICONPOS_RIGHT = 1;
    public static int VFI_ICONPOS_TOP = 2;
    public static int VFI_ICONPOS_BOTTOM = 3;

    public VisualFontIconButton(Context context) {
        super(context);
        // Must be set before initVFI, which reads colors through it.
        _context = context;
        initVFI();
        // Buttons built in code get a fixed selector background and fill the parent's width with
        // weight 1 inside a LinearLayout.
        setBackgroundResource(R.drawable.bg_rootbutton_selector);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public VisualFontIconButton(Context context, String fontIcon, String title) {
        this(context);
        mFontIcon = fontIcon;
        mTitle = title;
    }
    /**
     * Customized button icon and text label view. Reads the title, layout type,
     * font icon, icon position and background from the styled attributes.
     */
    public VisualFontIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        initVFI();
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        // These defaults are overwritten below: getString returns null for a missing attribute,
        // and onDraw later swaps an empty or null icon or title for a fallback.
        mTitle = "";
        mFontIcon = "";
        mType = VFI_TYPE_HORIZONTAL;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VisualFontIconButton, 0, 0);
        try {
            mTitle = a.getString(R.styleable.VisualFontIconButton_buttonTitle);
            mType = a.getInt(R.styleable.VisualFontIconButton_type, VFI_TYPE_HORIZONTAL);
            mFontIcon = a.getString(R.styleable.VisualFontIconButton_fontIcon);
            mIconPosition = a.getInt(R.styleable.VisualFontIconButton_iconPosition, VFI_ICONPOS_LEFT);
            // setBackground exists from API 16; older devices get the same drawable through
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(a.getDrawable(R.styleable.VisualFontIconButton_buttonBackground));
            } else {
                setBackgroundDrawable(a.getDrawable(R.styleable.VisualFontIconButton_buttonBackground));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }
    }

    /**
     * Sets the icon glyph to 40 through toPixels in the icon typeface and the title to 14dp. The
     * box paint takes the sub-bar colour, and padding is 4dp on every side, rounded to whole
     * pixels.
     */
    private final void initVFI(){
        mIconColor = _context.getResources().getColor(R.color.rootbuttonIcon);
        mFontIconPaint = new TextPaint();
        mFontIconPaint.setAntiAlias(true);
        mFontIconPaint.setColor(mIconColor);
        mFontIconPaint.setTextSize(com.telbeza.common.DateFormatter.toPixels(40.0f));
        mFontIconPaint.setTypeface(com.telbeza.common.FontUtils.getIconTypeface());
        mTitlePaint = new TextPaint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setColor(_context.getResources().getColor(R.color.rootbuttonText));
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, getResources().getDisplayMetrics()));
        final int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(_context.getResources().getColor(R.color.subBarBackgroundColor));
    }

    /**
     * EXACTLY keeps the spec size. Otherwise the height is both negated ascents plus both descents
     * plus top and bottom padding. Example: ascents -37 and -13 give 50, descents 9 and 4 give 63,
     * and padding 4+4 gives 71. AT_MOST 60 then yields 60, and UNSPECIFIED yields 71.
     */
    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int fontAscent = (int) this.mFontIconPaint.ascent();
            int titleAscent = (int) this.mTitlePaint.ascent();
            int ascentHeight = -(fontAscent + titleAscent);
            int textHeight = (int) (ascentHeight + this.mFontIconPaint.descent() + this.mTitlePaint.descent());
            int withTopPadding = textHeight + this.getPaddingTop();
            int desiredHeight = withTopPadding + this.getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST)
                size = Math.min(desiredHeight, size);
            else
                size = desiredHeight;
        }
        return size;
    }

    /**
     * The spec size is used in every mode, so the width comes entirely from the parent and the
     * layout params.
     */
    private int measureWidth(int measureSpec)
    {
        return View.MeasureSpec.getSize(measureSpec);
    }

    public String getFontIcon() {
        return mFontIcon;
    }
    public int getIconColor() {
        return mIconColor;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty icon and an empty title each get their fallback, so both can be measured.
        if(TextUtils.isEmpty(mFontIcon)){
            // The fallbacks are written into the fields, so getFontIcon and getTitle return them
            // after the first draw.
            mFontIcon = com.telbeza.common.FontUtils.DEFAULT_ICON;
            Log.e("VisualFontIconButton", "VisualFontIconButton - fonticon is empty");
        }
        if(TextUtils.isEmpty(mTitle)){
            mTitle = "-";
            Log.e("VisualFontIconButton", "VisualFontIconButton - title is empty");
        }
        int width = getWidth();
        int height = getHeight();
        // The icon is measured at its current size; the horizontal layout measures it again once
        // its size is set to 24dp below.
        float widthText = mFontIconPaint.measureText(mFontIcon);
        float titleText = mTitlePaint.measureText(mTitle);
        // Re-applied on each draw so that a setIconColor shows on the next draw.
        mFontIconPaint.setColor(mIconColor);
        if(mType == VFI_TYPE_HORIZONTAL) { // horizontal layout
            int fontSizeDp = (int)(height * 0.5);
            float fontSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSizeDp, getResources().getDisplayMetrics());
            mFontIconPaint.setTextSize(fontSizePixel);
            if(mIconPosition == VFI_ICONPOS_LEFT){
                fontSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
                mFontIconPaint.setTextSize(fontSizePixel);
                widthText = mFontIconPaint.measureText(mFontIcon);
                // The box spans the icon plus one left padding on each side, from x=1 to widthText
                // + 2*paddingLeft, inset 1px at the top and 2px at the bottom.
                canvas.drawRect(1, 1, widthText + 2*this.getPaddingLeft(), height - 2, mBackgroundPaint);
                // A baseline at height/2 - (ascent+descent)/2 centres the glyph vertically. With
                // height 48, ascent -20 and descent 6, this gives 24 - (-7) = 31.
                canvas.drawText(mFontIcon, this.getPaddingLeft(), (height / 2) - ((int)((mFontIconPaint.ascent() + mFontIconPaint.descent()) / 2)), mFontIconPaint);
                // The title gets the width left after the box and one more padding, minus 2px, and
                // loses middle characters when it is too wide.
                String truncatedStr = (String) TextUtils.ellipsize(mTitle, mTitlePaint, (width - (this.getPaddingLeft() * 3 + widthText)) - 2, TextUtils.TruncateAt.MIDDLE);
                canvas.drawText(truncatedStr, this.getPaddingLeft()*3 + widthText, (height / 2) - ((int)((mTitlePaint.ascent() + mTitlePaint.descent()) / 2)), mTitlePaint);
            }
            else if(mIconPosition == VFI_ICONPOS_RIGHT) {
                fontSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
                mFontIconPaint.setTextSize(fontSizePixel);
                widthText = mFontIconPaint.measureText(mFontIcon);
                // Mirrors the left case: the box runs from width - widthText - 2*paddingRight to
                // the right edge, and the icon sits one padding in from the right.
                canvas.drawRect((width - widthText) - this.getPaddingRight()*2, 1, width - 1, height - 2, mBackgroundPaint);
                float iconX = (width - widthText) - this.getPaddingRight();
                canvas.drawText(mFontIcon, iconX, (height / 2) - ((int)((mFontIconPaint.ascent() + mFontIconPaint.descent()) / 2)), mFontIconPaint);
                // The title starts at the left padding and uses the same available width as in the
                // left-icon case.
                String truncatedStr = (String) TextUtils.ellipsize(mTitle, mTitlePaint, (width - (this.getPaddingLeft() * 3 + widthText)) - 2, TextUtils.TruncateAt.MIDDLE);
                float titleX = this.getPaddingLeft();
                canvas.drawText(truncatedStr, titleX, (height / 2) - ((int)((mTitlePaint.ascent() + mTitlePaint.descent()) / 2)), mTitlePaint);
            }
        }
        else { // vertical layout
            // Both strings are centred horizontally. The title baseline goes below the icon: one
            // more top padding, the title's ascent height, the icon's ascent height and 5px.
            canvas.drawText(mFontIcon, (width - widthText)/2, this.getPaddingTop() - (int)(mFontIconPaint.ascent()), mFontIconPaint);
            canvas.drawText(mTitle, (width - titleText)/2, (this.getPaddingTop()*2) - (int)(mTitlePaint.ascent()) - mFontIconPaint.ascent() + 5, mTitlePaint);
        }
    }

    /**
     * Each setter stores the value and then calls requestLayout and invalidate, so the view is
     * measured again and redrawn.
     */
    public void setFontIcon(String text){
        this.mFontIcon = text;
        requestLayout();
        invalidate();
    }
    public void setIconAndTitle(String fontIcon, String title){
        this.mFontIcon = fontIcon;
        this.mTitle = title;
        requestLayout();
        invalidate();
    }
    public void setIconColor(int color){
        this.mIconColor = color;
        requestLayout();
        invalidate();
    }
    public void setTitle(String text){
        this.mTitle = text;
        requestLayout();
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
}
