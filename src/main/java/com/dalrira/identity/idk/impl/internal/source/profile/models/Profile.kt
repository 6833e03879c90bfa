/*
 * Holds a serializable user profile where email and login are required, while the name, birth-date
 * parts and marketing opt-ins may be null.
 */
package com.dalrira.identity.idk.impl.internal.source.profile.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, so these property names serve as the encoded
 * field names.
 */
@Serializable
internal data class Profile(
    val email: String,
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val birthDay: Int?,
    val birthMonth: Int?,
    val birthYear: Int?,
    val commercialEmailsOptin: Boolean?,
    val commercialEmailsOptinMiLB: Boolean?
)
