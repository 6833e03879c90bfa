/*
 * Says where an insider tap leads and whether a browser opens it.
 */
package com.dalrira.milb.ui.home.insider.data

data class InsiderNavigateModel(
    val url: String = "",
    val openBrowser: Boolean = false
)
