package mlb.atbat.util

/**
 * A league's own id and the ids of its divisions, as its subclasses pass them.
 */
open class League(
    val idMlb: Int,
    val idAl: Int,
    val idAlc: Int,
    val idAle: Int
)
