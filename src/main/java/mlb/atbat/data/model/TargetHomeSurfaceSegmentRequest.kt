/*
 * Segment request holding an mbox and optional user identifiers, shaped like the configuration
 * request.
 */
package mlb.atbat.data.model

import mlb.atbat.domain.model.UserIdentifiers

data class TargetHomeSurfaceSegmentRequest(val mbox: String, val userIdentifiers: UserIdentifiers?)
