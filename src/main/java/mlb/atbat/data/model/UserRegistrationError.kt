/*
 * Groups error fields, including a list of causes; each is optional and defaults to null.
 */
package mlb.atbat.data.model

data class UserRegistrationError(
    val errorCauses: List<ErrorCausesItem>? = null,
    val errorLink: String? = null,
    val errorCode: String? = null,
    val errorId: String? = null,
    val errorSummary: String? = null
)
