/*
 * Converts API insider items into domain models one for one, replacing each missing title, link or
 * thumbnail URL with an empty string.
 */
package com.dalrira.milb.domain.insider.data

import com.dalrira.milb.data.insider.data.InsiderApiItem

object InsiderDomainMapper {
    fun map(data: List<InsiderApiItem>): List<InsiderDomainModel> {
        return data.map {
            InsiderDomainModel(
                    title = it.title ?: "",
                    url = it.fields?.url ?: "",
                    imageUrl = it.thumbnail?.url ?: ""
            )
        }
    }
}
