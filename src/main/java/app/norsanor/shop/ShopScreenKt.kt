package app.norsanor.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.AutoSizeText
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R
import app.norsanor.shop.components.SearchState
import app.norsanor.shop.components.rememberSearchState
import app.norsanor.shop.components.SearchViewModel
import app.norsanor.shop.components.ShopScreenTopBar

/**
 * All animation durations are in milliseconds. Fade-in runs 50 ms longer than the 300 ms expand,
 * so content keeps fading in after the height has settled.
 */
const val EXPAND_ANIMATION_DURATION = 300

const val FADE_IN_ANIMATION_DURATION = 350

const val FADE_OUT_ANIMATION_DURATION = 300

const val COLLAPSE_ANIMATION_DURATION = 300

/**
 * Renders the ShopScreen.
 *
 * @param openSubCollectionScreen Callback for opening sub-collection screens.
 * @param openCollection Callback for opening collections.
 * @param onSearchClicked Callback for submitted searches.
 * @param modifier Modifier for styling and layout.
 * @param model The view model for managing shop-related data and events.
 */
@Composable
fun ShopScreen(
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (String, String) -> Unit,
    onSearchClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: SearchViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val shopState by model.state.collectAsStateWithLifecycle()
    val searchState = rememberSearchState()

    // The launcher is only used to open links, and its result callback is empty.
    val result = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { }

    ShopScreen(
        shopState,
        model::onExpandClick,
        openSubCollectionScreen,
        { id, title ->
            // Links are opened in a browser tab instead of the collection screen
            if (id.contains("https://")) {
                result.launch(id.intentForUrl())
            } else {
                openCollection(id, title)
            }
        },
        {
            // The view model receives the query before the caller's callback runs.
            model.search(it)
            onSearchClicked(it)
        },
        model::clearSearchHistory,
        searchState,
    )
}

/**
 * Renders the ShopScreen composable.
 *
 * @param state The state of the shop screen.
 * @param onExpandClick Callback for expanding/collapsing collections.
 * @param openSubCollectionScreen Callback for opening sub-collection screens.
 * @param openCollection Callback for opening collections.
 * @param onSearchClicked Callback for submitted searches.
 * @param onClearClicked Callback for clearing the search history.
 * @param searchState The state of the search field.
 * @param modifier Modifier for styling and layout.
 */
@Composable
fun ShopScreen(
    state: ShopState,
    onExpandClick: (Int, Boolean) -> Unit,
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (String, String) -> Unit,
    onSearchClicked: (String) -> Unit,
    onClearClicked: () -> Unit,
    searchState: SearchState,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            ShopScreenTopBar(searchState, onSearchClicked)
        },
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(300, easing = LinearOutSlowInEasing))
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // The search field's focus picks the layer: history while focused, else the shop.
            Crossfade(
                targetState = searchState.focused,
                animationSpec = tween(300),
                label = "",
            ) { focused ->
                ShopScreenFocusedContent(
                    focused,
                    state,
                    onClearClicked,
                    onSearchClicked,
                    onExpandClick,
                    openSubCollectionScreen,
                    openCollection,
                )
            }

            // The placeholder comes after the Crossfade in the Box, so it is drawn on top of the
            // content, centred, while loading.
            if (state.isLoading) {
                PlaceholderView(
                    title = stringResource(R.string.loading),
                    description = stringResource(R.string.please_wait_while_we_load_your_collections),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Renders the ShopContent composable.
 *
 * @param collections List of collections to display.
 * @param onExpandClick Callback for expanding/collapsing collections.
 * @param openSubCollectionScreen Callback for opening sub-collection screens.
 * @param openCollection Callback for opening collections.
 * @param modifier Modifier for styling and layout.
 */
@Composable
fun ShopContent(
    collections: List<CollectionItem>,
    onExpandClick: (Int, Boolean) -> Unit,
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    LazyColumn(
        modifier = Modifier
            .padding(Dp((screenWidth / 50).toFloat()))
            .fillMaxSize(),
    ) {
        // Quick access takes only leaf collections (no sub-collections) that have an image; the
        // rest are rendered as expandable sections below.
        val quickAccessCollections =
            collections.filter { it.subCollections.isNullOrEmpty() && it.imageUrl != null }

        item {
            ShopContentHeader(quickAccessCollections, openCollection, screenWidth)
        }

        // The index passed on is the position in the full collections list, including the skipped
        // entries, so onExpandClick receives indexes into that list and not section positions.
        collections.forEachIndexed { index, collection ->
            if (!collection.subCollections.isNullOrEmpty()) {
                // Only a visible value of exactly 0 hides a section; every other value is shown.
                if (collection.visible != 0) { // Hide collections with visible 0
                    item {
                        ShopContentSection(
                            collection,
                            onExpandClick,
                            index,
                            screenWidth,
                            openSubCollectionScreen,
                            openCollection,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders an expandable heading composable.
 *
 * @param title The title of the heading.
 * @param onExpandClick Callback for expanding/collapsing the section.
 * @param expanded Boolean indicating the expansion state.
 */
@Composable
fun ExpandableHeading(
    title: String,
    onExpandClick: () -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // This remember has no key, so the state is built once from the first `expanded` value, with
    // its target set to the opposite value.
    val currentState = remember {
        MutableTransitionState(expanded).apply {
            targetState = !expanded
        }
    }
    val transition = updateTransition(
        currentState,
        stringResource(R.string.transition),
    )

    val arrowRotationDegree by transition.animateFloat(
        transitionSpec = {
            arrowRotationDegreeSpec<Boolean>()
        },
        label = stringResource(R.string.rotationDegreeTransition),
    ) {
        // The angle comes from the `expanded` parameter, not from the transition's state: 90
        // degrees turns the right chevron downward when expanded, and 0 leaves it pointing right.
        if (expanded) 90f else 0f
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .clickable { onExpandClick() }
                    .testTag("ShopExpandableCollectionHeading"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(7f)
                        .padding(start = 16.dp),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    textAlign = TextAlign.Start,
                )

                // Weights 7:1 give the title seven eighths of the row. The icon button calls the
                // same callback as the row's clickable.
                IconButton(
                    onClick = onExpandClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = "Expandable Arrow",
                        modifier = Modifier
                            .rotate(arrowRotationDegree)
                            .size(18.dp),
                    )
                }
            }
        }
    }
}

/**
 * Renders the expandable content composable.
 *
 * @param collection The collection item to display.
 * @param onCollectionClick Callback for handling collection clicks.
 * @param screenWidth The width of the screen.
 * @param modifier Modifier for styling and layout.
 * @param visible Boolean indicating visibility.
 */
@Composable
fun ExpandableContent(
    collection: CollectionItem,
    onCollectionClick: (String, String) -> Unit,
    screenWidth: Int,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // The transition specs have no remember keys, so each is built once for the life of this
    // composable.
    val enterFadeIn = remember {
        fadeIn(
            animationSpec = tween(
                FADE_IN_ANIMATION_DURATION,
                easing = FastOutLinearInEasing,
            ),
        )
    }
    val enterExpand = remember {
        expandVertically(
            animationSpec = tween(EXPAND_ANIMATION_DURATION),
        )
    }
    val exitFadeOut = remember {
        fadeOut(
            animationSpec = tween(
                FADE_OUT_ANIMATION_DURATION,
                easing = LinearOutSlowInEasing,
            ),
        )
    }
    val exitCollapse = remember {
        shrinkVertically(
            animationSpec = tween(COLLAPSE_ANIMATION_DURATION),
        )
    }
    // Each pair runs at the same time. Expand and fade-in start together on enter, and collapse
    // and fade-out both last 300 ms on exit.
    AnimatedVisibility(
        visible = visible,
        enter = enterExpand + enterFadeIn,
        exit = exitCollapse + exitFadeOut,
    ) {
        Surface(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
        ) {
            ExpandableContentBody(collection, onCollectionClick, screenWidth)
        }
    }
}

/**
 * Renders a sub-collection item composable.
 *
 * @param collectionItem The sub-collection item to display.
 * @param onCollectionClick Callback for handling collection clicks.
 * @param screenWidth The width of the item.
 * @param modifier Modifier for styling and layout.
 * @param testTag The test tag.
 */
@Composable
fun SubCollectionItem(
    collectionItem: CollectionItem,
    onCollectionClick: (String, String) -> Unit,
    screenWidth: Double,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    val shape = MaterialTheme.shapes.medium
    Surface(
        modifier = modifier
            .width(screenWidth.toFloat().dp)
            .height(100.dp)
            .testTag("ShopCollectionItem"),
        shape = shape,
    ) {
        // The caller's test tag is applied only when it is non-null. The Surface always carries
        // "ShopCollectionItem".
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onCollectionClick(collectionItem.id, collectionItem.title) }
                .semantics { testTag?.let { this.testTag = it } },
            contentAlignment = Alignment.BottomStart,
        ) {
            // startY and endY are in pixels. On a 2.75x screen the 100dp tile is 275 px tall, so
            // the gradient reaches black about a third of the way down, and the area below keeps
            // the final colour.
            CustomImage(
                model = collectionItem.imageUrl,
                overlayBrush = Brush
                    .verticalGradient(
                        listOf(Color.Transparent, Color.Black),
                        startY = ((0f)),
                        endY = ((100f)),
                    ),
                contentScale = ContentScale.Crop,
                shape = MaterialTheme.shapes.medium,
            )

            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,

            ) {
                AutoSizeText(
                    text = collectionItem.title,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start,
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}
