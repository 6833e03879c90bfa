package com.dalrira.milb.ui.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.AppStartHost
import java.io.File
import org.robolectric.shadows.ShadowDialog

/**
 * What a user sees and does on the app's screens: the visible texts of the activity and of any
 * dialog shown over it, taps on views found by id or by their text, and typing into a field.
 */
object Screen {

    /** The windows shown: the activity's, then each open dialog's. */
    fun roots(host: AppStartHost): List<View> =
        listOf(host.activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** The visible texts, one a line; a check box shows its state as [x] or [ ]. */
    fun text(host: AppStartHost): String = roots(host).flatMap { visibleTexts(it) }.joinToString("\n")

    /** The visible texts of the shown view [id] alone. */
    fun textOf(host: AppStartHost, id: Int): String = visibleTexts(find(host, id)).joinToString("\n")

    private fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            view is CompoundButton -> listOf((if (view.isChecked) "[x] " else "[ ] ") + view.text)
            view is EditText -> listOf("<${view.text.ifEmpty { view.hint ?: "" }}>")
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            view !is TextView && view.hasOnClickListeners() && !view.contentDescription.isNullOrBlank() -> listOf("(${view.contentDescription})")
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    /**
     * Writes what the screen shows to target/screens/teams/<name>.txt (and .png), and gives the
     * text.
     */
    fun record(host: AppStartHost, name: String): String {
        val text = "[${host.screenName()}]\n" + text(host)
        File("target/screens/teams/$name.txt").apply { parentFile.mkdirs() }.writeText(text + "\n")
        host.screenshot(File("target/screens/teams/$name.png"))
        return text
    }

    /** Waits until the screen's text meets [condition] (or 10 s pass), then records it. */
    fun recordWhen(host: AppStartHost, name: String, condition: (String) -> Boolean): String {
        host.runUntil(10_000) { condition(text(host)) }
        return record(host, name)
    }

    /** The shown views, the topmost window's first. */
    fun views(host: AppStartHost): List<View> = roots(host).reversed().flatMap(::descendants).filter { it.isShown }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    /** The shown view with this id, once it shows. */
    fun find(host: AppStartHost, id: Int): View {
        host.runUntil(10_000) { views(host).any { it.id == id } }
        return views(host).firstOrNull { it.id == id } ?: throw AssertionError("No view ${host.app.resources.getResourceEntryName(id)} on:\n${text(host)}")
    }

    /** Taps the shown view with this id, or the button it wraps. */
    fun tap(host: AppStartHost, id: Int) {
        val view = find(host, id)
        (if (view.hasOnClickListeners()) view else descendants(view).firstOrNull { it.isShown && it.hasOnClickListeners() } ?: view).performClick()
        host.idle(300)
    }

    /**
     * The shown view that holds this text as its own, once it shows within [waitMs], else a list
     * scrolled to it.
     */
    private fun locate(host: AppStartHost, text: String, within: Int? = null, waitMs: Long = 1_000): View? {
        fun label() = (within?.let { descendants(find(host, it)).filter { v -> v.isShown } } ?: views(host))
            .firstOrNull { it is TextView && it.text.toString() == text }
        host.runUntil(waitMs) { label() != null }
        return label() ?: views(host).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); host.idle(50); label() }
        }
    }

    /** Whether the screen shows this text (in a list, after scrolling to it). */
    fun shows(host: AppStartHost, text: String): Boolean = locate(host, text) != null

    /**
     * Taps the shown view that holds this text, or the row it stands in;
     * [within] names the view it is looked for in.
     */
    fun tapText(host: AppStartHost, text: String, within: Int? = null) {
        val label = locate(host, text, within, 10_000) ?: throw AssertionError("No \"$text\" on:\n${text(host)}")
        // The row's own click, else its check box, as a finger on the row reaches either.
        var row: View = label
        while (!row.isClickable && descendants(row).none { it is CompoundButton && it.isShown } && row.parent is View) row = row.parent as View
        (if (row.isClickable) row else descendants(row).first { it is CompoundButton }).performClick()
        host.idle(300)
    }

    /** Taps the view [id] in the row of the list that shows [rowText]. */
    fun tapInRow(host: AppStartHost, rowText: String, id: Int) {
        var row: View = views(host).firstOrNull { it is TextView && it.text.toString() == rowText }
            ?: throw AssertionError("No \"$rowText\" on:\n${text(host)}")
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id).performClick()
        host.idle(300)
    }

    /** Focuses the field and types the text into it, as the keyboard does. */
    fun type(host: AppStartHost, id: Int, text: String) {
        val field = find(host, id) as EditText
        field.requestFocus()
        host.idle(100)
        field.setText(text)
        host.idle(500)
    }
}
