/*
 * Subclasses League, passing four fixed integers and adding nothing else.
 */
package mlb.atbat.util

class NationalLeague : League(103, 205, 204, 203)
