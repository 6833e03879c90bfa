/*
 * Holds one row of a line-score table. The factories fill only the fields a row's type uses and
 * leave the rest as empty strings.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.data.remote.stats.Inning

data class LineScoreModel(val type: LineScoreModelType,
                          val inning: String,
                          val awayValue: String,
                          val homeValue: String,
                          val awayName: String,
                          val homeName: String,
                          val awayRecord: String,
                          val homeRecord: String) {
    companion object {
        /**
         * A missing inning number or missing runs become empty strings. For example, inning 3 with
         * 2 away runs and no home runs gives "3", "2", "".
         */
        fun newItem(inning: Inning): LineScoreModel {
            return LineScoreModel(
                type = LineScoreModelType.ITEM,
                inning = inning.num?.toString() ?: "",
                awayValue = inning.away?.runs?.toString() ?: "",
                homeValue = inning.home?.runs?.toString() ?: "",
                "", "", "", ""
            )
        }

        fun newHeader(awayName: String,
                      homeName: String,
                      awayRecord: String,
                      homeRecord: String): LineScoreModel {
            return LineScoreModel(
                type = LineScoreModelType.HEADER,
                "", "", "", awayName, homeName, awayRecord, homeRecord
            )
        }

        /**
         * Arguments after the named type bind by position, so headerString lands in inning. For
         * example, RUNS, "R", "5", "3" builds a totals row.
         */
        fun newItemType(type: LineScoreModelType,
                        headerString: String,
                        awayValue: String,
                        homeValue: String): LineScoreModel {
            return LineScoreModel(
                type = type, headerString, awayValue, homeValue, "", "", "", ""
            )
        }
    }
}
