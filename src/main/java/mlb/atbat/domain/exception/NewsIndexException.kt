/*
 * Exception built from a message only, with no cause attached.
 */
package mlb.atbat.domain.exception

class NewsIndexException(message: String) : Exception(message)
