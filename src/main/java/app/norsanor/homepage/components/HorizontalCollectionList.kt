/*
 * Draws one homepage collection-list section in Compose and reports each tap to the caller as a
 * CollectionNavigation.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.CollectionList

/**
 * A collection list cell: its heading above a row of circular collection items. Tapping an item's
 * image opens that collection.
 */
@Composable
fun HorizontalCollectionList(
    data: CollectionList,
    openCollections: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The 8dp vertical padding is added inside whatever the caller's modifier sets.
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        // Horizontal 8dp lines the heading up with the row below, whose content padding also
        // starts the first item 8dp in.
        Text(
            text = data.heading,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = NorsaNorTheme.colors.titleTextColour,
            style = MaterialTheme.typography.titleLarge
        )
        LazyRow(
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each item's test tag is the given tag plus its index, so with tag "coll" the third
            // item gets "coll2"; the click passes the collection's id and title.
            itemsIndexed(data.collections) { index, collection ->
                CircularCollectionItem(
                    collectionItem = collection,
                    onClick = { openCollections(CollectionNavigation(collection.id, collection.title)) },
                    testTag = testTag + index
                )
            }
        }
    }
}
