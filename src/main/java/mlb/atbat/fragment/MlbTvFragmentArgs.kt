/*
 * Converts a fragment's navigation arguments between a typed data class and Android's two
 * key-value containers, Bundle and SavedStateHandle. toBundle and toSavedStateHandle write every
 * property under a key spelled exactly like the property name. fromBundle and fromSavedStateHandle
 * read those same keys back and fall back to the constructor defaults when a key is absent.
 * Because of this, a key string renamed in one method has to be renamed in all four. Team values
 * are stored as Parcelable or Serializable depending on which interface Team implements, checked
 * by reflection at run time.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.Team

/**
 * The readers repeat these defaults as literals in their else branches, so a changed default must
 * be changed there too. mediaId and teamCodeFromVideoDeepLink default to a two-character string of
 * single quotes, not to an empty string. Because this is a data class with array properties,
 * equals and hashCode compare videoEpg and audioEpg by reference, not by content.
 */
data class MlbTvFragmentArgs(
    val gamePk: Int = 0,
    val gameDate: Long = 0L,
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
) : NavArgs {
    /**
     * The suppression covers the casts of Team to Parcelable or Serializable below. The compiler
     * cannot prove those casts, and each one only runs after the matching isAssignableFrom check
     * has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("gamePk", this.gamePk)
        result.putLong("gameDate", this.gameDate)
        result.putString("mediaId", this.mediaId)
        // A null array is still written under its key. fromBundle then sees the key and reads the
        // property back as null rather than as a default.
        result.putParcelableArray("videoEpg", this.videoEpg)
        result.putParcelableArray("audioEpg", this.audioEpg)
        // The branch is chosen on every call. Parcelable wins when Team implements both
        // interfaces. If Team implements neither, no awayTeam key is written, so fromBundle
        // returns null for it.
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
        // The nullable strings below are written even when null, so their keys always exist in the
        // result.
        result.putString("parentPageName", this.parentPageName)
        result.putString("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
        result.putString("watchTabKey", this.watchTabKey)
        result.putString("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
        result.putString("transactionId", this.transactionId)
        return result
    }

    /**
     * This mirrors toBundle key for key, so fromSavedStateHandle can read back a handle built
     * here. Values are stored through the generic set instead of typed put calls.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set<Int>("gamePk", this.gamePk)
        result.set<Long>("gameDate", this.gameDate)
        result.set<String>("mediaId", this.mediaId)
        result.set<Array<ParcelableGameEpg>>("videoEpg", this.videoEpg)
        result.set<Array<AudioGameStream>>("audioEpg", this.audioEpg)
        // The same reflection test as in toBundle decides how each team is stored. A Team that
        // implements neither interface leaves the key out.
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result.set<Parcelable?>("awayTeam", this.awayTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result.set<Serializable?>("awayTeam", this.awayTeam as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Team::class.java)) {
            result.set<Parcelable?>("homeTeam", this.homeTeam as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Team::class.java)) {
            result.set<Serializable?>("homeTeam", this.homeTeam as Serializable?)
        }
        result.set<Int>("awayTeamPriority", this.awayTeamPriority)
        result.set<Int>("homeTeamPriority", this.homeTeamPriority)
        result.set<String>("parentPageName", this.parentPageName)
        result.set<String>("teamCodeFromVideoDeepLink", this.teamCodeFromVideoDeepLink)
        result.set<String?>("watchTabKey", this.watchTabKey)
        result.set<String?>("teamCodeFromDeepLink", this.teamCodeFromDeepLink)
        result.set<String?>("transactionId", this.transactionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MlbTvFragmentArgs {
            // The class loader is set before any read so the bundle can find this app's Parcelable
            // classes, such as Team and the EPG types, while it unparcels.
            bundle.setClassLoader(MlbTvFragmentArgs::class.java.classLoader)
            // Example: a bundle holding only gamePk = 5 yields gamePk 5, gameDate 0, mediaId "''",
            // parentPageName "" and null for every nullable property. Defaults are used only for
            // absent keys. A present key with a null value gives null for nullable properties and
            // throws for non-null ones.
            return MlbTvFragmentArgs(
                gamePk = if (bundle.containsKey("gamePk")) bundle.getInt("gamePk") else 0,
                gameDate = if (bundle.containsKey("gameDate")) bundle.getLong("gameDate") else 0,
                mediaId = if (bundle.containsKey("mediaId")) {
                    // mediaId cannot hold null, so a key that is present but null raises
                    // IllegalArgumentException instead of falling back to the default.
                    bundle.getString("mediaId") ?: throw IllegalArgumentException("Argument \"mediaId\" is marked as non-null but was passed a null value.")
                } else { "''" },
                videoEpg = bundle.getParcelableArray("videoEpg")?.map { it as ParcelableGameEpg }?.toTypedArray(),
                audioEpg = bundle.getParcelableArray("audioEpg")?.map { it as AudioGameStream }?.toTypedArray(),
                awayTeam = if (bundle.containsKey("awayTeam")) {
                    // This re-checks the rule the writers rely on. If Team is neither Parcelable
                    // nor Serializable, a present key fails with UnsupportedOperationException
                    // before any cast is attempted.
                    if (!Parcelable::class.java.isAssignableFrom(Team::class.java) && !Serializable::class.java.isAssignableFrom(Team::class.java)) {
                        throw UnsupportedOperationException(String.format("%s must implement Parcelable or Serializable or must be an Enum.", Team::class.java.name))
                    }
                    // A stored null gives a null awayTeam.
                    bundle.get("awayTeam") as Team?
                } else { null },
                homeTeam = if (bundle.containsKey("homeTeam")) {
                    if (!Parcelable::class.java.isAssignableFrom(Team::class.java) && !Serializable::class.java.isAssignableFrom(Team::class.java)) {
                        throw UnsupportedOperationException(String.format("%s must implement Parcelable or Serializable or must be an Enum.", Team::class.java.name))
                    }
                    bundle.get("homeTeam") as Team?
                } else { null },
                awayTeamPriority = if (bundle.containsKey("awayTeamPriority")) bundle.getInt("awayTeamPriority") else 0,
                homeTeamPriority = if (bundle.containsKey("homeTeamPriority")) bundle.getInt("homeTeamPriority") else 0,
                parentPageName = if (bundle.containsKey("parentPageName")) {
                    // parentPageName falls back to an empty string only when the key is missing. A
                    // present null throws.
                    bundle.getString("parentPageName") ?: throw IllegalArgumentException("Argument \"parentPageName\" is marked as non-null but was passed a null value.")
                } else { "" },
                teamCodeFromVideoDeepLink = if (bundle.containsKey("teamCodeFromVideoDeepLink")) {
                    bundle.getString("teamCodeFromVideoDeepLink") ?: throw IllegalArgumentException("Argument \"teamCodeFromVideoDeepLink\" is marked as non-null but was passed a null value.")
                } else { "''" },
                watchTabKey = if (bundle.containsKey("watchTabKey")) bundle.getString("watchTabKey") else null,
                teamCodeFromDeepLink = if (bundle.containsKey("teamCodeFromDeepLink")) bundle.getString("teamCodeFromDeepLink") else null,
                transactionId = if (bundle.containsKey("transactionId")) bundle.getString("transactionId") else null
            )
        }

        /**
         * This gives the same result as fromBundle for the same stored values. It needs no class
         * loader because it reads objects through contains and get.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MlbTvFragmentArgs {
            return MlbTvFragmentArgs(
                gamePk = if (savedStateHandle.contains("gamePk")) {
                    // An absent gamePk gives 0, but a present key holding null throws, because an
                    // Int property cannot take null.
                    savedStateHandle.get<Int>("gamePk") ?: throw IllegalArgumentException("Argument \"gamePk\" of type integer does not support null values")
                } else { 0 },
                gameDate = if (savedStateHandle.contains("gameDate")) {
                    savedStateHandle.get<Long>("gameDate") ?: throw IllegalArgumentException("Argument \"gameDate\" of type long does not support null values")
                } else { 0 },
                mediaId = if (savedStateHandle.contains("mediaId")) {
                    savedStateHandle.get<String>("mediaId") ?: throw IllegalArgumentException("Argument \"mediaId\" is marked as non-null but was passed a null value")
                } else { "''" },
                videoEpg = if (savedStateHandle.contains("videoEpg")) {
                    // The stored array is read as Array<Parcelable> and every element is cast to
                    // build a new typed array. A present null gives null, and an element of
                    // another type throws ClassCastException.
                    savedStateHandle.get<Array<Parcelable>>("videoEpg")?.map { it as ParcelableGameEpg }?.toTypedArray()
                } else { null },
                audioEpg = if (savedStateHandle.contains("audioEpg")) {
                    savedStateHandle.get<Array<Parcelable>>("audioEpg")?.map { it as AudioGameStream }?.toTypedArray()
                } else { null },
                awayTeam = if (savedStateHandle.contains("awayTeam")) {
                    // If Team implements neither interface, the present key is refused with the
                    // same exception as in fromBundle.
                    if (!Parcelable::class.java.isAssignableFrom(Team::class.java) && !Serializable::class.java.isAssignableFrom(Team::class.java)) {
                        throw UnsupportedOperationException(String.format("%s must implement Parcelable or Serializable or must be an Enum.", Team::class.java.name))
                    }
                    savedStateHandle.get<Team?>("awayTeam")
                } else { null },
                homeTeam = if (savedStateHandle.contains("homeTeam")) {
                    if (!Parcelable::class.java.isAssignableFrom(Team::class.java) && !Serializable::class.java.isAssignableFrom(Team::class.java)) {
                        throw UnsupportedOperationException(String.format("%s must implement Parcelable or Serializable or must be an Enum.", Team::class.java.name))
                    }
                    savedStateHandle.get<Team?>("homeTeam")
                } else { null },
                awayTeamPriority = if (savedStateHandle.contains("awayTeamPriority")) {
                    // The priorities follow the same rule as gamePk: 0 when the key is absent, and
                    // an exception when it is present but null.
                    savedStateHandle.get<Int>("awayTeamPriority") ?: throw IllegalArgumentException("Argument \"awayTeamPriority\" of type integer does not support null values")
                } else { 0 },
                homeTeamPriority = if (savedStateHandle.contains("homeTeamPriority")) {
                    savedStateHandle.get<Int>("homeTeamPriority") ?: throw IllegalArgumentException("Argument \"homeTeamPriority\" of type integer does not support null values")
                } else { 0 },
                parentPageName = if (savedStateHandle.contains("parentPageName")) {
                    savedStateHandle.get<String>("parentPageName") ?: throw IllegalArgumentException("Argument \"parentPageName\" is marked as non-null but was passed a null value")
                } else { "" },
                teamCodeFromVideoDeepLink = if (savedStateHandle.contains("teamCodeFromVideoDeepLink")) {
                    // teamCodeFromVideoDeepLink behaves like mediaId: "''" when absent, and an
                    // exception when present but null.
                    savedStateHandle.get<String>("teamCodeFromVideoDeepLink") ?: throw IllegalArgumentException("Argument \"teamCodeFromVideoDeepLink\" is marked as non-null but was passed a null value")
                } else { "''" },
                watchTabKey = if (savedStateHandle.contains("watchTabKey")) savedStateHandle.get<String?>("watchTabKey") else null,
                teamCodeFromDeepLink = if (savedStateHandle.contains("teamCodeFromDeepLink")) savedStateHandle.get<String?>("teamCodeFromDeepLink") else null,
                transactionId = if (savedStateHandle.contains("transactionId")) savedStateHandle.get<String?>("transactionId") else null
            )
        }
    }
}
