/*
 * Holds fixed composable lambdas that each call LoginScreen with no arguments, three times over.
 * Each even-numbered lambda passes the one just before it as the content of a material Surface:
 * lambda2 draws lambda1 on a Surface, lambda4 does the same with lambda3, and lambda6 with
 * lambda5.
 */
package mlb.atbat.composables.screens

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object ComposableSingletonsLoginScreenKt {
  /**
   * As a val inside an object, each lambda is built once, when the object is first used, and every
   * caller shares that instance.
   */
  internal val lambda1: @Composable () -> Unit =
    @Composable {
      LoginScreen()
    }

  internal val lambda2: @Composable () -> Unit =
    @Composable {
      Surface(
        content = lambda1
      )
    }

  internal val lambda3: @Composable () -> Unit =
    @Composable {
      LoginScreen()
    }

  internal val lambda4: @Composable () -> Unit =
    @Composable {
      Surface(
        content = lambda3
      )
    }

  internal val lambda5: @Composable () -> Unit =
    @Composable {
      LoginScreen()
    }

  internal val lambda6: @Composable () -> Unit =
    @Composable {
      Surface(
        content = lambda5
      )
    }
}
