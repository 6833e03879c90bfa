/*
 * A home team list row holding only the inherited title and remote URL, both null by default.
 */
package com.dalrira.milb.model.domain

class MoreModel(
    title: String? = null,
    remoteUrl: String? = null
) : HomeTeamListModel(title, remoteUrl)
