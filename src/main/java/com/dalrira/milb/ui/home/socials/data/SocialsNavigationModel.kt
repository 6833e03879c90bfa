/*
 * Carries the URL to open and whether a browser should launch.
 */
package com.dalrira.milb.ui.home.socials.data

data class SocialsNavigationModel(
  val url: String = "",
  val openBrowser: Boolean = false,
)
