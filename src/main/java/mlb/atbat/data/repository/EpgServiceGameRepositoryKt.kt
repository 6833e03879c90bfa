/*
 * Returns the content URL only when the hero is live, otherwise null.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.model.epg.HeroResponse

internal fun HeroResponse.getHeroContentUrl(): String? = contentUrl?.takeIf { live }
