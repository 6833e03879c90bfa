/*
 * Shows one property override on a Compose screen inside a fragment, and lets the user turn its
 * override on or off and edit the overridden value. The fragment reads the property name from its
 * navigation arguments and asks the view model to load it. It then renders whatever the view
 * model's property stream emits. Switch and text edits go back to the view model through set and
 * unset, and the screen redraws from the next emission rather than from local state. When the
 * fragment stops, it publishes whether anything changed as a fragment result keyed
 * "propertyOverride".
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import mlb.atbat.composables.PrimaryField
import mlb.atbat.composables.MlbTheme
import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.viewmodel.PropertyOverrideDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PropertyOverrideDetailsFragment : Fragment() {

    private val args: PropertyOverrideDetailsFragmentArgs by navArgs()

    private val propertyOverrideDetailsViewModel: PropertyOverrideDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment creation, with the name taken from the navigation arguments;
        // rebuilding the view does not repeat the load.
        propertyOverrideDetailsViewModel.update(args.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PropertyOverrideDetailsScreen(propertyOverrideDetailsViewModel)
            }
        }
    }

    override fun onStop() {
        // Sent on every stop, including when the app only goes to the background, so a listener
        // may receive this more than once; it carries the view model's current isModified flag
        // each time.
        setFragmentResult(
            "propertyOverride",
            bundleOf("isModified" to propertyOverrideDetailsViewModel.isModified)
        )

        super.onStop()
    }

    @Composable
    fun PropertyOverrideDetailsScreen(
        viewModel: PropertyOverrideDetailsViewModel
    ) {
        // Starts as null, so the error text below renders until the first value arrives, and it
        // stays if the view model emits null.
        val property by viewModel.property.collectAsState(null)

        MlbTheme {
            Surface {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .background(color = MaterialTheme.colors.surface)
                ) {
                    property?.let {
                        PropertyOverrideHeader(it)

                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.secondary,
                            thickness = 1.dp
                        )

                        PropertyOverrideControls(
                            it,
                            onSwitchChange = { checked ->
                                if (checked) {
                                    // Turning the override on seeds it with the base value. For
                                    // example, base "abc" becomes override "abc", which makes
                                    // overriddenValue non-null, so the switch shows checked and
                                    // the edit field appears holding "abc".
                                    viewModel.set(it.name, it.baseValue)
                                } else {
                                    // Clearing the override makes overriddenValue null on the next
                                    // emission, which unchecks the switch and removes the edit
                                    // field.
                                    viewModel.unset(it.name)
                                }
                            },
                            onValueChange = { value -> viewModel.set(it.name, value) }
                        )
                    } ?: run {
                        // Reached whenever the collected property is null.
                        Text(
                            text = "Unable to find property override",
                            modifier = Modifier.padding(8.dp),
                            color = MaterialTheme.colors.error
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun PropertyOverrideHeader(property: PropertyOverride) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            Text(text = property.name)
            // Long base values are cut at five lines with an ellipsis, so the header cannot push
            // the controls far down the screen.
            Text(
                text = property.baseValue,
                color = MaterialTheme.colors.secondary,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5
            )
        }
    }

    /**
     * Renders the header with a fixed sample property whose base value is long enough to test
     * wrapping.
     */
    @Composable
    fun PropertyOverrideHeaderPreview() {
        MlbTheme {
            Surface {
                PropertyOverrideHeader(
                    property = PropertyOverride(
                        name = "a_property",
                        baseValue = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed",
                        overriddenValue = null
                    )
                )
            }
        }
    }

    @Composable
    fun PropertyOverrideControls(
        property: PropertyOverride,
        onSwitchChange: (checked: Boolean) -> Unit,
        onValueChange: (value: String) -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Override")
                Switch(
                    checked = property.overriddenValue != null,
                    onCheckedChange = onSwitchChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colors.primary,
                        checkedTrackColor = MaterialTheme.colors.primary,
                        uncheckedThumbColor = MaterialTheme.colors.primary,
                        uncheckedTrackColor = Color(0xFF888888).copy(alpha = 0.32f)
                    )
                )
            }

            // The field appears for any non-null override, including an empty string, so clearing
            // all the text keeps the override active.
            property.overriddenValue?.let { value ->
                PrimaryField(
                    value = value,
                    onValueChange = onValueChange
                )
            }
        }
    }

    /**
     * Renders the controls with an active override so that both the switch and the edit field are
     * visible; the callbacks do nothing.
     */
    @Composable
    fun PropertyOverrideControlsPreview() {
        MlbTheme {
            Surface {
                PropertyOverrideControls(
                    property = PropertyOverride(
                        name = "a_property",
                        baseValue = "",
                        overriddenValue = "foobar"
                    ),
                    onSwitchChange = {},
                    onValueChange = {}
                )
            }
        }
    }
}
