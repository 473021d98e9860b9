/*
 * Tests JavaFXTGraphics by painting on a fresh canvas through Fx.paint and sampling snapshot
 * pixels within a 0.1 colour tolerance. It covers how AWT colours and gradients are converted and
 * how each shape kind is filled and stroked. It also covers transforms, save and restore,
 * clipping, text, images, and the iGraphics view of the same canvas.
 */
package com.zalrora.crossplatform

import java.awt.GradientPaint
import java.awt.MultipleGradientPaint
import java.awt.RadialGradientPaint
import java.awt.geom.Point2D
import javafx.scene.canvas.Canvas
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mkui.geom.Arc2D
import org.mkui.geom.Ellipse2D
import org.mkui.geom.GeneralPath
import org.mkui.geom.Rectangle2D
import org.mkui.geom.RoundRectangle2D
import org.mkui.geom.Shape

class JavaFXTGraphicsTest {
    @Test
    fun paintLabelAlignsWithinInsetsAndSizeLabelMeasuresText() = assertLabels(
        { gc, l, x, y, w, h -> JavaFXTGraphics(gc).paintLabel(l, x, y, w, h) },
        { gc, l -> JavaFXTGraphics(gc).sizeLabel(l, 0, 0) }
    )

    @Test
    fun paintsAreConvertedAndTheBackgroundKept() {
        var background: Color? = null
        val image = Fx.paint(100, 100) { canvas ->
            val g = JavaFXTGraphics(canvas.graphicsContext2D)
            // Alpha 128 is about half, so red over white gives roughly (1, 0.5, 0.5) at (50, 15).
            g.setPaint(java.awt.Color(255, 0, 0, 128))
            g.fillRect(0.0, 0.0, 100.0, 30.0)
            // A horizontal gradient across the band: x 1 is almost red and x 98 almost blue.
            g.setPaint(GradientPaint(0f, 0f, java.awt.Color.RED, 100f, 0f, java.awt.Color.BLUE))
            g.fillRect(0.0, 30.0, 100.0, 30.0)
            val colors = arrayOf(java.awt.Color.RED, java.awt.Color.BLUE)
            // Centre (50, 75), radius 30, focus (47, 75). The focus pixel is red, and (90, 75), 40
            // pixels from the centre, lies past the radius, where NO_CYCLE keeps the end colour
            // blue.
            g.setPaint(RadialGradientPaint(50f, 75f, 30f, 47f, 75f, floatArrayOf(0f, 1f), colors, MultipleGradientPaint.CycleMethod.NO_CYCLE))
            g.fillRect(0.0, 60.0, 100.0, 30.0)
            g.background = Color.LIME
            background = g.background
            g.setColor(Color.BLUE)
            // Clears to the lime background, not to the blue current colour nor to the canvas
            // white.
            g.clearRect(0, 90, 50, 10)
            g.setLineDash(doubleArrayOf(4.0, 4.0))
            g.setLineDash(null)
            g.setLineWidth(4.0)
            // A solid 4-pixel line from x 50; x 56 would fall in a gap had the 4-on, 4-off dash
            // stayed.
            g.strokeLine(50, 95, 100, 95)
        }
        image.assertColor(Color.color(1.0, 0.5, 0.5), 50, 15)
        image.assertColor(Color.RED, 1, 45)
        image.assertColor(Color.BLUE, 98, 45)
        image.assertColor(Color.RED, 47, 75)
        image.assertColor(Color.BLUE, 90, 75)
        assertEquals(Color.LIME, background)
        image.assertColor(Color.LIME, 25, 95)
        image.assertColor(Color.BLUE, 56, 95)
    }

    /**
     * Five 40-pixel shapes in a row at x 10, 70, 130, 190 and 250, all with their top at y. They
     * are a rectangle, a rounded rectangle with corner radius 10, a circle, a quarter pie from 0
     * to 90 degrees, and a right triangle with its right angle at (250, y).
     */
    private fun shapes(y: Double) = listOf<Shape>(
        Rectangle2D.Double(10.0, y, 40.0, 40.0),
        RoundRectangle2D(70.0, y, 40.0, 40.0, 20.0, 20.0),
        Ellipse2D(130.0, y, 40.0, 40.0),
        Arc2D(190.0, y, 40.0, 40.0, 0.0, 90.0, Arc2D.PIE),
        GeneralPath().apply { moveTo(250.0, y); lineTo(290.0, y); lineTo(250.0, y + 40); closePath() }
    )

    @Test
    fun shapesAreFilledAndStrokedWithinTheirOutline() {
        val image = Fx.paint(400, 110) { canvas ->
            val g = JavaFXTGraphics(canvas.graphicsContext2D)
            g.setColor(Color.BLUE)
            g.setLineWidth(2.0)
            shapes(10.0).forEach { g.fill(it) }
            // Triangle (310, 10), (350, 10), (350, 50). Inside is where y is at most x minus 300,
            // so (345, 18) is filled and (315, 45) is not.
            g.fillPolygon(intArrayOf(310, 350, 350), intArrayOf(10, 10, 50), 3)
            g.fillArc(350, 60, 40, 40, 0, 90)
            shapes(60.0).forEach { g.stroke(it) }
        }
        // The first seven points lie inside filled shapes, the quarter arc's included. The last
        // five sit on outlines stroked at y 60, such as the rectangle's left edge at x 10 and the
        // pie's horizontal radius at (220, 80).
        listOf(30 to 30, 90 to 30, 150 to 30, 215 to 20, 258 to 18, 345 to 18, 373 to 77, 10 to 80, 70 to 80, 130 to 80, 220 to 80, 270 to 60)
            .forEach { (x, y) -> image.assertColor(Color.BLUE, x, y) }
        // The white points lie in the rounded rectangle's and circle's cut corners, below the pie,
        // past the triangles' hypotenuses, and in the unfilled insides of the stroked shapes.
        listOf(5 to 30, 71 to 11, 131 to 11, 205 to 40, 285 to 45, 315 to 45, 30 to 80, 90 to 80, 150 to 80, 218 to 72, 258 to 68)
            .forEach { (x, y) -> image.assertColor(Color.WHITE, x, y) }
    }

    @Test
    fun transformsKeepTheCanvasAndTheStoredTransformInStep() {
        val image = Fx.paint(200, 100) { canvas ->
            val g = JavaFXTGraphics(canvas.graphicsContext2D)
            g.setColor(Color.BLUE)
            g.translate(50.0, 0.0)
            assertEquals(50.0, g.getTransform()!!.translateX)
            // A zero shear leaves the transform as it was, so the ellipse at (0, 50) lands at x 50
            // to 70: (60, 60) is blue and (10, 60) white.
            g.shear(0.0, 0.0)
            g.fill(Ellipse2D(0.0, 50.0, 20.0, 20.0))
            g.scale(2.0, 2.0)
            // Points are scaled before the earlier translate: (1, 0) becomes (2, 0), then (52, 0).
            assertEquals(Point2D.Double(52.0, 0.0), g.getTransform()!!.transform(Point2D.Double(1.0, 0.0), null))
            g.setTransform(null)
            assertTrue(g.getTransform()!!.isIdentity)
            // A quarter turn about (10, 0): (20, 0) sits 10 to the right of that point and turns
            // to 10 below it, at (10, 10).
            g.rotateTranslate(Math.PI / 2, 10.0, 0.0)
            val turned = g.getTransform()!!.transform(Point2D.Double(20.0, 0.0), null)
            assertEquals(10.0, turned.x, 1e-9)
            assertEquals(10.0, turned.y, 1e-9)
            g.setTransform(null)
            g.save()
            g.translate(30.0, 0.0)
            // restore drops the translate made after save.
            g.restore()
            assertTrue(g.getTransform()!!.isIdentity)
            // Only the clip square gets the fill: (115, 15) is blue and (150, 50) white.
            g.clip(Rectangle2D.Double(100.0, 0.0, 30.0, 30.0))
            g.fillRect(100.0, 0.0, 100.0, 100.0)
        }
        image.assertColor(Color.BLUE, 60, 60)
        image.assertColor(Color.WHITE, 10, 60)
        image.assertColor(Color.BLUE, 115, 15)
        image.assertColor(Color.WHITE, 150, 50)
    }

    @Test
    fun textIsMeasuredInTheCurrentFontAndNullIsRejected() {
        val image = Fx.paint(200, 60) { canvas ->
            val g = JavaFXTGraphics(canvas.graphicsContext2D)
            g.setFont(Font.font(12.0))
            val small = g.getStringWidth("ab")
            assertTrue(g.getStringWidth("abcd") > small)
            g.setFont(Font.font(24.0))
            assertEquals(24.0, g.getFont().size)
            assertTrue(g.getStringWidth("ab") > small)
            g.fillText("WWW", 100f, 40f)
            // Checked inside the painter, so a failure surfaces through Fx.run.
            val e = assertThrows<NullPointerException> { g.fillText(null, 0f, 0f) }
            assertEquals("Null 'str' argument.", e.message)
        }
        assertTrue(image.inkColumns(20, 40)!!.first in 99..103)
    }

    @Test
    fun imagesAreDrawnAtTheirSizeOrStretched() {
        val image = Fx.paint(100, 40) { canvas ->
            val g = JavaFXTGraphics(canvas.graphicsContext2D)
            val img = g.createImage(4, 4)
            // Writes red straight into the image's pixels before it is drawn.
            for (x in 0 until 4) for (y in 0 until 4) img.getNativeImage().pixelWriter.setColor(x, y, Color.RED)
            g.drawImage(img, 10, 10)
            // drawImage covers x 10 to 14, so (16, 12) stays white. The stretch covers x 50 to 70
            // and y 10 to 30, so (68, 28) is red and (72, 28) white.
            g.drawImageStretch(img, 50, 10, 20, 20)
        }
        image.assertColor(Color.RED, 12, 12)
        image.assertColor(Color.WHITE, 16, 12)
        image.assertColor(Color.RED, 68, 28)
        image.assertColor(Color.WHITE, 72, 28)
    }

    @Test
    fun iGraphicsPaintsOnTheSameCanvas() {
        // Set inside the painter on the JavaFX thread; Fx.paint waits for it, so both are filled
        // in when read below.
        var canvas: Canvas? = null
        var native: Any? = null
        val image = Fx.paint(60, 40) {
            canvas = it
            val g = JavaFXTGraphics(it.graphicsContext2D)
            native = g.nativeGraphics
            g.iGraphics.setColor(Color.BLUE)
            g.iGraphics.fill(Rectangle2D.Double(10.0, 10.0, 20.0, 20.0))
        }
        // nativeGraphics is the very context the graphics was built on, and iGraphics drew onto it
        // too.
        assertSame(canvas!!.graphicsContext2D, native)
        image.assertColor(Color.BLUE, 20, 20)
    }
}
