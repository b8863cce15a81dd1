/*
 * Holds one reusable lazy-list item lambda that displays a circular progress indicator.
 */
package app.norsanor.homepage.blogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.norsanor.common.components.CircularProgress

@Suppress("ktlint:standard:property-naming")
internal val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = {
    CircularProgress()
}
