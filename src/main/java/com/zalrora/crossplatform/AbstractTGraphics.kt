/*
 * Declares a stateful 2D drawing surface; the tests show JavaFXTGraphics implementing it over a
 * JavaFX GraphicsContext. Colour, line width and dash, font, transform and clip are current state
 * that every later call uses, and save and restore bracket changes to that state. iGraphics offers
 * the same canvas through the IGraphics interface, and nativeGraphics hands back the underlying
 * context.
 */
package com.zalrora.crossplatform

import com.macrofocus.common.geom.PreferredSize
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.mkui.color.MkColorFactory
import org.mkui.geom.AffineTransform
import org.mkui.geom.Shape
import org.mkui.graphics.CPImage
import org.mkui.graphics.IGraphics
import org.mkui.labeling.EnhancedLabel

abstract class AbstractTGraphics {
    /**
     * The colour that clearRect paints with, rather than the current colour. After background =
     * LIME and setColor(BLUE), a cleared area shows lime.
     */
    abstract var background: Color
    abstract val colorFactory: MkColorFactory
    abstract val nativeGraphics: Any
    abstract val iGraphics: IGraphics

    /**
     * Paints the label inside the w by h box at (x, y), within its insets. An opaque label fills
     * the whole box. A label whose minimum character count does not fit still gets its background
     * but no text.
     */
    abstract fun paintLabel(l: EnhancedLabel, x: Int, y: Int, w: Int, h: Int)
    /**
     * The preferred size is the text's layout bounds cut to whole pixels. The minimum width is 0
     * and the minimum height is preferredHeight.
     */
    abstract fun sizeLabel(l: EnhancedLabel, w: Int, h: Int): PreferredSize
    abstract fun save()
    /**
     * Undoes changes made since the matching save; a translate made in between no longer shows in
     * getTransform.
     */
    abstract fun restore()
    abstract fun setGlobalAlpha(alpha: Double)
    abstract fun setFill(c: Color?)
    abstract fun setStroke(c: Color?)
    /**
     * Sets the colour for both fills and strokes, replacing any paint set before.
     */
    abstract fun setColor(c: Color?)
    abstract fun setRadialGradient()
    abstract fun isPaintingForPrint(): Boolean
    abstract fun setPaintingForPrint(paintingForPrint: Boolean)
    abstract fun setLineWidth(lw: Double)
    /**
     * null returns to solid lines. The tests check a pixel that would fall in a gap of an earlier
     * 4-on, 4-off dash.
     */
    abstract fun setLineDash(dashPattern: DoubleArray?)
    abstract fun isInterpolationBilinear(): Boolean
    abstract fun setInterpolationBilinear(bilinear: Boolean)
    abstract fun isAntialias(): Boolean
    abstract fun setAntialias(antialias: Boolean)
    abstract fun isTextAntialias(): Boolean
    abstract fun setTextAntialias(antialias: Boolean)
    abstract fun stroke(s: Shape?)
    abstract fun fill(s: Shape?)
    abstract fun getFont(): Font
    abstract fun setFont(font: Font)
    abstract fun getStringWidth(text: String?): Double
    /**
     * A null str throws NullPointerException with the message "Null 'str' argument.".
     */
    abstract fun fillText(str: String?, x: Float, y: Float)
    abstract fun translate(tx: Double, ty: Double)
    abstract fun rotate(theta: Double)
    /**
     * Rotates by theta about the point (x, y). For example, with π/2 about (10, 0), the point (20,
     * 0) goes to (10, 10).
     */
    abstract fun rotateTranslate(theta: Double, x: Double, y: Double)
    abstract fun scale(sx: Double, sy: Double)
    abstract fun shear(shx: Double, shy: Double)
    abstract fun transform(t: AffineTransform?)
    /**
     * The calls compose in order and act on points last-first. For example, translate(50, 0) then
     * scale(2, 2) sends (1, 0) to (52, 0). setTransform(null) resets to identity.
     */
    abstract fun getTransform(): AffineTransform?
    abstract fun setTransform(t: AffineTransform?)
    /**
     * Limits later drawing. After clipping to (100, 0, 30, 30), a fill of (100, 0, 100, 100)
     * paints only that 30-pixel square.
     */
    abstract fun clip(s: Shape?)
    abstract fun strokeLine(x1: Int, y1: Int, x2: Int, y2: Int)
    abstract fun clearRect(x: Int, y: Int, width: Int, height: Int)
    abstract fun strokeRect(x: Double, y: Double, width: Double, height: Double)
    abstract fun fillRect(x: Double, y: Double, width: Double, height: Double)
    abstract fun strokeRoundRect(x: Double, y: Double, width: Double, height: Double, arcWidth: Double, arcHeight: Double)
    abstract fun fillRoundRect(x: Double, y: Double, width: Double, height: Double, arcWidth: Double, arcHeight: Double)
    abstract fun drawOval(x: Int, y: Int, width: Int, height: Int)
    abstract fun fillOval(x: Int, y: Int, width: Int, height: Int)
    /**
     * Angles are in degrees, counter-clockwise from three o'clock, so start 0 with extent 90
     * covers the upper-right quarter.
     */
    abstract fun drawArc(x: Int, y: Int, width: Int, height: Int, startAngle: Int, arcAngle: Int)
    abstract fun fillArc(x: Int, y: Int, width: Int, height: Int, startAngle: Int, arcAngle: Int)
    abstract fun drawPolyline(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int)
    abstract fun drawPolygon(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int)
    abstract fun fillPolygon(xPoints: IntArray?, yPoints: IntArray?, nPoints: Int)
    /**
     * A blank image whose pixels callers write through getNativeImage before drawing it.
     */
    abstract fun createImage(width: Int, height: Int): CPImage
    abstract fun drawImage(img: CPImage?, x: Int, y: Int): Boolean
    /**
     * Scales the image to w by h. For example, a 4 by 4 image at (50, 10) with w and h 20 covers x
     * 50 to 70, whereas drawImage keeps the image's own size.
     */
    abstract fun drawImageStretch(img: CPImage?, x: Int, y: Int, w: Int, h: Int): Boolean
}
