/*
 * Provides fixed composables that show SignupScreen with a default SignupUI and a one-line privacy
 * text. They come in two identical copies, and lambda2 and lambda4 each pass the copy just before
 * them as the content of a Surface.
 */
package mlb.atbat.composables.screens

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import mlb.atbat.viewmodel.SignupUI

object ComposableSingletonsSignupScreenKt {
  internal val lambda1: @Composable () -> Unit =
    @Composable {
      // A new SignupUI is built with its default constructor values each time this lambda runs.
      SignupScreen(
        signupUI = SignupUI(),
        privacyText =
        buildAnnotatedString {
          append("Test text privacy content made for testing preview")
        }
      )
    }

  internal val lambda2: @Composable () -> Unit =
    @Composable {
      Surface(
        content = lambda1
      )
    }

  internal val lambda3: @Composable () -> Unit =
    @Composable {
      // Same arguments as lambda1, so both copies draw the same screen.
      SignupScreen(
        signupUI = SignupUI(),
        privacyText =
        buildAnnotatedString {
          append("Test text privacy content made for testing preview")
        }
      )
    }

  internal val lambda4: @Composable () -> Unit =
    @Composable {
      Surface(
        content = lambda3
      )
    }
}
