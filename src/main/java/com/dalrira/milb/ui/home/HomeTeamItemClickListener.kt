package com.dalrira.milb.ui.home

/**
 * Click listener for recycler view.
 */
interface HomeTeamItemClickListener {

    /**
     * Triggered when clicking one of the non-more related [InfoModel] items.
     */
    fun infoLinkClicked(
        url: String,
        title: String,
        position: Int
    )

    /**
     * Triggered when clicking a "More" [MoreModel] item.
     */
    fun moreLinkClicked(
        url: String,
        title: String,
        position: Int
    )
}
