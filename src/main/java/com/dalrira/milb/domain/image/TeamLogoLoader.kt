/*
 * Declares how a team's logo is loaded into an ImageView by team id, and how that id is turned
 * into the logo's image URL.
 */
package com.dalrira.milb.domain.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.dalrira.milb.R

interface TeamLogoLoader {

    fun loadTeamLogoInView(
        teamId: String,
        intoView: ImageView,
        placeholder: Drawable? = null,
        @DrawableRes placeholderRes: Int = R.drawable.empty,
        @DrawableRes errorRes: Int = R.drawable.empty
    )

    fun constructColorUrl(teamId: String): String

}
