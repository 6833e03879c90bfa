package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * A team's social accounts: network name to its handles.
 */
@Serializable
class TeamSocials
