/*
 * Gives every TreeMapColumnSettings property a plain backing field with no checks, starting at
 * null, 0 or false. setProperty, inherited from AbstractTreeMapColumnSettings, stores into these
 * same fields by key; the settings test reads its values back through them. A fresh instance
 * therefore holds no font, colour or layout choice until one is written.
 */
package com.zalrora

import com.macrofocus.common.format.CPFormat
import javafx.scene.paint.Color
import javafx.scene.text.Font
import org.mkui.colormap.MutableColorMap
import org.mkui.labeling.EnhancedLabel

class DefaultTreeMapColumnSettings : AbstractTreeMapColumnSettings() {
    override var algorithm: Algorithm? = null
    override var aggregation: Aggregation? = null
    override var scale: Scale? = null
    override var nesting: Nesting? = null
    override var ordering: Ordering? = null
    /**
     * Stays null until it is set; the test writes Descending here through
     * PROPERTY_ORDERING_DIRECTION.
     */
    override var orderingDirection: Ordering.SortOrder? = null
    override var orderingHorizontalVanishingPoint: Int = 0
    override var orderingVerticalVanishingPoint: Int = 0
    override var labeling: Labeling? = null
    override var labelingForeground: Color? = null
    override var labelingEffectColor: Color? = null
    override var labelingFont: Font? = null
    override var labelingEffect: EnhancedLabel.Effect? = null
    override var labelingEffectOpacity: Float = 0f
    /**
     * 0 is the alignment code that the label tests paint as centred.
     */
    override var labelingHorizontalAlignment: Int = 0
    override var labelingVerticalAlignment: Int = 0
    override var labelingRendering: EnhancedLabel.Rendering? = null
    override var labelingMinimumCharactersToDisplay: Int = 0
    override var labelingShrinkTextToFitShape: Boolean = false
    override var labelingResizeTextToFitShape: Boolean = false
    override var labelingFloat: Boolean = false
    override var nestingAmount: Double = 0.0
    override var nestingBackground: Color? = null
    override var headerForeground: Color? = null
    override var headerEffectColor: Color? = null
    override var headerBackground: Color? = null
    override var headerFont: Font? = null
    override var headerEffect: EnhancedLabel.Effect? = null
    override var headerEffectOpacity: Float = 0f
    override var headerHorizontalAlignment: Int = 0
    override var headerVerticalAlignment: Int = 0
    override var headerMinimumCharactersToDisplay: Int = 0
    override var headerRendering: EnhancedLabel.Rendering? = null
    override var tooltipForeground: Color? = null
    override var tooltipFont: Font? = null
    override var tooltipRendering: EnhancedLabel.Rendering? = null
    override var borderColor: Color? = null
    /**
     * Holds a Double. setProperty with the Int 2 throws ClassCastException and leaves the earlier
     * 2.0 in place.
     */
    override var borderThickness: Double = 0.0
    override var colorMap: MutableColorMap? = null
    /**
     * The test stores a CPFormat<String> here through setProperty and reads back the very same
     * object.
     */
    override var format: CPFormat<Any?>? = null
    override var showLabel: Boolean = false
}
