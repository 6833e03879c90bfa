/*
 * Holds one news record; only url is mutable, and mobileUrl, isShortContent and url have defaults
 * that callers may omit.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.NewsType
import org.joda.time.DateTime

data class NewsItem(
    val date: DateTime,
    val headline: String,
    val contentUrl: String,
    val mobileUrl: String = "",
    val thumbnailTemplateUrl: String,
    val isHighImpact: Boolean,
    val isShortContent: Boolean = false,
    val types: List<NewsType>,
    val slug: String,
    var url: String? = "",
    val byline: String
)
