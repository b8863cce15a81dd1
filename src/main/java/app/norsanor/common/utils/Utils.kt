package app.norsanor.common.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.layout.ContentScale
import app.norsanor.domain.model.norsanor.design.ImageScale

/**
 * A Custom Tab intent for [url], for an activity-result launcher or startActivity.
 */
fun intentForUrl(url: String): Intent {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    customTabsIntent.intent.data = Uri.parse(url)
    return customTabsIntent.intent
}

@JvmName("intentForThisUrl")
fun String.intentForUrl(): Intent = intentForUrl(this)

/**
 * Display pixels to dp, by the whole display's density.
 */
fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

@JvmName("pxToDpOf")
fun Int.pxToDp(): Float = pxToDp(this)

fun ImageScale.toContentScale(): ContentScale =
    when (this) {
        ImageScale.FIT -> ContentScale.Fit
        ImageScale.FILL -> ContentScale.Crop
    }

/**
 * Opens the share sheet with [url] as plain text.
 */
fun shareURL(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
