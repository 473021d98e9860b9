/*
 * Applies settings to a treemap column by string key, casting each untyped value to the type of
 * the property it writes. Callers pass one of the companion's key constants to setProperty. The
 * when block turns that key into one typed assignment on properties this abstract class does not
 * declare, so the implemented interface or a concrete subclass supplies them. The private enum
 * repeats the key names as identifiers.
 */
package com.zalrora

import com.macrofocus.common.format.CPFormat

import javafx.scene.paint.Color
import javafx.scene.text.Font

import org.mkui.colormap.MutableColorMap
import org.mkui.labeling.EnhancedLabel

abstract class AbstractTreeMapColumnSettings : TreeMapColumnSettings {

    /**
     * Keys are matched as exact, case-sensitive strings. A null key, or any string without a
     * branch, reaches the else branch, which only prints a message and changes nothing. A matched
     * key whose value has the wrong runtime type makes the cast throw before anything is assigned.
     * A null value for a non-null target type also makes the cast throw.
     */
    override fun setProperty(property: String?, value: Any?) {
        when (property) {
            // Casts do not convert between types. A value that does not already have the exact
            // target type, such as a String passed for the algorithm, throws instead of being
            // parsed.
            PROPERTY_ALGORITHM -> algorithm = value as Algorithm
            PROPERTY_AGGREGATION -> aggregation = value as Aggregation
            PROPERTY_SCALE -> scale = value as Scale
            PROPERTY_NESTING -> nesting = value as Nesting
            PROPERTY_ORDERING -> ordering = value as Ordering
            PROPERTY_ORDERING_DIRECTION -> orderingDirection = value as Ordering.SortOrder
            // These casts need a boxed Int. A Long or Double such as 3L or 3.0 throws a
            // ClassCastException, even though the number would fit.
            PROPERTY_ORDERING_HORIZONTALVANISHINGPOINT -> orderingHorizontalVanishingPoint = value as Int
            PROPERTY_ORDERING_VERTICALVANISHINGPOINT -> orderingVerticalVanishingPoint = value as Int

            PROPERTY_LABELING -> labeling = value as Labeling
            PROPERTY_LABELING_FOREGROUND -> labelingForeground = value as Color
            PROPERTY_LABELING_EFFECT_COLOR -> labelingEffectColor = value as Color
            PROPERTY_LABELING_FONT -> labelingFont = value as Font
            PROPERTY_LABELING_EFFECT -> labelingEffect = value as EnhancedLabel.Effect
            // Opacity must be passed as a Float. For example, 0.5f is accepted, but the Double
            // literal 0.5 fails the cast. The same applies to headerEffectOpacity.
            PROPERTY_LABELING_EFFECTOPACITY -> labelingEffectOpacity = value as Float
            PROPERTY_LABELING_HORIZONTALALIGNMENT -> labelingHorizontalAlignment = value as Int
            PROPERTY_LABELING_VERTICALALIGNMENT -> labelingVerticalAlignment = value as Int
            PROPERTY_LABELING_RENDERING -> labelingRendering = value as EnhancedLabel.Rendering
            PROPERTY_LABELING_MINIMUMCHARACTERSTODISPLAY -> labelingMinimumCharactersToDisplay = value as Int
            PROPERTY_LABELING_SHRINKTEXTTOFITSHAPE -> labelingShrinkTextToFitShape = value as Boolean
            PROPERTY_LABELING_RESIZETEXTTOFITSHAPE -> labelingResizeTextToFitShape = value as Boolean
            PROPERTY_LABELING_FLOAT -> labelingFloat = value as Boolean

            // The amount is cast to Double, so an integer literal such as 2 throws while 2.0 is
            // accepted. borderThickness follows the same rule.
            PROPERTY_NESTING_AMOUNT -> nestingAmount = value as Double
            PROPERTY_NESTING_BACKGROUND -> nestingBackground = value as Color

            PROPERTY_HEADER_FOREGROUND -> headerForeground = value as Color
            PROPERTY_HEADER_EFFECT_COLOR -> headerEffectColor = value as Color
            PROPERTY_HEADER_BACKGROUND -> headerBackground = value as Color
            PROPERTY_HEADER_FONT -> headerFont = value as Font
            PROPERTY_HEADER_EFFECT -> headerEffect = value as EnhancedLabel.Effect
            PROPERTY_HEADER_EFFECTOPACITY -> headerEffectOpacity = value as Float
            PROPERTY_HEADER_HORIZONTALALIGNMENT -> headerHorizontalAlignment = value as Int
            PROPERTY_HEADER_VERTICALALIGNMENT -> headerVerticalAlignment = value as Int
            PROPERTY_HEADER_MINIMUMCHARACTERSTODISPLAY -> headerMinimumCharactersToDisplay = value as Int
            PROPERTY_HEADER_RENDERING -> headerRendering = value as EnhancedLabel.Rendering

            PROPERTY_TOOLTIP_FOREGROUND -> tooltipForeground = value as Color
            PROPERTY_TOOLTIP_FONT -> tooltipFont = value as Font
            PROPERTY_TOOLTIP_RENDERING -> tooltipRendering = value as EnhancedLabel.Rendering

            PROPERTY_BORDER_COLOR -> borderColor = value as Color
            PROPERTY_BORDER_THICKNESS -> borderThickness = value as Double

            // The key string is "colormap", all lowercase. A caller passing "colorMap" does not
            // match this branch and falls through to the else branch. The value must already be a
            // MutableColorMap.
            PROPERTY_COLORMAP -> colorMap = value as MutableColorMap

            // At runtime only the CPFormat class itself is checked, because generic type arguments
            // are erased. A format built for a narrower input type passes this cast and can fail
            // later when it is given a value of another type.
            PROPERTY_FORMAT -> format = value as CPFormat<Any?>

            // This key, "showLabel", sets the showLabel property even though the constant is named
            // under the tooltip group.
            PROPERTY_TOOLTIP_SHOWLABEL -> showLabel = value as Boolean

            else -> println("Unknonw property $property")
        }

    }


    /**
     * Each constant's name spells exactly the string value of the matching companion key. For
     * example, PropertyType.labelingFloat.name equals PROPERTY_LABELING_FLOAT. Adding a key
     * constant without adding the matching enum entry breaks that one-to-one naming.
     */
    private enum class PropertyType {
        // common
        algorithm,
        aggregation,
        scale,
        nesting,
        ordering,
        orderingDirection,
        orderingVerticalVanishingPoint,
        orderingHorizontalVanishingPoint,
        // labeling
        labeling,
        labelingForeground,
        labelingEffectColor,
        labelingFont,
        labelingEffect,
        labelingHorizontalAlignment,
        labelingVerticalAlignment,
        labelingRendering,
        labelingMinimumCharactersToDisplay,
        labelingEffectOpacity,
        labelingShrinkTextToFitShape,
        labelingResizeTextToFitShape,
        labelingFloat,
        labelingContrastEnhancement,
        // nesting
        nestingAmount,
        nestingBackground,
        // header
        headerForeground,
        headerEffectColor,
        headerBackground,
        headerFont,
        headerEffect,
        headerHorizontalAlignment,
        headerVerticalAlignment,
        headerRendering,
        headerMinimumCharactersToDisplay,
        headerEffectOpacity,
        headerInsets,
        // tooltip
        tooltipForeground,
        tooltipFont,
        tooltipRendering,
        // border
        borderColor,
        borderThickness,
        // format
        format,
        showLabel,

        // color
        colormap,
        overrideDefaults,
    }

    /**
     * These are compile-time string constants, so they can serve directly as the branch labels in
     * setProperty. Each value is the camelCase name of the setting it stands for. Changing a value
     * changes which strings setProperty accepts for that setting, and callers holding the old
     * string would then reach the else branch.
     */
    companion object {
        const val PROPERTY_ALGORITHM = "algorithm"
        const val PROPERTY_AGGREGATION = "aggregation"
        const val PROPERTY_SCALE = "scale"
        const val PROPERTY_NESTING = "nesting"
        const val PROPERTY_ORDERING = "ordering"
        const val PROPERTY_ORDERING_DIRECTION = "orderingDirection"
        const val PROPERTY_ORDERING_VERTICALVANISHINGPOINT = "orderingVerticalVanishingPoint"
        const val PROPERTY_ORDERING_HORIZONTALVANISHINGPOINT = "orderingHorizontalVanishingPoint"
        const val PROPERTY_LABELING = "labeling"
        const val PROPERTY_LABELING_FOREGROUND = "labelingForeground"
        const val PROPERTY_LABELING_EFFECT_COLOR = "labelingEffectColor"
        const val PROPERTY_LABELING_FONT = "labelingFont"
        const val PROPERTY_LABELING_EFFECT = "labelingEffect"
        const val PROPERTY_LABELING_HORIZONTALALIGNMENT = "labelingHorizontalAlignment"
        const val PROPERTY_LABELING_VERTICALALIGNMENT = "labelingVerticalAlignment"
        const val PROPERTY_LABELING_RENDERING = "labelingRendering"
        const val PROPERTY_LABELING_MINIMUMCHARACTERSTODISPLAY = "labelingMinimumCharactersToDisplay"
        const val PROPERTY_LABELING_EFFECTOPACITY = "labelingEffectOpacity"
        const val PROPERTY_LABELING_SHRINKTEXTTOFITSHAPE = "labelingShrinkTextToFitShape"
        const val PROPERTY_LABELING_RESIZETEXTTOFITSHAPE = "labelingResizeTextToFitShape"
        const val PROPERTY_LABELING_FLOAT = "labelingFloat"
        const val PROPERTY_LABELING_CONTRASTENHANCEMENT = "labelingContrastEnhancement"
        const val PROPERTY_NESTING_AMOUNT = "nestingAmount"
        const val PROPERTY_NESTING_BACKGROUND = "nestingBackground"
        const val PROPERTY_HEADER_FOREGROUND = "headerForeground"
        const val PROPERTY_HEADER_EFFECT_COLOR = "headerEffectColor"
        const val PROPERTY_HEADER_BACKGROUND = "headerBackground"
        const val PROPERTY_HEADER_FONT = "headerFont"
        const val PROPERTY_HEADER_EFFECT = "headerEffect"
        const val PROPERTY_HEADER_HORIZONTALALIGNMENT = "headerHorizontalAlignment"
        const val PROPERTY_HEADER_VERTICALALIGNMENT = "headerVerticalAlignment"
        const val PROPERTY_HEADER_RENDERING = "headerRendering"
        const val PROPERTY_HEADER_MINIMUMCHARACTERSTODISPLAY = "headerMinimumCharactersToDisplay"
        const val PROPERTY_HEADER_EFFECTOPACITY = "headerEffectOpacity"
        const val PROPERTY_HEADER_INSETS = "headerInsets"
        const val PROPERTY_TOOLTIP_FOREGROUND = "tooltipForeground"
        const val PROPERTY_TOOLTIP_FONT = "tooltipFont"
        const val PROPERTY_TOOLTIP_RENDERING = "tooltipRendering"
        const val PROPERTY_BORDER_COLOR = "borderColor"
        const val PROPERTY_BORDER_THICKNESS = "borderThickness"
        const val PROPERTY_FORMAT = "format"
        const val PROPERTY_TOOLTIP_SHOWLABEL = "showLabel"
        const val PROPERTY_COLORMAP = "colormap"
        const val PROPERTY_OVERRIDE_DEFAULTS = "overrideDefaults"
    }
}
