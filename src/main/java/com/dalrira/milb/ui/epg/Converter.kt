/*
 * Single-method contract mapping a value of type T to type K.
 */
package com.dalrira.milb.ui.epg

interface Converter<T, K> {
    fun convert(item: T): K
}
