/*
 * Copies four integer child elements of a score-settings node into public fields; the object is
 * Serializable with a fixed version id.
 */
package com.telbeza.tournament.scoring;

import com.telbeza.common.XmlUtils;

import org.w3c.dom.Node;

import java.io.Serializable;

/** How a set is won (&lt;ScoreSettings&gt;): WinningScore, MinDifference, MaxScore (0 = no cap), ExtensionThreshold. */
public class ScoreSettings implements Serializable
{
    /**
     * A fixed id keeps saved copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public int winningScore;
    public int minDifference;
    public int maxScore;
    public int extensionThreshold;

    public static ScoreSettings fromNode(Node node)
    {
        ScoreSettings s = new ScoreSettings();
        // A WinningScore child holding 21, for example, sets winningScore to 21.
        s.winningScore = XmlUtils.getInt(node, "WinningScore");
        s.minDifference = XmlUtils.getInt(node, "MinDifference");
        s.maxScore = XmlUtils.getInt(node, "MaxScore");
        s.extensionThreshold = XmlUtils.getInt(node, "ExtensionThreshold");
        return s;
    }
}
