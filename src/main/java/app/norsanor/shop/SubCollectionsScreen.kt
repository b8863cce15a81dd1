package app.norsanor.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R

/**
 * Shows an item's sub-collections in a grid. Ids with an https link open through the activity
 * launcher, other non-empty ids go to openCollection, and empty ids show an apology dialog.
 */
@Composable
fun SubCollectionsScreen(
    item: CollectionItem?,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    openCollection: (id: String, title: String) -> Unit
) {

    // The dialog's open flag is remembered across recompositions, and the dialog closes itself
    // through setShowDialog.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    var launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            it.resultCode
        }
    )
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = item?.title ?: "",
                navigateUp = navigateUp
            )
        }
    ) {


        Surface(modifier.padding(8.dp)) {

            SubCollectionGrid(
                item = item,
                modifier = Modifier.padding(it),
                openCollection = { id, title ->
                    if (id.isNotEmpty()) {
                        // Web links open in a custom tab, other ids open the collection
                        if (id.contains("https://")) {
                            launcher.launch(id.intentForUrl())
                        } else {
                            openCollection(id, title)
                        }
                    } else {
                        // An empty id cannot be opened, so the user sees the dialog instead.
                        setShowDialog(true)
                    }

                }
            )
            InfoAlertDialog(
                showDialog = showDialog,
                title = stringResource(R.string.apologies),
                message = stringResource(R.string.the_collection_does_not_have_an_id),
                setShowDialog = setShowDialog,
            )
        }
    }

}

/**
 * Lays out sub-collections in two fixed columns.
 */
@Composable
fun SubCollectionGrid(
    item: CollectionItem?,
    openCollection: (id: String, title: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each item gets half the screen width to match the two columns, e.g. 360dp gives 180.0.
    var screenWidth = LocalConfiguration.current.screenWidthDp

    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(2)
    ) {

        if (item != null && !item.subCollections.isNullOrEmpty()) {
            // subCollections was checked above to be non-null and non-empty.
            items(item.subCollections!!) { subItem ->

                SubCollectionItem(
                    modifier = Modifier
                        .padding(4.dp)
                        .testTag("ShopSubCollectionItem"),
                    onCollectionClick = openCollection,
                    collectionItem = subItem,
                    screenWidth = (screenWidth / 2).toDouble()
                )
            }
        } else {
            // With no item or no sub-collections, the grid holds the placeholder cell.
            this.item(content = noSubCollectionsItem)
        }
    }
}

// Grid item shown when a collection has no sub-collections.
internal val noSubCollectionsItem: @Composable LazyGridItemScope.() -> Unit = {
    PlaceholderView(
        stringResource(R.string.no_sub_collections),
        stringResource(R.string.add_some_sub_collections_to_this_collection),
        Modifier.fillMaxSize()
    )
}
