/*
 * Wraps a serializable list of Record entries under the splitRecords field name.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RecordGroup(
    val splitRecords: List<Record>
)
