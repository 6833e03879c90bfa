package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * The season dates of a league; no member is read, unknown keys are ignored.
 */
@Serializable
class SeasonDateInfo
