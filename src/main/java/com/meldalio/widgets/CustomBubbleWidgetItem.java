/*
 * A mutable holder for one bubble: the constructor only stores its five arguments, and the fields
 * stay public so callers can read or change them later without accessors.
 */
package com.meldalio.widgets;

import com.meldalio.utils.Alignments;

/**
 * One bubble of a CustomBubbleWidget: its texts, where its pointer sits (NONE hides it) and where
 * the bubble is placed in its parent.
 */
public class CustomBubbleWidgetItem {
    public String text;
    public String title;
    public Alignments alignment;
    public Alignments positionX;
    public Alignments positionY;

    public CustomBubbleWidgetItem(String text, String title, Alignments alignment, Alignments positionX,
            Alignments positionY) {
        this.text = text;
        this.title = title;
        this.alignment = alignment;
        this.positionX = positionX;
        this.positionY = positionY;
    }
}
