package com.telbeza.match;

/** Winner codes of a submatch result: NONE, 1 = team 1, 2 = team 2, higher codes = result options (walkover, retired, ...). */
public final class WinnerCode
{
    public static final int NONE = 0;

    private WinnerCode()
    {
    }
}
