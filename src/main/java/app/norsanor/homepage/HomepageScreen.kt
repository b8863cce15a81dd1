/*
 * Renders the homepage as a Scaffold. Its bottom bar shows a footer only when the homepage message
 * has text. Its body picks one of two layouts from hasExtendedEdges. One LazyListState is created
 * here and passed into the chosen layout. That shared scroll position drives the app bar height,
 * the bar colour in the extended layout and the scroll indicator overlaid at the bottom.
 */
package app.norsanor.homepage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.HomepageAppBar

@Composable
fun HomepageScreen(
    homepage: Homepage,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is hoisted here so the indicator below and the app bar inside the layout read
    // the same scroll position.
    val state = rememberLazyListState()
    // derivedStateOf limits recomposition to changes of the first visible index, not every pixel
    // of scroll offset.
    val visibleIndex = remember {
        derivedStateOf { state.firstVisibleItemIndex }
    }
    val footerMessage = homepage.message
    Scaffold(
        modifier = modifier,
        bottomBar = {
            if (footerMessage?.text != null) {
                HomepageFooter(footerMessage, openCollection, openProduct)
            }
        }
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // Only the exact value 1 selects the extended layout; 0, 2 or any other value falls
            // through to the regular one.
            if (homepage.hasExtendedEdges == 1) {
                ExtendedEdgesHomePage(state, homepage, openCollection, openProduct, openArticle, seeAllArticles)
            } else {
                RegularEdgesHomePage(state, homepage, openCollection, openProduct, openArticle, seeAllArticles)
            }
            // Placed after the layout in the same Box so it draws over the list. It is visible
            // only while item 0 is first visible and animates out once the index becomes 1.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible =  visibleIndex.value == 0,
                content = { BackToTopCard() }
            )
        }
    }
}

/**
 * The list is drawn first and the app bar after it in one Box, so the bar overlays the list
 * content rather than pushing it down.
 */
@Composable
private fun ExtendedEdgesHomePage(
    state: LazyListState,
    homepage: Homepage,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val firstVisibleIndex = remember { derivedStateOf { state.firstVisibleItemIndex } }
    // The bar height animates from 90dp at the top to 45dp once item 0 has scrolled out of view.
    val appBarHeight by animateDpAsState(0.dp + if (firstVisibleIndex.value == 0) 90.dp else 45.dp)
    // The derived state is remembered, while the colour is re-evaluated on each recomposition. For
    // example, index 0 gives Transparent so the first item shows through the bar, and index 3
    // gives the theme's navigation background.
    val navColor = remember { derivedStateOf { state.firstVisibleItemIndex } }.let {
        if (it.value == 0) Color.Transparent
        else NorsaNorTheme.colors.navigationBackground
    }
    Box(modifier = modifier) {
        HomepageCells(
            homepage,
            state,
            openCollection,
            openProduct,
            openArticle,
            seeAllArticles
        )
        HomepageAppBar(
            appBarHeight,
            homepage,
            navColor
        )
    }
}

/**
 * Stacks the bar above the list in a Column so the bar takes its own space, and always uses the
 * navigation background colour.
 */
@Composable
private fun RegularEdgesHomePage(
    state: LazyListState,
    homepage: Homepage,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val firstVisibleIndex = remember { derivedStateOf { state.firstVisibleItemIndex } }
    val appBarHeight by animateDpAsState(0.dp + if (firstVisibleIndex.value == 0) 90.dp else 45.dp)
    Column(modifier) {
        HomepageAppBar(
            appBarHeight,
            homepage,
            NorsaNorTheme.colors.navigationBackground
        )
        // In the Column this Box fills the height left after the bar is measured, so the list
        // scrolls only below it.
        Box(Modifier.fillMaxSize()) {
            HomepageCells(
                homepage,
                state,
                openCollection,
                openProduct,
                openArticle,
                seeAllArticles
            )
        }
    }
}

/**
 * The scroll indicator shown at the bottom while the list is at its top.
 */
@Composable
fun BackToTopCard(modifier: Modifier = Modifier) {
    // Draws a 40dp light-grey arrow at 80% alpha, and the string serves as its accessibility
    // description.
    Icon(
        Icons.Default.ExpandMore,
        "scroll indicator",
        modifier.size(40.dp),
        Color.LightGray.copy(alpha = 0.8f),
    )
}
