/*
 * Extends the cast library's expanded controller screen with a menu holding the cast route button,
 * and swaps its background placeholder image for an app drawable.
 */
package mlb.atbat.chromecast

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.widget.ImageView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import mlb.atbat.base.R

/**
 * Extended Cast controls activity.
 */
class ExpandedControlsActivity : ExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_controller, menu)
        // Binds the cast route button to the item with this id, which must exist in the menu
        // inflated just above.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        // Returning true keeps the menu displayed.
        return true
    }

    // Replaces the background placeholder image with the custom icon.
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The lookup runs on every inflation callback; when parent is null or lacks this image,
        // the safe calls leave everything unchanged.
        val actionBarView = parent?.findViewById<ImageView?>(R.id.background_place_holder_image_view)
        actionBarView?.setImageResource(R.drawable.android_cast_mlb)
        return super.onCreateView(parent, name, context, attrs)
    }
}
