/*
 * Holds the navigation arguments of NewsFragment and converts them to and from a Bundle or a
 * SavedStateHandle under the keys teamId, teamAbbreviation, article and selectedTeam. The two
 * writers store every field. The two readers fall back to the constructor defaults (-1, empty
 * strings, null) when a key is absent. They throw IllegalArgumentException when a non-null field's
 * key is present but holds null. selectedTeam is stored as Parcelable or Serializable, depending
 * on which interface Team implements, checked by reflection at run time.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import mlb.atbat.domain.model.Team

/**
 * Every field has a default, so fromBundle on an empty Bundle returns NewsFragmentArgs(-1, "", "",
 * null), the same as calling the constructor with no arguments.
 */
data class NewsFragmentArgs(
    val teamId: Int = -1,
    val teamAbbreviation: String = "",
    val article: String = "",
    val selectedTeam: Team? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val `__result` = Bundle()
        `__result`.putInt("teamId", this.teamId)
        `__result`.putString("teamAbbreviation", this.teamAbbreviation)
        `__result`.putString("article", this.article)
        // Parcelable is tested first, so a Team that implements both interfaces is written with
        // putParcelable. If Team implements neither, selectedTeam is not written at all, and
        // fromBundle later returns null for it.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            `__result`.putParcelable("selectedTeam", this.selectedTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            `__result`.putSerializable("selectedTeam", this.selectedTeam as Serializable?)
        }
        return `__result`
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val `__result` = SavedStateHandle()
        `__result`["teamId"] = this.teamId
        `__result`["teamAbbreviation"] = this.teamAbbreviation
        `__result`["article"] = this.article
        // Uses the same type checks as toBundle, so both forms store selectedTeam under the same
        // rule.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            `__result`["selectedTeam"] = this.selectedTeam as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            `__result`["selectedTeam"] = this.selectedTeam as Serializable?
        }
        return `__result`
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFragmentArgs {
            // The class loader is set before any read so that a parcelled Team can be recreated
            // when the Bundle unparcels its contents.
            bundle.classLoader = NewsFragmentArgs::class.java.classLoader
            val __teamId : Int
            // getInt returns 0 for a missing key, so this explicit containsKey check is what gives
            // the -1 default.
            if (bundle.containsKey("teamId")) {
                __teamId = bundle.getInt("teamId")
            } else {
                __teamId = -1
            }
            val __teamAbbreviation : String?
            if (bundle.containsKey("teamAbbreviation")) {
                __teamAbbreviation = bundle.getString("teamAbbreviation")
                // A key that is present but null is rejected, not replaced by the default; only an
                // absent key yields the empty string.
                if (__teamAbbreviation == null) {
                    throw IllegalArgumentException("Argument \"teamAbbreviation\" is marked as non-null but was passed a null value.")
                }
            } else {
                __teamAbbreviation = ""
            }
            val __article : String?
            if (bundle.containsKey("article")) {
                __article = bundle.getString("article")
                if (__article == null) {
                    throw IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.")
                }
            } else {
                __article = ""
            }
            val __selectedTeam : Team?
            if (bundle.containsKey("selectedTeam")) {
                // If Team implements neither interface, a present selectedTeam key raises
                // UnsupportedOperationException, while an absent key still yields null.
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                            Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // The untyped get is cast to Team?, so a value of any other type under this
                    // key throws ClassCastException here.
                    __selectedTeam = bundle.get("selectedTeam") as Team?
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTeam = null
            }
            return NewsFragmentArgs(__teamId, __teamAbbreviation, __article, __selectedTeam)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsFragmentArgs {
            // teamId is read as Int? here, unlike the Bundle path, because a SavedStateHandle can
            // hold null for a key; that null is then rejected.
            val __teamId : Int?
            if (savedStateHandle.contains("teamId")) {
                __teamId = savedStateHandle["teamId"]
                if (__teamId == null) {
                    throw IllegalArgumentException("Argument \"teamId\" of type integer does not support null values")
                }
            } else {
                __teamId = -1
            }
            val __teamAbbreviation : String?
            if (savedStateHandle.contains("teamAbbreviation")) {
                __teamAbbreviation = savedStateHandle["teamAbbreviation"]
                if (__teamAbbreviation == null) {
                    throw IllegalArgumentException("Argument \"teamAbbreviation\" is marked as non-null but was passed a null value")
                }
            } else {
                __teamAbbreviation = ""
            }
            val __article : String?
            if (savedStateHandle.contains("article")) {
                __article = savedStateHandle["article"]
                if (__article == null) {
                    throw IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value")
                }
            } else {
                __article = ""
            }
            val __selectedTeam : Team?
            if (savedStateHandle.contains("selectedTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                            Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // The value comes through the generic getter without the explicit cast used in
                    // fromBundle, so a wrongly typed value is not caught at this point.
                    __selectedTeam = savedStateHandle["selectedTeam"]
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTeam = null
            }
            return NewsFragmentArgs(__teamId, __teamAbbreviation, __article, __selectedTeam)
        }
    }
}
