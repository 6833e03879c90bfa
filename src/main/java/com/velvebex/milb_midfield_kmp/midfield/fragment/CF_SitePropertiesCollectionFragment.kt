/*
 * Holds the data read for a site properties fragment: a required list of items, any of which may
 * be null, where every field of an item and of its team is optional.
 */
package com.velvebex.milb_midfield_kmp.midfield.fragment

import com.apollographql.apollo3.api.Fragment

data class CF_SitePropertiesCollectionFragment(
  val items: List<Item?>
) : Fragment.Data {
  data class Item(
    val internalName: String?,
    val team: Team?,
    val json: Any?,
    val appContext: String?,
    val aliases: List<String?>?,
    val mlbPartner: Boolean?,
    val slug: String?,
    val trackingTitle: String?
  )

  data class Team(
    val teamId: String?,
    val name: String?,
    val teamNameDisplay: String?,
    val triCode: String?,
    val type: String?,
    val sportId: String?
  )
}
