package type

/**
 * The sample schema's String scalar is the same built-in scalar the midfield schema declares, so
 * the selections reuse that declaration.
 */
typealias GraphQLString = com.velvebex.milb_midfield_kmp.midfield.type.GraphQLString
