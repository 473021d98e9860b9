// Stand-in for the outside library org.mkui: the measures of a font.
package org.mkui.font

interface CPFontMetrics {
    fun getHeight(): Float

    fun getAscent(): Int
}
