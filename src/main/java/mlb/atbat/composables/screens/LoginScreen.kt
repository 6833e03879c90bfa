/*
 * Renders a stateless login screen in Jetpack Compose. The caller owns the LoginUiState and the
 * Login model, and every edit or click comes back out through a callback. LoginScreen always draws
 * a back arrow and a title, then branches on the state. A Form state shows LoginForm with that
 * state's error message, a Loading state shows a centered spinner, and any other state shows only
 * the header. LoginForm never changes uiModel itself: each keystroke builds a copy and hands it to
 * onLoginUiModelChange, so a field only shows new text once the caller passes the updated model
 * back in. The three previews all render the default form state.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import mlb.atbat.composables.EmailField
import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.PasswordField
import mlb.atbat.composables.SecondaryButton
import mlb.atbat.uicomponents.R
import mlb.atbat.viewmodel.Login
import mlb.atbat.viewmodel.LoginViewModel.LoginUiState

/**
 * Entry point for the screen. Every parameter has a default, so `LoginScreen()` alone renders an
 * empty form, as the previews show. Inside `with`, `this` is the caller's modifier with semantics,
 * 14/16 dp padding and fillMaxHeight added, and it is used for the outer column. LoginForm is
 * passed the plain `modifier` parameter instead, so it receives none of those additions.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun LoginScreen(
    modifier: Modifier = Modifier,
    state: LoginUiState = LoginUiState.Form(),
    uiModel: Login = Login(),
    onLoginUiModelChange: (Login) -> Unit = {},
    areFieldsValid: () -> Boolean = { true },
    onLogin: () -> Unit = {},
    onForgotPasswordClicked: () -> Unit = {},
    onPrivacyPolicyClicked: () -> Unit = {},
    onDontHaveAccountClicked: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Test tags are exposed as resource ids for UI automation.
    with(modifier
        .semantics { testTagsAsResourceId = true }
        .padding(horizontal = 14.dp, vertical = 16.dp)
        .fillMaxHeight()) {
        // Only the form scrolls. The loading column below uses fillMaxSize with centered
        // arrangement, which needs a bounded height, and a vertical scroll would remove that
        // bound.
        Column(
            modifier = if (state is LoginUiState.Form) {
                this.verticalScroll(rememberScrollState())
            } else {
                this
            },
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Tapping anywhere on the arrow calls onBackClick. No content description is given, so
            // the icon has no spoken label.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                modifier = Modifier.clickable { onBackClick() },
            )
            Text(
                text = stringResource(id = R.string.login_title),
                modifier = Modifier.testTag("loginScreenTitle"),
                style = MaterialTheme.typography.h1.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // The smart cast to Form exposes errorMessage. A null or blank message shows no error
            // text.
            if (state is LoginUiState.Form) {
                LoginForm(
                    modifier = modifier,
                    uiModel = uiModel,
                    onLoginUiModelChange = onLoginUiModelChange,
                    onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                    onForgotPasswordClicked = onForgotPasswordClicked,
                    onLogin = onLogin,
                    areFieldsValid = areFieldsValid,
                    onDontHaveAccountClicked = onDontHaveAccountClicked,
                    errorMessage = state.errorMessage,
                )
            } else if (state is LoginUiState.Loading) {
                // Fills the space left under the title and centers the spinner both ways. The
                // "loading" tag lets UI tests detect this state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("loading"),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Lays out the form in this order: welcome text, email and password fields, an optional error, the
 * two links, the login button and the sign-up line. It holds no state of its own, so every value
 * shown comes from uiModel and errorMessage.
 */
@Composable
private fun LoginForm(
    modifier: Modifier,
    uiModel: Login,
    onLoginUiModelChange: (Login) -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onLogin: () -> Unit,
    areFieldsValid: () -> Boolean,
    onDontHaveAccountClicked: () -> Unit,
    errorMessage: String? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(id = R.string.login_welcome_message),
            modifier = Modifier.testTag("loginWelcomeMessage"),
            style = MaterialTheme.typography.h2.copy(
                lineHeight = 24.sp,
                fontWeight = FontWeight.Medium,
            ),
        )

        // Each change copies the whole model with only email replaced. The password in the copy is
        // whatever uiModel held at the last recomposition.
        EmailField(
            value = uiModel.email,
            onValueChange = { onLoginUiModelChange(uiModel.copy(email = it)) },
        )

        // ImeAction.Done puts a Done key on the keyboard. No keyboard action is wired here, so
        // that key does not call onLogin.
        PasswordField(
            value = uiModel.password,
            onValueChange = { onLoginUiModelChange(uiModel.copy(password = it)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
        )

        // isNullOrBlank also hides whitespace-only messages. For example, "  " shows nothing,
        // while "Invalid password" is shown centered in the error color.
        if (!errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("loginErrorMessage"),
                color = MaterialTheme.colors.error,
                textAlign = TextAlign.Center,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // ClickableText needs an AnnotatedString. The click offset it reports is ignored, so a
            // tap anywhere on the text counts.
            val privacyPolicyText = AnnotatedString(stringResource(id = R.string.login_privacy_policy_link_text))
            ClickableText(
                modifier = Modifier.testTag("privacyPolicyLink"),
                text = privacyPolicyText,
                style = MaterialTheme.typography.h2.copy(
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                onClick = { _ ->
                    onPrivacyPolicyClicked()
                },
            )
            // Sits opposite the privacy link because the row uses SpaceBetween, so one link is at
            // the start and the other at the end.
            val forgotPasswordText =
                AnnotatedString(stringResource(id = R.string.login_forgot_password_link_text))
            ClickableText(
                modifier = Modifier.testTag("forgotPasswordLink"),
                text = forgotPasswordText,
                style = MaterialTheme.typography.h2.copy(
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                onClick = { _ ->
                    onForgotPasswordClicked()
                },
            )
        }
        // areFieldsValid() is called on every recomposition. The button's enabled state therefore
        // updates only when the caller recomposes this screen, for example after feeding back a
        // new model. PaddingValues(13.dp) is passed by position as the button's third argument.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(id = R.string.login_login_button_text),
            PaddingValues(13.dp),
            enabled = areFieldsValid(),
            testTag = "loginButton",
            onClick = onLogin,
        )
        // The clickable modifier comes before the padding, so the whole full-width text counts as
        // the tap target, including the 16 dp gap above it. A tap is not limited to the styled
        // word.
        Text(
            modifier = Modifier
                .testTag("signUpLink")
                .fillMaxWidth()
                .clickable { onDontHaveAccountClicked() }
                .padding(top = 16.dp),
            text = buildAnnotatedString {
                // The trailing space separates the question from the sign-up word. Only the part
                // appended inside withStyle gets the primary color.
                append(stringResource(id = R.string.login_signup_question) + " ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Medium,
                    ),
                ) {
                    append(stringResource(id = R.string.sign_up))
                }
            },
            style = MaterialTheme.typography.h2.copy(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Uses all of LoginScreen's defaults: a Form state with an empty Login model and fields that
 * always count as valid.
 */
@Preview(showBackground = true)
@Composable
public fun LoginPreview() {
    MlbTheme {
        LoginScreen()
    }
}

@Preview(
    showBackground = true,
)
/**
 * Same default screen, drawn with the dark variant of MlbTheme.
 */
@Composable
public fun LoginPreviewDark() {
    MlbTheme(
        darkTheme = true,
    ) {
        LoginScreen()
    }
}

/**
 * No locale is set on this preview, so it renders with the default locale, the same as
 * LoginPreview.
 */
@Preview(showBackground = true)
@Composable
public fun LoginPreviewSpanish() {
    MlbTheme {
        LoginScreen()
    }
}
