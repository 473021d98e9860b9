/*
 * Shared label checks for both graphics classes. A builder makes the test labels, a 3-pixel
 * tolerance check compares positions, and assertLabels paints four labels on one canvas and
 * measures one with sizeLabel.
 */
package com.zalrora.crossplatform

import com.macrofocus.common.geom.PreferredSize
import javafx.scene.canvas.Canvas
import javafx.scene.canvas.GraphicsContext
import javafx.scene.paint.Color
import javafx.scene.text.Font
import javafx.scene.text.Text
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.mkui.labeling.EnhancedLabel

/**
 * One font serves both the labels and the expected text bounds, so measured and painted widths
 * agree.
 */
private val labelFont = Font.font(20.0)

/**
 * Every label is WWW in black on opaque yellow, with insets of 10 left, 20 right and 5 top.
 */
private fun label(alignment: Int, minimum: Int? = null) = EnhancedLabel().apply {
    text = "WWW"
    font = labelFont
    foreground = Color.BLACK
    background = Color.YELLOW
    isOpaque = true
    insetLeft = 10
    insetRight = 20
    insetTop = 5
    horizontalAlignment = alignment
    minimumCharactersToDisplay = minimum
}

/**
 * Three pixels of slack for antialiasing and glyph side bearing.
 */
private fun assertNear(expected: Double, actual: Int) =
    assertTrue(Math.abs(expected - actual) <= 3, "expected about $expected, was $actual")

/**
 * Paints centred (code 0, with a minimum that fits), left (2) and right (4) labels, and one whose
 * first two characters do not fit, through either graphics; then checks the text against the
 * insets, the opaque background, and the sizes that sizeLabel reports.
 */
fun assertLabels(
    paintLabel: (GraphicsContext, EnhancedLabel, Int, Int, Int, Int) -> Unit,
    sizeLabel: (GraphicsContext, EnhancedLabel) -> PreferredSize
) {
    // Measured on the JavaFX thread, like the painting, with the same font.
    val textBounds = Fx.run { Text("WWW").apply { font = labelFont }.layoutBounds }
    val image = Fx.paint(300, 160) { canvas ->
        paintLabel(canvas.graphicsContext2D, label(0, 1), 0, 0, 300, 35)
        paintLabel(canvas.graphicsContext2D, label(2), 0, 40, 300, 35)
        paintLabel(canvas.graphicsContext2D, label(4), 0, 80, 300, 35)
        paintLabel(canvas.graphicsContext2D, label(0, 2), 0, 120, 40, 35)
    }
    // Centred text starts at the left inset plus half the space the insets leave. For example,
    // with the box 300 wide and insets of 30 in all, a 70-pixel text would start at 10 + 100 =
    // 110.
    assertNear(10 + (300 - 30 - textBounds.width) / 2, image.inkColumns(0, 34)!!.first)
    assertNear(10.0, image.inkColumns(40, 74)!!.first)
    // Right-aligned text ends at the right inset: 300 - 20 = 280.
    assertNear(280.0, image.inkColumns(80, 114)!!.last)
    // Only 40 - 30 = 10 pixels remain between the insets, too few for the two required characters,
    // so no text is painted.
    assertNull(image.inkColumns(120, 154))
    // The background is painted even for the label that shows no text, and it reaches the box's
    // right edge past the inset.
    image.assertColor(Color.YELLOW, 2, 122)
    image.assertColor(Color.YELLOW, 298, 2)

    // Measured with w and h of 0, on a fresh canvas's context.
    val size = Fx.run { sizeLabel(Canvas().graphicsContext2D, label(0)) }
    assertEquals(textBounds.width.toInt(), size.preferredSize.width)
    assertEquals(textBounds.height.toInt(), size.preferredSize.height)
    // The minimum width is 0, and the minimum height equals preferredHeight cut to whole pixels.
    assertEquals(0, size.minimumSize.width)
    assertEquals(size.preferredHeight.toInt(), size.minimumSize.height)
}
