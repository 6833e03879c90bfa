/*
 * Holds one insider item's title, link and image URL, none of them null.
 */
package com.dalrira.milb.domain.insider.data

data class InsiderDomainModel(val title: String, val url: String, val imageUrl: String)
