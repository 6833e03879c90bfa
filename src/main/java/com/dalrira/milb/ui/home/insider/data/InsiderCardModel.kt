/*
 * Holds one insider card's image address and the link it opens.
 */
package com.dalrira.milb.ui.home.insider.data

data class InsiderCardModel(
    val imageUrl: String = "",
    val url: String = ""
)
