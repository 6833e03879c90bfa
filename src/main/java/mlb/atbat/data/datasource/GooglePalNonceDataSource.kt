package mlb.atbat.data.datasource

/**
 * Fetches a Google PAL nonce for a stream request.
 */
interface GooglePalNonceDataSource {
    /**
     * Suspends until a nonce string is produced for the given stream and player size.
     */
    suspend fun getNonce(
        streamUri: String,
        ppid: String,
        playerWidth: Int,
        playerHeight: Int

    ): String
}
