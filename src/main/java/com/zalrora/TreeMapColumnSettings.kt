/*
 * Declares the per-column settings of a tree map as mutable properties. They cover layout choices
 * (algorithm, aggregation, scale, nesting, ordering), label, header and tooltip styling, the
 * border, the colour map and the value format. Each property can be set directly or by a String
 * key through setProperty.
 */
package com.zalrora

import com.macrofocus.common.format.CPFormat
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.mkui.colormap.MutableColorMap
import org.mkui.labeling.EnhancedLabel

interface TreeMapColumnSettings {
    var algorithm: Algorithm?
    var aggregation: Aggregation?
    var scale: Scale?
    var nesting: Nesting?
    var ordering: Ordering?
    var orderingDirection: Ordering.SortOrder?
    var orderingHorizontalVanishingPoint: Int
    var orderingVerticalVanishingPoint: Int
    var labeling: Labeling?
    var labelingForeground: Color?
    var labelingEffectColor: Color?
    var labelingFont: Font?
    var labelingEffect: EnhancedLabel.Effect?
    var labelingEffectOpacity: Float
    /**
     * Alignment codes follow SwingConstants: the example passes CENTER, and the label tests treat
     * 0 as centred, 2 as left and 4 as right.
     */
    var labelingHorizontalAlignment: Int
    var labelingVerticalAlignment: Int
    var labelingRendering: EnhancedLabel.Rendering?
    var labelingMinimumCharactersToDisplay: Int
    var labelingShrinkTextToFitShape: Boolean
    var labelingResizeTextToFitShape: Boolean
    var labelingFloat: Boolean
    var nestingAmount: Double
    var nestingBackground: Color?
    var headerForeground: Color?
    var headerEffectColor: Color?
    var headerBackground: Color?
    var headerFont: Font?
    var headerEffect: EnhancedLabel.Effect?
    var headerEffectOpacity: Float
    var headerHorizontalAlignment: Int
    var headerVerticalAlignment: Int
    var headerMinimumCharactersToDisplay: Int
    var headerRendering: EnhancedLabel.Rendering?
    var tooltipForeground: Color?
    var tooltipFont: Font?
    var tooltipRendering: EnhancedLabel.Rendering?
    var borderColor: Color?
    var borderThickness: Double
    var colorMap: MutableColorMap?
    var format: CPFormat<Any?>?
    var showLabel: Boolean

    /**
     * On DefaultTreeMapColumnSettings, per its test: a value of the wrong type throws
     * ClassCastException, and null throws NullPointerException even for a nullable property. An
     * unknown key prints its name to standard output. In each case the stored value is found
     * unchanged afterwards.
     */
    fun setProperty(property: String?, value: Any?)
}
