/*
 * Koin definition that wires an FOSTimecodeListener to the resume-time use case, the application
 * coroutine scope and the finished-game check.
 */
package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import mlb.atbat.data.usecase.FeedResumeTimeForGamePk
import mlb.atbat.media.player.listener.FOSTimecodeListener
import mlb.atbat.usecase.IsUserFinishedWithGameUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The scope is matched by the applicationCoroutineScope qualifier, so an unqualified
 * CoroutineScope binding is not used.
 */
val FOSTimecodeListenerDefinition: Definition<FOSTimecodeListener> = {
    FOSTimecodeListener(
        get<FeedResumeTimeForGamePk>(),
        get<CoroutineScope>(named("applicationCoroutineScope")),
        get<IsUserFinishedWithGameUseCase>()
    )
}
