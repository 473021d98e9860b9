/*
 * Checks that setProperty routes each key to its typed property, and that it rejects a wrong type
 * or null without changing the stored value. It also checks that an unknown key is reported on
 * standard output; the console is swapped for a buffer around that one call only.
 */
package com.zalrora

import com.macrofocus.common.format.CPFormat
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_BORDER_THICKNESS
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_COLORMAP
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_FORMAT
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_HEADER_INSETS
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_LABELING_FOREGROUND
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_LABELING_MINIMUMCHARACTERSTODISPLAY
import com.zalrora.AbstractTreeMapColumnSettings.Companion.PROPERTY_ORDERING_DIRECTION
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import javafx.scene.paint.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.mkui.colormap.MutableColorMap

class TreeMapColumnSettingsTest {
    @Test
    fun setPropertyStoresEachKeyAndRejectsWrongValues() {
        val settings = DefaultTreeMapColumnSettings()
        // The stub interfaces have no members, so empty anonymous objects are enough; assertSame
        // later checks that these very instances come back.
        val colorMap = object : MutableColorMap {}
        val format = object : CPFormat<String> {}
        settings.setProperty(PROPERTY_COLORMAP, colorMap)
        settings.setProperty(PROPERTY_FORMAT, format)
        settings.setProperty(PROPERTY_BORDER_THICKNESS, 2.0)
        settings.setProperty(PROPERTY_LABELING_FOREGROUND, Color.RED)
        settings.setProperty(PROPERTY_LABELING_MINIMUMCHARACTERSTODISPLAY, 3)
        settings.setProperty(PROPERTY_ORDERING_DIRECTION, Ordering.SortOrder.Descending)
        assertSame(colorMap, settings.colorMap)
        assertSame(format, settings.format)
        assertEquals(3, settings.labelingMinimumCharactersToDisplay)
        assertEquals(Ordering.SortOrder.Descending, settings.orderingDirection)

        // The Int 2 is not the Double this property holds, so the call fails and the 2.0 set above
        // remains, as the assertion below checks.
        assertThrows<ClassCastException> { settings.setProperty(PROPERTY_BORDER_THICKNESS, 2) }
        // Rejected even though labelingForeground is nullable.
        assertThrows<NullPointerException> { settings.setProperty(PROPERTY_LABELING_FOREGROUND, null) }
        assertEquals(2.0, settings.borderThickness)
        assertEquals(Color.RED, settings.labelingForeground)

        val out = ByteArrayOutputStream()
        val console = System.out
        // With autoflush on, output reaches the buffer at once; the finally block puts System.out
        // back even if setProperty throws.
        System.setOut(PrintStream(out, true))
        try {
            settings.setProperty(PROPERTY_HEADER_INSETS, 5)
        } finally {
            System.setOut(console)
        }
        // trim drops the line ending around the printed message.
        assertEquals("Unknonw property headerInsets", out.toString().trim())
        // The unknown key changed no property, so this one still holds its default 0.
        assertEquals(0, settings.headerMinimumCharactersToDisplay)
    }
}
