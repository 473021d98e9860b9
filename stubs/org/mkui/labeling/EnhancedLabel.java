// Stand-in for the outside library org.mkui: a label's text, font, colours, insets and alignment.
package org.mkui.labeling;

import javafx.scene.paint.Color;
import javafx.scene.text.Font;

/**
 * Holds label settings as plain fields: each setter only stores its argument and each getter
 * returns it, so unset values stay at Java defaults (null, false or 0).
 */
public class EnhancedLabel {
    public enum Effect { None, Shadow, Glow }

    public enum Rendering { Plain, Truncate, Wrap }

    private String text;
    private Font font;
    private Color foreground;
    private Color background;
    private boolean opaque;
    private Integer minimumCharactersToDisplay;
    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int horizontalAlignment;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color foreground) { this.foreground = foreground; }
    public Color getBackground() { return background; }
    public void setBackground(Color background) { this.background = background; }
    public boolean isOpaque() { return opaque; }
    public void setOpaque(boolean opaque) { this.opaque = opaque; }
    public Integer getMinimumCharactersToDisplay() { return minimumCharactersToDisplay; }
    public void setMinimumCharactersToDisplay(Integer minimum) { this.minimumCharactersToDisplay = minimum; }
    public int getInsetLeft() { return insetLeft; }
    public void setInsetLeft(int insetLeft) { this.insetLeft = insetLeft; }
    public int getInsetRight() { return insetRight; }
    public void setInsetRight(int insetRight) { this.insetRight = insetRight; }
    public int getInsetTop() { return insetTop; }
    public void setInsetTop(int insetTop) { this.insetTop = insetTop; }
    public int getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(int horizontalAlignment) { this.horizontalAlignment = horizontalAlignment; }
}
