/*
 * Exception type that carries only a message and no extra fields.
 */
package mlb.atbat.usecase

class EmptyVideoFeedsListException(message: String) : Exception(message)
