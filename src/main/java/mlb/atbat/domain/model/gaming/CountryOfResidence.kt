/*
 * Pairs an optional country with an optional province; either or both may be null.
 */
package mlb.atbat.domain.model.gaming

data class CountryOfResidence(val country: Country?, val province: Province?)
