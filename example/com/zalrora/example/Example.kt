/*
 * Starts the JavaFX platform and, on its application thread, paints a sample picture onto a 420 by
 * 260 canvas through JavaFXTGraphics, then shows it in a window. Label styling is written into
 * DefaultTreeMapColumnSettings with setProperty, read back through its typed getters and copied
 * into an EnhancedLabel. The drawing calls after that share the graphics' current paint and line
 * width, so each fill or stroke uses whatever was set last.
 */
package com.zalrora.example

import com.zalrora.AbstractTreeMapColumnSettings
import com.zalrora.DefaultTreeMapColumnSettings
import com.zalrora.crossplatform.JavaFXTGraphics
import java.awt.GradientPaint
import javafx.application.Platform
import javafx.scene.Group
import javafx.scene.Scene
import javafx.scene.canvas.Canvas
import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.stage.Stage
import javax.swing.SwingConstants
import org.mkui.geom.Ellipse2D
import org.mkui.geom.GeneralPath
import org.mkui.geom.Rectangle2D
import org.mkui.labeling.EnhancedLabel

/**
 * Opens a window and paints on its canvas through the library, as a caller would.
 */
fun main() {
    // Platform.startup may be called only once per JVM; it runs this block on the JavaFX thread,
    // where the canvas and stage must be built.
    Platform.startup {
        val canvas = Canvas(420.0, 260.0)
        val g = JavaFXTGraphics(canvas.graphicsContext2D)

        val settings = DefaultTreeMapColumnSettings()
        // setProperty needs each value in the property's own type: a Font, a Color, an Int
        // alignment. The settings test shows that a wrong type throws ClassCastException.
        settings.setProperty(AbstractTreeMapColumnSettings.PROPERTY_LABELING_FONT, Font.font(18.0))
        settings.setProperty(AbstractTreeMapColumnSettings.PROPERTY_LABELING_FOREGROUND, Color.WHITE)
        settings.setProperty(AbstractTreeMapColumnSettings.PROPERTY_LABELING_HORIZONTALALIGNMENT, SwingConstants.CENTER)
        val label = EnhancedLabel()
        label.text = "A label from the column settings"
        label.font = settings.labelingFont
        label.foreground = settings.labelingForeground
        label.horizontalAlignment = settings.labelingHorizontalAlignment
        label.background = Color.DARKSLATEBLUE
        label.isOpaque = true
        label.insetTop = 4
        // Paints the label into the 400 by 30 box at (10, 10); its opaque background fills that
        // box.
        g.paintLabel(label, 10, 10, 400, 30)

        // An AWT gradient, which JavaFXTGraphics converts. It runs from orange at x 10 to magenta
        // at x 410, which is exactly the width of the rectangle filled next.
        g.setPaint(GradientPaint(10f, 0f, java.awt.Color.ORANGE, 410f, 0f, java.awt.Color.MAGENTA))
        g.fill(Rectangle2D.Double(10.0, 50.0, 400.0, 40.0))
        // setColor replaces the gradient, so both the stroked rectangle and the filled ellipse
        // below take this green.
        g.setColor(Color.DARKGREEN)
        g.setLineWidth(3.0)
        g.stroke(Rectangle2D.Double(10.0, 100.0, 80.0, 60.0))
        g.fill(Ellipse2D(110.0, 100.0, 80.0, 60.0))
        // A triangle with its base from (210, 160) to (290, 160) and its apex at (250, 100).
        g.fillPolygon(intArrayOf(210, 290, 250), intArrayOf(160, 160, 100), 3)
        val image = g.createImage(40, 40)
        // Writes a checkerboard of 10-pixel squares straight into the image. For pixel (15, 3), 15
        // / 10 + 3 / 10 is 1, which is odd, so that pixel is gold.
        for (x in 0 until 40) for (y in 0 until 40) {
            image.getNativeImage().pixelWriter.setColor(x, y, if ((x / 10 + y / 10) % 2 == 0) Color.CRIMSON else Color.GOLD)
        }
        // Drawn at its own 40 by 40 size, covering x 320 to 360 and y 110 to 150.
        g.drawImage(image, 320, 110)
        g.setColor(Color.BLACK)
        g.fillText("Painted through JavaFXTGraphics", 10f, 190f)
        // iGraphics paints on the same canvas but is given its own colour here before it fills.
        g.iGraphics.setColor(Color.STEELBLUE)
        g.iGraphics.fill(GeneralPath().apply { moveTo(10.0, 210.0); lineTo(60.0, 250.0); lineTo(110.0, 210.0); closePath() })

        val stage = Stage()
        stage.title = "JavaFX canvas example"
        // The Group takes its size from the canvas, so the scene opens at 420 by 260.
        stage.scene = Scene(Group(canvas))
        stage.show()
    }
}
