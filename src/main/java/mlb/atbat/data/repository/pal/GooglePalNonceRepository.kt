package mlb.atbat.data.repository.pal

import mlb.atbat.data.datasource.GooglePalNonceDataSource
import mlb.atbat.domain.repository.pal.PalNonceRepository

/**
 * Implementation of [PalNonceRepository] which uses a [Google][GooglePalNonceDataSource] data source to get the required nonce value.
 */
class GooglePalNonceRepository(private val dataSource: GooglePalNonceDataSource) : PalNonceRepository {
    /**
     * All four arguments are passed through unchanged.
     */
    override suspend fun getNonce(streamUri: String, ppid: String, playerWidth: Int, playerHeight: Int): String = dataSource.getNonce(streamUri, ppid, playerWidth, playerHeight)
}
