/*
 * Serializable pair of an optional link and icon, null when absent.
 */
package com.dalrira.milb.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ForgeMoreProperties(val link: String? = null,
                               val icon: String? = null)
