/*
 * Sealed set of billing failures, one subclass per stage: connecting, retrieving products or
 * receipts, purchasing, fulfilling, linking or user data. Each carries only a message with no
 * cause, so callers tell failures apart by type.
 */
package mlb.atbat.domain.exception

sealed class BillingException(message: String) : Exception(message) {

    class ClientConnectionError(message: String) : BillingException(message)

    class FulfillmentError(message: String) : BillingException(message)

    class MalformedReceiptError(message: String) : BillingException(message)

    class LinkingError(message: String) : BillingException(message)

    class ProductPurchaseError(message: String) : BillingException(message)

    class ProductRetrievalError(message: String) : BillingException(message)

    class ReceiptRetrievalError(message: String) : BillingException(message)

    class UserDataError(message: String) : BillingException(message)
}
