package com.zalrora.crossplatform

import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.scene.text.Text
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mkui.geom.GeneralPath
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.IGraphics
import org.mkui.labeling.EnhancedLabel

class JavaFXIGraphicsTest {
    private val font = Font.font(20.0)

    private fun label(alignment: Int, minimum: Int? = null) = EnhancedLabel().apply {
        text = "WWW"
        font = this@JavaFXIGraphicsTest.font
        foreground = Color.BLACK
        background = Color.YELLOW
        isOpaque = true
        insetLeft = 10
        insetRight = 20
        insetTop = 5
        horizontalAlignment = alignment
        minimumCharactersToDisplay = minimum
    }

    private fun assertNear(expected: Double, actual: Int) =
        assertTrue(Math.abs(expected - actual) <= 3, "expected about $expected, was $actual")

    @Test
    fun paintLabelAlignsWithinInsetsAndSizeLabelMeasuresText() {
        val textWidth = Fx.run { Text("WWW").apply { font = this@JavaFXIGraphicsTest.font }.layoutBounds.width }
        val image = Fx.paint(300, 160) { canvas ->
            val g = JavaFXIGraphics(canvas.graphicsContext2D)
            g.paintLabel(label(0, 1), 0, 0, 300, 35)
            g.paintLabel(label(2), 0, 40, 300, 35)
            g.paintLabel(label(4), 0, 80, 300, 35)
            g.paintLabel(label(0, 2), 0, 120, 40, 35)
        }
        assertNear(10 + (300 - 30 - textWidth) / 2, image.inkColumns(0, 34)!!.first)
        assertNear(10.0, image.inkColumns(40, 74)!!.first)
        assertNear(280.0, image.inkColumns(80, 114)!!.last)
        assertNull(image.inkColumns(120, 154))
        image.assertColor(Color.YELLOW, 2, 122)
        image.assertColor(Color.YELLOW, 298, 2)

        val size = Fx.run { JavaFXIGraphics(javafx.scene.canvas.Canvas().graphicsContext2D).sizeLabel(label(0), 0, 0) }
        assertEquals(textWidth.toInt(), size.preferredSize.width)
        assertEquals(0, size.minimumSize.width)
        assertEquals(size.preferredHeight.toInt(), size.minimumSize.height)
    }

    @Test
    fun shapesLandInTheColourSetWhereTranslateMovedThem() {
        var color: Color? = null
        val image = Fx.paint(200, 100) { canvas ->
            val g = JavaFXIGraphics(canvas.graphicsContext2D)
            g.setColor(Color.BLUE)
            color = g.getColor()
            g.translate(50, 0)
            g.fill(GeneralPath().apply { moveTo(0.0, 0.0); lineTo(20.0, 0.0); lineTo(20.0, 20.0); lineTo(0.0, 20.0); closePath() })
            g.fillRectangle2D(Rectangle2D.Double(30.0, 0.0, 20.0, 20.0))
            g.fillCircle(Rectangle2D.Double(60.0, 0.0, 20.0, 20.0))
            g.setLineWidth(4.0)
            g.drawLine(0, 50, 100, 50)
        }
        assertEquals(Color.BLUE, color)
        image.assertColor(Color.BLUE, 60, 10)
        image.assertColor(Color.WHITE, 10, 10)
        image.assertColor(Color.BLUE, 90, 10)
        image.assertColor(Color.BLUE, 120, 10)
        image.assertColor(Color.WHITE, 111, 1)
        image.assertColor(Color.BLUE, 140, 50)
        image.assertColor(Color.WHITE, 30, 50)
    }

    @Test
    fun textIsMeasuredInTheCurrentFontAndDrawn() {
        var rejected = 0
        val image = Fx.paint(200, 60) { canvas ->
            val g = JavaFXIGraphics(canvas.graphicsContext2D)
            g.setFont(Font.font(12.0))
            val metrics = g.getFontMetrics()
            val small = g.getStringWidth("ab")
            val height = metrics.getHeight()
            assertTrue(g.getStringWidth("abcd") > small)
            g.setFont(Font.font(24.0))
            assertTrue(g.getStringWidth("ab") > small)
            assertTrue(metrics.getHeight() > height)
            g.setColor(Color.BLACK)
            g.drawString("WWW", 100f, 40f)
            assertThrows<UnsupportedOperationException> { g.setTextBaseline(IGraphics.TextBaseline.Hanging) }
            assertThrows<IllegalArgumentException> { g.setTextBaseline(null) }
        }
        assertTrue(image.inkColumns(20, 40)!!.first in 99..103)
    }
}
