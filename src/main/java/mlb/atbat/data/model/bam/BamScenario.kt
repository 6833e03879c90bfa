/*
 * Pairs two scenario strings, one named base and one low.
 */
package mlb.atbat.data.model.bam

data class BamScenario(val baseScenario: String, val lowScenario: String)
