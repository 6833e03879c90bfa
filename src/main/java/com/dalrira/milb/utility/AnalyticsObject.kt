/*
 * Contract for objects that turn themselves into string-keyed analytics context data.
 */
package com.dalrira.milb.utility

interface AnalyticsObject {
    fun asContextData(userId: String): Map<String, String>
}
