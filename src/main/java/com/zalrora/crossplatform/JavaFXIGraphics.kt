/*
 * Draws onto a JavaFX canvas GraphicsContext for the cross-platform graphics API. Nearly every
 * call forwards to the shared context, so fill, stroke, font, text alignment, baseline, line
 * width, transform and the current path carry over from one call to the next. Shapes become paths
 * through drawPath, and free paths are built with beginPath, moveTo, lineTo and closePath, then
 * painted with stroke or fill. Text is measured on off-screen Text nodes. paintLabel saves and
 * restores the context, so its font, fill and baseline changes do not leak into later calls.
 */
package com.zalrora.crossplatform

import com.macrofocus.common.geom.Dimension
import com.macrofocus.common.geom.PreferredSize
import javafx.application.Platform
import javafx.geometry.Bounds
import javafx.geometry.VPos
import javafx.scene.canvas.GraphicsContext
import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.scene.text.Text
import javafx.scene.text.TextAlignment
import javax.swing.SwingConstants
import org.mkui.color.colorOf
import org.mkui.font.CPFontMetrics
import org.mkui.geom.PathIterator
import org.mkui.geom.Rectangle2D
import org.mkui.geom.Shape
import org.mkui.graphics.AbstractIGraphics
import org.mkui.graphics.IGraphics
import org.mkui.labeling.EnhancedLabel

class JavaFXIGraphics(val context: GraphicsContext) : AbstractIGraphics() {
    override fun paintLabel(l: EnhancedLabel, x: Int, y: Int, w: Int, h: Int) {
        // Every exit below passes through restore, the early return included, so the save and
        // restore calls stay paired.
        context.save()
        if (l.isOpaque) {
            // An opaque label must have a background, or the !! throws.
            context.fill = l.background!!
            context.fillRect(x.toDouble(), y.toDouble(), w.toDouble(), h.toDouble())
        }
        val text = l.text
        if (text != null) {
            // TOP makes the y passed to fillText the top of the text, so insetTop is measured from
            // the label's top edge.
            context.textBaseline = VPos.TOP
            context.font = l.font!!
            context.fill = l.foreground!!
            // The label is skipped when even its first minimumCharactersToDisplay characters are
            // wider than the inner width. With a minimum of 3, w = 30 and insets of 5 each, "Hel"
            // must measure at most 20 wide.
            if (l.minimumCharactersToDisplay != null) {
                val minimumCharactersToDisplay = l.minimumCharactersToDisplay!!
                if (text.length > minimumCharactersToDisplay) {
                    // too long
                    val r = computeStringBounds(text.substring(0, minimumCharactersToDisplay), l.font!!)
                    if (r.width > w - l.insetLeft - l.insetRight) {
                        // does not fit to viewport
                        context.restore()
                        return
                    }
                }
            }
            // CENTER centers, LEFT and LEADING align left, and RIGHT and TRAILING align right. Any
            // other value paints only the background.
            when (l.getHorizontalAlignment()) {
                SwingConstants.CENTER -> {
                    // centered: left-aligned text shifted by half the free width
                    context.setTextAlign(TextAlignment.LEFT)
                    val r = computeStringBounds(l.text, l.font!!)
                    // With w = 100, insets of 10 and 10 and text 40 wide, dx = (100 - 20 - 40) / 2
                    // = 20, so the text starts at x + 30. Text wider than the free space clamps dx
                    // to 0 and starts at the left inset.
                    val dx = Math.max(0.0, (w - l.insetLeft - l.insetRight - r.width) / 2)
                    context.fillText(text, x + dx + l.insetLeft, y + l.insetTop.toDouble())
                }
                SwingConstants.LEFT, SwingConstants.LEADING -> {
                    context.setTextAlign(TextAlignment.LEFT)
                    context.fillText(text, x.toDouble() + l.insetLeft, y.toDouble() + l.insetTop)
                }
                SwingConstants.RIGHT, SwingConstants.TRAILING -> {
                    context.setTextAlign(TextAlignment.RIGHT)
                    // With RIGHT alignment the x given to fillText is the text's right end, placed
                    // insetRight inside the label's right edge.
                    context.fillText(text, (x + w).toDouble() - l.insetRight, y.toDouble() + l.insetTop)
                }
            }
        }
        context.restore()
    }

    override fun sizeLabel(l: EnhancedLabel, w: Int, h: Int): PreferredSize {
        // Each getter measures the text again on every read. Nothing is cached, so later changes
        // to the label's text or font show up in the results.
        return object : PreferredSize {
            override val preferredHeight: Double get() {
                val r = computeStringBounds(l.text, l.font!!)
                return r.height
            }

            override val preferredSize: Dimension get() {
                val r = computeStringBounds(l.text, l.font!!)
                return Dimension(r.width.toInt(), r.height.toInt())
            }

            override val maximumSize: Dimension get() {
                return Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE)
            }

            override val minimumSize: Dimension get() {
                // The minimum width is 0, and the minimum height is the preferred height truncated
                // to an Int.
                return Dimension(0, preferredHeight.toInt())
            }
        }
    }

    /**
     * A single Text node that computeStringBounds reuses, but only on the FX application thread.
     */
    protected var text: Text? = null

    /**
     * On the FX thread the cached node is reused by resetting its text. Other threads get a fresh
     * node and never touch the shared one. The result is boundsInLocal, while getStringBounds
     * reports layoutBounds.
     */
    fun computeStringBounds(s: String?, myFont: Font?): Bounds {
        val text: Text
        if (Platform.isFxApplicationThread()) {
            if (this.text == null) {
                this.text = Text (s)
                text = this.text!!
            } else {
                this.text!!.setText(s)
                text = this.text!!
            }
        } else {
            text = Text (s)
        }
        text.font = myFont
        return text.boundsInLocal
    }

    override fun getLineWidth(): Double {
        return context.lineWidth
    }

    override fun setLineWidth(lineWidth: Double) {
        context.lineWidth = lineWidth
    }

    override fun setLineDash(dashPattern: FloatArray?) {
        // A null pattern becomes an empty array, which JavaFX treats as a solid line.
        context.setLineDashes(*(convertFloatsToDoubles(dashPattern) ?: DoubleArray(0)))
    }

    override fun getColor(): Color {
        // This assumes the fill is a Color, as setColor leaves it. Any other Paint fails the cast.
        return colorOf(context.fill as Color)
    }

    override fun setGlobalAlpha(alpha: Double) {
        context.globalAlpha = alpha
    }

    override fun setColor(color: Color) {
        // Fill and stroke get the same color, so draw, fill and the line methods all paint in it.
        context.fill = color
        context.stroke = color
    }

    override fun draw(geometry: Shape) {
        if (geometry != null) {
            // drawPath discards the context's current path and replaces it with this shape before
            // painting.
            drawPath(geometry)
            context.stroke()
        }
    }

    override fun fill(geometry: Shape) {
        if (geometry != null) {
            drawPath(geometry)
            context.fill()
        }
    }

    override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int) {
        context.strokeLine(x1.toDouble(), y1.toDouble(), x2.toDouble(), y2.toDouble())
    }

    override fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        context.strokeLine(x1, y1, x2, y2)
    }

    override fun drawRectangle(rectangle: Rectangle2D) {
        // This only adds the rectangle to the current path. It appears once a later stroke() or
        // fill() runs.
        context.rect(rectangle.x, rectangle.y, rectangle.width, rectangle.height)
    }

    override fun fillRectangle2D(rectangle: Rectangle2D) {
        context.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height)
    }

    override fun fillCircle(rectangle: Rectangle2D) {
        // Fills the oval inscribed in the rectangle, which is a circle only when width equals
        // height.
        context.fillOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height)
    }

    fun drawPath(path: Shape) {
        val iterator: PathIterator = path.getPathIterator()
        // Six slots hold the three coordinate pairs of a cubic segment, the largest segment.
        // Smaller segments use only the first slots.
        val coords = DoubleArray(6)
        context.beginPath()
        while (!iterator.isDone()) {
            val segment = iterator.currentSegment(coords)
            when (segment) {
                PathIterator.SEG_MOVETO -> context.moveTo(coords[0], coords[1])
                PathIterator.SEG_LINETO -> context.lineTo(coords[0], coords[1])
                PathIterator.SEG_QUADTO -> context.quadraticCurveTo(coords[0], coords[1], coords[2], coords[3])
                PathIterator.SEG_CUBICTO -> context.bezierCurveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5])
                PathIterator.SEG_CLOSE -> context.closePath()
                else -> throw RuntimeException("Unknown Segment " + segment)
            }
            iterator.next()
        }
    }

    override fun setTextBaseline(baseline: IGraphics.TextBaseline?) {
        // Top, Bottom, Middle and Alphabetic map to JavaFX VPos values. Hanging and Ideographic
        // have no mapping and throw, and null reaches else and throws.
        when (baseline) {
            IGraphics.TextBaseline.Top -> context.textBaseline = VPos.TOP
            IGraphics.TextBaseline.Bottom -> context.textBaseline = VPos.BOTTOM
            IGraphics.TextBaseline.Middle -> context.textBaseline = VPos.CENTER
            IGraphics.TextBaseline.Alphabetic -> context.textBaseline = VPos.BASELINE
            IGraphics.TextBaseline.Hanging -> throw UnsupportedOperationException()
            IGraphics.TextBaseline.Ideographic -> throw UnsupportedOperationException()
            else -> throw IllegalArgumentException()
        }
    }

    override fun setFont(font: Font?) {
        // A null font throws here.
        context.font = font!!
    }

    override fun getStringBounds(text: String): Rectangle2D {
        // A fresh node per call, measured in the context's current font.
        val t = Text(text)
        t.font = context.font

        val stringBounds = t.layoutBounds
        return Rectangle2D.Double(stringBounds.getMinX(), stringBounds.getMinY(), stringBounds.width, stringBounds.height)
    }

    override fun getFontMetrics(): CPFontMetrics {
        // The metrics read the context's font on every call, so they follow later setFont calls.
        return JavaFXFontMetrics(context)
    }

    override fun drawString(text: String, x: Float, y: Float) {
        // The text is placed using whatever alignment and baseline are currently set on the
        // context.
        context.fillText(text, x.toDouble(), y.toDouble())
    }

    override fun getStringWidth(text: String): Float {
        return getStringBounds(text).width.toFloat()
    }

    override fun getStringHeight(text: String): Float {
        return getStringBounds(text).height.toFloat()
    }

    override fun getAscent(): Double {
        // The font size stands in for the ascent, and the descent is 0, so the two together equal
        // the font size.
        return context.font.size
    }

    override fun getDescent(): Double {
        return 0.0
    }

    override fun translate(x: Int, y: Int) {
        // This adds to the context's current transform instead of replacing it.
        context.translate(x.toDouble(), y.toDouble())
    }

    override fun rotate(theta: Double) {
        // The API passes radians but JavaFX rotates in degrees, so π/2 becomes 90.
        context.rotate(Math.toDegrees(theta))
    }

    override fun beginPath() {
        // Starts a new current path, dropping any earlier one, including one left by drawPath.
        context.beginPath()
    }

    override fun moveTo(x: Double, y: Double) {
        context.moveTo(x, y)
    }

    override fun lineTo(x: Double, y: Double) {
        context.lineTo(x, y)
    }

    override fun closePath() {
        context.closePath()
    }

    override fun stroke() {
        context.stroke()
    }

    override fun fill() {
        context.fill()
    }

    companion object {
        /**
         * Null passes through as null. Otherwise each float is widened to a double in the same
         * position.
         */
        private fun convertFloatsToDoubles(input: FloatArray?): DoubleArray? {
            if (input == null) {
                return null
            }
            val output = DoubleArray(input.size)
            for (i in 0 until input.size) {
                output[i] = input[i].toDouble()
            }

            return output
        }
    }
}
