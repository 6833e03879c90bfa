package type

/**
 * The schema root "Query" carries only its name, the same as the midfield schema's root type.
 */
typealias Query = com.velvebex.milb_midfield_kmp.midfield.type.Query
