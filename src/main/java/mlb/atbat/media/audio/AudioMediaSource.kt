/*
 * Builds and serves a browsable tree of audio game streams. load parses a date, fetches that
 * date's games, and adds a date node under the root, a node for each game and a node for each
 * audio-only GameStreamElement. It also fills maps from browser id to game and to stream. clear
 * resets the tree to the root alone. load and clear are serialized through the mutex, while
 * browse, contains and get read the hierarchy without taking it.
 */
package mlb.atbat.media.audio

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaBrowserHierarchy
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.usecase.AudioEpgGamesByDate
import mlb.atbat.usecase.UserAbility
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class AudioMediaSource(
    private val audioEpgGamesByDate: AudioEpgGamesByDate,
    private val userAbility: UserAbility,
) {
    /**
     * Serializes load and clear, so a clear cannot run in the middle of a load that is still
     * adding nodes.
     */
    private val mutex = Mutex()
    /**
     * Kept as a single instance so that clear can re-add it; date nodes are created with "/" as
     * their parent.
     */
    private val root = MediaBrowserItem(MediaBrowserItem.Type.ROOT, "/", null, emptyMap())

    val hierarchy = MediaBrowserHierarchy().apply {
        add(root)
    }
    /**
     * Written under the mutex but readable from outside without it, so concurrent maps are used.
     */
    val gameByBrowserId = ConcurrentHashMap<String, Game>()
    val streamByBrowserId = ConcurrentHashMap<String, GameStreamElement>()

    suspend fun clear() {
        mutex.withLock {
            hierarchy.clear()
            hierarchy.add(root)
            gameByBrowserId.clear()
            streamByBrowserId.clear()
        }
    }

    suspend fun browse(browserId: String): List<MediaBrowserItem> {
        return hierarchy.browse(browserId)
    }

    fun contains(browserId: String): Boolean {
        return hierarchy.contains(browserId)
    }

    suspend fun get(browserId: String): MediaBrowserItem? {
        return hierarchy.get(browserId)
    }

    @Throws(LoadError::class)
    suspend fun load(dateString: String, dateFormat: String, overwrite: Boolean): String {
        mutex.withLock {
            try {
                val date = DateTimeFormat.forPattern(dateFormat).parseLocalDate(dateString)
                val dateBrowserItem = MediaBrowserItem.fromDate("/", date)
                if (overwrite || !hierarchy.contains(dateBrowserItem.id)) {
                    // The fetch happens before the date node is added, so a failed fetch leaves no
                    // date node behind.
                    val games = audioEpgGamesByDate.get(date)
                    hierarchy.add(dateBrowserItem)
                    Timber.d("Media session source successfully loaded date: $dateString")
                    games
                        .forEach {
                            loadGame(dateBrowserItem.id, it)
                        }
                    return dateBrowserItem.id
                } else {
                    Timber.d("Games already loaded for date: $dateString")
                    return dateBrowserItem.id
                }
            }
            catch (e: CancellationException) {
                // Rethrown unchanged so that coroutine cancellation is not turned into a
                // LoadError.
                throw e
            }
            catch (t: Exception) {
                // The two exception types thrown by Joda pattern parsing get a parse message; any
                // other failure, including one from the games fetch, gets the generic message.
                val message = when (t) {
                    is IllegalArgumentException, is UnsupportedOperationException -> "Unable to parse date: " +
                            "value=$dateString, " +
                            "format=$dateFormat"
                    else -> "Unexpected exception encountered: ${t.localizedMessage}"
                }
                throw LoadError(message)
            }
        }
    }

    /**
     * If game.streams is null, the game node is added with no children; only GameStreamElement
     * entries that are audio-only get stream nodes.
     */
    private fun loadGame(parentId: String, game: Game): String {
        val gameBrowserItem = MediaBrowserItem.fromGame(parentId, game)
        hierarchy.add(gameBrowserItem)
        Timber.d("Media session source successfully loaded game: ${game.gamePk}")
        gameByBrowserId[gameBrowserItem.id] = game
        game.streams
            ?.filterIsInstance<GameStreamElement>()
            ?.filter { it.isAudioOnly }
            ?.forEach { streamElement ->
                val streamBrowserItem = MediaBrowserItem.fromStreamElement(
                    parentId = gameBrowserItem.id,
                    game = game,
                    streamElement = streamElement
                )
                // The stream is recorded in the map before its node is added to the hierarchy.
                streamByBrowserId[streamBrowserItem.id] = streamElement
                hierarchy.add(streamBrowserItem)
            }
        return gameBrowserItem.id
    }

    class LoadError(message: String): Exception(message)
}
