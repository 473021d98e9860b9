/*
 * An interface with no members, held by the settings' labeling property.
 */
package com.zalrora

interface Labeling
