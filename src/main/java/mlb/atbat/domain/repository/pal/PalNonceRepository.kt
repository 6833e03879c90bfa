/*
 * Declares a suspending nonce fetch from a stream uri, a ppid and the player size.
 */
package mlb.atbat.domain.repository.pal

interface PalNonceRepository {
    suspend fun getNonce(streamUri: String, ppid: String, playerWidth: Int, playerHeight: Int): String
}
