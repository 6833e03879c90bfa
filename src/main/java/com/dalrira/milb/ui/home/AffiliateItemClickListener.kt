package com.dalrira.milb.ui.home

/**
 * Click listener for recycler view.
 */
interface AffiliateItemClickListener {

    /**
     * Triggered when clicking on an affiliate team item.
     */
    fun affiliateTeamClicked(teamID: String, position: Int)
}
