package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

/**
 * The branding service's TeamColors block of a team. Nothing reads its fields, so none are kept;
 * the block's keys are skipped when decoding.
 */
@Serializable
class TeamColors
