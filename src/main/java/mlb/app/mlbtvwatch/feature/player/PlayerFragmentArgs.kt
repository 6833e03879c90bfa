/*
 * Carries the player screen's nine navigation arguments and converts them to and from a Bundle and
 * a SavedStateHandle. toBundle and toSavedStateHandle write each property under a fixed string
 * key, and fromBundle and fromSavedStateHandle read the same keys back, so all four methods must
 * agree on every key name. When a key is absent, the readers fall back to the defaults the
 * constructor declares, so an empty container yields an instance equal to PlayerFragmentArgs().
 * The two object-typed arguments are written as Parcelable or Serializable, depending on which
 * interface their class implements at runtime.
 */
package mlb.app.mlbtvwatch.feature.player

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.media.StreamElement

/**
 * Both readers substitute exactly these defaults for missing keys. Changing a default here means
 * changing the matching else branch in fromBundle and fromSavedStateHandle too; otherwise reading
 * an empty container gives values that differ from the constructor's.
 */
data class PlayerFragmentArgs(
    val videoStream: MlbVideoStream? = null,
    val streamElement: StreamElement? = null,
    val watchTabKey: String = "",
    val teamId: Int = -1,
    val team: String? = null,
    val slugFromDeepLink: String? = null,
    val parentPageName: String = "",
    val selectedTeam: String = "mlb",
    val hideBottomNav: Boolean = true,
) : NavArgs {
    /**
     * Each cast below to Parcelable or Serializable runs only inside the branch whose
     * isAssignableFrom check on the declared class has just passed, so the cast matches the
     * interface that was tested.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    @SuppressWarnings("deprecation")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The test looks at the declared class, not the runtime value. Parcelable is checked
        // first, so a type implementing both interfaces is stored with putParcelable. If the class
        // implements neither, no entry is written, and fromBundle then takes its absent-key branch
        // and returns null for this argument.
        if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
            // A null videoStream is still stored under the key with a null value. fromBundle then
            // sees the key, reads null and keeps it, so null round-trips as null.
            __outBundle.putParcelable("videoStream", this.videoStream as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
            __outBundle.putSerializable("videoStream", this.videoStream as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java)) {
            __outBundle.putParcelable("streamElement", this.streamElement as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StreamElement::class.java)) {
            __outBundle.putSerializable("streamElement", this.streamElement as Serializable?)
        }
        __outBundle.putString("watchTabKey", this.watchTabKey)
        // The key is "team_id", not the property name teamId, and both readers look up this exact
        // spelling.
        __outBundle.putInt("team_id", this.teamId)
        // A null team is stored as a present key holding null. fromBundle's containsKey check
        // passes, getString returns null, and the null is kept rather than replaced by a default.
        __outBundle.putString("team", this.team)
        __outBundle.putString("slugFromDeepLink", this.slugFromDeepLink)
        __outBundle.putString("parentPageName", this.parentPageName)
        __outBundle.putString("selectedTeam", this.selectedTeam)
        __outBundle.putBoolean("hideBottomNav", this.hideBottomNav)
        return __outBundle
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    @SuppressWarnings("deprecation")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same key names as toBundle, so arguments can move between the two containers
        // without renaming.
        val __outSavedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
            __outSavedStateHandle["videoStream"] = this.videoStream as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)) {
            __outSavedStateHandle["videoStream"] = this.videoStream as Serializable?
        }
        if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java)) {
            __outSavedStateHandle["streamElement"] = this.streamElement as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(StreamElement::class.java)) {
            __outSavedStateHandle["streamElement"] = this.streamElement as Serializable?
        }
        __outSavedStateHandle["watchTabKey"] = this.watchTabKey
        // The Int is stored boxed. fromSavedStateHandle throws if this key is later found holding
        // null.
        __outSavedStateHandle["team_id"] = this.teamId
        __outSavedStateHandle["team"] = this.team
        __outSavedStateHandle["slugFromDeepLink"] = this.slugFromDeepLink
        __outSavedStateHandle["parentPageName"] = this.parentPageName
        __outSavedStateHandle["selectedTeam"] = this.selectedTeam
        __outSavedStateHandle["hideBottomNav"] = this.hideBottomNav
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): PlayerFragmentArgs {
            // The Bundle needs the app's class loader to rebuild the app's own Parcelable or
            // Serializable classes when it was restored from a parcel; without it, reading
            // videoStream or streamElement can fail to find those classes.
            __bundle.classLoader = PlayerFragmentArgs::class.java.classLoader
            val __videoStream: MlbVideoStream?
            if (__bundle.containsKey("videoStream")) {
                run {
                    // This condition is false only when the type implements neither interface. In
                    // that case a present key throws UnsupportedOperationException, while an
                    // absent key still reaches the else branch and yields null.
                    if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java) ||
                        Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)
                    ) {
                        // Bundle.get returns the stored object whether it was written with
                        // putParcelable or putSerializable, so one read covers both write paths.
                        // The cast throws ClassCastException if the key holds some other type.
                        __videoStream = __bundle.get("videoStream") as MlbVideoStream?
                    } else {
                        throw UnsupportedOperationException(
                            MlbVideoStream::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
            } else {
                __videoStream = null
            }
            val __streamElement: StreamElement?
            if (__bundle.containsKey("streamElement")) {
                run {
                    if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java) ||
                        Serializable::class.java.isAssignableFrom(StreamElement::class.java)
                    ) {
                        __streamElement = __bundle.get("streamElement") as StreamElement?
                    } else {
                        throw UnsupportedOperationException(
                            StreamElement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
            } else {
                __streamElement = null
            }
            val __watchTabKey: String
            if (__bundle.containsKey("watchTabKey")) {
                // A key that is present but holds null is rejected. For example, a bundle with
                // watchTabKey mapped to null throws IllegalArgumentException, while a bundle
                // without the key gives "".
                __watchTabKey = __bundle.getString("watchTabKey")
                    ?: throw IllegalArgumentException("Argument \"watchTabKey\" is marked as non-null but was passed a null value.")
            } else {
                __watchTabKey = ""
            }
            val __team_id: Int
            if (__bundle.containsKey("team_id")) {
                // Bundle.getInt returns 0 when the stored value is null or not an Int. So a
                // present but null team_id reads as 0, not the -1 default, whereas
                // fromSavedStateHandle throws in the same case.
                __team_id = __bundle.getInt("team_id")
            } else {
                __team_id = -1
            }
            val __team: String?
            if (__bundle.containsKey("team")) {
                __team = __bundle.getString("team")
            } else {
                __team = null
            }
            val __slugFromDeepLink: String?
            if (__bundle.containsKey("slugFromDeepLink")) {
                __slugFromDeepLink = __bundle.getString("slugFromDeepLink")
            } else {
                __slugFromDeepLink = null
            }
            val __parentPageName: String
            if (__bundle.containsKey("parentPageName")) {
                __parentPageName = __bundle.getString("parentPageName")
                    ?: throw IllegalArgumentException("Argument \"parentPageName\" is marked as non-null but was passed a null value.")
            } else {
                __parentPageName = ""
            }
            val __selectedTeam: String
            if (__bundle.containsKey("selectedTeam")) {
                __selectedTeam = __bundle.getString("selectedTeam")
                    ?: throw IllegalArgumentException("Argument \"selectedTeam\" is marked as non-null but was passed a null value.")
            } else {
                __selectedTeam = "mlb"
            }
            val __hideBottomNav: Boolean
            if (__bundle.containsKey("hideBottomNav")) {
                // As with team_id, getBoolean returns false for a present key holding null or a
                // non-Boolean, rather than the true default.
                __hideBottomNav = __bundle.getBoolean("hideBottomNav")
            } else {
                __hideBottomNav = true
            }
            // The arguments are passed by position in constructor order. Several neighbouring
            // parameters share a type (team and slugFromDeepLink are both String?), so a
            // reordering would still compile and silently swap values.
            return PlayerFragmentArgs(
                __videoStream,
                __streamElement,
                __watchTabKey,
                __team_id,
                __team,
                __slugFromDeepLink,
                __parentPageName,
                __selectedTeam,
                __hideBottomNav,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): PlayerFragmentArgs {
            val __videoStream: MlbVideoStream?
            if (__savedStateHandle.contains("videoStream")) {
                run {
                    if (Parcelable::class.java.isAssignableFrom(MlbVideoStream::class.java) ||
                        Serializable::class.java.isAssignableFrom(MlbVideoStream::class.java)
                    ) {
                        // The type argument only drives an unchecked cast, so a wrong stored type
                        // surfaces as ClassCastException where the value is used, not here.
                        __videoStream = __savedStateHandle.get<MlbVideoStream?>("videoStream")
                    } else {
                        throw UnsupportedOperationException(
                            MlbVideoStream::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
            } else {
                __videoStream = null
            }
            val __streamElement: StreamElement?
            if (__savedStateHandle.contains("streamElement")) {
                run {
                    if (Parcelable::class.java.isAssignableFrom(StreamElement::class.java) ||
                        Serializable::class.java.isAssignableFrom(StreamElement::class.java)
                    ) {
                        __streamElement = __savedStateHandle.get<StreamElement?>("streamElement")
                    } else {
                        throw UnsupportedOperationException(
                            StreamElement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                }
            } else {
                __streamElement = null
            }
            val __watchTabKey: String
            if (__savedStateHandle.contains("watchTabKey")) {
                __watchTabKey = __savedStateHandle.get<String>("watchTabKey")
                    ?: throw IllegalArgumentException("Argument \"watchTabKey\" is marked as non-null but was passed a null value")
            } else {
                __watchTabKey = ""
            }
            val __team_id: Int
            if (__savedStateHandle.contains("team_id")) {
                // The expected type is inferred from __team_id as Int. A stored null therefore
                // reaches the elvis operator and throws instead of defaulting to -1.
                __team_id = __savedStateHandle["team_id"]
                    ?: throw IllegalArgumentException("Argument \"team_id\" of type integer does not support null values")
            } else {
                __team_id = -1
            }
            val __team: String?
            if (__savedStateHandle.contains("team")) {
                // A stored null is kept as null, the same as a missing key, so team and
                // slugFromDeepLink cannot tell absent from explicitly null.
                __team = __savedStateHandle["team"]
            } else {
                __team = null
            }
            val __slugFromDeepLink: String?
            if (__savedStateHandle.contains("slugFromDeepLink")) {
                __slugFromDeepLink = __savedStateHandle["slugFromDeepLink"]
            } else {
                __slugFromDeepLink = null
            }
            val __parentPageName: String
            if (__savedStateHandle.contains("parentPageName")) {
                __parentPageName = __savedStateHandle.get<String>("parentPageName")
                    ?: throw IllegalArgumentException("Argument \"parentPageName\" is marked as non-null but was passed a null value")
            } else {
                __parentPageName = ""
            }
            val __selectedTeam: String
            if (__savedStateHandle.contains("selectedTeam")) {
                __selectedTeam = __savedStateHandle.get<String>("selectedTeam")
                    ?: throw IllegalArgumentException("Argument \"selectedTeam\" is marked as non-null but was passed a null value")
            } else {
                __selectedTeam = "mlb"
            }
            val __hideBottomNav: Boolean
            if (__savedStateHandle.contains("hideBottomNav")) {
                // A present key holding null throws here; only a missing key gives the true
                // default.
                __hideBottomNav = __savedStateHandle["hideBottomNav"]
                    ?: throw IllegalArgumentException("Argument \"hideBottomNav\" of type boolean does not support null values")
            } else {
                __hideBottomNav = true
            }
            return PlayerFragmentArgs(
                __videoStream,
                __streamElement,
                __watchTabKey,
                __team_id,
                __team,
                __slugFromDeepLink,
                __parentPageName,
                __selectedTeam,
                __hideBottomNav,
            )
        }
    }
}
