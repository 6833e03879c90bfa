/*
 * Renders the sign-up screen from a view-model state and a SignupUI snapshot without keeping form
 * data of its own. Every field edit copies the snapshot with one value replaced and passes the
 * copy to onUpdate, so the caller must store it and recompose with it, or typing has no visible
 * effect. SignupScreen picks one of three bodies by state: the form with an error line, the plain
 * form, or a centered spinner. SignupForm lays out the fields, the optional privacy text whose
 * tapped annotations go to the link or mail callbacks, the Next button gated by areFieldsValid,
 * and a login link. Two previews show the form in light and dark themes with sample values.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mlb.atbat.composables.BirthdateField
import mlb.atbat.composables.EmailField
import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.PasswordField
import mlb.atbat.composables.SecondaryButton
import mlb.atbat.composables.SwitchField
import mlb.atbat.util.isValidDate
import mlb.atbat.viewmodel.SignUpViewModel
import mlb.atbat.viewmodel.SignupUI

/**
 * The opt-in is required for testTagsAsResourceId, which exposes the test tags below as resource
 * ids to UI automation. The defaults let previews pass only state and signupUI. A state matching
 * none of the three branches shows just the back icon and title.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignupScreen(
    state: SignUpViewModel.State = SignUpViewModel.State.Form,
    signupUI: SignupUI,
    onUpdate: (SignupUI) -> Unit = {},
    areFieldsValid: () -> Boolean = { true },
    privacyText: AnnotatedString? = null,
    onLoginClick: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    onMailClicked: (String) -> Unit = {},
    onSignup: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // fillMaxHeight keeps the column as tall as the screen. A scrolling parent gives children
    // unbounded height, and then fillMaxSize in the loading branch would have no height to center
    // the spinner in.
    val columnModifier = Modifier.semantics { testTagsAsResourceId = true }
        .padding(horizontal = 14.dp, vertical = 16.dp)
        .fillMaxHeight()
    Column(
        // No scrolling while the loading indicator fills the screen
        modifier = if (state !is SignUpViewModel.State.FormSubmittedLoading) {
            columnModifier.verticalScroll(rememberScrollState())
        } else {
            columnModifier
        },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A tap only calls onBackClick, and the caller decides where to navigate.
        Icon(Icons.Default.ArrowBack, contentDescription = null, modifier = Modifier.clickable {
            onBackClick()
        })
        Text(
            text = "Sign Up",
            style = MaterialTheme.typography.h1.copy(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier.testTag("signUpScreenTitle")
        )
        // The message shown is the error's own message when it is non-null; otherwise it is the
        // string resource named by errorMessageResId. For example, an exception with a null
        // message shows the resource text. The previous field values stay in place so the user can
        // correct them and resubmit.
        if (state is SignUpViewModel.State.FormSubmittedError) {
            SignupForm(
                signupUI = signupUI,
                onUpdate = onUpdate,
                onSignup = onSignup,
                privacyText = privacyText,
                onLinkClicked = onLinkClicked,
                onMailClicked = onMailClicked,
                areFieldsValid = areFieldsValid,
                errorSignup = state.error?.message ?: stringResource(state.errorMessageResId),
                onLoginClick = onLoginClick,
            )
        } else if (state == SignUpViewModel.State.Form) {
            // This branch is a separate call site from the error branch, so moving between Form
            // and FormSubmittedError recreates the SignupForm content rather than reusing it.
            SignupForm(
                signupUI = signupUI,
                onUpdate = onUpdate,
                onSignup = onSignup,
                privacyText = privacyText,
                onLinkClicked = onLinkClicked,
                onMailClicked = onMailClicked,
                areFieldsValid = areFieldsValid,
                onLoginClick = onLoginClick,
            )
        } else if (state == SignUpViewModel.State.FormSubmittedLoading) {
            // The form is not composed at all while loading, so nothing can be edited or submitted
            // twice during the request.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("loading"),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(modifier = Modifier.testTag("loading"))
            }
        }
    }
}

/**
 * A null errorSignup hides the error line entirely. Each callback copies the signupUI it was
 * composed with, so edits rely on the caller recomposing with the newest snapshot before the next
 * change.
 */
@Composable
private fun SignupForm(
    signupUI: SignupUI,
    onUpdate: (SignupUI) -> Unit,
    onSignup: () -> Unit,
    privacyText: AnnotatedString?,
    onLinkClicked: (String) -> Unit,
    onMailClicked: (String) -> Unit,
    areFieldsValid: () -> Boolean,
    errorSignup: String? = null,
    onLoginClick: () -> Unit,
) {
    // The birthdate field's Done action uses this to clear focus, which dismisses the keyboard.
    val focus = LocalFocusManager.current
    val showError = remember { mutableStateOf(false) }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Welcome to the official app of Major League Baseball. Experience a personalized home feed tailored to your favorite teams and players by creating an MLB account.",
            style = MaterialTheme.typography.h2.copy(
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            ),
            modifier = Modifier.testTag("signUpScreenDescription")
        )
        if (errorSignup != null) {
            Text(
                text = errorSignup,
                style = MaterialTheme.typography.h2.copy(
                    color = MaterialTheme.colors.error,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.testTag("signUpErrorMessage"),
            )
        }
        // Unlike the confirm and birthdate fields, the error flag comes straight from
        // isValidEmail, with no exemption here for an empty field.
        EmailField(
            value = signupUI.email,
            onValueChange = { onUpdate(signupUI.copy(email = it)) },
            isError = !signupUI.isValidEmail(),
        )
        PasswordField(
            value = signupUI.password,
            onValueChange = { onUpdate(signupUI.copy(password = it)) },
            isValidated = true,
        )
        // An error shows only once something is typed and it differs from the password. The
        // comparison uses .text, so selection or composition state in TextFieldValue does not
        // matter. For example, password "12345678" and repeat "1234" is an error, but an empty
        // repeat is not.
        PasswordField(
            placeholder = "Confirm Password",
            value = signupUI.repeatPassword,
            onValueChange = { onUpdate(signupUI.copy(repeatPassword = it)) },
            isConfirmPassword = true,
            isError = signupUI.repeatPassword.text.isNotEmpty() && signupUI.repeatPassword.text != signupUI.password.text,
            testTag = "confirmPasswordField"
        )
        // Validity is checked on formattedBirthdate, not the raw field value, and an empty
        // formatted value shows no error.
        BirthdateField(
            value = signupUI.birthdate,
            onValueChange = { onUpdate(signupUI.copy(birthdate = it)) },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focus.clearFocus()
                }
            ),
            isError = signupUI.formattedBirthdate.isNotEmpty() && !signupUI.formattedBirthdate.isValidDate(),
        )
        // The toggle writes the new boolean through the same copy-and-update path as the text
        // fields.
        SwitchField(
            value = signupUI.subscription,
            onChange = { onUpdate(signupUI.copy(subscription = it)) },
            text = "I would like to receive newsletters and promotions from MLB.com and it’s partners",
            testTag = "receivePromotionsField"
        )
        // When privacyText is null, the whole block is omitted.
        privacyText?.let {
            ClickableText(
                text = it,
                style = MaterialTheme.typography.h2.copy(
                    color = MaterialTheme.colors.secondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.testTag("privacyTermsText"),
                onClick = { offset ->
                    it.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                        // A tap collects the annotations covering the tapped character offset and
                        // uses only the first. A URL tag sends its item to onLinkClicked, and a
                        // MAIL tag sends it to onMailClicked. Taps on unannotated text, or on
                        // other tags, do nothing.
                        if (it.tag == "URL") {
                            onLinkClicked(it.item)
                        }
                        if (it.tag == "MAIL") {
                            onMailClicked(it.item)
                        }
                    }
                }
            )
        }
        // areFieldsValid is called on each composition of the form, so the enabled state follows
        // the latest recomposed snapshot. onSignup takes no arguments, so the caller must submit
        // from its own stored state.
        SecondaryButton(
            text = "Next",
            onClick = onSignup,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = areFieldsValid(),
            contentPaddingValues = PaddingValues(13.dp),
            testTag = "signUpButton"
        )
        // The span only colors "Log In"; the clickable modifier covers the whole line. Because
        // padding comes after clickable, the 16dp top gap is also tappable.
        Text(
            buildAnnotatedString {
                append("Already have an account? ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Medium,
                    )
                ) {
                    append("Log In")
                }
            },
            style = MaterialTheme.typography.h2.copy(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .testTag("loginLink")
                .fillMaxWidth()
                .clickable {
                    onLoginClick()
                }
                .padding(top = 16.dp),
        )
    }
}

/**
 * Fixed sample values make the form render filled in, with matching passwords, so the confirm
 * field shows no error.
 */
@Composable
@Preview(showBackground = true)
fun SignupPreview() {
    MlbTheme {
        SignupScreen(
            state = SignUpViewModel.State.Form,
            signupUI = SignupUI(
                email = TextFieldValue("someone@example.com"),
                password = TextFieldValue("12345678"),
                repeatPassword = TextFieldValue("12345678"),
                birthdate = TextFieldValue("19890506"),
                subscription = false,
            )
        )
    }
}

@Composable
@Preview("darkMode", showBackground = true)
fun SignupDarkPreview() {
    // The theme receives the environment's dark-mode setting instead of a fixed value, so this
    // preview is dark only when the preview environment reports dark mode.
    MlbTheme(isSystemInDarkTheme()) {
        SignupScreen(
            state = SignUpViewModel.State.Form,
            signupUI = SignupUI(
                email = TextFieldValue("someone@example.com"),
                password = TextFieldValue("12345678"),
                repeatPassword = TextFieldValue("12345678"),
                birthdate = TextFieldValue("19890506"),
                subscription = false,
            )
        )
    }
}
