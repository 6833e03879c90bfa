/*
 * Callback that delivers the Team a user chose.
 */
package mlb.atbat.view

import mlb.atbat.domain.model.Team

interface TeamDrawerListener {
    fun onTeamSelected(team: Team)
}
