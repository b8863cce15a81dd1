/*
 * Lays out one to four homepage collection tiles in a grid whose shape depends on how many
 * collections there are and on the grid's orientation. CollectionGrid picks the one-, two-, three-
 * or four-item composable by count, and these combine single tiles with rows and columns of
 * equally shaped tiles. All sizing is done with aspect ratios, trying the height constraint first,
 * and the ratios are chosen so the pieces fit, such as a 1:1 column holding two 2:1 tiles. Clicks
 * travel upward as a Collection and are turned into a CollectionNavigation with the item's id and
 * title before they reach the caller. Test tags are the optional prefix with a number appended.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norsanor.domain.model.norsanor.homepage.Collection
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid

/**
 * Renders the padded grid for a CollectionGrid model; the callback receives a CollectionNavigation
 * for whichever tile is tapped.
 */
@Composable
fun CollectionGrid(
    collectionsList: CollectionGrid,
    openCollections: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null,
) {
    Column(
        modifier = modifier.padding(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val collections = collectionsList.collections
        val orientation = collectionsList.orientation

        // Only sizes 1 to 4 have a branch; any other size, including an empty list, leaves the
        // column empty. Each branch can therefore index up to size minus one.
        when (collections.size) {
            // The test tag here is the prefix plus the size, so a prefix of "grid" gives "grid1";
            // a null prefix becomes the text "null" through Kotlin's nullable string plus.
            1 -> SingleCollectionItem(
                collection = collections[0],
                aspectRatio = 1f,
                onClick = openCollections,
                testTag = testTagPrefix + collections.size,
            )
            // remember keyed on openCollections keeps the same adapter lambda across
            // recompositions until a new callback is passed, so the children get a stable onClick.
            // The adapter maps a Collection to CollectionNavigation(id, title).
            2 -> TwoCollectionItems(
                collections = collections,
                onClick = remember(openCollections) {
                    { item: Collection -> openCollections(CollectionNavigation(item.id, item.title)) }
                },
                orientation,
                testTagPrefix = testTagPrefix,
            )
            3 -> ThreeCollectionItems(
                collections = collections,
                onClick = remember(openCollections) {
                    { item: Collection -> openCollections(CollectionNavigation(item.id, item.title)) }
                },
                orientation,
                testTagPrefix = testTagPrefix,
            )
            4 -> FourCollectionItems(
                collections = collections,
                onClick = remember(openCollections) {
                    { item: Collection -> openCollections(CollectionNavigation(item.id, item.title)) }
                },
                testTagPrefix = testTagPrefix,
            )
        }
    }
}

/**
 * Draws one tile sized by aspectRatio and wraps its click into a CollectionNavigation built from
 * the collection's id and title.
 */
@Composable
fun SingleCollectionItem(
    collection: Collection,
    aspectRatio: Float,
    onClick: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    CollectionItem(
        collectionItem = collection,
        onClick = {
            onClick(CollectionNavigation(collection.id, collection.title))
        },
        modifier = Modifier.aspectRatio(aspectRatio, matchHeightConstraintsFirst = true),
        testTag = testTag,
    )
}

@Composable
fun TwoCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    orientation: CollectionGrid.Orientation,
    testTagPrefix: String? = null,
) {
    // Both branches fill a square. Vertical stacks two 2:1 tiles in a 1:1 column, so a 300 dp wide
    // column holds two tiles of 300 by 150. Otherwise two 1:2 tiles sit side by side in a 1:1 row.
    if (orientation == CollectionGrid.Orientation.VERTICAL) {
        CollectionItemsVertical(
            collections = collections,
            onClick = onClick,
            parentAspectRatio = 1f,
            childAspectRatio = 2f,
            testTagPrefix = testTagPrefix,
        )
    } else {
        CollectionItemsHorizontal(
            collections = collections,
            onClick = onClick,
            parentAspectRatio = 1f,
            childAspectRatio = 0.5f,
            testTagPrefix = testTagPrefix,
        )
    }
}

/**
 * Arranges one large tile and two small ones. The list must hold at least three items, which the
 * size check in CollectionGrid ensures for its call.
 */
@Composable
fun ThreeCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    orientation: CollectionGrid.Orientation,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null,
) {
    when (orientation) {
        // No container is created here, so the wide 2:1 tile and the 2:1 row of two square tiles
        // are placed by the caller's scope. In CollectionGrid that scope is a Column, which stacks
        // them.
        CollectionGrid.Orientation.VERTICAL -> {
            SingleCollectionItem(
                collections[0],
                aspectRatio = 2f,
                onClick = { onClick(collections[0]) },
                testTag = testTagPrefix + "1",
            )
            CollectionItemsHorizontal(
                listOf(collections[1], collections[2]),
                onClick = onClick,
                testTagPrefix = testTagPrefix,
            )
        }
        CollectionGrid.Orientation.HORIZONTAL -> {
            // Builds a square row with a tall 1:2 tile on the left and, on the right, a 1:2 column
            // of two square tiles.
            Row(
                modifier = Modifier.aspectRatio(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                SingleCollectionItem(
                    collections[0],
                    aspectRatio = 0.5f,
                    onClick = { onClick(collections[0]) },
                    testTag = testTagPrefix + "1",
                )
                CollectionItemsVertical(
                    listOf(collections[1], collections[2]),
                    onClick = onClick,
                    testTagPrefix = testTagPrefix,
                )
            }
        }
        // Mirrors the horizontal case: the pair comes first, and the third collection takes the
        // tall tile on the right.
        CollectionGrid.Orientation.FLIPPED_HORIZONTAL -> {
            Row(
                modifier = Modifier.aspectRatio(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CollectionItemsVertical(
                    listOf(collections[0], collections[1]),
                    onClick = onClick,
                    testTagPrefix = testTagPrefix,
                )
                SingleCollectionItem(
                    collections[2],
                    aspectRatio = 0.5f,
                    onClick = { onClick(collections[2]) },
                    testTag = testTagPrefix + "1",
                )
            }
        }
        // Mirrors the vertical case: the row holding the pair sits above the wide tile for the
        // third collection.
        CollectionGrid.Orientation.FLIPPED_VERTICAL -> {
            CollectionItemsHorizontal(
                listOf(collections[0], collections[1]),
                onClick = onClick,
                testTagPrefix = testTagPrefix,
            )
            SingleCollectionItem(
                collection = collections[2],
                aspectRatio = 2f,
                onClick = { onClick(collections[2]) },
                testTag = testTagPrefix + "1",
            )
        }
    }
}

/**
 * Draws two rows using the default 2:1 horizontal layout, each with two square tiles. They are
 * emitted straight into the caller's scope, so inside CollectionGrid's Column they form a 2 by 2
 * block. Needs at least four items.
 */
@Composable
fun FourCollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null,
) {
    CollectionItemsHorizontal(
        collections = listOf(
            collections[0],
            collections[1],
        ),
        onClick = onClick,
        testTagPrefix = testTagPrefix,
    )
    CollectionItemsHorizontal(
        collections = listOf(
            collections[2],
            collections[3],
        ),
        onClick = onClick,
        testTagPrefix = testTagPrefix,
    )
}

/**
 * With the defaults this is a 2:1 row of 1:1 tiles, which fits two tiles exactly.
 */
@Composable
fun CollectionItemsHorizontal(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    parentAspectRatio: Float = 2f,
    childAspectRatio: Float = 1f,
    testTagPrefix: String? = null,
) {
    Row(
        modifier = Modifier.aspectRatio(parentAspectRatio, matchHeightConstraintsFirst = true),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        CollectionItems(
            collections,
            onClick,
            childAspectRatio,
            testTagPrefix,
        )
    }
}

/**
 * With the defaults this is a 1:2 column of 1:1 tiles, which holds two stacked squares.
 */
@Composable
fun CollectionItemsVertical(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    modifier: Modifier = Modifier,
    parentAspectRatio: Float = 0.5f,
    childAspectRatio: Float = 1f,
    testTagPrefix: String? = null,
) {
    Column(
        modifier = Modifier.aspectRatio(parentAspectRatio, matchHeightConstraintsFirst = true),
        verticalArrangement = Arrangement.Center, // Center vertical space
        horizontalAlignment = Alignment.Start, // Left-justified horizontally
    ) {
        CollectionItems(
            collections,
            onClick,
            childAspectRatio,
            testTagPrefix,
        )
    }
}

/**
 * Emits one tile per collection in list order. Each tile gets the shared child ratio, passes its
 * own Collection to onClick, and is tagged with the prefix plus its zero-based index.
 */
@Composable
private fun CollectionItems(
    collections: List<Collection>,
    onClick: (Collection) -> Unit,
    childAspectRatio: Float,
    testTagPrefix: String? = null,
) {
    collections.forEachIndexed { index, collection ->
        CollectionItem(
            collectionItem = collection,
            onClick = { onClick(collection) },
            modifier = Modifier.aspectRatio(childAspectRatio, matchHeightConstraintsFirst = true),
            testTag = testTagPrefix + index,
        )
    }
}
