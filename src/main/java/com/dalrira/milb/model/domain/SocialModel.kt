/*
 * A social media link: its name and URL plus Int image, tint and background tint values.
 */
package com.dalrira.milb.model.domain

class SocialModel(
    val socialMediaName: String,
    val url: String,
    val image: Int,
    val tint: Int,
    val backgroundTint: Int
)
