/*
 * Holds one social link entry, built by SocialsUiMapper and drawn by the socials section.
 */
package com.dalrira.milb.ui.home.socials.data

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class SocialItem(
  val teamId: String = "",
  val name: String = "",
  val url: String = "",
  val backgroundColor: Color = Color.Transparent,
  @DrawableRes val iconRes: Int = 0
)
