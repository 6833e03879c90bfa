/*
 * Builds the navigation action from PropertyOverridesFragment to the property override details
 * destination. It stores name under the same key that PropertyOverrideDetailsFragmentArgs reads
 * back.
 */
package mlb.atbat.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import mlb.atbat.uicomponents.R

/**
 * The private constructor leaves the companion factory as the only entry point; it returns
 * NavDirections, so the private data class stays hidden.
 */
class PropertyOverridesFragmentDirections private constructor() {
    private data class ActionPropertyOverridesToPropertyOverrideDetails(
        val name: String,
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_property_overrides_to_property_override_details

        /**
         * The getter builds a fresh Bundle on each access, so a caller's changes to one result do
         * not reach the next.
         */
        override val arguments: Bundle
            get() {
                val `__result` = Bundle()
                `__result`.putString("name", this.name)
                return `__result`
            }
    }

    companion object {
        fun actionPropertyOverridesToPropertyOverrideDetails(name: String): NavDirections =
                ActionPropertyOverridesToPropertyOverrideDetails(name)
    }
}
