/*
 * Maps a scoreboard game to one of a fixed set of display states and gives each state its title
 * text and color. The companion entry point branches on the game's abstract state (live, preview
 * or final). A per-state helper then refines that with the detailed state, probable pitchers, a
 * reschedule date or the count of inning rows, and anything else yields Unknown. Callers compute
 * the state once, then read displayText and titleColor from it.
 */
package com.dalrira.milb.model.scoreboardmodel

import androidx.compose.ui.graphics.Color
import com.dalrira.milb.ui.compose.theme.finalGameColor
import com.dalrira.milb.ui.compose.theme.liveGameColor
import com.dalrira.milb.ui.compose.theme.liveGameWarmupColor
import com.dalrira.milb.ui.compose.theme.previewGameColor

enum class ScoreboardUIState() {
    FinalWithSave(),
    FinalWithoutSave(),
    FinalEarlyOrExtraInnings(),
    LiveWarmup(),
    LiveWithDelay(),
    Live(),
    PreviewWithProbables(),
    PreviewWithNoProbables(),
    PreviewWithProbablesDelayed(),
    MiscSuspendedWithMakeUpDate(),
    MiscSuspendedWithNoMakeupDate(),
    MisPostponed(),
    MisPostponedWithNoMakeupDate(),
    MiscCancelled(),
    MiscGame2OfDoubleHeader(),
    Unknown();

    /**
     * The final, warmup, live and preview groups each get a theme color. The suspended, postponed,
     * cancelled, doubleheader and Unknown states fall to the last branch, which yields black.
     */
    fun titleColor(): Color {
        return when (this) {
            FinalWithSave, FinalWithoutSave, FinalEarlyOrExtraInnings -> finalGameColor
            //FIXME: Miscl cases : postponed, susbend etc

            LiveWarmup -> liveGameWarmupColor

            LiveWithDelay, Live -> liveGameColor

            PreviewWithProbables, PreviewWithNoProbables, PreviewWithProbablesDelayed -> previewGameColor

            else -> {
                Color.Red
                Color.Black
            }
        }
    }

    /**
     * Several states share one label; for example, all three final states read "FINAL". States
     * without a branch of their own, such as the suspended and postponed ones, read "Unknown".
     */
    fun displayText(): String {
        return when (this) {
            FinalWithSave, FinalWithoutSave, FinalEarlyOrExtraInnings -> {
                "FINAL"
            }
            LiveWarmup -> {
                "Warmup"
            }
            LiveWithDelay -> {
                " Delayed"
            }
            Live -> {
                "Live"
            }
            PreviewWithProbables, PreviewWithNoProbables, PreviewWithProbablesDelayed -> {
                "Preview"
            }
            MiscCancelled -> {
                "Cancelled"
            }
            MiscGame2OfDoubleHeader -> {
                "Double Header"
            }
            else -> {
                "Unknown"
            }
        }
    }

    companion object {

        /**
         * A null game, or a game state outside Live, Preview and Final, gives Unknown without
         * calling any helper.
         */
        fun calculateScoreboardUIState(gameInfo: ScoreBoardGame?): ScoreboardUIState {
            return when (gameInfo?.gameState) {
                AbstractGameState.Live -> calculateLiveState(gameInfo)

                AbstractGameState.Preview -> calculatePregameState(gameInfo)

                AbstractGameState.Final -> calculateFinalState(gameInfo)

                else -> {
                    Unknown
                }
            }
        }

        private fun calculateLiveState(gameInfo: ScoreBoardGame?): ScoreboardUIState {
            return when (gameInfo?.detailedState) {
                DetailedGameState.WARMUP -> {
                    LiveWarmup
                }
                // Postponed and delayed live games share the delayed state.
                DetailedGameState.POSTPONED,
                DetailedGameState.DELAYED -> {
                    LiveWithDelay
                }
                DetailedGameState.SUSPENDED -> {
                    if (hasRescheduleDate(gameInfo))
                        MiscSuspendedWithMakeUpDate
                    else
                        MiscSuspendedWithNoMakeupDate
                }
                else -> {
                    Live
                }
            }
        }

        private fun calculatePregameState(gameInfo: ScoreBoardGame?): ScoreboardUIState {
            // A delay only matters when probable pitchers exist, so a delayed game with none still
            // shows PreviewWithNoProbables.
            val hasProbablePitchers = hasProbablePitchers(gameInfo)
            val delayed = isDelayed(gameInfo)
            return when {
                hasProbablePitchers && delayed -> {
                    PreviewWithProbablesDelayed
                }
                hasProbablePitchers -> {
                    PreviewWithProbables
                }
                else -> {
                    PreviewWithNoProbables
                }
            }
        }

        private fun calculateFinalState(gameInfo: ScoreBoardGame?): ScoreboardUIState {
            return when (gameInfo?.detailedState) {
                DetailedGameState.POSTPONED -> {
                    if (hasRescheduleDate(gameInfo))
                        MisPostponed
                    else
                        MisPostponedWithNoMakeupDate
                }
                DetailedGameState.CANCELLED -> {
                    MiscCancelled
                }
                else -> {
                    // Only ITEM rows of the line score count as innings, so exactly 9 gives a
                    // regulation final. Seven or 11 rows, or no line score at all, give
                    // FinalEarlyOrExtraInnings.
                    val regulationInnings = 9
                    val gameInnings = gameInnings(gameInfo)
                    return if (gameInnings?.size == regulationInnings) {
                        // A regulation final splits on whether a save was recorded.
                        if (gameInfo?.save != null) {
                            FinalWithSave
                        } else {
                            FinalWithoutSave
                        }
                    } else {
                        FinalEarlyOrExtraInnings
                    }
                }
            }
        }

        private fun hasProbablePitchers(gameInfo: ScoreBoardGame?): Boolean {
            // The elvis binds before the comparison, so this is true when either the home or the
            // away team has a probable pitcher, with home checked first.
            return gameInfo?.homeScoreboardTeam?.probablePitcher ?: gameInfo?.awayScoreboardTeam?.probablePitcher != null
        }

        private fun isDelayed(gameInfo: ScoreBoardGame?): Boolean {
            // The nullable element type lets a null detailed state be looked up; it is simply not
            // found, which gives false.
            return setOf<DetailedGameState?>(
                DetailedGameState.POSTPONED,
                DetailedGameState.DELAYED
            ).contains(gameInfo?.detailedState)
        }

        private fun gameInnings(gameInfo: ScoreBoardGame?): List<LineScoreModel>? {
            return gameInfo?.lineScoreModels?.filter { it.type == LineScoreModelType.ITEM }
        }

        private fun hasRescheduleDate(gameInfo: ScoreBoardGame?): Boolean {
            return gameInfo?.reschueduledDate != ""
        }
    }
}
