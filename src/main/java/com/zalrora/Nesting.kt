/*
 * An interface with no members, held by the settings' nesting property.
 */
package com.zalrora

interface Nesting
