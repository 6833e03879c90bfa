/*
 * Carries the title and URL strings for a deep-link web view screen, and converts them to and from
 * a Bundle or a SavedStateHandle. Writing stores both keys every time. Reading treats an absent
 * key as an empty string but rejects a key that is present with a null value. The two from-methods
 * follow the same rules, so the arguments come back the same after either round trip.
 */
package mlb.atbat.destinations

import androidx.navigation.NavArgs

/**
 * Both fields default to empty strings, which matches what the readers substitute for missing
 * keys.
 */
data class DeeplinkWebViewFragmentArgs(

    val webViewTitleString: String = "",

    val webViewUrlString: String = ""
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): android.os.Bundle {
        val __result = android.os.Bundle()
        __result.putString("webViewTitleString", this.webViewTitleString)
        __result.putString("webViewUrlString", this.webViewUrlString)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val __result = androidx.lifecycle.SavedStateHandle()
        __result["webViewTitleString"] = this.webViewTitleString
        __result["webViewUrlString"] = this.webViewUrlString
        return __result
    }

    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): DeeplinkWebViewFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(DeeplinkWebViewFragmentArgs::class.java.classLoader)
            val __webViewTitleString : String?
            if (bundle.containsKey("webViewTitleString")) {
                __webViewTitleString = bundle.getString("webViewTitleString")
                if (__webViewTitleString == null) {
                    throw IllegalArgumentException("Argument \"webViewTitleString\" is marked as non-null but was passed a null value.")
                }
            } else {
                __webViewTitleString = ""
            }
            val __webViewUrlString : String?
            if (bundle.containsKey("webViewUrlString")) {
                __webViewUrlString = bundle.getString("webViewUrlString")
                if (__webViewUrlString == null) {
                    throw IllegalArgumentException("Argument \"webViewUrlString\" is marked as non-null but was passed a null value.")
                }
            } else {
                __webViewUrlString = ""
            }
            return DeeplinkWebViewFragmentArgs(
                webViewTitleString = __webViewTitleString,
                webViewUrlString = __webViewUrlString
            )
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle): DeeplinkWebViewFragmentArgs {
            // Reading from a SavedStateHandle mirrors fromBundle: contains chooses between the
            // default and the stored value, and a stored null throws.
            val __webViewTitleString : String?
            if (savedStateHandle.contains("webViewTitleString")) {
                __webViewTitleString = savedStateHandle["webViewTitleString"]
                if (__webViewTitleString == null) {
                    throw IllegalArgumentException("Argument \"webViewTitleString\" is marked as non-null but was passed a null value")
                }
            } else {
                __webViewTitleString = ""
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
            // The result never holds null, because every path above either assigns a non-null
            // string or throws.
            return DeeplinkWebViewFragmentArgs(
                webViewTitleString = __webViewTitleString,
                webViewUrlString = __webViewUrlString
            )
        }
    }
}
