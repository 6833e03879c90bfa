/*
 * Serializable holder for Conviva and Adobe tracking settings, which default to new instances.
 */
package com.dalrira.milb.model.epgmodels

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    var conviva: Conviva? = Conviva(),
    var adobe: Adobe? = Adobe(),
)
