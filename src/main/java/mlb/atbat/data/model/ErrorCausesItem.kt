/*
 * Holds an optional error summary, which defaults to null when no value is given.
 */
package mlb.atbat.data.model

data class ErrorCausesItem(
        val errorSummary: String? = null)
