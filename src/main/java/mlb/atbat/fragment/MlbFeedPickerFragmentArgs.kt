/*
 * Carries the feed picker's arguments: an optional ParcelableGameEpg array, optional away and home
 * Team values and a content id. It moves them through a Bundle or a SavedStateHandle keyed by
 * property name. For Team, the writers check at runtime which of Parcelable or Serializable it
 * implements. The readers repeat that check and throw UnsupportedOperationException if it
 * implements neither. The array comes back from storage typed as Parcelable elements, so each read
 * casts it element by element. hashCode is overridden so the array counts by content.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team

/**
 * The contentId default is the two-character string of two single quotes, not an empty string.
 * Both readers fall back to this same literal.
 */
data class MlbFeedPickerFragmentArgs(
    val videoEpg: Array<ParcelableGameEpg>? = null,
    val awayTeam: Team? = null,
    val homeTeam: Team? = null,
    val contentId: String = "''"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array is still written, so the key is present and fromBundle reads it back as
        // null.
        result.putParcelableArray("videoEpg", this.videoEpg)
        // Parcelable is tested first, so a Team implementing both is stored as Parcelable. If Team
        // implements neither, no key is written, and fromBundle later finds the key absent and
        // yields null.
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
        result.putString("contentId", this.contentId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array is stored as it is. fromSavedStateHandle therefore reads it back as an array
        // of Parcelable and recasts each element.
        result.set("videoEpg", this.videoEpg)
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result.set("awayTeam", this.awayTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result.set("awayTeam", this.awayTeam as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result.set("homeTeam", this.homeTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result.set("homeTeam", this.homeTeam as Serializable?)
        }
        result.set("contentId", this.contentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MlbFeedPickerFragmentArgs {
            bundle.classLoader = MlbFeedPickerFragmentArgs::class.java.classLoader
            val __videoEpg : Array<ParcelableGameEpg>?
            if (bundle.containsKey("videoEpg")) {
                // getParcelableArray returns an Array<Parcelable>, which cannot simply be treated
                // as Array<ParcelableGameEpg>. Each element is cast and a new typed array is
                // built. An element of any other type throws ClassCastException.
                val __firstTemp = bundle.getParcelableArray("videoEpg")
                __videoEpg = if (__firstTemp != null) {
                        __firstTemp.map { it as ParcelableGameEpg }.toTypedArray()
                    } else {
                        null
                    }
            } else {
                __videoEpg = null
            }
            val __awayTeam : Team?
            if (bundle.containsKey("awayTeam")) {
                // The interface check runs only when the key exists. A missing key skips it and
                // yields null.
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                        Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // Bundle.get returns an untyped value. The nullable cast keeps a stored null
                    // as null and throws ClassCastException for a non-Team value.
                    __awayTeam = bundle.get("awayTeam") as Team?
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __awayTeam = null
            }
            val __homeTeam : Team?
            if (bundle.containsKey("homeTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                        Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    __homeTeam = bundle.get("homeTeam") as Team?
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __homeTeam = null
            }
            val __contentId : String
            if (bundle.containsKey("contentId")) {
                // A contentId stored as null is rejected because the property is non-nullable.
                // Only an absent key gets the "''" default.
                __contentId = bundle.getString("contentId") ?:
                        throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.")
            } else {
                __contentId = "''"
            }
            return MlbFeedPickerFragmentArgs(__videoEpg, __awayTeam, __homeTeam, __contentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MlbFeedPickerFragmentArgs {
            val __videoEpg : Array<ParcelableGameEpg>?
            if (savedStateHandle.contains("videoEpg")) {
                // The array is read as Array<Parcelable>, the element type this method expects to
                // get back. It is then cast to the typed array exactly as in fromBundle.
                val __firstTemp = savedStateHandle.get<Array<Parcelable>?>("videoEpg")
                __videoEpg = if (__firstTemp != null) {
                        __firstTemp.map { it as ParcelableGameEpg }.toTypedArray()
                    } else {
                        null
                    }
            } else {
                __videoEpg = null
            }
            val __awayTeam : Team?
            if (savedStateHandle.contains("awayTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                        Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    // The Team? type of the target local drives the typed get. Unlike fromBundle,
                    // no explicit cast appears here.
                    __awayTeam = savedStateHandle["awayTeam"]
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __awayTeam = null
            }
            val __homeTeam : Team?
            if (savedStateHandle.contains("homeTeam")) {
                if (Parcelable::class.java.isAssignableFrom(Team::class.java) ||
                        Serializable::class.java.isAssignableFrom(Team::class.java)) {
                    __homeTeam = savedStateHandle["homeTeam"]
                } else {
                    throw UnsupportedOperationException(Team::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __homeTeam = null
            }
            val __contentId : String?
            if (savedStateHandle.contains("contentId")) {
                __contentId = savedStateHandle["contentId"]
                if (__contentId == null) {
                    throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value")
	            }
            } else {
                __contentId = "''"
            }
            return MlbFeedPickerFragmentArgs(__videoEpg, __awayTeam, __homeTeam, __contentId)
        }
    }

    override fun hashCode(): Int {
        // contentHashCode hashes the array's elements, so two instances whose arrays hold equal
        // elements get equal hashes, and a null array adds 0. With all defaults, the three
        // nullable fields each add 0, so the result reduces to the hash of the "''" string.
        var result = videoEpg?.contentHashCode() ?: 0
        result = 31 * result + (awayTeam?.hashCode() ?: 0)
        result = 31 * result + (homeTeam?.hashCode() ?: 0)
        result = 31 * result + contentId.hashCode()
        return result
    }
}
