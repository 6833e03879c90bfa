/*
 * Kinds of line-score row: a header, a per-inning item, and totals rows.
 */
package com.dalrira.milb.model.scoreboardmodel

enum class LineScoreModelType {
    HEADER,
    ITEM,
    RUNS,
    HITS,
    ERRORS
}
