/*
 * Supplies the User-Agent header as a name-value pair, with the value built by UserAgentUtil from
 * the application.
 */
package mlb.atbat

import mlb.atbat.util.UserAgentUtil
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal val UserAgentHeaderDefinition: Definition<Pair<String, String>> = {
    "User-Agent" to UserAgentUtil.get(androidApplication())
}
