/*
 * Tests JavaFXIGraphics over a GraphicsContext by painting through Fx.paint and sampling the
 * snapshot. Assertions made inside the painter run on the JavaFX thread and reach JUnit through
 * Fx.run.
 */
package com.zalrora.crossplatform

import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mkui.geom.GeneralPath
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.IGraphics

class JavaFXIGraphicsTest {
    /**
     * Shares the label checks in assertLabels with the JavaFXTGraphics test.
     */
    @Test
    fun paintLabelAlignsWithinInsetsAndSizeLabelMeasuresText() = assertLabels(
        { gc, l, x, y, w, h -> JavaFXIGraphics(gc).paintLabel(l, x, y, w, h) },
        { gc, l -> JavaFXIGraphics(gc).sizeLabel(l, 0, 0) }
    )

    @Test
    fun shapesLandInTheColourSetWhereTranslateMovedThem() {
        var color: Color? = null
        val image = Fx.paint(200, 100) { canvas ->
            val g = JavaFXIGraphics(canvas.graphicsContext2D)
            g.setColor(Color.BLUE)
            color = g.getColor()
            // All later geometry moves 50 pixels right. The square at 0..20 lands at 50..70, the
            // rectangle at 80..100 and the circle at 110..130, while x 10 stays white.
            g.translate(50, 0)
            g.fill(GeneralPath().apply { moveTo(0.0, 0.0); lineTo(20.0, 0.0); lineTo(20.0, 20.0); lineTo(0.0, 20.0); closePath() })
            g.fillRectangle2D(Rectangle2D.Double(30.0, 0.0, 20.0, 20.0))
            g.fillCircle(Rectangle2D.Double(60.0, 0.0, 20.0, 20.0))
            g.setLineWidth(4.0)
            g.setLineDash(floatArrayOf(4f, 4f))
            // Clearing the dash makes the line solid. After the translate it runs from x 50 to
            // 150, and x 56 would sit in a gap of the 4-on, 4-off dash.
            g.setLineDash(null)
            g.drawLine(0, 50, 100, 50)
        }
        assertEquals(Color.BLUE, color)
        image.assertColor(Color.BLUE, 60, 10)
        image.assertColor(Color.WHITE, 10, 10)
        image.assertColor(Color.BLUE, 90, 10)
        image.assertColor(Color.BLUE, 120, 10)
        // (111, 1) is about 12.7 pixels from the circle's centre (120, 10), beyond its radius of
        // 10.
        image.assertColor(Color.WHITE, 111, 1)
        image.assertColor(Color.BLUE, 140, 50)
        image.assertColor(Color.BLUE, 56, 50)
        image.assertColor(Color.WHITE, 30, 50)
    }

    @Test
    fun textIsMeasuredInTheCurrentFontAndDrawn() {
        var rejected = 0
        val image = Fx.paint(200, 60) { canvas ->
            val g = JavaFXIGraphics(canvas.graphicsContext2D)
            g.setFont(Font.font(12.0))
            // Taken at 12 points, yet after setFont(24) the same metrics object reports a greater
            // height, so it follows the current font.
            val metrics = g.getFontMetrics()
            val small = g.getStringWidth("ab")
            val height = metrics.getHeight()
            assertTrue(g.getStringWidth("abcd") > small)
            g.setFont(Font.font(24.0))
            assertTrue(g.getStringWidth("ab") > small)
            assertTrue(metrics.getHeight() > height)
            g.setColor(Color.BLACK)
            g.drawString("WWW", 100f, 40f)
            // Hanging is refused as unsupported, and null as an illegal argument.
            assertThrows<UnsupportedOperationException> { g.setTextBaseline(IGraphics.TextBaseline.Hanging) }
            assertThrows<IllegalArgumentException> { g.setTextBaseline(null) }
        }
        // The text starts at x 100; the range 99 to 103 allows for the glyph's side bearing and
        // antialiasing.
        assertTrue(image.inkColumns(20, 40)!!.first in 99..103)
    }
}
