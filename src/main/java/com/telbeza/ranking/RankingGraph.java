/*
 * Copies the given rankings, sorts the copy by date and draws it in onDraw as a line of dots, each
 * labelled with its place. The view's height is fixed at 160dp and its width follows the parent.
 * getHistory returns the sorted list itself, so changing that list changes what onDraw draws.
 */
package com.telbeza.ranking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Line graph of a player's place in a ranking over time: the oldest date on the left, the newest on
 * the right, the best place (1) at the top.
 */
public class RankingGraph extends View
{
    private final ArrayList<Ranking> history;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RankingGraph(Context context, List<Ranking> rankings)
    {
        super(context);
        // Sorting a copy leaves the caller's list in its original order.
        history = new ArrayList<Ranking>(rankings);
        Collections.sort(history, new Comparator<Ranking>()
        {
            @Override
            public int compare(Ranking a, Ranking b)
            {
                // A missing date counts as time 0, so undated rankings sort first.
                // Collections.sort is stable, so rankings with equal dates keep their given order.
                long x = a.getDate() == null ? 0 : a.getDate().getTime();
                long y = b.getDate() == null ? 0 : b.getDate().getTime();
                return x < y ? -1 : x > y ? 1 : 0;
            }
        });
        linePaint.setColor(Color.rgb(21, 101, 192));
        linePaint.setStrokeWidth(dp(2));
        pointPaint.setColor(Color.rgb(255, 143, 0));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The places drawn, oldest first. */
    public List<Ranking> getHistory()
    {
        return history;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) dp(160));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (history.isEmpty())
        {
            return;
        }
        // best is the smallest place number and worst the largest; together they set the vertical
        // scale.
        int best = Integer.MAX_VALUE;
        int worst = 0;
        for (Ranking r : history)
        {
            best = Math.min(best, r.getRank());
            worst = Math.max(worst, r.getRank());
        }
        float pad = dp(20);
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < history.size(); i++)
        {
            Ranking r = history.get(i);
            // Points are spread evenly across the width by their index, not by the gap between
            // dates. A single point sits in the middle.
            float x = pad + (history.size() == 1 ? width / 2 : width * i / (history.size() - 1));
            // Example: places 5, 2 and 8 with a 120px drawing height give best 2 and worst 8, so
            // place 5 lands at pad + 120·3/6 = pad + 60. When all places are equal, every point
            // sits at mid-height, which also avoids dividing by zero.
            float y = pad + (worst == best ? height / 2 : height * (r.getRank() - best) / (worst - best));
            if (i > 0)
            {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, dp(4), pointPaint);
            canvas.drawText(String.valueOf(r.getRank()), x, y - dp(7), textPaint);
            lastX = x;
            lastY = y;
        }
    }
}
