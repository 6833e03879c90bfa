/*
 * Holds five optional string navigation arguments for a news article screen and converts them to
 * and from a Bundle and a SavedStateHandle. Each key matches its property name. So toBundle output
 * read by fromBundle, or toSavedStateHandle output read by fromSavedStateHandle, gives back an
 * equal instance. An absent key yields null, the same as the constructor default.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class NewsArticleFragmentArgs(
  public val url: String? = null,
  public val slug: String? = null,
  public val byline: String? = null,
  public val headline: String? = null,
  public val team: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Null values are still written, so the key exists afterwards, and fromBundle reads it back as
    // null.
    result.putString("url", this.url)
    result.putString("slug", this.slug)
    result.putString("byline", this.byline)
    result.putString("headline", this.headline)
    result.putString("team", this.team)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("slug", this.slug)
    result.set("byline", this.byline)
    result.set("headline", this.headline)
    result.set("team", this.team)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NewsArticleFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(NewsArticleFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        __url = null
      }
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
      } else {
        __slug = null
      }
      val __byline : String?
      if (bundle.containsKey("byline")) {
        __byline = bundle.getString("byline")
      } else {
        __byline = null
      }
      val __headline : String?
      if (bundle.containsKey("headline")) {
        __headline = bundle.getString("headline")
      } else {
        __headline = null
      }
      val __team : String?
      if (bundle.containsKey("team")) {
        __team = bundle.getString("team")
      } else {
        __team = null
      }
      return NewsArticleFragmentArgs(__url, __slug, __byline, __headline, __team)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsArticleFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // The indexed get takes its String? type from the declared type of __url.
        __url = savedStateHandle["url"]
      } else {
        __url = null
      }
      val __slug : String?
      if (savedStateHandle.contains("slug")) {
        __slug = savedStateHandle["slug"]
      } else {
        __slug = null
      }
      val __byline : String?
      if (savedStateHandle.contains("byline")) {
        __byline = savedStateHandle["byline"]
      } else {
        __byline = null
      }
      val __headline : String?
      if (savedStateHandle.contains("headline")) {
        __headline = savedStateHandle["headline"]
      } else {
        __headline = null
      }
      val __team : String?
      if (savedStateHandle.contains("team")) {
        __team = savedStateHandle["team"]
      } else {
        __team = null
      }
      // Arguments go in constructor order: url, slug, byline, headline, team.
      return NewsArticleFragmentArgs(__url, __slug, __byline, __headline, __team)
    }
  }
}
