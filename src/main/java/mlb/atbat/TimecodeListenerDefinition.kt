/*
 * Builds a TimecodeListener from the same three dependencies as FOSTimecodeListener: the
 * resume-time use case, the named application coroutine scope and the finished-game check.
 */
package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import mlb.atbat.media.player.listener.TimecodeListener
import mlb.atbat.usecase.IsUserFinishedWithGameUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val TimecodeListenerDefinition: Definition<TimecodeListener> = {
    TimecodeListener(
        get<FeedResumeTimeForGamePk>(),
        get<CoroutineScope>(named("applicationCoroutineScope")),
        get<IsUserFinishedWithGameUseCase>()
    )
}
