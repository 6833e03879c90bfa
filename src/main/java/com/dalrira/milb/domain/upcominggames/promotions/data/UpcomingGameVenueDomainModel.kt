/*
 * Holds a venue's name and postal address; the mapper requires every field.
 */
package com.dalrira.milb.domain.upcominggames.promotions.data

data class UpcomingGameVenueDomainModel(
    val name: String,
    val address: String,
    val city: String,
    val stateAbbreviation: String,
    val postalCode: String
)
