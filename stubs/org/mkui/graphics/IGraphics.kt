// Stand-in for the outside library org.mkui: the painting interface, its base class and an image.
package org.mkui.graphics

import com.macrofocus.common.geom.PreferredSize
import javafx.scene.image.WritableImage
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.mkui.font.CPFontMetrics
import org.mkui.geom.Rectangle2D
import org.mkui.geom.Shape
import org.mkui.labeling.EnhancedLabel

/**
 * Declares the painting calls without implementing them: AbstractIGraphics adds no members of its
 * own, and CPImage only wraps a JavaFX WritableImage of the given width and height.
 */
interface IGraphics {
    enum class TextBaseline { Top, Bottom, Middle, Alphabetic, Hanging, Ideographic }

    fun paintLabel(l: EnhancedLabel, x: Int, y: Int, w: Int, h: Int)
    fun sizeLabel(l: EnhancedLabel, w: Int, h: Int): PreferredSize
    fun getLineWidth(): Double
    fun setLineWidth(lineWidth: Double)
    fun setLineDash(dashPattern: FloatArray?)
    fun getColor(): Color
    fun setColor(color: Color)
    fun setGlobalAlpha(alpha: Double)
    fun draw(geometry: Shape)
    fun fill(geometry: Shape)
    fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int)
    fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double)
    fun drawRectangle(rectangle: Rectangle2D)
    fun fillRectangle2D(rectangle: Rectangle2D)
    fun fillCircle(rectangle: Rectangle2D)
    fun setTextBaseline(baseline: TextBaseline?)
    fun setFont(font: Font?)
    fun getStringBounds(text: String): Rectangle2D
    fun getFontMetrics(): CPFontMetrics
    fun drawString(text: String, x: Float, y: Float)
    fun getStringWidth(text: String): Float
    fun getStringHeight(text: String): Float
    fun getAscent(): Double
    fun getDescent(): Double
    fun translate(x: Int, y: Int)
    fun rotate(theta: Double)
    fun beginPath()
    fun moveTo(x: Double, y: Double)
    fun lineTo(x: Double, y: Double)
    fun closePath()
    fun stroke()
    fun fill()
}

abstract class AbstractIGraphics : IGraphics

class CPImage(width: Int, height: Int) {
    private val nativeImage = WritableImage(width, height)

    fun getNativeImage(): WritableImage = nativeImage
}
