/*
 * Builds push-notification topic groups from a configuration of topic templates.
 * createNotificationGroupsWithTopicsModel walks every template: a "Team" template fans out into
 * one group per team, with tag ids built as prefix plus team id plus topic tag, and any other
 * template becomes a single section group. createPlayerNotificationGroupsWithTopicsModel uses only
 * the first "Player" template and builds one group per player the same way. Display names come
 * from the device language, Spanish when it is Spanish and English for everything else. The class
 * holds no state.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.AvailableNotificationTopicsTemplate
import mlb.atbat.data.model.PushNotificationTopicsConfig
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PushNotificationTopic
import mlb.atbat.domain.model.PushNotificationTopicsForTeams
import mlb.atbat.domain.model.Team

class PushNotificationAdapter {
    /**
     * A team's group and its default-checked topics are enabled only when onboarding and the team
     * is a favorite; for team id 10 each tag becomes the template prefix, then "10", then the
     * topic's tag_id.
     */
    private fun getNotificationsTopicsForTeams(template: AvailableNotificationTopicsTemplate, teams: List<Team>, isOnboarding: Boolean): List<PushNotificationTopicsForTeams> {
        return teams.map { team ->
            PushNotificationTopicsForTeams(team.fullName, team.abbreviation, generateTopicsForSectionReplacingTeamCode(template, team.id.toString(), isOnboarding && team.isFavorite), isOnboarding && team.isFavorite)
        }
    }

    /**
     * Section topics keep their tag_id unchanged, and every topic's checked state simply equals
     * isOnboarding.
     */
    private fun getNotificationTopicsForSection(template: AvailableNotificationTopicsTemplate, isOnboarding: Boolean): PushNotificationTopicsForTeams {
        val topics: List<PushNotificationTopic> = template.topics.map { topic ->
                val name = when (Language.fromDevice()){
                    Language.ENGLISH -> topic.displayName.en
                    Language.SPANISH -> topic.displayName.es
                    else -> topic.displayName.en
                }
                PushNotificationTopic(topic.tag_id, name, isOnboarding)
            }
        return PushNotificationTopicsForTeams(
                template.section,
                template.imageName,
                topics,
                isOnboarding)
    }

    /**
     * When onboarding defaults apply, only topics whose tag is in resolveCheckedDefault start
     * checked; otherwise every topic is unchecked.
     */
    private fun generateTopicsForSectionReplacingTeamCode(template: AvailableNotificationTopicsTemplate, teamCode: String, shouldOverrideWithOnBoardingDefaults: Boolean): List<PushNotificationTopic> {
        return template.topics.map { topic ->
            PushNotificationTopic(
                    template.tagIdPrefix + teamCode + topic.tag_id,
                    when (Language.fromDevice()) {
                        Language.ENGLISH -> topic.displayName.en
                        Language.SPANISH -> topic.displayName.es
                        else -> topic.displayName.en
                    },
                    if (shouldOverrideWithOnBoardingDefaults) topic.tag_id.resolveCheckedDefault() else false)
        }
    }

    private fun String.resolveCheckedDefault(): Boolean {
        // The match is against the topic's own tag_id, before the prefix and team code are added.
        return this in setOf(".event.editorial", ".event.game.start", ".event.game.pushscorechange", ".event.game.end")
    }

    fun createNotificationGroupsWithTopicsModel(configTemplate: PushNotificationTopicsConfig?, teams: List<Team>, isOnBoarding: Boolean): ArrayList<PushNotificationTopicsForTeams> {
        val teamsWithTopics = ArrayList<PushNotificationTopicsForTeams>()

        // A null config or template list yields an empty result; groups follow template order,
        // with team groups expanded in the order of teams.
        configTemplate?.availableNotificationTopicsTemplate?.forEach {
            when (it.type) {
                "Team" -> teamsWithTopics.addAll(getNotificationsTopicsForTeams(it, teams, isOnBoarding))
                else -> teamsWithTopics.add(getNotificationTopicsForSection(it, isOnBoarding))
            }
        }

        return teamsWithTopics
    }

    fun createPlayerNotificationGroupsWithTopicsModel(templates: PushNotificationTopicsConfig?, players: List<Player>) : List<PushNotificationTopicsForTeams> {
        val playersWithTopics = mutableListOf<PushNotificationTopicsForTeams>()

        // Only the first template of type "Player" is used; if none exists, the result is empty.
        templates?.availableNotificationTopicsTemplate?.find { it.type == "Player" }?.let {
            playersWithTopics.addAll(getNotificationsTopicsForPlayers(it, players))
        }
        return playersWithTopics
    }

    private fun getNotificationsTopicsForPlayers(playerTemplate: AvailableNotificationTopicsTemplate, players: List<Player>): Collection<PushNotificationTopicsForTeams> {
        // Players without an id are dropped, and any remaining player must have a fullName or the
        // non-null assertion throws; the link takes the slot a team group fills with its
        // abbreviation, and player groups are never checked.
        return players.filter { it.id != null }.map {
            PushNotificationTopicsForTeams(it.fullName!!, it.link, generateTopicsForSectionReplacingPlayerId(playerTemplate, it.id!!), false)
        }
    }

    /**
     * For playerId 42 each tag becomes the template prefix, then "42", then the topic's tag_id,
     * and every topic starts unchecked.
     */
    private fun generateTopicsForSectionReplacingPlayerId(playerTemplate: AvailableNotificationTopicsTemplate, playerId: Int): List<PushNotificationTopic> {
        return playerTemplate.topics.map { topic ->
            PushNotificationTopic(
                    playerTemplate.tagIdPrefix + playerId.toString() + topic.tag_id,
                    when (Language.fromDevice()) {
                        Language.ENGLISH -> topic.displayName.en
                        Language.SPANISH -> topic.displayName.es
                        else -> topic.displayName.en
                    },
                    false)
        }
    }
}
