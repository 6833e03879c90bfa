/*
 * Serializable wrapper whose optional displayName defaults to null when the field is absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsDisplayNameCollection(
    val displayName: String? = null
)
