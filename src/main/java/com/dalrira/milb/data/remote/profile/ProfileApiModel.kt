/*
 * Holds a user profile as a kotlinx.serialization model whose every field is nullable and defaults
 * to null, so keys absent from the payload decode without error; the companion names selected
 * fields and joins those names into one comma-separated string.
 */
package com.dalrira.milb.data.remote.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileApiModel(
    val birthDay: Int? = null,
    val birthMonth: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val mobilePhone: String? = null,
    val gender: String? = null,
    val birthYear: Int? = null,
    val nickName: String? = null,
    val secondEmail: String? = null,
    val middleName: String? = null,
    val login: String? = null,
    val email: String? = null,
    @Serializable(with = DoNotSellValueSerializer::class)
    val doNotSell: Boolean? = null,
    val primaryFavorite: Int? = null,
    val primaryFavoriteMiLB: Int? = null,
    val followedTeamsMiLB: List<Int>? = null
) {

    companion object {
        /**
         * Each constant's value equals the name of a property above, so it can name that field in
         * the attributes string.
         */
        const val ATTR_PRIMARY_FAVORITE = "primaryFavorite"
        const val ATTR_FOLLOWED_TEAMS_MILB = "followedTeamsMiLB"
        const val ATTR_PRIMARY_FAVORITE_MILB = "primaryFavoriteMiLB"
        const val ATTR_DO_NOT_SELL = "doNotSell"

        private const val ATTR_SEPARATOR = ","

        /**
         * Adds a comma only between entries, so ["primaryFavorite", "doNotSell"] gives
         * "primaryFavorite,doNotSell"; an empty list yields a string with no characters.
         */
        fun buildAttributesString(attributes: List<String>): String {
            val builder = StringBuilder()
            attributes.forEachIndexed { i, s ->
                builder.append(s)
                if (i < attributes.size - 1) {
                    builder.append(ATTR_SEPARATOR)
                }
            }
            return builder.toString()
        }
    }
}
