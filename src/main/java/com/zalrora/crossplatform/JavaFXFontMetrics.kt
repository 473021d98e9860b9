/*
 * Measures text in the canvas's current font by laying out a throwaway JavaFX Text node and
 * reading its layout bounds. The context's font is read on every call, so later font changes show
 * up in the results.
 */
package com.zalrora.crossplatform

import javafx.geometry.Bounds
import javafx.scene.canvas.GraphicsContext
import javafx.scene.text.Text
import org.mkui.font.CPFontMetrics
import org.mkui.geom.Rectangle2D

class JavaFXFontMetrics(private val context: GraphicsContext) : CPFontMetrics {
    override fun getHeight(): Float {
        val t = Text("M")
        t.font = context.font
        return t.layoutBounds.height.toFloat()
    }

    /**
     * Gives the same layout height of "M" as getHeight, truncated to an Int.
     */
    override fun getAscent(): Int {
        val t = Text("M")
        t.font = context.font
        return t.layoutBounds.height.toInt()
    }

    fun getStringBounds(text: String?): Rectangle2D {
        val t = Text(text)
        t.font = context.font
        val stringBounds = t.layoutBounds
        return Rectangle2D.Double(stringBounds.getMinX(), stringBounds.getMinY(), stringBounds.width, stringBounds.height)
    }
}
