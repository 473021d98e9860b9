// Stand-in for the outside library org.mkui: its colours are JavaFX colours.
package org.mkui.color

import javafx.scene.paint.Color

fun colorOf(color: Color): Color = color

class MkColorFactory {
    val black: Color = Color.BLACK

    companion object {
        private val instance = MkColorFactory()

        fun getInstance(): MkColorFactory = instance
    }
}
