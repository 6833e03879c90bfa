/*
 * Renders a paywall section that lists the clubs blacked out for a zip code and lets the user
 * check a different zip code. BlackoutCheckerSection keeps three remembered states: the typed zip,
 * the description with the zip filled in, and whether the checker row is shown. It hands these
 * states to private composables. Pressing Check rewrites the description with the typed zip and
 * passes that zip to onClick. New lookup outcomes arrive only through the blackedOutTeamsResult
 * parameter, which controls the team list, the failure text, the field's error styling and the
 * invalid-zip message.
 */
package mlb.atbat.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mlb.atbat.domain.model.BackgroundLayer
import mlb.atbat.domain.model.BackgroundLayerType
import mlb.atbat.domain.model.PaywallBackground
import mlb.atbat.domain.model.PaywallSection
import mlb.atbat.domain.model.Team
import mlb.atbat.uicomponents.R

/**
 * The preview below renders this section. The %ZIP_CODE% token in the description is the
 * placeholder that replaceZipCode fills.
 */
val blackoutChecker = PaywallSection(
    title = "Can I watch local teams on MLB.TV?",
    description = "Based on your zip code at %ZIP_CODE%, " +
        "live regular season games " +
        "involving the following Clubs are subject to MLB.TV blackouts:",
    background = PaywallBackground(
        backgroundLayers = listOf(
            BackgroundLayer(
                type = BackgroundLayerType.LINEAR,
                angle = 90,
                colorList = listOf("#1e1e1e", "#000000")
            )
        )
    ),
    displayType = PaywallSection.SectionType.BLACKOUT_CHECKER,
)

@Composable
fun BlackoutCheckerSection(
    section: PaywallSection,
    blackedOutTeamsResult: Result<List<Team>>,
    zipCode: String?,
    country: String?,
    onClick: (String) -> Unit
) {
    var enteredZipCode = remember { mutableStateOf("") }
    // The remember call has no key, so a later change to zipCode or section does not update this
    // text; only the Check button rewrites it. With a null zipCode the token becomes
    // <b>UNKNOWN</b>.
    var description = remember {
        mutableStateOf(section.description?.replaceZipCode(zipCode))
    }
    // Starts false, which shows the text button. Nothing here sets it back to false, so after the
    // first tap the checker row stays open for as long as this state is kept.
    var checkOtherArea = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        contentAlignment = Alignment.TopStart
    ) {
        section.background?.let { LayeredBackground(background = it) }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            Title(section)
            // On failure the description and team list are hidden and only the error text is
            // shown. The checker stays reachable, so the user can try another zip code.
            if (blackedOutTeamsResult.isSuccess) {
                Description(description.value)
                TeamList(blackedOutTeamsResult)
            }
            else {
                ResultFailureMessage(section.errorText)
            }
            // These two visibility blocks use opposite conditions, so the button and the checker
            // row swap in and out with animation.
            AnimatedVisibility(visible = !checkOtherArea.value) {
                CheckZipTextButton(showTextField = { checkOtherArea.value = true } )
            }
            AnimatedVisibility(visible = checkOtherArea.value) {
                Column {
                    ZipCodeChecker(section, enteredZipCode, blackedOutTeamsResult, description, onClick)
                    ErrorMessage(blackedOutTeamsResult)
                }
            }
        }
    }
}

@Composable
private fun Title(section: PaywallSection) {
    if (section.title.isNotBlank()) {
        Text(
            section.title,
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp),
            style = cardTitle
        )
    }
}
@Composable
private fun Description(description: String?) {
    description?.let {
        HtmlText(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 16.dp),
            text = description,
            style = largeBody
        )
    }
}
@Composable
private fun TeamList(blackedOutTeamsResult: Result<List<Team>>) {
    // This is only reached on success, where getOrNull returns the list. An empty list falls
    // through to the no-blackouts message.
    val teams = blackedOutTeamsResult.getOrNull()
    if (!teams.isNullOrEmpty()) {
        teams.forEach { team ->
            Text(
                " \u2022 ${team.fullName}",
                style = largeBody
            )
        }
    } else {
        Text(
            stringResource(id = R.string.no_blackouts_in_area),
            style = largeBody
        )
    }
}
@Composable
private fun ResultFailureMessage(errorText: String?) {
    // A section-supplied errorText takes priority, and the string resource is the fallback when it
    // is null.
    Text(
        errorText ?: stringResource(id = R.string.zip_code_error_message),
        modifier = Modifier.padding(top = 8.dp),
        style = largeBody
        )
}
@Composable
private fun CheckZipTextButton(showTextField: () -> Unit) {
    TextButton(onClick = showTextField) {
        Text(
            text = "Check another Zip Code",
            style = smallBody.copy(color = bluePromoLightest)
        )
    }
}

@Composable
private fun ZipCodeChecker(
    section: PaywallSection,
    enteredZipCode: MutableState<String>,
    blackedOutTeamsResult: Result<List<Team>>,
    description: MutableState<String?>,
    onClick: (String) -> Unit
) {
    // Records focus from onFocusChanged so that the label style below can change with it.
    val isFocused = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            value = enteredZipCode.value,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.7f)
                .onFocusChanged { focusState ->
                    isFocused.value = focusState.isFocused
                },
            onValueChange = {
                enteredZipCode.value = it
            },
            textStyle = largeBody,
            label = {
                Text(
                    text = stringResource(id = R.string.enter_zip_code),
                    style = when {
                        // Order matters: an unfocused label stays large and grey even when the
                        // lookup failed. Only a focused label turns small and red on failure. A
                        // focused label on success is small with the default colour.
                        !isFocused.value -> largeBody.copy(color = unfocusedText)
                        blackedOutTeamsResult.isFailure -> smallBody.copy(color = errorRed)
                        else -> smallBody
                    }
                )
            },
            isError = blackedOutTeamsResult.isFailure,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = White,
                backgroundColor = Color.Transparent,
                errorCursorColor = errorRed,
                focusedBorderColor = bluePromoLightest,
                unfocusedBorderColor = lightestWhite,
                errorBorderColor = errorRed,
                focusedLabelColor = lightestWhite,
                unfocusedLabelColor = unfocusedText,
                errorLabelColor = errorRed
            )
        )
        // The description is rewritten before onClick is invoked, so the header already shows the
        // new zip whatever the lookup returns. A failed result then hides that description. The
        // typed text is passed on unchecked, and an empty field still triggers the callback.
        Button(
            onClick = {
                description.value = section.description?.replaceZipCode(enteredZipCode.value)
                onClick.invoke(enteredZipCode.value)
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.9f)
                .padding(top = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = lightestWhite,
                contentColor = darkestBlue
            )
        ) {
            Text(
                text = "Check",
                style = largeBody
            )
        }
    }
}
@Composable
private fun ErrorMessage(
    blackedOutTeamsResult: Result<List<Team>>,
) {
    // This shows below the field whenever the result is a failure. It appears together with
    // ResultFailureMessage, which also shows on failure in the section body.
    AnimatedVisibility(blackedOutTeamsResult.isFailure) {
        Text(
            "The zip code you entered is invalid. Please enter a valid zip code.",
            modifier = Modifier.padding(bottom = 36.dp),
            style = smallBody.copy(color = errorRed)
        )
    }
}

@Preview
@Composable
private fun PreviewCheckerNeutral() {
    val teams = listOf(
        Team(fullName = "New York Yankees")
    )

    // Supplies a successful one-team result and a no-op click handler, which is enough to show the
    // neutral layout.
    BlackoutCheckerSection(blackoutChecker, Result.success(teams), "10001", "USA") {

    }
}

/**
 * Replaces every occurrence of the token with bold HTML that Description renders through HtmlText.
 * For example, "at %ZIP_CODE%," with "10001" becomes "at <b>10001</b>,", and with null it becomes
 * "at <b>UNKNOWN</b>,".
 */
fun String.replaceZipCode(zipCode: String?) : String {
    return this.replace("%ZIP_CODE%", "<b>${zipCode ?: "UNKNOWN"}</b>")
}
