// Stand-in for the outside library org.mkui: a colour map that can be changed.
package org.mkui.colormap

interface MutableColorMap
