/*
 * Builds the per-team and per-player notification topic lists and sets each item's isSubscribed
 * flag in place on the lists the repository returns. Both entry points first read the topic ids
 * the user is currently registered for. They then either keep the repository's defaults and
 * register them with the service, or overwrite every flag from that registration. The lists are
 * returned after their items have been changed.
 */
package mlb.atbat.usecase.notification

import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PushNotificationTopicsForTeams
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.PushNotificationsRepository

/**
 * Read the latest subscribed notifications from the repository and cohere them into the
 * collection of [PushNotificationTopicsForTeams].
 *
 * @param isOnBoardingForFirstTime if the user is onboarding for the first time. With no subscribed topics,
 * the default subscriptions are applied.
 */
class GetPushNotificationSubscriptionsUseCase(
    private val pushNotificationsRepository: PushNotificationsRepository,
) {
    suspend operator fun invoke(
        teams: List<Team>,
        isOnBoardingForFirstTime: Boolean,
    ): List<PushNotificationTopicsForTeams> {
        val notificationTopicsFromRegistration =
            pushNotificationsRepository.getUserSubscribedTopics()

        val topicsList = pushNotificationsRepository.getNotificationTopics(teams, isOnBoardingForFirstTime)

        // Defaults apply only when both conditions hold; a returning user with no registered
        // topics takes the else branch, so every item ends up unsubscribed.
        if (notificationTopicsFromRegistration.isEmpty() && isOnBoardingForFirstTime) {
            setDefaultSubscriptions(topicsList)
        } else {
            updateTopicsFromStoredPreferences(topicsList, notificationTopicsFromRegistration)
        }

        return topicsList
    }

    suspend fun getPlayerNotifications(players: List<Player>): List<PushNotificationTopicsForTeams> {
        val notificationTopicsFromRegistration =
            pushNotificationsRepository.getUserSubscribedTopics()

        val playerTopics = pushNotificationsRepository.getPlayerNotificationTopics(players)
        updateTopicsFromStoredPreferences(playerTopics, notificationTopicsFromRegistration)
        return playerTopics
    }

    private suspend fun setDefaultSubscriptions(
        topicsList: List<PushNotificationTopicsForTeams>,
    ) {
        // Keeps the flags the repository chose and registers each flagged item's tagId, one
        // suspend call at a time.
        topicsList.forEach {
            it.items.forEach { item ->
                if (item.isSubscribed) pushNotificationsRepository.subscribeToTopic(item.tagId)
            }
        }
    }

    private fun updateTopicsFromStoredPreferences(
        topicsList: List<PushNotificationTopicsForTeams>,
        notificationTopicsFromRegistration: List<String>,
    ) {
        topicsList.forEach { teamNotifications ->
            teamNotifications.items.forEach {
                // Overwrites the flag whichever way it was set: with registration ["a"] and items
                // "a" and "b", "a" becomes true and "b" false.
                it.isSubscribed = notificationTopicsFromRegistration.contains(it.tagId)
            }
        }
    }
}
