package mlb.atbat.domain.model.config

/**
 * Represents a property override item
 * @param name name of the property
 * @param baseValue base value of the property
 * @param overriddenValue overridden value, or null when the property is not overridden
 */
data class PropertyOverride(
    val name: String,
    val baseValue: String,
    val overriddenValue: String?
)
