/*
 * Plain request value pairing an mbox string with optional user identifiers.
 */
package mlb.atbat.data.model

import mlb.atbat.domain.model.UserIdentifiers

data class TargetHomeSurfaceConfigurationRequest(val mbox: String, val userIdentifiers: UserIdentifiers?)
