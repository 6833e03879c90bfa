/*
 * Carries a title and a URL between navigation destinations. It packs them into a Bundle or a
 * SavedStateHandle and reads them back. Each reader falls back to the constructor defaults when a
 * key is absent, but throws IllegalArgumentException when a key is present with a null value, so
 * absence and explicit null are handled differently. The keys used by the writers and readers must
 * match exactly for a round trip to restore the same values.
 */
package mlb.atbat.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The title defaults to a two-character string of single quotes, not an empty string, while the
 * URL defaults to an empty string.
 */
data class WebViewNoBottomNavFragmentArgs(
    val webViewTitleString: String = "''",
    val webViewUrlString: String = ""
) : NavArgs {
    /**
     * Both keys are always written, even at their defaults, so passing the result to fromBundle
     * takes the containsKey branch for each key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("webViewTitleString", this.webViewTitleString)
        result.putString("webViewUrlString", this.webViewUrlString)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("webViewTitleString", this.webViewTitleString)
        result.set("webViewUrlString", this.webViewUrlString)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewNoBottomNavFragmentArgs {
            // Sets the class loader before any values are read, in case the Bundle needs it to
            // unparcel its contents.
            bundle.classLoader = WebViewNoBottomNavFragmentArgs::class.java.classLoader
            val __webViewTitleString : String
            if (bundle.containsKey("webViewTitleString")) {
                __webViewTitleString = bundle.getString("webViewTitleString") ?:
                        throw IllegalArgumentException("Argument \"webViewTitleString\" is marked as non-null but was passed a null value.")
            } else {
                // A missing key takes the same default as the constructor, so an empty Bundle
                // yields the title "''" and the URL "".
                __webViewTitleString = "''"
            }
            val __webViewUrlString : String
            if (bundle.containsKey("webViewUrlString")) {
                __webViewUrlString = bundle.getString("webViewUrlString") ?:
                        throw IllegalArgumentException("Argument \"webViewUrlString\" is marked as non-null but was passed a null value.")
            } else {
                __webViewUrlString = ""
            }
            return WebViewNoBottomNavFragmentArgs(
                __webViewTitleString,
                __webViewUrlString
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WebViewNoBottomNavFragmentArgs {
            // Declared nullable because reading from the handle returns String?. The null check
            // below lets the value pass to the non-null constructor parameter through a smart
            // cast.
            val __webViewTitleString : String?
            if (savedStateHandle.contains("webViewTitleString")) {
                __webViewTitleString = savedStateHandle["webViewTitleString"]
                if (__webViewTitleString == null) {
                    throw IllegalArgumentException("Argument \"webViewTitleString\" is marked as non-null but was passed a null value")
                }
            } else {
                __webViewTitleString = "''"
            }
            val __webViewUrlString : String?
            if (savedStateHandle.contains("webViewUrlString")) {
                __webViewUrlString = savedStateHandle["webViewUrlString"]
                if (__webViewUrlString == null) {
                    throw IllegalArgumentException("Argument \"webViewUrlString\" is marked as non-null but was passed a null value")
                }
            } else {
                __webViewUrlString = ""
            }
            return WebViewNoBottomNavFragmentArgs(
                __webViewTitleString,
                __webViewUrlString
            )
        }
    }
}
