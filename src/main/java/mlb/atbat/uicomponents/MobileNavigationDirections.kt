/*
 * Builds navigation requests for the mobile navigation graph: each companion function packs its
 * parameters into a private data class that implements NavDirections, pairing one R.id action with
 * the arguments its target reads. A caller hands the returned value to a navigation controller,
 * which reads actionId and then the arguments getter. That getter assembles a new Bundle on every
 * read, so the objects hold no mutable state and can be reused. Model types are stored as
 * Parcelable or Serializable depending on which interface their class implements, checked at
 * runtime with isAssignableFrom. Actions without arguments use ActionOnlyNavDirections instead of
 * a private class.
 */
package mlb.atbat.uicomponents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.media.StreamElement

/**
 * The private constructor means no instance of the outer class is ever made; every direction comes
 * from a companion function typed as NavDirections, so the concrete data classes stay hidden from
 * callers.
 */
class MobileNavigationDirections private constructor() {
  /**
   * Both Long values have no default, so a caller must always supply them, while the two flags
   * fall back to false; as a data class, two instances with equal fields compare equal.
   */
  private data class ActionGlobalDatePicker(
    val selectedTimeInMillis: Long,
    val todayButtonReturnValue: Long,
    val forceDarkMode: Boolean = false,
    val includeMiLBGames: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_date_picker

    /**
     * Each read of arguments allocates a fresh Bundle, so a change a receiver makes to one
     * returned Bundle never shows up in the next read.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Keys are the exact property names; the receiving destination must read these same strings,
      // for example forceDarkMode left at its default arrives as forceDarkMode=false.
      result.putLong("selectedTimeInMillis", this.selectedTimeInMillis)
      result.putLong("todayButtonReturnValue", this.todayButtonReturnValue)
      result.putBoolean("forceDarkMode", this.forceDarkMode)
      result.putBoolean("includeMiLBGames", this.includeMiLBGames)
      return result
    }
  }

  /**
   * mbox is the only required value; ActionGlobalWatchGamesToPaywall writes the same two keys with
   * the same defaults and differs only in actionId.
   */
  private data class ActionGlobalPayWall(
    val mbox: String,
    val isFullScreen: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_pay_wall

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putString("mbox", this.mbox)
      return result
    }
  }

  /**
   * Every field has a default, so actionGlobalPlayer() with no arguments is valid and yields
   * team_id=-1, watchTabKey as an empty string, selectedTeam=mlb, hideBottomNav=true, and null
   * entries for team and slugFromDeepLink.
   */
  private data class ActionGlobalPlayer(
    val videoStream: MlbVideoStream? = null,
    val streamElement: StreamElement? = null,
    val watchTabKey: String = "",
    val teamId: Int = -1,
    val team: String? = null,
    val slugFromDeepLink: String? = null,
    val parentPageName: String = "",
    val selectedTeam: String = "mlb",
    val hideBottomNav: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_player

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The branch is picked from the declared class MlbVideoStream, not from the value, so a null
      // videoStream still goes through the chosen put method and is stored as a null entry. If the
      // class implemented neither interface, no videoStream key would be written at all, whereas
      // ActionPlayHighlight and ActionPlaySvod throw in that case.
      if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putParcelable("videoStream", this.videoStream as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putSerializable("videoStream", this.videoStream as Serializable?)
      }
      // Same rule for streamElement: the StreamElement class picks the put method, a null value is
      // stored as null, and a class fitting neither interface leaves the key out without an error.
      if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java)) {
        result.putParcelable("streamElement", this.streamElement as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StreamElement::class.java)) {
        result.putSerializable("streamElement", this.streamElement as Serializable?)
      }
      result.putString("watchTabKey", this.watchTabKey)
      // The key here is team_id, while ActionGlobalTeamCalendar, ActionToTeamPage and
      // ActionToTeamsPage write teamId; a destination must read the exact key written by the
      // action that reached it.
      result.putInt("team_id", this.teamId)
      result.putString("team", this.team)
      result.putString("slugFromDeepLink", this.slugFromDeepLink)
      result.putString("parentPageName", this.parentPageName)
      result.putString("selectedTeam", this.selectedTeam)
      result.putBoolean("hideBottomNav", this.hideBottomNav)
      return result
    }
  }

  /**
   * Even with the default, the bundle contains teamName mapped to an empty string, so the
   * destination finds the key present rather than missing.
   */
  private data class ActionGlobalStatsNavigation(
    val teamName: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_stats_navigation

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("teamName", this.teamName)
      return result
    }
  }

  /**
   * teamId is required while scrollToYear falls back to -1; for example
   * actionGlobalTeamCalendar(147) produces teamId=147 and scrollToYear=-1.
   */
  private data class ActionGlobalTeamCalendar(
    val teamId: Int,
    val scrollToYear: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_team_calendar

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("teamId", this.teamId)
      result.putInt("scrollToYear", this.scrollToYear)
      return result
    }
  }

  /**
   * nextDestinationId defaults to -1, the same default as in the login and sign-up directions, and
   * is stored as a plain Int.
   */
  private data class ActionGlobalToAccountConnect(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_account_connect

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putInt("nextDestinationId", this.nextDestinationId)
      return result
    }
  }

  /**
   * Both ids are nullable; putString accepts null, so an omitted id is present in the bundle under
   * its key with a null value instead of being absent.
   */
  private data class ActionGlobalToGameHub(
    val gameId: String? = null,
    val groupId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_game_hub

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("gameId", this.gameId)
      result.putString("groupId", this.groupId)
      return result
    }
  }

  /**
   * Writes the same three keys with the same defaults as ActionGlobalToSignUp; only actionId tells
   * the two apart.
   */
  private data class ActionGlobalToLogin(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_login

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putInt("nextDestinationId", this.nextDestinationId)
      result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
      return result
    }
  }

  /**
   * slug is the only required value; url, byline, headline and team default to null and are
   * written as null entries rather than skipped.
   */
  private data class ActionGlobalToNewsArticle(
    val slug: String,
    val url: String? = null,
    val byline: String? = null,
    val headline: String? = null,
    val team: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_news_article

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("slug", this.slug)
      result.putString("url", this.url)
      result.putString("byline", this.byline)
      result.putString("headline", this.headline)
      result.putString("team", this.team)
      return result
    }
  }

  /**
   * selectedTeam has no default but is nullable, so callers must pass it explicitly, even as null;
   * a null Team still goes through whichever put method the Team class selects.
   */
  private data class ActionGlobalToNewsIndex(
    val selectedTeam: Team?,
    val teamId: Int = -1,
    val teamAbbreviation: String = "",
    val article: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_news_index

    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("selectedTeam", this.selectedTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("selectedTeam", this.selectedTeam as Serializable?)
      } else {
        // Unlike the MLB TV directions, which skip a Team fitting neither interface, this getter
        // throws UnsupportedOperationException, and it does so only when arguments is read, not
        // when the object is built.
        throw UnsupportedOperationException(Team::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("teamId", this.teamId)
      result.putString("teamAbbreviation", this.teamAbbreviation)
      result.putString("article", this.article)
      return result
    }
  }

  /**
   * Mirrors ActionGlobalToLogin: isFullScreen=false, nextDestinationId=-1 and
   * nextDestinationDeepLink as an empty string when nothing is passed.
   */
  private data class ActionGlobalToSignUp(
    val isFullScreen: Boolean = false,
    val nextDestinationId: Int = -1,
    val nextDestinationDeepLink: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_sign_up

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putInt("nextDestinationId", this.nextDestinationId)
      result.putString("nextDestinationDeepLink", this.nextDestinationDeepLink)
      return result
    }
  }

  /**
   * contentUrl is the only non-null field; the other five are nullable and are written as null
   * entries when omitted, and unlike ActionGlobalToNewsArticle, slug is optional here.
   */
  private data class ActionGlobalToVideo(
    val contentUrl: String,
    val url: String? = null,
    val slug: String? = null,
    val byline: String? = null,
    val headline: String? = null,
    val team: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_video

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("contentUrl", this.contentUrl)
      result.putString("url", this.url)
      result.putString("slug", this.slug)
      result.putString("byline", this.byline)
      result.putString("headline", this.headline)
      result.putString("team", this.team)
      return result
    }
  }

  /**
   * Holds the same fourteen fields, defaults and keys as ActionMlbTvGamePk and
   * ActionScoreboardToMlbTv; only actionId differs. As a data class with Array properties, equals
   * and hashCode compare videoEpg and audioEpg by array identity, not by their contents.
   */
  private data class ActionGlobalWatchGamesToMlbTv(
    val gamePk: Int = 0,
    val gameDate: Long = 0,
    val mediaId: String = "''",
    val videoEpg: Array<ParcelableGameEpg>? = null,
    val audioEpg: Array<AudioGameStream>? = null,
    val awayTeam: Team? = null,
    val homeTeam: Team? = null,
    val awayTeamPriority: Int = 0,
    val homeTeamPriority: Int = 0,
    val parentPageName: String = "",
    val teamCodeFromVideoDeepLink: String = "''",
    val watchTabKey: String? = null,
    val teamCodeFromDeepLink: String? = null,
    val transactionId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_watch_games_to_mlb_tv

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("gamePk", this.gamePk)
      result.putLong("gameDate", this.gameDate)
      result.putString("mediaId", this.mediaId)
      // Both arrays are cast to Array<Parcelable>? and stored with putParcelableArray; a null
      // array, the default, becomes a null entry under its key.
      result.putParcelableArray("videoEpg", this.videoEpg as Array<Parcelable>?)
      result.putParcelableArray("audioEpg", this.audioEpg as Array<Parcelable>?)
      // The Team class is tested once per team; if it fits neither interface, both awayTeam and
      // homeTeam are left out of the bundle without an error, while a null team under a matching
      // type is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("awayTeam", this.awayTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("awayTeam", this.awayTeam as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("homeTeam", this.homeTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("homeTeam", this.homeTeam as Serializable?)
      }
      // The priorities default to 0 and are stored as Ints; nullable strings below such as
      // watchTabKey and transactionId become null entries when omitted.
      result.putInt("awayTeamPriority", this.awayTeamPriority)
      result.putInt("homeTeamPriority", this.homeTeamPriority)
      result.putString("parentPageName", this.parentPageName)
      result.putString("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
      result.putString("watchTabKey", this.watchTabKey)
      result.putString("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
      result.putString("transactionId", this.transactionId)
      return result
    }
  }

  /**
   * Same keys and defaults as ActionGlobalPayWall but bound to a different action id, so the two
   * may lead to different destinations in the graph.
   */
  private data class ActionGlobalWatchGamesToPaywall(
    val mbox: String,
    val isFullScreen: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_watch_games_to_paywall

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putBoolean("isFullScreen", this.isFullScreen)
      result.putString("mbox", this.mbox)
      return result
    }
  }

  private data class ActionGlobalWebViewNavigation(
    val StringWebViewTitleString: String = "",
    val StringWebViewUrlString: String = "",
    val webViewTitleString: String = "",
    val webViewUrlString: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_webViewNavigation

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("@string/web_view_title_string", this.StringWebViewTitleString)
      result.putString("@string/web_view_url_string", this.StringWebViewUrlString)
      result.putString("webViewTitleString", this.webViewTitleString)
      result.putString("webViewUrlString", this.webViewUrlString)
      return result
    }
  }

  private data class ActionGlobalWebViewNoBottomNavbarNavigation(
    val webViewTitleString: String = "''",
    val StringWebViewUrlString: String = "",
    val webViewUrlString: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_web_view_no_bottom_navbar_navigation

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("webViewTitleString", this.webViewTitleString)
      result.putString("@string/web_view_url_string", this.StringWebViewUrlString)
      result.putString("webViewUrlString", this.webViewUrlString)
      return result
    }
  }

  /**
   * Same fields, defaults and bundle layout as ActionGlobalWatchGamesToMlbTv, including the array
   * casts and the per-team type checks; only actionId differs.
   */
  private data class ActionMlbTvGamePk(
    val gamePk: Int = 0,
    val gameDate: Long = 0,
    val mediaId: String = "''",
    val videoEpg: Array<ParcelableGameEpg>? = null,
    val audioEpg: Array<AudioGameStream>? = null,
    val awayTeam: Team? = null,
    val homeTeam: Team? = null,
    val awayTeamPriority: Int = 0,
    val homeTeamPriority: Int = 0,
    val parentPageName: String = "",
    val teamCodeFromVideoDeepLink: String = "''",
    val watchTabKey: String? = null,
    val teamCodeFromDeepLink: String? = null,
    val transactionId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_mlb_tv_game_pk

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("gamePk", this.gamePk)
      result.putLong("gameDate", this.gameDate)
      result.putString("mediaId", this.mediaId)
      result.putParcelableArray("videoEpg", this.videoEpg as Array<Parcelable>?)
      result.putParcelableArray("audioEpg", this.audioEpg as Array<Parcelable>?)
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("awayTeam", this.awayTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("awayTeam", this.awayTeam as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("homeTeam", this.homeTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("homeTeam", this.homeTeam as Serializable?)
      }
      result.putInt("awayTeamPriority", this.awayTeamPriority)
      result.putInt("homeTeamPriority", this.homeTeamPriority)
      result.putString("parentPageName", this.parentPageName)
      result.putString("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
      result.putString("watchTabKey", this.watchTabKey)
      result.putString("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
      result.putString("transactionId", this.transactionId)
      return result
    }
  }

  /**
   * videoStream is non-null here, so it is cast to Parcelable rather than Parcelable?, and an
   * MlbVideoStream fitting neither interface makes reading arguments throw.
   */
  private data class ActionPlayHighlight(
    val videoStream: MlbVideoStream,
    val selectedTeam: String = "mlb",
    val hideBottomNav: Boolean = true,
    val watchTabKey: String? = null,
    val parentPageName: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_play_highlight

    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putParcelable("videoStream", this.videoStream as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putSerializable("videoStream", this.videoStream as Serializable)
      } else {
        throw UnsupportedOperationException(MlbVideoStream::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("selectedTeam", this.selectedTeam)
      result.putBoolean("hideBottomNav", this.hideBottomNav)
      result.putString("watchTabKey", this.watchTabKey)
      result.putString("parentPageName", this.parentPageName)
      return result
    }
  }

  /**
   * Requires videoStream and parentPageName; of the other seven fields, all but watchTabKey share
   * ActionGlobalPlayer's defaults, and watchTabKey defaults to null here but to an empty string
   * there.
   */
  private data class ActionPlaySvod(
    val videoStream: MlbVideoStream,
    val parentPageName: String,
    val watchTabKey: String? = null,
    val streamElement: StreamElement? = null,
    val teamId: Int = -1,
    val team: String? = null,
    val slugFromDeepLink: String? = null,
    val selectedTeam: String = "mlb",
    val hideBottomNav: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_play_svod

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // As in ActionPlayHighlight, a videoStream class fitting neither interface throws, whereas a
      // streamElement class fitting neither is skipped without an error.
      if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putParcelable("videoStream", this.videoStream as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
        result.putSerializable("videoStream", this.videoStream as Serializable)
      } else {
        throw UnsupportedOperationException(MlbVideoStream::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("watchTabKey", this.watchTabKey)
      result.putString("parentPageName", this.parentPageName)
      if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java)) {
        result.putParcelable("streamElement", this.streamElement as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StreamElement::class.java)) {
        result.putSerializable("streamElement", this.streamElement as Serializable?)
      }
      // Uses the team_id key like ActionGlobalPlayer, not the teamId key of the team page
      // directions.
      result.putInt("team_id", this.teamId)
      result.putString("team", this.team)
      result.putString("slugFromDeepLink", this.slugFromDeepLink)
      result.putString("selectedTeam", this.selectedTeam)
      result.putBoolean("hideBottomNav", this.hideBottomNav)
      return result
    }
  }

  /**
   * gamePk is an Int here but a String in ActionScoreboardToGameday, so the same key name holds
   * different value types in the two bundles and must be read with the matching getter.
   */
  private data class ActionScoreboardToAudioEpg(
    val gamePk: Int = 0,
    val gameTimeInMillis: Long = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_scoreboard_to_audio_epg

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("gamePk", this.gamePk)
      result.putLong("gameTimeInMillis", this.gameTimeInMillis)
      return result
    }
  }

  /**
   * All four values are Strings defaulting to empty, so actionScoreboardToGameday() yields a
   * bundle with four empty-string entries.
   */
  private data class ActionScoreboardToGameday(
    val gamePk: String = "",
    val selectedTab: String = "",
    val gameView: String = "",
    val lang: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_scoreboard_to_gameday

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("gamePk", this.gamePk)
      result.putString("selectedTab", this.selectedTab)
      result.putString("gameView", this.gameView)
      result.putString("lang", this.lang)
      return result
    }
  }

  private data class ActionScoreboardToMlbTv(
    val gamePk: Int = 0,
    val gameDate: Long = 0,
    val mediaId: String = "''",
    val videoEpg: Array<ParcelableGameEpg>? = null,
    val audioEpg: Array<AudioGameStream>? = null,
    val awayTeam: Team? = null,
    val homeTeam: Team? = null,
    val awayTeamPriority: Int = 0,
    val homeTeamPriority: Int = 0,
    val parentPageName: String = "",
    val teamCodeFromVideoDeepLink: String = "''",
    val watchTabKey: String? = null,
    val teamCodeFromDeepLink: String? = null,
    val transactionId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_scoreboard_to_mlb_tv

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("gamePk", this.gamePk)
      result.putLong("gameDate", this.gameDate)
      result.putString("mediaId", this.mediaId)
      result.putParcelableArray("videoEpg", this.videoEpg as Array<Parcelable>?)
      result.putParcelableArray("audioEpg", this.audioEpg as Array<Parcelable>?)
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("awayTeam", this.awayTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("awayTeam", this.awayTeam as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
        result.putParcelable("homeTeam", this.homeTeam as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
        result.putSerializable("homeTeam", this.homeTeam as Serializable?)
      }
      result.putInt("awayTeamPriority", this.awayTeamPriority)
      result.putInt("homeTeamPriority", this.homeTeamPriority)
      result.putString("parentPageName", this.parentPageName)
      result.putString("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
      result.putString("watchTabKey", this.watchTabKey)
      result.putString("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
      result.putString("transactionId", this.transactionId)
      return result
    }
  }

  /**
   * Writes teamId with a default of -1, exactly like ActionToTeamsPage; only the action id differs
   * between the two.
   */
  private data class ActionToTeamPage(
    val teamId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_team_page

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("teamId", this.teamId)
      return result
    }
  }

  private data class ActionToTeamsPage(
    val teamId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_teams_page

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("teamId", this.teamId)
      return result
    }
  }

  /**
   * Each function forwards all its parameters positionally to the matching private class, so the
   * factory defaults are what callers always get and the class defaults are never reached through
   * these functions; a default must be changed in both places to stay consistent.
   */
  companion object {
    fun actionGlobalToLogin(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections =
        ActionGlobalToLogin(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    fun actionGlobalToSignUp(
      isFullScreen: Boolean = false,
      nextDestinationId: Int = -1,
      nextDestinationDeepLink: String = ""
    ): NavDirections =
        ActionGlobalToSignUp(isFullScreen, nextDestinationId, nextDestinationDeepLink)

    fun actionGlobalTeamCalendar(teamId: Int, scrollToYear: Int = -1): NavDirections =
        ActionGlobalTeamCalendar(teamId, scrollToYear)

    /**
     * Argument-free actions return ActionOnlyNavDirections, whose arguments Bundle is empty; the
     * mock location denial, standings, network, labs and watch denial functions below work the
     * same way.
     */
    fun actionGlobalSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings)

    /**
     * Parameter order follows the constructor, and all four are Strings, so a caller passing them
     * positionally must keep that order or values land under the wrong keys.
     */
    fun actionGlobalWebViewNavigation(
      StringWebViewTitleString: String = "",
      StringWebViewUrlString: String = "",
      webViewTitleString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = ActionGlobalWebViewNavigation(StringWebViewTitleString,
        StringWebViewUrlString, webViewTitleString, webViewUrlString)

    fun actionGlobalWebViewNoBottomNavbarNavigation(
      webViewTitleString: String = "''",
      StringWebViewUrlString: String = "",
      webViewUrlString: String = ""
    ): NavDirections = ActionGlobalWebViewNoBottomNavbarNavigation(webViewTitleString,
        StringWebViewUrlString, webViewUrlString)

    /**
     * Arguments pass positionally in declaration order; reordering the data class properties
     * without this call would silently swap same-typed values such as awayTeamPriority and
     * homeTeamPriority.
     */
    fun actionMlbTvGamePk(
      gamePk: Int = 0,
      gameDate: Long = 0,
      mediaId: String = "''",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "''",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ): NavDirections = ActionMlbTvGamePk(gamePk, gameDate, mediaId, videoEpg, audioEpg, awayTeam,
        homeTeam, awayTeamPriority, homeTeamPriority, parentPageName, teamCodeFromVideoDeepLink,
        watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionMlbTvToMockLocationDenial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mlb_tv_to_mock_location_denial)

    fun actionGlobalStandingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_standingsFragment)

    fun actionGlobalMlbNetworkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_mlbNetworkFragment)

    fun actionGlobalStatsNavigation(teamName: String = ""): NavDirections =
        ActionGlobalStatsNavigation(teamName)

    /**
     * Only videoStream is required; passing it positionally and the rest by name keeps the
     * selectedTeam=mlb and hideBottomNav=true defaults intact.
     */
    fun actionPlayHighlight(
      videoStream: MlbVideoStream,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true,
      watchTabKey: String? = null,
      parentPageName: String = ""
    ): NavDirections = ActionPlayHighlight(videoStream, selectedTeam, hideBottomNav, watchTabKey,
        parentPageName)

    /**
     * parentPageName is the second required parameter, so positional callers must pass it right
     * after videoStream and before the optional watchTabKey.
     */
    fun actionPlaySvod(
      videoStream: MlbVideoStream,
      parentPageName: String,
      watchTabKey: String? = null,
      streamElement: StreamElement? = null,
      teamId: Int = -1,
      team: String? = null,
      slugFromDeepLink: String? = null,
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true
    ): NavDirections = ActionPlaySvod(videoStream, parentPageName, watchTabKey, streamElement,
        teamId, team, slugFromDeepLink, selectedTeam, hideBottomNav)

    fun actionToLabsGraph(): NavDirections = ActionOnlyNavDirections(R.id.action_to_labs_graph)

    fun actionGlobalToGameHub(gameId: String? = null, groupId: String? = null): NavDirections =
        ActionGlobalToGameHub(gameId, groupId)

    fun actionToTeamsPage(teamId: Int = -1): NavDirections = ActionToTeamsPage(teamId)

    fun actionToTeamPage(teamId: Int = -1): NavDirections = ActionToTeamPage(teamId)

    fun actionScoreboardToGameday(
      gamePk: String = "",
      selectedTab: String = "",
      gameView: String = "",
      lang: String = ""
    ): NavDirections = ActionScoreboardToGameday(gamePk, selectedTab, gameView, lang)

    /**
     * Identical parameter list to actionMlbTvGamePk and actionGlobalWatchGamesToMlbTv, so
     * switching which MLB TV action a caller uses changes only the action id in the result.
     */
    fun actionScoreboardToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0,
      mediaId: String = "''",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "''",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ): NavDirections = ActionScoreboardToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    fun actionScoreboardToMockLocationDenial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scoreboard_to_mock_location_denial)

    /**
     * Both values default to 0, so actionScoreboardToAudioEpg() yields gamePk=0 and
     * gameTimeInMillis=0 rather than missing keys.
     */
    fun actionScoreboardToAudioEpg(gamePk: Int = 0, gameTimeInMillis: Long = 0): NavDirections =
        ActionScoreboardToAudioEpg(gamePk, gameTimeInMillis)

    /**
     * mbox is required and has no default, so every caller must always supply it.
     */
    fun actionGlobalPayWall(mbox: String, isFullScreen: Boolean = false): NavDirections =
        ActionGlobalPayWall(mbox, isFullScreen)

    /**
     * Even a null selectedTeam must be passed explicitly; reading the result's arguments throws if
     * the Team class implements neither Parcelable nor Serializable.
     */
    fun actionGlobalToNewsIndex(
      selectedTeam: Team?,
      teamId: Int = -1,
      teamAbbreviation: String = "",
      article: String = ""
    ): NavDirections = ActionGlobalToNewsIndex(selectedTeam, teamId, teamAbbreviation, article)

    /**
     * Only slug is required; the optional strings become null bundle entries when omitted.
     */
    fun actionGlobalToNewsArticle(
      slug: String,
      url: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = ActionGlobalToNewsArticle(slug, url, byline, headline, team)

    fun actionGlobalToVideo(
      contentUrl: String,
      url: String? = null,
      slug: String? = null,
      byline: String? = null,
      headline: String? = null,
      team: String? = null
    ): NavDirections = ActionGlobalToVideo(contentUrl, url, slug, byline, headline, team)

    /**
     * The parameters are a Boolean and an Int, so positional calls cannot mix them up; both have
     * defaults, allowing actionGlobalToAccountConnect() with no arguments.
     */
    fun actionGlobalToAccountConnect(isFullScreen: Boolean = false, nextDestinationId: Int = -1):
        NavDirections = ActionGlobalToAccountConnect(isFullScreen, nextDestinationId)

    /**
     * Every parameter is optional; a call that passes neither videoStream nor streamElement still
     * builds a bundle, holding null entries for both when their classes fit one of the two
     * interfaces.
     */
    fun actionGlobalPlayer(
      videoStream: MlbVideoStream? = null,
      streamElement: StreamElement? = null,
      watchTabKey: String = "",
      teamId: Int = -1,
      team: String? = null,
      slugFromDeepLink: String? = null,
      parentPageName: String = "",
      selectedTeam: String = "mlb",
      hideBottomNav: Boolean = true
    ): NavDirections = ActionGlobalPlayer(videoStream, streamElement, watchTabKey, teamId, team,
        slugFromDeepLink, parentPageName, selectedTeam, hideBottomNav)

    /**
     * Both Long values are required; for example actionGlobalDatePicker(t, t) stores the same
     * value under selectedTimeInMillis and todayButtonReturnValue, with both flags false.
     */
    fun actionGlobalDatePicker(
      selectedTimeInMillis: Long,
      todayButtonReturnValue: Long,
      forceDarkMode: Boolean = false,
      includeMiLBGames: Boolean = false
    ): NavDirections = ActionGlobalDatePicker(selectedTimeInMillis, todayButtonReturnValue,
        forceDarkMode, includeMiLBGames)

    /**
     * Builds the watch-games variant of the MLB TV action with the same fourteen parameters and
     * defaults as the other two MLB TV functions.
     */
    fun actionGlobalWatchGamesToMlbTv(
      gamePk: Int = 0,
      gameDate: Long = 0,
      mediaId: String = "''",
      videoEpg: Array<ParcelableGameEpg>? = null,
      audioEpg: Array<AudioGameStream>? = null,
      awayTeam: Team? = null,
      homeTeam: Team? = null,
      awayTeamPriority: Int = 0,
      homeTeamPriority: Int = 0,
      parentPageName: String = "",
      teamCodeFromVideoDeepLink: String = "''",
      watchTabKey: String? = null,
      teamCodeFromDeepLink: String? = null,
      transactionId: String? = null
    ): NavDirections = ActionGlobalWatchGamesToMlbTv(gamePk, gameDate, mediaId, videoEpg, audioEpg,
        awayTeam, homeTeam, awayTeamPriority, homeTeamPriority, parentPageName,
        teamCodeFromVideoDeepLink, watchTabKey, teamCodeFromDeepLink, transactionId)

    /**
     * Same parameters as actionGlobalPayWall, but the result carries the watch-games paywall
     * action id.
     */
    fun actionGlobalWatchGamesToPaywall(mbox: String, isFullScreen: Boolean = false): NavDirections
        = ActionGlobalWatchGamesToPaywall(mbox, isFullScreen)

    /**
     * Returns an action with an empty arguments Bundle, like the other ActionOnlyNavDirections
     * functions above.
     */
    fun actionGlobalWatchToMockedLocationDenial(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_watch_to_mocked_location_denial)
  }
}
