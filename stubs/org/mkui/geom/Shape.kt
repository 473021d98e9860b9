// Stand-in for the outside library org.mkui: its geometry, handed on to java.awt.geom of the JDK.
package org.mkui.geom

/**
 * Maps the geometry types onto java.awt.geom: each shape class extends the matching AWT
 * double-precision class, so its geometry and path iteration come from AWT.
 */
typealias PathIterator = java.awt.geom.PathIterator
typealias AffineTransform = java.awt.geom.AffineTransform

interface Shape : java.awt.Shape {
    fun getPathIterator(): PathIterator = getPathIterator(null)
}

open class Rectangle2D(x: kotlin.Double, y: kotlin.Double, width: kotlin.Double, height: kotlin.Double) :
    java.awt.geom.Rectangle2D.Double(x, y, width, height), Shape {
    class Double(x: kotlin.Double, y: kotlin.Double, width: kotlin.Double, height: kotlin.Double) :
        Rectangle2D(x, y, width, height)
}

class RoundRectangle2D(x: kotlin.Double, y: kotlin.Double, width: kotlin.Double, height: kotlin.Double, arcWidth: kotlin.Double, arcHeight: kotlin.Double) :
    java.awt.geom.RoundRectangle2D.Double(x, y, width, height, arcWidth, arcHeight), Shape

class Ellipse2D(x: kotlin.Double, y: kotlin.Double, width: kotlin.Double, height: kotlin.Double) :
    java.awt.geom.Ellipse2D.Double(x, y, width, height), Shape

class Arc2D(x: kotlin.Double, y: kotlin.Double, width: kotlin.Double, height: kotlin.Double, start: kotlin.Double, extent: kotlin.Double, type: Int) :
    java.awt.geom.Arc2D.Double(x, y, width, height, start, extent, type), Shape {
    companion object {
        const val OPEN = java.awt.geom.Arc2D.OPEN
        const val CHORD = java.awt.geom.Arc2D.CHORD
        const val PIE = java.awt.geom.Arc2D.PIE
    }
}

class GeneralPath : java.awt.geom.Path2D.Double(), Shape
