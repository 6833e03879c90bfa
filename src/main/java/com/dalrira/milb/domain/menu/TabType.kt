package com.dalrira.milb.domain.menu

/**
 * Kinds of tab a menu option can open; More options always use Web.
 */
enum class TabType {
    Web,
    Market
}
