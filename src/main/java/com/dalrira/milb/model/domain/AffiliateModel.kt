package com.dalrira.milb.model.domain

/**
 * Only className may be null; every other field must be supplied.
 */
class AffiliateModel(
    val remoteUrl: String,
    val teamId: String,
    val primaryColor: String,
    val nameDisplayShort: String,
    /**
     * Name of the home field of the team
     */
    val fieldName: String,
    /**
     * Common name of the team
     */
    val clubCommonName: String,
    val className: String?
)
