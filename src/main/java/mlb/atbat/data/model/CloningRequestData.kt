package mlb.atbat.data.model

/**
 * Data describing a cloning request.
 *
 * @property source name of app source
 * @property principalId the principal's ID
 * @property principalType The principal type.
 * @property newPrincipalId The new principal's ID.
 * @property newPrincipalType The new principal type.
 */
data class CloningRequestData(
    val source: String,
    val principalId: String,
    val principalType: String,
    val newPrincipalId: String,
    val newPrincipalType: String
)
