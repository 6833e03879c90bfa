/*
 * Serializable name/value pair; either field may be absent and defaults to null.
 */
package com.dalrira.milb.model.paywallmodels

import kotlinx.serialization.Serializable

@Serializable
data class Datum(
    val name: String? = null,
    val value: String? = null
)
