// Stand-in for the outside library com.macrofocus.common: a size in whole pixels, and what a
// component reports of its sizes.
package com.macrofocus.common.geom

class Dimension(val width: Int, val height: Int)

interface PreferredSize {
    val preferredSize: Dimension
    val preferredHeight: Double
    val minimumSize: Dimension
    val maximumSize: Dimension
}
