/*
 * Describes where a deep link sends the UI: one destination, several steps, a game video, or a
 * path after a magic link. It defaults to -1, empty values, false flags and onboarding.
 */
package com.dalrira.milb.app.activity.deeplink

import android.os.Bundle
import com.dalrira.milb.ui.authentication.AuthOpenFrom

data class DeepLinkNavigationUiData(
    val arguments: Bundle? = null,
    val navigationResId: Int = -1,
    val navigateWithController: Boolean = false,
    val videoGamePk: String = "",
    val navigateToVideo: Boolean = false,
    val navigationMultipleResIds: List<Int> = emptyList(),
    val navigateToScreenWithMultipleSteps: Boolean = false,
    val authOpenFrom: AuthOpenFrom = AuthOpenFrom.ONBOARDING,
    val navigateAfterMagicLink: Boolean = false
)
