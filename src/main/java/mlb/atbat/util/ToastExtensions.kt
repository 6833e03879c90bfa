/*
 * Shows any value's string form as a short toast.
 */
package mlb.atbat.util

import android.content.Context
import android.widget.Toast

fun Any.toast(context: Context) {
    Toast.makeText(context, this.toString(), Toast.LENGTH_SHORT).show()
}
