/*
 * Passes a team id straight to SocialsService and returns its decoded response unchanged.
 */
package com.dalrira.milb.data.socials

import com.dalrira.milb.data.socials.data.SocialsApiModel

class SocialsRepository(private val service: SocialsService) {
    suspend fun getTeamSocials(teamId: String): SocialsApiModel {
        return service.getTeamSocials(teamId = teamId)
    }
}
