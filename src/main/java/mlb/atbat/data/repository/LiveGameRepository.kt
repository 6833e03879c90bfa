/*
 * Fetches one game's state and its play-by-play from the sports data API at a chosen moment,
 * turning that moment into a UTC timestamp code and mapping the responses through the adapter
 * code. The API is held lazily, so it is first obtained when a request is made. The polling helper
 * repeatedly calls getGame with the current time and pushes each result into a channel until its
 * scope is cancelled.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import mlb.atbat.data.adapter.LiveGameAdapter
import mlb.atbat.data.adapter.createPlayByPlay
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.Play
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.data.network.SportsDataApi
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class LiveGameRepository(
    private val sportsDataApi: Lazy<SportsDataApi>,
    private val dateTimeRepository: DateTimeRepository,
    private val liveGameAdapter: LiveGameAdapter
) : SingleGameRepository {

    override suspend fun getGame(gamePk: String, timeCode: DateTime): Game =
        liveGameAdapter.createGame(sportsDataApi.value.getLiveGame(gamePk, timeCode.getCurrentTimeCode()))

    override suspend fun getPlays(gamePk: String, timeCode: DateTime?): List<Play> =
        createPlayByPlay(sportsDataApi.value.getPlayByPlay(gamePk, (timeCode ?: dateTimeRepository.now()).getCurrentTimeCode()))

    /**
     * Polls the live game while the scope is active, sending each result to the channel
     * and waiting [requestDelay] milliseconds between requests.
     */
    fun CoroutineScope.updateLiveGame(gamePk: String, requestDelay: Long = 15000): ReceiveChannel<Game?> = produce() {
        while (isActive) {
            val game = getGame(gamePk, dateTimeRepository.now())
            // trySend does not suspend, so a result is dropped when no receiver is waiting at that
            // moment.
            channel.trySend(game)
            delay(requestDelay)
        }
    }

    fun DateTime.getCurrentTimeCode(): String{
        // Converting to UTC first makes the code independent of the device zone; the pattern gives
        // date digits, an underscore, then 24-hour time digits.
        return this.withZone(DateTimeZone.UTC).toString("YYYYMMdd_HHmmss")
    }

}
