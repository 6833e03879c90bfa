/*
 * Team picker shown as a step within the chained flow.
 */
package com.dalrira.milb.ui.teampicker

class TeamPickerStepFragment : BaseTeamPickerFragment() {

    override fun isPartOfChain() = true
}
