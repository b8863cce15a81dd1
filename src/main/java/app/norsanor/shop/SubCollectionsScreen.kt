package app.norsanor.shop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.norsanor.common.components.PlaceholderView
import app.norsanor.resources.R

// Grid item shown when a collection has no sub-collections.
internal val noSubCollectionsItem: @Composable LazyGridItemScope.() -> Unit = {
    PlaceholderView(
        stringResource(R.string.no_sub_collections),
        stringResource(R.string.add_some_sub_collections_to_this_collection),
        Modifier.fillMaxSize()
    )
}
