package com.telbeza.match;

import android.widget.TextView;

/**
 * The views of one KeyValueAdapter row, kept as the row's tag.
 */
class KeyValueHolder
{
    TextView keyView;
    TextView valueView;
}
