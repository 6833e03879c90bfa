/*
 * Classifies standings records into three singleton kinds, chosen from a string id.
 */
package mlb.atbat.domain.model

sealed class StandingsRecordType {
    object Regular : StandingsRecordType()
    object Leaders : StandingsRecordType()
    object WildCard : StandingsRecordType()

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unknown id, such as "wildcard", yields
         * Regular.
         */
        fun fromValue(id: String): StandingsRecordType =
            when {
                id == "divisionLeaders" -> Leaders
                id == "wildCard" -> WildCard
                else -> Regular
            }
    }
}
