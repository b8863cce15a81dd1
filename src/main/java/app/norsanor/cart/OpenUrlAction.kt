/*
 * Function object that opens a URL by building an intent from it and starting that activity from
 * the held context.
 */
package app.norsanor.cart

import android.content.Context
import androidx.core.content.ContextCompat
import app.norsanor.common.utils.intentForUrl

class OpenUrlAction(
    private val context: Context
) : (String) -> Unit {

    override fun invoke(url: String) {
        val intent = url.intentForUrl()
        ContextCompat.startActivity(context, intent, null)
    }
}
