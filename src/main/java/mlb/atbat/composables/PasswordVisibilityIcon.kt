/*
 * Draws the eye icon that toggles password visibility. The visible argument picks an opened or
 * closed eye, each with its own content description and test tag. Clicking either eye flips the
 * shared visiblePassword state through a handler object. The icon follows the argument, not the
 * state, so the two agree only when callers pass the state's current value.
 */
package mlb.atbat.composables

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import mlb.atbat.uicomponents.R

internal class PasswordVisibilityIcon(private val visiblePassword: MutableState<Boolean>) {
    @Composable
    operator fun invoke(visible: Boolean) {
        if (visible) {
            // Keying remember on the state object reuses one handler across recompositions until a
            // different state is passed.
            val showPassword = remember(visiblePassword) { HidePasswordClick(visiblePassword) }
            val hidePasswordModifier = Modifier
                .clickable(onClick = showPassword)
                .testTag("hidePasswordButton")
            Icon(
                painter = painterResource(R.drawable.ic_eyeball_opened),
                contentDescription = "Visible password",
                modifier = hidePasswordModifier
            )
        } else {
            // ShowPasswordClick negates the state just as HidePasswordClick does.
            val showPassword = remember(visiblePassword) { ShowPasswordClick(visiblePassword) }
            val showPasswordModifier = Modifier
                .clickable(onClick = showPassword)
                .testTag("showPasswordButton")
            Icon(
                painter = painterResource(R.drawable.ic_eyeball_closed),
                contentDescription = "Hidden password",
                modifier = showPasswordModifier
            )
        }
    }
}
