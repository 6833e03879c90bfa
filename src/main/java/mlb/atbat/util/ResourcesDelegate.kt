/*
 * Wraps an existing Resources and, unless isQa is true, serves prod_okta_app_auth_config whenever
 * qa_okta_app_auth_config is requested.
 */
package mlb.atbat.util

import android.content.res.Resources
import java.io.InputStream
import mlb.atbat.base.R

class ResourcesDelegate(res: Resources, private val isQa: Boolean = false) :
    Resources(res.assets, res.displayMetrics, res.configuration) {

   override fun openRawResource(id: Int): InputStream = super.openRawResource(
            if (id == R.raw.qa_okta_app_auth_config && !isQa) R.raw.prod_okta_app_auth_config
            else id)

}
