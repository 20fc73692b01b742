package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.telbeza.nbb.R;

import java.util.List;

/**
 * The scores of a live match as a bar graph: a pair of bars (side 1, side 2) per set (game in game
 * scoring), the selected set drawn full and the others faded, each bar labelled with its score.
 */
public class MatchGraphView extends View
{
    private final List<SetScore> scores;
    private final int selectedSet;
    private final int widthPx;
    private final int heightPx;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint team1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint team2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param setIndex the 0-based set to show (drawn full)
     * @param widthPx the width in pixels, -1 for the parent's width
     * @param heightPx the height in pixels, -1 for 200dip
     */
    public MatchGraphView(Context context, Match match, int setIndex, int widthPx, int heightPx)
    {
        super(context);
        this.scores = MatchStatsView.scoresOf(match);
        this.selectedSet = setIndex;
        this.widthPx = widthPx;
        this.heightPx = heightPx >= 0 ? heightPx
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF212121);
        textPaint.setTextAlign(Paint.Align.CENTER);
        team1Paint.setColor(getResources().getColor(R.color.rootbuttonIcon));
        team2Paint.setColor(getResources().getColor(R.color.accentColor));
    }

    /** The 0-based set drawn full. */
    public int getSelectedSet()
    {
        return selectedSet;
    }

    /** The number of sets (bar pairs) drawn. */
    public int getSetCount()
    {
        return scores.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(widthPx >= 0 ? widthPx : MeasureSpec.getSize(widthMeasureSpec), heightPx);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (scores.isEmpty())
        {
            return;
        }
        int max = 1;
        for (SetScore s : scores)
        {
            max = Math.max(max, Math.max(s.getTeam1Score(), s.getTeam2Score()));
        }
        float text = textPaint.getTextSize();
        float slot = (float) getWidth() / scores.size();
        float bar = slot / 3;
        float bottom = getHeight() - text * 1.5f;
        float top = text * 1.5f;
        for (int i = 0; i < scores.size(); i++)
        {
            SetScore s = scores.get(i);
            int alpha = i == selectedSet ? 255 : 80;
            team1Paint.setAlpha(alpha);
            team2Paint.setAlpha(alpha);
            float left = i * slot + slot / 6;
            float h1 = (bottom - top) * s.getTeam1Score() / max;
            float h2 = (bottom - top) * s.getTeam2Score() / max;
            canvas.drawRect(left, bottom - h1, left + bar, bottom, team1Paint);
            canvas.drawRect(left + bar, bottom - h2, left + 2 * bar, bottom, team2Paint);
            canvas.drawText(String.valueOf(s.getTeam1Score()), left + bar / 2, bottom - h1 - text * 0.3f, textPaint);
            canvas.drawText(String.valueOf(s.getTeam2Score()), left + bar * 1.5f, bottom - h2 - text * 0.3f, textPaint);
            canvas.drawText(String.valueOf(i + 1), left + bar, bottom + text * 1.2f, textPaint);
        }
    }
}
