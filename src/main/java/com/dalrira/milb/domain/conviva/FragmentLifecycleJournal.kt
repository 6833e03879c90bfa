/*
 * Base fragment that writes each lifecycle callback it receives as a timestamped line in an
 * in-memory journal, so a subclass's lifecycle history can be dumped or logged later. Each
 * override calls super first and then appends its line, except onCreateView, which appends before
 * delegating; Bundle arguments appear through their string form. Callers can add their own entries
 * with appendToJournal, and the journal only grows for the life of the instance.
 */
package com.dalrira.milb.domain.conviva

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.app.logD

import timber.log.Timber

open class FragmentLifecycleJournal : BaseScreenFragment() {
    /**
     * The header uses javaClass.simpleName, which names the concrete subclass rather than this
     * base class, and the hash code tells instances of it apart.
     */
    private val journal = StringBuffer(
        "FragmentLifecycleJournal for ${javaClass.simpleName} " +
                "hash: ${this.hashCode()}"
    ).append(newLine)

    override fun onLowMemory() {
        super.onLowMemory()
        journal.append("${System.currentTimeMillis()} :: onLowMemory called")
            .append(newLine)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        journal.append("${System.currentTimeMillis()} :: onHiddenChanged called with [hidden: $hidden]")
            .append(newLine)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        journal.append("${System.currentTimeMillis()} :: onAttach called with Context")
            .append(newLine)
    }

    /**
     * If the base onAttach(Context) calls this overload, the Activity line is written before the
     * Context line, because both overrides log after super returns.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        journal.append("${System.currentTimeMillis()} :: onAttach called with Activity")
            .append(newLine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state appears as null on a first creation.
        journal.append("${System.currentTimeMillis()} :: onCreate called [savedInstanceState: $savedInstanceState]")
            .append(newLine)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Appended before super, so the entry is recorded even if view creation throws.
        journal.append("${System.currentTimeMillis()} :: onCreateView called [savedInstanceState: $savedInstanceState]")
            .append(newLine)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        journal.append("${System.currentTimeMillis()} :: onViewCreated called [savedInstanceState: $savedInstanceState]")
            .append(newLine)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        journal.append("${System.currentTimeMillis()} :: onActivityCreated called [savedInstanceState: $savedInstanceState]")
            .append(newLine)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        journal.append("${System.currentTimeMillis()} :: onViewStateRestored called [savedInstanceState: $savedInstanceState]")
            .append(newLine)
    }

    override fun onStart() {
        super.onStart()
        journal.append("${System.currentTimeMillis()} :: onStart called")
            .append(newLine)
    }

    override fun onResume() {
        super.onResume()
        journal.append("${System.currentTimeMillis()} :: onResume called")
            .append(newLine)
    }

    override fun onPause() {
        super.onPause()
        journal.append("${System.currentTimeMillis()} :: onPause called")
            .append(newLine)
    }

    override fun onStop() {
        super.onStop()
        journal.append("${System.currentTimeMillis()} :: onStop called")
            .append(newLine)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        journal.append("${System.currentTimeMillis()} :: onDestroyView called")
            .append(newLine)
    }

    override fun onDestroy() {
        super.onDestroy()
        journal.append("${System.currentTimeMillis()} :: onDestroy called")
            .append(newLine)
    }

    override fun onDetach() {
        super.onDetach()
        journal.append("${System.currentTimeMillis()} :: onDetach called")
            .append(newLine)
    }

    /**
     * Uses the same timestamp and separator format as the lifecycle entries, so custom events
     * interleave readably with them.
     */
    fun appendToJournal(message: String) {
        journal.append("${System.currentTimeMillis()} :: $message")
            .append(newLine)
    }

    /**
     * Returns everything since construction, header included; dumping removes nothing.
     */
    fun dumpJournal() : String {
        return journal.toString()
    }

    fun logJournal() {
        // Sends the whole journal as one debug message under the tag logJournal.
        Timber.logD("logJournal", dumpJournal())
    }

    companion object {
        /**
         * A Char, so each entry ends with exactly one newline character.
         */
        private const val newLine = '\n'
    }
}
