/*
 * Carries the arguments of a watch screen as one immutable value and converts it to and from a
 * Bundle and a SavedStateHandle. Every field has a default: -1 for the two integers and null for
 * the rest. Each reader falls back to that default when its key is absent, so an empty container
 * yields WatchFragmentArgs(). Writers and readers share the same string keys, and teamId alone is
 * stored under "team_id", so renaming a key on one side breaks the round trip. selectedTeam is
 * written only when Team is Parcelable or Serializable, and the readers throw if that key is
 * present but Team is neither.
 */
package mlb.app.mlbtvwatch.feature.watch

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import mlb.atbat.domain.model.Team

/**
 * The two Int fields cannot be null, so -1 is the value they take when not supplied.
 */
data class WatchFragmentArgs(
    val initialTab: Int = -1,
    val selectedTeam: Team? = null,
    val teamId: Int = -1,
    val team: String? = null,
    val article: String? = null,
    val slugFromDeepLink: String? = null,
    val slugFromSvodDeepLink: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("initialTab", this.initialTab)
        // The check is made on the Team class, not on the value, so every call takes the same
        // branch; a null selectedTeam is still stored under its key, as a null value.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result.putParcelable("selectedTeam", this.selectedTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result.putSerializable("selectedTeam", this.selectedTeam as Serializable?)
        }
        // The key is "team_id", not the property name; both readers look up this same key.
        result.putInt("team_id", this.teamId)
        result.putString("team", this.team)
        result.putString("article", this.article)
        result.putString("slugFromDeepLink", this.slugFromDeepLink)
        result.putString("slugFromSvodDeepLink", this.slugFromSvodDeepLink)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The keys match toBundle, so args written to either container and read back with the
        // matching reader compare equal to the original.
        result["initialTab"] = this.initialTab
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result["selectedTeam"] = this.selectedTeam as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result["selectedTeam"] = this.selectedTeam as Serializable?
        }
        result["team_id"] = this.teamId
        result["team"] = this.team
        result["article"] = this.article
        result["slugFromDeepLink"] = this.slugFromDeepLink
        result["slugFromSvodDeepLink"] = this.slugFromSvodDeepLink
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WatchFragmentArgs {
            val __initialTab : Int?
            if (savedStateHandle.contains("initialTab")) {
                // A key that is present but holds null is rejected rather than defaulted, because
                // the Int argument cannot be null; only a missing key yields -1.
                __initialTab = savedStateHandle["initialTab"]
                if (__initialTab == null) {
                    throw IllegalArgumentException("Argument \"initialTab\" of type integer does not support null values")
                }
            } else {
                __initialTab = -1
            }
            val __selectedTeam : Team?
            if (savedStateHandle.contains("selectedTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java)
                        || Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // The stored object is taken as is and typed as Team on assignment; a null
                    // stored under the key gives a null team.
                    __selectedTeam = savedStateHandle["selectedTeam"]
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTeam = null
            }
            val __teamId : Int?
            if (savedStateHandle.contains("team_id")) {
                __teamId = savedStateHandle["team_id"]
                if (__teamId == null) {
                    throw IllegalArgumentException("Argument \"team_id\" of type integer does not support null values")
                }
            } else {
                __teamId = -1
            }
            val __team : String?
            if (savedStateHandle.contains("team")) {
                __team = savedStateHandle["team"]
            } else {
                __team = null
            }
            val __article : String?
            if (savedStateHandle.contains("article")) {
                __article = savedStateHandle["article"]
            } else {
                __article = null
            }
            val __slugFromDeepLink : String?
            if (savedStateHandle.contains("slugFromDeepLink")) {
                __slugFromDeepLink = savedStateHandle["slugFromDeepLink"]
            } else {
                __slugFromDeepLink = null
            }
            val __slugFromSvodDeepLink : String?
            if (savedStateHandle.contains("slugFromSvodDeepLink")) {
                __slugFromSvodDeepLink = savedStateHandle["slugFromSvodDeepLink"]
            } else {
                __slugFromSvodDeepLink = null
            }
            return WatchFragmentArgs(__initialTab, __selectedTeam, __teamId, __team, __article, __slugFromDeepLink, __slugFromSvodDeepLink)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): WatchFragmentArgs {
            // The class loader is set before any read so that a Parcelable Team stored in the
            // bundle can be unparcelled with the app's classes.
            bundle.classLoader = WatchFragmentArgs::class.java.classLoader
            val __initialTab : Int
            if (bundle.containsKey("initialTab")) {
                // getInt returns 0 when the key holds a non-integer value, so a present key never
                // falls back to -1 here.
                __initialTab = bundle.getInt("initialTab")
            } else {
                __initialTab = -1
            }
            val __selectedTeam : Team?
            if (bundle.containsKey("selectedTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java)
                        || Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // The untyped get followed by a cast serves both write paths, whether the team
                    // was stored as Parcelable or as Serializable.
                    __selectedTeam = bundle.get("selectedTeam") as Team?
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTeam = null
            }
            val __teamId : Int
            if (bundle.containsKey("team_id")) {
                __teamId = bundle.getInt("team_id")
            } else {
                __teamId = -1
            }
            val __team : String?
            if (bundle.containsKey("team")) {
                // getString can return null even when the key exists, which the nullable field
                // accepts.
                __team = bundle.getString("team")
            } else {
                __team = null
            }
            val __article : String?
            if (bundle.containsKey("article")) {
                __article = bundle.getString("article")
            } else {
                __article = null
            }
            val __slugFromDeepLink : String?
            if (bundle.containsKey("slugFromDeepLink")) {
                __slugFromDeepLink = bundle.getString("slugFromDeepLink")
            } else {
                __slugFromDeepLink = null
            }
            val __slugFromSvodDeepLink : String?
            if (bundle.containsKey("slugFromSvodDeepLink")) {
                __slugFromSvodDeepLink = bundle.getString("slugFromSvodDeepLink")
            } else {
                __slugFromSvodDeepLink = null
            }
            // Arguments are passed by position in declaration order, so a new field must be added
            // here, in fromSavedStateHandle, and in both writers.
            return WatchFragmentArgs(__initialTab, __selectedTeam, __teamId, __team, __article, __slugFromDeepLink, __slugFromSvodDeepLink)
        }
    }
}
