/*
 * Keeps fixed composables built around the paywall pieces: a white Close icon, a Paywall call
 * given placeholder inputs, and a PaywallChin call with a do-nothing click handler. The two calls
 * both read the same paywall value, and none of the callbacks here has any effect.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsPaywallKt {
  internal val closeIcon: @Composable () -> Unit =
    @Composable {
      // The 48 dp size is set before the padding, so the padding is taken from inside it: removing
      // 16 dp at the top and 8 dp at the end leaves a 40 by 32 dp area for the glyph. A null
      // contentDescription gives it no spoken label.
      Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.size(48.dp).padding(top = 16.dp, end = 8.dp),
        tint = Color.White
      )
    }

  internal val lambda2: @Composable () -> Unit =
    @Composable {
      // remember keeps this MutableState, which starts at false, across recompositions, so Paywall
      // gets the same state object each time.
      val show = remember { mutableStateOf(false) }
      // Every callback is empty and the result is a successful empty list.
      Paywall(paywall, {}, {}, show, Result.success(emptyList()), {}, {})
    }

  internal val lambda3: @Composable () -> Unit =
    @Composable {
      PaywallChin(
        paywall = paywall,
        onClick = {}
      )
    }
}
