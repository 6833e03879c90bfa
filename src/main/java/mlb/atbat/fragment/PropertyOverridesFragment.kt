package mlb.atbat.fragment

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

/**
 * Composable slot drawing the default search icon, labelled "Search" for accessibility.
 */
@Suppress("unused")
private val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Search")
    }
