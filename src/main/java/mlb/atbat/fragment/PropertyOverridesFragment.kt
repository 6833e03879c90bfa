/*
 * Lists configurable properties in a Compose screen with a search field, opens a detail screen for
 * a tapped property, and ends the process once overrides have changed. The view model's uiState
 * supplies both the filter text and the matching properties; typing calls filter, and the list
 * recomposes from the new state. Changes arrive through the "propertyOverride" fragment result,
 * which sets isModified, and the flag is kept in saved instance state so recreation does not lose
 * it. When the fragment is finally destroyed with the flag set, a toast is shown and the process
 * exits after a delay.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mlb.atbat.composables.MlbTheme
import mlb.atbat.composables.PrimaryField
import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.viewmodel.PropertyOverridesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused")
private val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Search")
    }

class PropertyOverridesFragment : Fragment() {
    private val propertyOverridesViewModel: PropertyOverridesViewModel by viewModel()
    /**
     * Once any result reports a change it stays true, because later results are OR-ed in and never
     * clear it.
     */
    private var isModified: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag written in onSaveInstanceState; with no saved state, as on first
        // creation, it starts false.
        isModified = savedInstanceState?.getBoolean("isModified") ?: false
        // Results under this key are delivered while the fragment is at least started, for example
        // on returning from the detail screen; a result carrying false leaves an earlier true
        // untouched.
        setFragmentResultListener("propertyOverride") { _, bundle ->
            isModified = isModified || bundle.getBoolean("isModified")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            PropertyOverridesScreen(propertyOverridesViewModel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isModified", isModified)
    }

    override fun onDestroy() {
        // isChangingConfigurations is true while the activity is being recreated, for example on
        // rotation, so the exit is skipped then; a null activity compares as not true and still
        // leads to the exit.
        if (isModified && activity?.isChangingConfigurations != true) {
            Toast.makeText(context, "Property overrides changed. Closing app to reinitialize with new values", Toast.LENGTH_LONG).show()
            // Exit after a short delay so the app restarts with the new override values
            GlobalScope.launch {
                // Runs in GlobalScope rather than a lifecycle scope, so the wait and exit are not
                // cancelled when this fragment is destroyed.
                delay(3000)
                exitProcess(0)
            }
        }
        super.onDestroy()
    }

    @Composable
    fun PropertyOverridesScreen(viewModel: PropertyOverridesViewModel) {
        // collectAsState recomposes the screen whenever uiState emits, so filter results appear
        // without a manual refresh.
        val uiState by viewModel.uiState.collectAsState()

        MlbTheme {
            Surface {
                Column {
                    PrimaryField(
                        placeholder = "",
                        value = uiState.filterPattern,
                        onValueChange = { viewModel.filter(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        }
                    )
                    Column(
                        Modifier
                            .background(MaterialTheme.colors.background)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Every matching property is composed at once inside a scrolling Column
                        // rather than a lazy list, with a half-transparent divider after each row.
                        for (property in uiState.properties) {
                            // A click navigates to the detail screen with the property name as its
                            // argument; any result that screen sends under "propertyOverride"
                            // reaches the listener registered in onCreate.
                            PropertyOverrideElement(
                                property = property,
                                onClick = {
                                    findNavController().navigate(
                                        PropertyOverridesFragmentDirections.actionPropertyOverridesToPropertyOverrideDetails(
                                            name = property.name
                                        )
                                    )
                                }
                            )
                            Divider(
                                color = MaterialTheme.colors.secondary.copy(0.5f),
                                thickness = 1.dp,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun PropertyOverrideElement(
        property: PropertyOverride,
        onClick: () -> Unit
    ) {
        Column(
            Modifier.background(MaterialTheme.colors.surface)
        ) {
            // clickable comes before padding in the chain, so the padded margin also responds to
            // taps.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(8.dp)
            ) {
                // Long names are cut to one line with an ellipsis, so each row stays a single line
                // tall.
                Text(
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    text = property.name
                )
            }
        }
    }
}
