// Stand-in for the IAB Open Measurement SDK build (com.iab.omid.library.mlb), which no served package
// provides: only the member the app calls. No measurement engine is behind it.
package com.iab.omid.library.mlb

object Omid {
    /** The version reported for this stand-in, which measures nothing. */
    @JvmStatic
    fun getVersion(): String = "0"
}
