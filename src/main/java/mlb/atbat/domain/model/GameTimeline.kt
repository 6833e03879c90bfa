/*
 * Builds a playback timeline for a game, so that a moment in time can be mapped to the score,
 * inning, half and outs shown at that moment. The constructor groups the inning start and end
 * milestones into Inning records. getIntervalAtTime finds the inning around a time and the plays
 * that end on either side of it. It returns the span between the nearest of those bounds, together
 * with the state that holds during it.
 */
package mlb.atbat.domain.model

import kotlin.math.max
import kotlin.math.min
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber

data class GameTimeline(
    val plays: List<Play>,
    val milestones: List<Milestone>,
    val airingStart: DateTime? = null,
    val airingEnd: DateTime? = null
) {

    // Groups inning start/end milestones into per-inning lists of up to MILESTONES_PER_INNING entries
    var innings: List<Inning> = milestones.takeIf {
        it.isNotEmpty()
    }?.filter {
        it.type == MilestoneType.INNING_START || it.type == MilestoneType.INNING_END

    }?.takeIf { it.isNotEmpty() }?.let { inningMilestones ->
        val acc = mutableListOf(mutableListOf<Milestone>())
        // Grouping runs only when at least one inning start or end exists, so no empty group
        // reaches i[0].
        inningMilestones.forEachIndexed { i, milestone ->
            val list = acc.last()
            // The position of the current group, used to reach the group just before it.
            val index = acc.indexOf(list)
            Timber.d("Timeline: Inning $index")
            list.add(milestone)
            when {
                // An inning end that fills a group to four opens a new group, unless it is the
                // last milestone, so that no trailing empty group is ever mapped.
                milestone.type == MilestoneType.INNING_END &&
                        list.size == MILESTONES_PER_INNING &&
                        i < inningMilestones.size - 1 -> acc.add(mutableListOf())

                // The start of a new inning is also appended to the full group before it as a
                // fifth entry, which becomes that inning's endEnd. For example, S1,E1,S1,E1
                // followed by S2 gives inning one an end at S2's time, while S2 also opens group
                // two.
                milestone.type == MilestoneType.INNING_START && index > 0 &&
                        acc.size > index - 1 &&
                        acc[index - 1].size == MILESTONES_PER_INNING -> acc[index - 1].add(milestone)

                // This branch is reached only when a group of four ends with a milestone that is
                // not an inning end; it logs an error and adds no new group.
                list.size == MILESTONES_PER_INNING && milestone.type != MilestoneType.INNING_END ->
                    Timber.e(runtimeException("Error parsing milestones - found a list with 4 milestones and the 4th is not an inning end"))
            }
        }
        acc
    }?.map { i ->
        Inning(
            number = i[0].inningNumber.toInt(),
            topStart = i[0],
            topEnd = i.getOrNull(1),
            bottomStart = i.getOrNull(2),
            bottomEnd = i.getOrNull(3),
            endStart = i.getOrNull(3),
            endEnd = i.getOrNull(4),
            lastUpdateTime = milestones.lastOrNull()?.absoluteTime
        )
    } ?: emptyList()

    /**
     * Airing times, when they are set, take the place of the first and last milestone times as the
     * outer bounds of the game.
     */
    val gameStartTime: DateTime? = airingStart ?: milestones.firstOrNull()?.absoluteTime
    val gameEndTime: DateTime? = airingEnd ?: milestones.lastOrNull()?.absoluteTime

    fun getIntervalAtTime(time: DateTime): Period? {
        // The comparisons are strict, so a time that equals an inning's start or end matches no
        // inning.
        val inning = innings.firstOrNull { i ->
            i.startTime?.let { it.isBefore(time) } == true &&
                    i.endTime?.let { it.isAfter(time) } == true
        }
        val inningState = inning?.getInningState(time)
        // A play whose end equals time counts neither as the last play nor as the next play.
        val lastPlay = plays.lastOrNull { play ->
            play.endTime?.compareTo(time)?.let { it < 0 } == true
        }
        val nextPlay = plays.firstOrNull { play ->
            play.endTime?.compareTo(time)?.let { it > 0 } == true
        }
        val outs: Int? = when {
            inning != null && inningState != null && lastPlay != null ->
                getOuts(inning, inningState, lastPlay)
            // Inside an inning with no earlier play, outs are zero.
            inning != null -> 0
            else -> null
        }
        val startTimeMs = lastPlay?.endTime?.millis
            ?: gameStartTime?.millis
            ?: 0L
        val inningStartTimeMs = inning?.startTime?.millis
            ?: gameStartTime?.millis
            ?: 0L
        // The later of the two lower bounds wins. For example, a last play ending at 100 s in an
        // inning that started at 50 s gives a start of 100 s.
        val start = max(startTimeMs, inningStartTimeMs)

        val endTimeMs = nextPlay?.endTime?.millis
            ?: gameEndTime?.millis
            ?: Long.MAX_VALUE
        val inningEndTimeMs = inning?.endTime?.millis
            ?: gameEndTime?.millis
            ?: Long.MAX_VALUE
        // The earlier upper bound wins. A next play ending at 130 s in an inning ending at 200 s
        // gives 130 s, so the span is 100 s to 130 s.
        val endMs = min(endTimeMs, inningEndTimeMs)

        // When the bounds leave no positive span, no Period is returned.
        return if(endMs > start) {
            val interval = Interval(start, endMs)
            Period(
                time = interval,
                homeScore = lastPlay?.homeScore ?: 0,
                awayScore = lastPlay?.awayScore ?: 0,
                inning = inning,
                inningState = inningState,
                outs = outs
            )
        } else null
    }

    /**
     * A last play that ended before the current half began belongs to the previous half, so its
     * outs are not carried over and zero is returned.
     */
    private fun getOuts(inning: Inning, inningState: InningState, lastPlay: Play): Int? {
        return when (inningState) {
            InningState.TOP -> when {
                lastPlay.endTime?.isAfter(inning.topStart.absoluteTime) == true -> lastPlay.count?.outs
                else -> 0
            }
            InningState.BOTTOM -> {
                when {
                    lastPlay.endTime?.isAfter(inning.bottomStart?.absoluteTime) == true ->
                        lastPlay.count?.outs
                    else -> 0
                }
            }
            // No out count applies between halves or after the bottom half.
            InningState.MID -> null
            InningState.END -> null
            InningState.UNKNOWN -> null
        }
    }

    data class Period(
        val time: Interval,
        val homeScore: Int,
        val awayScore: Int,
        val inning: Inning?,
        val inningState: InningState? = null,
        val outs: Int? = null
    )

    data class Inning(
        val number: Int,
        val topStart: Milestone,
        val topEnd: Milestone?,
        val bottomStart: Milestone?,
        val bottomEnd: Milestone?,
        val endStart: Milestone?,
        val endEnd: Milestone?,
        val lastUpdateTime: DateTime?
    ) {
        val startTime: DateTime? = topStart.absoluteTime
        /**
         * Zero when the inning has no bottom start.
         */
        val bottomStartTime: Long = bottomStart?.absoluteTime?.millis ?: 0L
        /**
         * Uses the next inning's start when grouping added one. Otherwise it falls back to the
         * bottom end, then to the latest earlier boundary that is known.
         */
        val endTime: DateTime? = endEnd?.absoluteTime ?: when {
            bottomEnd != null -> bottomEnd.absoluteTime
            else -> bottomStart?.absoluteTime ?: topEnd?.absoluteTime ?: topStart.absoluteTime
        }

        fun getInningState(gamePosition: DateTime): InningState {
            return when {
                // Branches are checked in order and their bounds are inclusive, so a time exactly
                // at topEnd reads as TOP rather than MID.
                gamePosition >= topStart.absoluteTime && gamePosition <= topEnd?.absoluteTime
                -> InningState.TOP

                gamePosition >= topEnd?.absoluteTime && gamePosition <= bottomStart?.absoluteTime
                -> InningState.MID

                gamePosition >= bottomStart?.absoluteTime && gamePosition <= bottomEnd?.absoluteTime
                -> InningState.BOTTOM

                gamePosition >= bottomEnd?.absoluteTime && gamePosition <= endEnd?.absoluteTime
                -> InningState.END

                else -> InningState.UNKNOWN
            }
        }
    }

    companion object {
        /**
         * Top start, top end, bottom start and bottom end; a fifth entry may later be added from
         * the next inning.
         */
        const val MILESTONES_PER_INNING = 4
    }
}
