/*
 * Converts a news item from the content service into the domain NewsItem. The content date goes
 * through the shared formatter, the type tags become NewsType values, two flags come from exact
 * string matches on the impact and type fields, and the rest is copied across.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.ForgeNewsItem
import mlb.atbat.domain.enumerable.NewsType
import mlb.atbat.domain.model.NewsItem
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder

const val SHORT_CONTENT_FORGE_STRING = "shortcontent"
const val HIGH_IMPACT_FORGE_STRING = "High"

open class ForgeNewsItemAdapter {

  /**
   * Matches seconds with optional three-digit milliseconds. The trailing Z is literal text; the
   * value is read as UTC and then shown in the caller's zone. Built once on first use.
   */
  val dateTimeFormatter: DateTimeFormatter by lazy {
    DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
        .appendOptional(DateTimeFormat.forPattern(".SSS").parser)
        .appendPattern("'Z'")
        .toFormatter()
  }

  /**
   * A null zone makes Joda's withZone use the default zone, and a date the formatter cannot parse
   * throws IllegalArgumentException out of this method. Missing type tags give a single DEFAULT
   * type, while an empty tag list stays empty.
   */
  fun convertToNewsItem(forgeNewsItem: ForgeNewsItem, dateTimeZone: DateTimeZone?): NewsItem {
    val postTime = dateTimeFormatter.parseLocalDateTime(forgeNewsItem.contentDate)
        .toDateTime(DateTimeZone.UTC)
        .withZone(dateTimeZone)

    // News Item tags
    val newsType: List<NewsType> = forgeNewsItem.itemTags.newsType
        ?.map { NewsType.fromString(it) } ?: listOf(NewsType.DEFAULT)
    val slug = forgeNewsItem.slug
    val author = forgeNewsItem.byline
    val headline = forgeNewsItem.headline
    val sharedUrl = forgeNewsItem.sharedUrl
    val mobileUrl = forgeNewsItem.mobileUrl
    val thumbnail = forgeNewsItem.thumbnail.templateUrl
    // The match is case-sensitive, so an impact of high or null gives false; the short-content
    // type check below works the same way.
    val highlight = forgeNewsItem.editorialImpact == HIGH_IMPACT_FORGE_STRING
    val short = forgeNewsItem.type == SHORT_CONTENT_FORGE_STRING

    return NewsItem(
        date = postTime,
        headline = headline,
        contentUrl = sharedUrl,
        mobileUrl = mobileUrl,
        thumbnailTemplateUrl = thumbnail,
        isHighImpact = highlight,
        isShortContent = short,
        types = newsType,
        slug = slug,
        byline = author
    )
  }
}
