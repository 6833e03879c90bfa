/*
 * This class is sealed, so subclasses such as InfoModel and MoreModel must stay in this package
 * and module.
 */
package com.dalrira.milb.model.domain

sealed class HomeTeamListModel(
    val title: String?,
    val remoteUrl: String?
)
