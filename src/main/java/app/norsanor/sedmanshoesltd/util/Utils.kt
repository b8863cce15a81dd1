package app.norsanor.sedmanshoesltd.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.net.URLEncoder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Percent-encodes this text for a navigation route segment or a URL query. A space becomes %20,
 * not the form encoding's "+", which a route argument would keep as "+".
 */
fun String.encodeToUTF8(): String = URLEncoder.encode(this, Charsets.UTF_8.name()).replace("+", "%20")

/**
 * Collects [flow] with [collect] while the activity is at least started.
 */
fun <T> ComponentActivity.collectLatestLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}

/**
 * Shows the app's strings in [language] (a language code such as "EN"); an empty code changes
 * nothing.
 */
@Suppress("DEPRECATION")
fun updateTheStoreLocaleStrings(context: Context, language: String) {
    if (language.isEmpty()) return
    val locale = Locale(language.lowercase())
    Locale.setDefault(locale)
    val resources = context.resources
    val configuration = resources.configuration
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * An ISO-8601 date and time such as "2024-01-15T10:30:00Z" as "15 Jan 2024"; text that doesn't
 * parse is returned as it is.
 */
fun formatDate(date: String): String =
    runCatching {
        OffsetDateTime.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()))
    }.getOrDefault(date)

/**
 * Starts the app over in [language], so every screen is built again with its strings.
 */
fun restartApp(context: Context, language: String) {
    updateTheStoreLocaleStrings(context, language)
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    context.startActivity(Intent.makeRestartActivityTask(intent.component))
    (context as? Activity)?.finish()
}
