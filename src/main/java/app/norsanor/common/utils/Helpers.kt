package app.norsanor.common.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import app.norsanor.common.components.Layout

// Adds a gutter-high, full-width spacer item at the end of a lazy list
internal val footerItem: LazyListScope.() -> Unit = {
    item { Spacer(Modifier.height(Layout.gutter).fillParentMaxWidth()) }
}
