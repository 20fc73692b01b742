// Stand-in for the SlidingLayer library (not served here): a small working replacement with the members the app calls.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that slides in from one side of its parent. Closed, it shows only its offset distance
 * (the part that peeks out on its side); opened, it shows whole. A tap on the layer itself (not on
 * a child that takes the tap) opens or closes it. The state changes at once; the listener hears
 * onOpen/onOpened or onClose/onClosed.
 */
public class SlidingLayer extends FrameLayout
{
    public static final int STICK_TO_AUTO = 0;
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    /** Told of the layer's state changes. */
    public interface OnInteractListener
    {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    private int stickTo = STICK_TO_RIGHT;
    private int offsetDistance;
    private int previewOffsetDistance = -1;
    private int shadowSize;
    private boolean opened;
    private boolean previewShowing;
    private boolean slidingEnabled = true;
    private OnInteractListener listener;

    public SlidingLayer(Context context)
    {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setStickTo(int stickTo)
    {
        this.stickTo = stickTo;
        applyPosition();
    }

    public int getStickTo()
    {
        return stickTo;
    }

    /** The part of the layer (in pixels) that stays visible when it is closed. */
    public void setOffsetDistance(int offsetDistance)
    {
        this.offsetDistance = offsetDistance;
        applyPosition();
    }

    public int getOffsetDistance()
    {
        return offsetDistance;
    }

    /** The part of the layer (in pixels) shown by showPreview; -1 for none. */
    public void setPreviewOffsetDistance(int previewOffsetDistance)
    {
        this.previewOffsetDistance = previewOffsetDistance;
        applyPosition();
    }

    public void setShadowSize(int shadowSize)
    {
        this.shadowSize = shadowSize;
    }

    public int getShadowSize()
    {
        return shadowSize;
    }

    /** With sliding disabled, taps on the layer no longer open or close it. */
    public void setSlidingEnabled(boolean slidingEnabled)
    {
        this.slidingEnabled = slidingEnabled;
    }

    public boolean isSlidingEnabled()
    {
        return slidingEnabled;
    }

    public void setOnInteractListener(OnInteractListener listener)
    {
        this.listener = listener;
    }

    public boolean isOpened()
    {
        return opened;
    }

    public boolean isInPreviewMode()
    {
        return previewShowing;
    }

    public void openLayer(boolean smoothAnimation)
    {
        if (opened)
        {
            return;
        }
        if (listener != null)
        {
            listener.onOpen();
        }
        opened = true;
        previewShowing = false;
        applyPosition();
        if (listener != null)
        {
            listener.onOpened();
        }
    }

    public void closeLayer(boolean smoothAnimation)
    {
        if (!opened && !previewShowing)
        {
            return;
        }
        if (listener != null)
        {
            listener.onClose();
        }
        opened = false;
        previewShowing = false;
        applyPosition();
        if (listener != null)
        {
            listener.onClosed();
        }
    }

    public void showPreview(boolean smoothAnimation)
    {
        if (previewOffsetDistance < 0 || previewShowing)
        {
            return;
        }
        if (listener != null)
        {
            listener.onShowPreview();
        }
        opened = false;
        previewShowing = true;
        applyPosition();
        if (listener != null)
        {
            listener.onPreviewShowed();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!slidingEnabled)
        {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
        {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick()
    {
        super.performClick();
        if (opened)
        {
            closeLayer(true);
        }
        else
        {
            openLayer(true);
        }
        return true;
    }

    /** Moves the layer so that only the offset (or preview) distance shows when it is not open. */
    private void applyPosition()
    {
        int shown = previewShowing ? previewOffsetDistance : offsetDistance;
        int hiddenX = opened ? 0 : Math.max(0, getWidth() - shown);
        int hiddenY = opened ? 0 : Math.max(0, getHeight() - shown);
        setTranslationX(0);
        setTranslationY(0);
        switch (stickTo)
        {
            case STICK_TO_LEFT:
                setTranslationX(-hiddenX);
                break;
            case STICK_TO_TOP:
                setTranslationY(-hiddenY);
                break;
            case STICK_TO_BOTTOM:
                setTranslationY(hiddenY);
                break;
            default:
                setTranslationX(hiddenX);
                break;
        }
    }
}
