package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.telbeza.nbb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of a live match drawn as rows: a label, each side's value and a bar split by the
 * two values. The whole match (set -1: sets won, points won, share of the points) or one set
 * (0-based: points, share of the points).
 */
public class MatchStatsView extends View
{
    private final List<String> labels = new ArrayList<String>();
    private final List<int[]> values = new ArrayList<int[]>();
    private final List<Boolean> percentages = new ArrayList<Boolean>();
    private final int heightPx;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint team1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint team2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param set the 0-based set (game in game scoring), or -1 for the whole match
     * @param textScale the text size as a multiple of 14sp
     * @param heightPx the view's height in pixels
     */
    public MatchStatsView(Context context, Match match, int set, double textScale, int heightPx)
    {
        super(context);
        this.heightPx = heightPx;
        textPaint.setTextSize((float) (textScale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        textPaint.setColor(0xFF212121);
        team1Paint.setColor(getResources().getColor(R.color.rootbuttonIcon));
        team2Paint.setColor(getResources().getColor(R.color.accentColor));

        List<SetScore> scores = scoresOf(match);
        int sets1 = 0, sets2 = 0, points1 = 0, points2 = 0;
        for (int i = 0; i < scores.size(); i++)
        {
            SetScore s = scores.get(i);
            if (set >= 0 && i != set)
            {
                continue;
            }
            points1 += s.getTeam1Score();
            points2 += s.getTeam2Score();
            if (s.getTeam1Score() > s.getTeam2Score())
            {
                sets1++;
            }
            else if (s.getTeam2Score() > s.getTeam1Score())
            {
                sets2++;
            }
        }
        if (set < 0)
        {
            addRow(context.getString(R.string.sets), sets1, sets2, false);
        }
        addRow(context.getString(R.string.points), points1, points2, false);
        addRow(context.getString(R.string.pointsShare), points1, points2, true);
    }

    /**
     * The scores of a live match, one per set (set scoring) or per game of its game summary (game
     * scoring).
     */
    static List<SetScore> scoresOf(Match match)
    {
        List<SetScore> list = new ArrayList<SetScore>();
        if (match == null || match.getScores() == null)
        {
            return list;
        }
        for (Object o : match.getScores())
        {
            if (o instanceof GameSummary)
            {
                list.addAll(((GameSummary) o).getGames());
            }
            else if (o instanceof SetScore)
            {
                list.add((SetScore) o);
            }
        }
        return list;
    }

    private void addRow(String label, int team1, int team2, boolean percentage)
    {
        labels.add(label);
        values.add(new int[] {team1, team2});
        percentages.add(percentage);
    }

    /** A row's label and each side's value as drawn. */
    public String getRowText(int row)
    {
        return labels.get(row) + ": " + valueText(row, 0) + " - " + valueText(row, 1);
    }

    private String valueText(int row, int side)
    {
        int[] v = values.get(row);
        if (!percentages.get(row))
        {
            return String.valueOf(v[side]);
        }
        int total = v[0] + v[1];
        return (total == 0 ? 0 : Math.round(100f * v[side] / total)) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightPx);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (labels.isEmpty())
        {
            return;
        }
        float width = getWidth();
        float rowHeight = (float) heightPx / labels.size();
        float text = textPaint.getTextSize();
        float bar = Math.max(4, rowHeight / 8);
        for (int row = 0; row < labels.size(); row++)
        {
            float top = row * rowHeight;
            float base = top + text * 1.2f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(valueText(row, 0), 0, base, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(labels.get(row), width / 2, base, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(valueText(row, 1), width, base, textPaint);

            int[] v = values.get(row);
            int total = v[0] + v[1];
            float split = total == 0 ? width / 2 : width * v[0] / total;
            float barTop = base + text * 0.4f;
            canvas.drawRect(0, barTop, split, barTop + bar, team1Paint);
            canvas.drawRect(split, barTop, width, barTop + bar, team2Paint);
        }
    }
}
