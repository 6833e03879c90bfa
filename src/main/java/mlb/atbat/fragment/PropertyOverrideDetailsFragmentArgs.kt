/*
 * Wraps the single required name argument of PropertyOverrideDetailsFragment and converts it to
 * and from a Bundle or a SavedStateHandle under the key name. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so every route that builds this
 * class needs a non-null name.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PropertyOverrideDetailsFragmentArgs(
    val name: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val `__result` = Bundle()
        `__result`.putString("name", this.name)
        return `__result`
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val `__result` = SavedStateHandle()
        `__result`["name"] = this.name
        return `__result`
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PropertyOverrideDetailsFragmentArgs {
            bundle.classLoader = PropertyOverrideDetailsFragmentArgs::class.java.classLoader
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return PropertyOverrideDetailsFragmentArgs(__name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PropertyOverrideDetailsFragmentArgs {
            val __name : String?
            if (savedStateHandle.contains("name")) {
                // Applies the same two checks as fromBundle, so both sources reject the same
                // inputs.
                __name = savedStateHandle["name"]
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return PropertyOverrideDetailsFragmentArgs(__name)
        }
    }
}
