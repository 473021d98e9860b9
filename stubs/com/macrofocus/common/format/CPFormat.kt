// Stand-in for the outside library com.macrofocus.common: a format for values of type T.
package com.macrofocus.common.format

interface CPFormat<T>
