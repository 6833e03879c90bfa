package com.dalrira.milb.data.remote.team

import kotlinx.serialization.Serializable

/**
 * A team of the slug lookup; no member is read, unknown keys are ignored.
 */
@Serializable
class SlugTeam
