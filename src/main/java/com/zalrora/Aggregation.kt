/*
 * An interface with no members, held by the settings' aggregation property.
 */
package com.zalrora

interface Aggregation
