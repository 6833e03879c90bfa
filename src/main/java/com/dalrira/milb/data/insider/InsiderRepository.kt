/*
 * Contract for suspending retrieval of a team's insider data by team id.
 */
package com.dalrira.milb.data.insider

import com.dalrira.milb.data.insider.data.InsiderApiModel

interface InsiderRepository {
    suspend fun getInsiderData(teamId: String) : InsiderApiModel
}
