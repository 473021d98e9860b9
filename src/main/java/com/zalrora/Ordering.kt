/*
 * Ordering has no members itself; its SortOrder is stored as orderingDirection.
 */
package com.zalrora

interface Ordering {
    enum class SortOrder { Ascending, Descending }
}
