/*
 * A home team list row that adds an optional image resource; all values default to null.
 */
package com.dalrira.milb.model.domain

class InfoModel(
    title: String? = null,
    remoteUrl: String? = null,
    val leftImageResource: Int? = null
) : HomeTeamListModel(title, remoteUrl)
