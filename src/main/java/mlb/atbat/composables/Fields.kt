/*
 * Provides the text-input composables for a form: a general bordered field, birthdate, email and
 * password variants built on it, and previews. The String overload of PrimaryField keeps its own
 * TextFieldValue, so the caller holds only the text while cursor and IME composition are kept
 * here. It then forwards to the TextFieldValue overload. That overload filters typed characters
 * and draws the border, placeholder and icons. It shows error styling only after error feedback is
 * switched on, either at once through immediateError or when the field loses focus while isError
 * is true. State is hoisted, so the text changes only when the caller passes back what it receives
 * in onValueChange.
 */
package mlb.atbat.composables

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import mlb.atbat.uicomponents.R
import mlb.atbat.util.hasLowerCase
import mlb.atbat.util.hasNoSpecialChars
import mlb.atbat.util.hasNumbers
import mlb.atbat.util.hasRequiredCharLength
import mlb.atbat.util.hasUpperCase

/**
 * Adapts a plain String to the TextFieldValue overload. Selection and composition live in
 * remembered state so the cursor survives recomposition. onValueChange reports only real text
 * changes, never cursor or selection moves.
 */
@Composable
fun PrimaryField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String = "Placeholder text",
    onValueChange: (String) -> Unit = {},
    filterValueOfInvalidChars: (Char) -> Boolean = { true },
    immediateError: Boolean = false,
    isError: Boolean = false,
    errorDescription: String = "Something went wrong",
    errorTestTag: String = "errorText",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) {
    // Has no remember key, so only the first value seeds it; later text comes from the copy below,
    // not from this initial value.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(value)) }
    // Text always comes from the caller and selection from local state. If the caller passes back
    // a shorter text, the TextFieldValue constructor clamps the selection into the new text's
    // range.
    val textFieldValue = textFieldValueState.copy(text = value)

    // Keep selection and composition in sync with the value passed in
    SideEffect {
        // Writes back only when selection or composition actually differ, for example after
        // clamping. Writing on every composition would mark the state changed each time and
        // schedule needless recompositions.
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }

    // Keyed on value, so it resets to the caller's text whenever a new value arrives; it is the
    // baseline for deciding whether an edit changed the text.
    var lastTextValue by remember(value) { mutableStateOf(value) }

    // The lambda stores the full TextFieldValue before anything else, so cursor moves are kept
    // even when the caller is not notified.
    PrimaryField(
        modifier = modifier,
        placeholder = placeholder,
        value = textFieldValue,
        onValueChange = {
            textFieldValueState = it

            val stringChangedSinceLastInvocation = lastTextValue != it.text
            lastTextValue = it.text

            if (stringChangedSinceLastInvocation) {
                // Example: moving the cursor in "abc" keeps the text "abc", equal to
                // lastTextValue, so the caller hears nothing. Typing "d" gives "abcd", which
                // differs, so onValueChange("abcd") runs once.
                onValueChange(it.text)
            }
        },
        filterValueOfInvalidChars = filterValueOfInvalidChars,
        immediateError = immediateError,
        isError = isError,
        errorDescription = errorDescription,
        errorTestTag = errorTestTag,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        singleLine = singleLine
    )
}

/**
 * Draws the field and runs the error logic. The caller owns value and must store the
 * TextFieldValue passed to onValueChange, or edits and cursor moves are lost on the next
 * recomposition.
 */
@Composable
fun PrimaryField(
    modifier: Modifier = Modifier,
    placeholder: String = "Placeholder text",
    value: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = {},
    filterValueOfInvalidChars: (Char) -> Boolean = { true },
    immediateError: Boolean = false,
    isError: Boolean = false,
    errorDescription: String = "Something went wrong",
    errorTestTag: String = "errorText",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) {
    // Attached to the input through the modifier chain below.
    val focusRequester = remember { FocusRequester() }
    // Remembered without a key, so only the first immediateError is read. This function only ever
    // sets it from false to true, so once enabled, feedback stays on for the life of the field.
    var errorFeedbackEnabled by remember { mutableStateOf(immediateError) }

    val inputModifier = modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.medium)
        .background(MaterialTheme.colors.background)
        .border(
            width = 1.dp,
            color = when {
                // The red border needs both an error and enabled feedback; otherwise the divider
                // colour follows the system dark theme, not the MaterialTheme colours.
                isError && errorFeedbackEnabled -> darkRed
                isSystemInDarkTheme() -> darkDivider
                else -> lightDivider
            },
            shape = MaterialTheme.shapes.medium
        )
        .focusRequester(focusRequester)
        .onFocusChanged { focusState ->
            if (!focusState.isFocused) {
                // Errors stay hidden while the user is typing. They turn on once the field is
                // unfocused with isError true. Example: the user types a bad email with no red
                // shown, leaves the field, and the message appears and stays whenever isError is
                // true.
                if (!errorFeedbackEnabled && isError) {
                    errorFeedbackEnabled = true
                }
            }
        }

    // The error text sits 4dp below the input in this column.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The filter drops rejected characters before the caller sees them. Example: with a
        // digits-only filter, "12a3" reaches onValueChange as "123".
        BasicTextField(
            modifier = inputModifier,
            value = value,
            onValueChange = {
                val validText = it.text.filter(filterValueOfInvalidChars)
                onValueChange(it.copy(text = validText))
            },
            textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(MaterialTheme.colors.onSurface),
            decorationBox = @Composable { innerTextField ->
                Surface(
                    modifier = Modifier.padding(vertical = 20.dp, horizontal = 10.dp),
                    color = MaterialTheme.colors.background
                ) {
                    // Icons sit on either side, and the weighted Box gives the text all remaining
                    // width between them.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (leadingIcon != null) {
                            leadingIcon()
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            // Tests the raw text, not the visually transformed one. A mask
                            // therefore cannot hide the placeholder while nothing has been typed.
                            // The placeholder is drawn under innerTextField in the same Box, so
                            // the cursor shows over it.
                            if (value.text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    color = PlaceHolderColor,
                                    style = MaterialTheme.typography.body1
                                )
                            }
                            innerTextField()
                        }
                        if (trailingIcon != null) {
                            trailingIcon()
                        }
                    }
                }
            }
        )

        // Uses the same condition as the red border, so message and border always appear and
        // disappear together.
        if (isError && errorFeedbackEnabled) {
            Text(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .testTag(errorTestTag),
                text = errorDescription,
                color = darkRed,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Holds at most eight raw characters; the "##/##/####" mask has exactly eight # slots. Example:
 * typing "123119905" is cut by take(8) to "12311990" before reaching the caller. The keyboard type
 * is forced to Number even if the caller passes other keyboardOptions, because copy overrides that
 * field.
 */
@Composable
fun BirthdateField(
    modifier: Modifier = Modifier,
    placeholder: String = "Birthdate MM/DD/YYYY",
    value: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    immediateError: Boolean = false,
) {

    // No character filter is passed, so the default keeps every character; only the length cap
    // applies.
    PrimaryField(
        modifier = modifier.testTag("birthdateField"),
        placeholder = placeholder,
        value = value,
        onValueChange = {
            onValueChange(it.copy(text = it.text.take(8)))
        },
        immediateError = immediateError,
        isError = isError,
        errorDescription = stringResource(R.string.date_validation_error),
        errorTestTag = "birthdateValidationErrorText",
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Number),
        keyboardActions = keyboardActions,
        visualTransformation = MaskVisualTransformation("##/##/####")
    )
}

/**
 * Passes edits straight through with no filter or length limit. Whatever keyboardOptions the
 * caller gives, the copy below forces the Email keyboard type.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    placeholder: String = "Email",
    value: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    immediateError: Boolean = false,
) {
    // The error string comes from resources, so the field must be composed inside an Android
    // resource context.
    PrimaryField(
        modifier = modifier.testTag("emailField"),
        placeholder = placeholder,
        value = value,
        onValueChange = onValueChange,
        immediateError = immediateError,
        isError = isError,
        errorDescription = stringResource(R.string.email_validation_error),
        errorTestTag = "emailValidationErrorText",
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Email),
        keyboardActions = keyboardActions
    )
}

/**
 * Wraps PrimaryField in a Column, with the caller's modifier on that Column and testTag on the
 * inner field. It adds a show/hide toggle and, for a non-confirm field, a checklist of password
 * rules under the input.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    placeholder: String = "Password",
    value: TextFieldValue = TextFieldValue(),
    onValueChange: (TextFieldValue) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Next,
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isConfirmPassword: Boolean = false,
    isError: Boolean = false,
    immediateError: Boolean = false,
    testTag: String = "passwordField",
    isValidated: Boolean = true,
) {
    // Local to this field: starts hidden and resets to hidden whenever the field leaves
    // composition.
    val passwordVisibility = remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The masking switch reads passwordVisibility.value, so toggling it recomposes the field
        // with or without PasswordVisualTransformation. Crossfade animates the icon swap, and
        // PasswordVisibilityIcon's result is invoked with the crossfaded state.
        PrimaryField(
            modifier = Modifier.testTag(testTag),
            placeholder = placeholder,
            value = value,
            onValueChange = onValueChange,
            immediateError = immediateError,
            isError = isError,
            errorDescription = if (isConfirmPassword) "Passwords do not match" else "",
            errorTestTag = "passwordValidationErrorText",
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = {
                Crossfade(
                    targetState = passwordVisibility.value
                ) { isPasswordVisibilityToggled ->
                    PasswordVisibilityIcon(passwordVisibility)(isPasswordVisibilityToggled)
                }
            },
            visualTransformation =
            if (passwordVisibility.value) VisualTransformation.None
            else PasswordVisualTransformation()
        )
        // The checklist shows only for a non-empty, non-confirm field with isValidated true. A
        // confirm field instead reports a mismatch through isError and its fixed message.
        if (value.text.isNotEmpty() && !isConfirmPassword && isValidated) {
            // The five rule rows are split three and two across two rows.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each rule check is combined with ?: false, so a null result counts as unmet
                    // and shows in red.
                    PasswordValidationText(
                        value.text.hasNumbers() ?: false,
                        "1 Number",
                        "oneNumberValidationText"
                    )
                    PasswordValidationText(
                        value.text.hasUpperCase() ?: false,
                        "1 uppercase",
                        "oneUpperCaseValidationText"
                    )
                    PasswordValidationText(
                        value.text.hasLowerCase() ?: false,
                        "1 lowercase",
                        "oneLowerCaseValidationText"
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label text is fixed; the actual length rule lives in
                    // hasRequiredCharLength.
                    PasswordValidationText(
                        value.text.hasRequiredCharLength() ?: false,
                        "8-15 characters",
                        "characterLengthValidationText"
                    )
                    // Its result, like the others, only picks the colour and icon of this row and
                    // does not feed isError.
                    PasswordValidationText(
                        value.text.hasNoSpecialChars() ?: false,
                        "No special characters",
                        "noSpecialCharsValidationText"
                    )
                }
            }
        }
    }
}

/**
 * One checklist row. The icon and label are both green when valid and red otherwise. The icon has
 * a null contentDescription, so accessibility services read only the label.
 */
@Composable
private fun PasswordValidationText(
    valid: Boolean = false,
    text: String = "",
    testTag: String = "passwordValidationText",
) {
    // Icon and label are vertically centred with 2dp between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(
                if (valid) R.drawable.ic_password_validation_ok
                else R.drawable.ic_password_validation_error
            ),
            contentDescription = null,
            tint = if (valid) darkGreen else darkRed
        )
        // The test tag sits on the label, so tests find each rule by its own tag.
        Text(
            modifier = Modifier.testTag(testTag),
            text = text,
            style = MaterialTheme.typography.subtitle2.copy(
                color = if (valid) darkGreen else darkRed,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

/**
 * Shows the String overload with empty, placeholder and filled values. onValueChange defaults to a
 * no-op, so these fields never change text.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPrimaryField() {
    MlbTheme {
        Column {
            PrimaryField(value = "")
            Spacer(Modifier.height(16.dp))
            PrimaryField(value = "", placeholder = "Birthdate MM/DD/YYYY")
            Spacer(Modifier.height(16.dp))
            PrimaryField(value = "@", placeholder = "#@#")
            Spacer(Modifier.height(16.dp))
            PrimaryField(value = "Test")
            Spacer(Modifier.height(16.dp))
            PrimaryField(value = "#1234")
        }
    }
}

/**
 * Grey used for the placeholder text in the field's decoration box; internal, so other files in
 * the module can read it.
 */
internal val PlaceHolderColor = Color(0xFF666666)

/**
 * Renders one empty field to show the placeholder.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPrimaryFieldWithPlaceholderDark() {
    MlbTheme {
        Column {
            PrimaryField(
                placeholder = "firstName",
                value = ""
            )
        }
    }
}

/**
 * Shows two empty fields with different placeholders, spaced 16dp apart.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPrimaryFieldWithPlaceholder() {
    MlbTheme {
        Column {
            PrimaryField(
                placeholder = "firstName",
                value = ""
            )
            Spacer(Modifier.height(16.dp))
            PrimaryField(
                placeholder = "Birthdate MM/DD/YYYY",
                value = ""
            )
        }
    }
}

/**
 * immediateError is true, so the red border and message show without any focus change. The first
 * field uses the default error text, the second a custom one.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPrimaryFieldWithError() {
    MlbTheme {
        Column {
            PrimaryField(
                placeholder = "#1234",
                value = "",
                isError = true,
                immediateError = true
            )
            Spacer(Modifier.height(16.dp))
            PrimaryField(
                value = "Test",
                isError = true,
                immediateError = true,
                errorDescription = "There was an error"
            )
        }
    }
}

/**
 * Shows both icon slots and a digits-only filter. Crossfade's targetState is the constant "1", so
 * it == "2" is false and the icon is always drawn in its untoggled state.
 */
@Preview
@Composable
fun PreviewPrimaryFieldWithIcons() {
    MlbTheme {
        Column {
            PrimaryField(
                modifier = Modifier,
                placeholder = "#1234",
                value = "",
                onValueChange = {},
                filterValueOfInvalidChars = { c ->
                    c.isDigit()
                },
                isError = false,
                errorDescription = "Invalid Character Entered",
                leadingIcon = {
                    IconButton(
                        onClick = {},
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_calendar),
                                contentDescription = "Calendar Icon",
                                tint = lightDivider
                            )
                        }
                    )
                },
                trailingIcon = {
                    Crossfade(
                        targetState = "1",
                        animationSpec = keyframes { this.durationMillis = 500 },
                        content = {
                            val passwordVisibility = remember { mutableStateOf(false) }
                            PasswordVisibilityIcon(passwordVisibility)(it == "2")
                        }
                    )
                }
            )
        }
    }
}

/**
 * The empty field shows no checklist because of the non-empty rule. The filled fields show it, and
 * the third adds error feedback at once through immediateError.
 */
@Preview
@Composable
fun PreviewPasswordFieldWitPassword() {
    MlbTheme {
        Column {
            PasswordField(
                modifier = Modifier,
                value = TextFieldValue(text = ""),
                onValueChange = {},
                isError = false,
            )
            Spacer(Modifier.height(16.dp))
            PasswordField(
                modifier = Modifier,
                value = TextFieldValue("Cool123!"),
                onValueChange = {},
                isError = false,
            )
            Spacer(Modifier.height(16.dp))
            PasswordField(
                modifier = Modifier,
                value = TextFieldValue("Cool123!"),
                onValueChange = {},
                isError = true,
                immediateError = true,
            )
            Spacer(Modifier.height(16.dp))
            PasswordField(
                modifier = Modifier,
                value = TextFieldValue("Cool123!"),
                onValueChange = {},
            )
            Spacer(Modifier.height(16.dp))
            PasswordField(
                modifier = Modifier,
                value = TextFieldValue("lowercasepwtest"),
                onValueChange = {},
            )
        }
    }
}

/**
 * Renders BirthdateField with all defaults: empty text, the date placeholder and the numeric
 * keyboard.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPrimaryFieldWitBirthdate() {
    MlbTheme {
        Column {
            BirthdateField()
        }
    }
}
