/*
 * Carries a completed purchase's principal and receipt details, and supplies the principal id as
 * its auth token.
 */
package mlb.atbat.data.database.entities

import java.util.Locale
import mlb.atbat.data.enumerable.PrincipalType
import mlb.atbat.domain.model.AuthTokenProvider

data class FulfilledPurchase(
    val principalId: String,
    val principalType: PrincipalType,
    val receiptSource: String,
    val receiptId: String,
    val receiptSku: String,
    val receiptData: String
) : AuthTokenProvider {
    /**
     * The token is the principal id itself, not a separate credential.
     */
    override val token: String
        get() = principalId

    override fun toString(): String {
        // The root locale keeps the lowercasing independent of the device language.
        val principalTypeString = principalType.name.lowercase(Locale.ROOT)
        return "principalId=$principalId, principalType=\"$principalTypeString\", receiptSource=\"$receiptSource\", receiptId=\"$receiptId\", receiptSku=\"$receiptSku\", receiptData=\"$receiptData\""
    }
}
