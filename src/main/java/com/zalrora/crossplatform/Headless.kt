/*
 * Nothing is painted. The label tests measure expected text size the same way, with a Text node's
 * layoutBounds.
 */
package com.zalrora.crossplatform

import javafx.geometry.Bounds
import javafx.scene.text.Font
import javafx.scene.text.Text

/**
 * Measures text without a canvas, through the layout bounds of a fresh Text node.
 */
class Headless {
    fun computeStringBounds(s: String?, font: Font): Bounds {
        val t = Text(s)
        t.font = font
        return t.layoutBounds
    }
}
