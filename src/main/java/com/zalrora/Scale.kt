/*
 * An interface with no members, held by the settings' scale property.
 */
package com.zalrora

interface Scale
