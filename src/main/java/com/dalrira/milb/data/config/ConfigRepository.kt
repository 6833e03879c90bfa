/*
 * Declares typed readers keyed by ConfigValue, the replacements that ConfigValue's deprecated
 * methods point to; the interface leaves value sources and parsing rules to implementations.
 */
package com.dalrira.milb.data.config

import java.time.ZonedDateTime

interface ConfigRepository {
    fun stringValueFor(value: ConfigValue): String
    fun booleanValueFor(value: ConfigValue): Boolean
    fun zonedDateValueFor(value: ConfigValue): ZonedDateTime
    fun epochMilliValueFor(value: ConfigValue): Long
    fun longValueFor(value: ConfigValue): Long
    fun intValueFor(value: ConfigValue): Int
}
