/*
 * Callbacks through which the search view reports focus changes, searches and close taps.
 */
package com.dalrira.milb.ui.components.search

interface MilbComponentSearchListener {
    fun onFocusChanged(hasFocus: Boolean)
    fun onSearch(text: String)
    fun onClose()
}
