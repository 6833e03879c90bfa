/*
 * Holds one promotion; the mapper fills absent text with empty strings and absent displayIfPast
 * with false.
 */
package com.dalrira.milb.domain.upcominggames.promotions.data

data class UpcomingGamePromotionDomainModel(
    val displayIfPast: Boolean,
    val name: String,
    val offerType: String,
    val description: String,
    val presentedBy: String,
    val altPageUrl: String,
    val imageUrl: String,
    val other: String,
    val tlink: String
)
