/*
 * Team picker shown on its own, outside the chained flow.
 */
package com.dalrira.milb.ui.teampicker

class TeamPickerStandAloneFragment : BaseTeamPickerFragment() {

    override fun isPartOfChain() = false
}
