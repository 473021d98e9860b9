/*
 * An interface with no members, held by the settings' algorithm property.
 */
package com.zalrora

interface Algorithm
