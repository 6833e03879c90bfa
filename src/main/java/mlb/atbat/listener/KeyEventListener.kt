package mlb.atbat.listener

/**
 * Implemented by a Fragment or Activity to receive forwarded key events.
 */
interface KeyEventListener {

    /**
     * Only key-up events are forwarded; there is no key-down counterpart here.
     */
    fun onKeyUp(keyCode: Int): Boolean

}
