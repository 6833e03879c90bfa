/*
 * Carries four string navigation arguments for a gameday screen between a Bundle or a
 * SavedStateHandle and a typed value. The class writes all four under fixed key names, and the
 * companion readers look up the same keys, so a renamed key must change in both directions at
 * once. On reading, a missing key falls back to the empty-string default, while a key that is
 * present but holds null throws IllegalArgumentException.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every field defaults to an empty string, so a value built with no arguments writes four empty
 * strings rather than leaving keys out.
 */
data class GamedayFragmentArgs(
    val gamePk: String = "",
    val selectedTab: String = "",
    val gameView: String = "",
    val lang: String = ""
) : NavArgs {
    /**
     * Each putString key here must match the key that fromBundle reads back, or that argument
     * silently returns as "".
     */
    fun toBundle() = Bundle().apply {
        putString("gamePk", gamePk)
        putString("selectedTab", selectedTab)
        putString("gameView", gameView)
        putString("lang", lang)
    }

    /**
     * Uses the same four keys as toBundle, so fromSavedStateHandle can read either form by the
     * same names.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("gamePk", gamePk)
        set("selectedTab", selectedTab)
        set("gameView", gameView)
        set("lang", lang)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GamedayFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparceling uses that loader.
            bundle.classLoader = GamedayFragmentArgs::class.java.classLoader
            val __gamePk : String?
            if (bundle.containsKey("gamePk")) {
                __gamePk = bundle.getString("gamePk")
                if (__gamePk == null) {
                    throw IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value.")
                }
            } else {
                __gamePk = ""
            }
            val __selectedTab : String?
            if (bundle.containsKey("selectedTab")) {
                __selectedTab = bundle.getString("selectedTab")
                if (__selectedTab == null) {
                    throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                __selectedTab = ""
            }
            val __gameView : String?
            if (bundle.containsKey("gameView")) {
                __gameView = bundle.getString("gameView")
                if (__gameView == null) {
                    throw IllegalArgumentException("Argument \"gameView\" is marked as non-null but was passed a null value.")
                }
            } else {
                __gameView = ""
            }
            val __lang : String?
            if (bundle.containsKey("lang")) {
                __lang = bundle.getString("lang")
                if (__lang == null) {
                    throw IllegalArgumentException("Argument \"lang\" is marked as non-null but was passed a null value.")
                }
            } else {
                __lang = ""
            }
            // Arguments are passed by position in the constructor's order, so reordering the
            // fields also means reordering this call.
            return GamedayFragmentArgs(__gamePk, __selectedTab, __gameView, __lang)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GamedayFragmentArgs {
            // Applies the same absent-versus-null rule as fromBundle, using contains and the
            // indexed getter, with no class loader step.
            val __gamePk : String?
            if (savedStateHandle.contains("gamePk")) {
                __gamePk = savedStateHandle["gamePk"]
                if (__gamePk == null) {
                    throw IllegalArgumentException("Argument \"gamePk\" is marked as non-null but was passed a null value")
                }
            } else {
                __gamePk = ""
            }
            val __selectedTab : String?
            if (savedStateHandle.contains("selectedTab")) {
                __selectedTab = savedStateHandle["selectedTab"]
                if (__selectedTab == null) {
                    throw IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value")
                }
            } else {
                __selectedTab = ""
            }
            val __gameView : String?
            if (savedStateHandle.contains("gameView")) {
                __gameView = savedStateHandle["gameView"]
                if (__gameView == null) {
                    throw IllegalArgumentException("Argument \"gameView\" is marked as non-null but was passed a null value")
                }
            } else {
                __gameView = ""
            }
            val __lang : String?
            if (savedStateHandle.contains("lang")) {
                __lang = savedStateHandle["lang"]
                if (__lang == null) {
                    throw IllegalArgumentException("Argument \"lang\" is marked as non-null but was passed a null value")
                }
            } else {
                __lang = ""
            }
            // Every key is optional here too, so an empty handle gives the same result as
            // GamedayFragmentArgs().
            return GamedayFragmentArgs(__gamePk, __selectedTab, __gameView, __lang)
        }
    }
}
