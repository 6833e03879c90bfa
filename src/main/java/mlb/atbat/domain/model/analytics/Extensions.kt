package mlb.atbat.domain.model.analytics

/*
 * This file contains event names that show up across multiple platforms
 */

/**
 * Clicking a tappable UI element should appended [Click] to the element name in the tracking data
 */
fun String.toClickEventNames(): List<String> = listOf("$this Click")

/**
 * All toggleable UI elements should be appended with [Toggle On] or [Toggle Off] dynamically
 */
fun String.toToggleOnEventNames(): List<String> = listOf(this, "Toggle On")

/**
 * All toggleable UI elements should be appended with [Toggle On] or [Toggle Off] dynamically
 */
fun String.toToggleOffEventNames(): List<String> = listOf(this, "Toggle Off")

/**
 * Adding and removing things programmatically
 */
fun String.toAddEventNames(): List<String> = listOf("Add $this")

/**
 * Adding and removing things programmatically
 */
fun String.toRemoveEventNames(): List<String> = listOf("Remove $this")
