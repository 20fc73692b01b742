package com.telbeza.match;

import org.w3c.dom.Node;

/**
 * The score of one game (element &lt;Game&gt;, same children as &lt;Set&gt;). A SetScore, so a
 * live score read in set shape (LivescoreFieldActivity with a final result) can take either.
 */
public class GameScore extends SetScore
{
    private static final long serialVersionUID = 1L;

    public static GameScore fromNode(Node node)
    {
        GameScore g = new GameScore();
        g.read(node);
        return g;
    }
}
