/*
 * Pairs a province code with its name and an optional sort position.
 */
package mlb.atbat.domain.model.gaming

data class Province(
    val provinceCode: String,
    val name: String,
    val sortOrder: Int? = null
)
