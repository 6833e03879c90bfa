/*
 * Holds two optional string identifiers, gameId and groupId, for a navigation destination and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "gameId" and "groupId".
 * Writers store both keys even when null, and readers fall back to null for an absent key, so a
 * round trip yields an equal object.
 */
package mlb.atbat.gaming.presentation.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both values default to null, so the destination can be opened with no arguments at all.
 */
data class GamingHubFragmentArgs(
    val gameId: String? = null,
    val groupId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("gameId", this.gameId)
        __result.putString("groupId", this.groupId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("gameId", this.gameId)
        __result.set("groupId", this.groupId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamingHubFragmentArgs {
            // Points the bundle at this class's loader before the first read, because unparceling
            // a bundle uses that loader.
            bundle.classLoader = GamingHubFragmentArgs::class.java.classLoader
            val __gameId : String?
            if (bundle.containsKey("gameId")) {
                // getString also yields null when the key holds a value that is not a string.
                __gameId = bundle.getString("gameId")
            } else {
                __gameId = null
            }
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
            } else {
                __groupId = null
            }
            return GamingHubFragmentArgs(__gameId, __groupId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GamingHubFragmentArgs {
            val __gameId : String?
            if (savedStateHandle.contains("gameId")) {
                __gameId = savedStateHandle["gameId"]
            } else {
                __gameId = null
            }
            val __groupId : String?
            if (savedStateHandle.contains("groupId")) {
                __groupId = savedStateHandle["groupId"]
            } else {
                __groupId = null
            }
            return GamingHubFragmentArgs(__gameId, __groupId)
        }
    }
}
