/*
 * Describes the socials section's state: hidden, loading, or showing titled items.
 */
package com.dalrira.milb.ui.home.socials.data

data class SocialsUiModel(
  val hideSection: Boolean = false,
  val showLoading: Boolean = false,
  val showContent: Boolean = false,
  val sectionTitle: String = "",
  val socialItems: List<SocialItem> = emptyList()
)
