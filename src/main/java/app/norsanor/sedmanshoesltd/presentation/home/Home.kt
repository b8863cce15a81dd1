/*
 * Builds the home shell of the app in Jetpack Compose. SetSwipeRefreshHome collects HomeViewModel
 * state and wraps it in pull-to-refresh. It shows snackbars for offline status and errors, and
 * renders Home once the design, client and homepage have loaded. Home picks a bottom bar or a
 * navigation rail from the smallest screen width, and shares one NavController between that bar
 * and AppNavigation. Both bars walk the same HomeNavigationItems list and take the highlighted tab
 * from currentScreenAsState, which follows the controller's destination through a listener;
 * HomeNavigationItemIcon draws one item's icon, crossfading to a selected variant when one exists.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.*
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Badge
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.rememberNavController
import app.norsanor.common.theme.AppBarAlphas
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.R as AppR
import app.norsanor.sedmanshoesltd.presentation.navigation.AppNavigation
import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * Five tabs in display order; the rail and the bottom bar both iterate this list, so reordering it
 * reorders both. Shop gives the same drawable for both states, so only the tint changes when it is
 * selected.
 */
private val HomeNavigationItems = listOf(
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Home,
        labelResId = R.string.home,
        contentDescriptionResId = R.string.cd_home_title,
        iconResId = AppR.drawable.masonry,
        selectedIconResId = AppR.drawable.masonry_fill
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Shop,
        labelResId = R.string.shop,
        contentDescriptionResId = R.string.cd_shop_title,
        iconResId = AppR.drawable.list,
        selectedIconResId = AppR.drawable.list
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Cart,
        labelResId = R.string.cart,
        contentDescriptionResId = R.string.cd_cart_title,
        iconResId = AppR.drawable.bag,
        selectedIconResId = AppR.drawable.bag_fill
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Wishlist,
        labelResId = R.string.wishlist,
        contentDescriptionResId = R.string.cd_wishlist_title,
        iconResId = AppR.drawable.heart,
        selectedIconResId = AppR.drawable.heart_fill
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Account,
        labelResId = R.string.account,
        contentDescriptionResId = R.string.cd_account_title,
        iconResId = AppR.drawable.user,
        selectedIconResId = AppR.drawable.user_fill
    )
)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SetSwipeRefreshHome(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Reading .value takes a snapshot per recomposition, and collectAsStateWithLifecycle stops
    // collecting while the lifecycle is below STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle().value
    // The spinner is driven only by isLoading, and a pull gesture only calls refresh, so the
    // indicator stays up until the view model clears isLoading.
    val pullRefreshState = rememberPullRefreshState(uiState.isLoading, { viewModel.refresh() })
    val isOffline by viewModel.isOffline.collectAsStateWithLifecycle()
    // Remembered so that one host, with its queue of pending snackbars, survives recomposition.
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // Keyed on isOffline, so it restarts on every change. Going offline suspends in an indefinite
    // snackbar; when the key flips, that coroutine is cancelled, which dismisses the snackbar. The
    // false branch also runs on first composition when online, so the screen refreshes once on
    // entry.
    LaunchedEffect(isOffline) {
        if (isOffline) {
            snackbarHostState.showSnackbar(
                message = "⚠️ You aren’t connected to the internet",
                duration = SnackbarDuration.Indefinite
            )
        } else {
            viewModel.refresh()
        }
    }

    // Keyed on the error text, so repeating the same message does not show it again, and null or
    // empty errors are skipped. The host shows one snackbar at a time, so an error raised while
    // the offline snackbar is up waits until it is dismissed.
    LaunchedEffect(uiState.error) {
        if (!uiState.error.isNullOrEmpty()) {
            snackbarHostState.showSnackbar(
                message = uiState.error,
                duration = SnackbarDuration.Short
            )
        }
    }

    Box(
        modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart
    ) {
        // Until design is non-null only the indicator and snackbar host draw; Home additionally
        // needs both client and homepage.
        if (uiState.design != null) {
            NorsaNorTheme(uiState.design) {
                if (uiState.client != null && uiState.homepage != null) {
                    Home(uiState.homepage)
                }
            }
        }

        // Placed after the content so it draws above it in the Box.
        PullRefreshIndicator(
            uiState.isLoading,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun Home(
    homepage: Homepage,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // One controller shared by the tab bar or rail and AppNavigation, so tab clicks and the
    // highlighted tab refer to the same back stack.
    val navController = rememberNavController()
    val cartTotals by viewModel.cartTotalItems.collectAsStateWithLifecycle()

    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // Compact screens get a bottom bar, larger ones a navigation rail
    val isBottomNavigationByDefault by remember {
        derivedStateOf {
            // Example: a phone with smallestScreenWidthDp 411 gets the bottom bar; a tablet at 800
            // gets the rail. Using the smallest width keeps the choice the same across rotation.
            configuration.smallestScreenWidthDp < 600
        }
    }

    Scaffold(
        bottomBar = {
            if (isBottomNavigationByDefault) {
                HomeBottomNavigation(
                    totalItems = cartTotals,
                    selectedNavigation = navController.currentScreenAsState().value,
                    onNavigationSelected = NavigateOnSelect(navController),
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // Without a bottom bar, this reserves only the system navigation bar height, so
                // Scaffold's bottom padding still keeps content clear of it.
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(
                            WindowInsets.navigationBars
                        )
                        .fillMaxWidth()
                )
            }
        },
        content = { paddingValues ->
            paddingValues.calculateBottomPadding()
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The rail and a 1dp vertical divider sit at the start of the row, before the
                // navigation content.
                if (!isBottomNavigationByDefault) {
                    HomeNavigationRail(
                        selectedNavigation = navController.currentScreenAsState().value,
                        onNavigationSelected = NavigateOnSelect(navController),
                        modifier = Modifier.fillMaxHeight()
                    )

                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                    )
                }

                // weight(1f) gives the navigation host whatever width the rail leaves, and
                // paddingValues adds the height of the bottom bar or the inset spacer.
                AppNavigation(
                    context = context,
                    homepage = homepage,
                    navController = navController,
                    modifier = Modifier
                        .weight(1f)
                        .padding(paddingValues)
                        .fillMaxHeight()
                )
            }
        }
    )
}

@Composable
fun HomeNavigationRail(
    selectedNavigation: Screen,
    onNavigationSelected: (Screen) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface
    ) {
        // Padded by the start and vertical system-bar insets so items clear the status and
        // navigation bars; the transparent container lets the Surface colour show through.
        NavigationRail(
            modifier = Modifier
                .padding(
                    WindowInsets.systemBars
                        .only(WindowInsetsSides.Start + WindowInsetsSides.Vertical)
                        .asPaddingValues()
                ),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            // An item is highlighted when its screen equals the one reported by
            // currentScreenAsState.
            HomeNavigationItems.forEach { item ->
                NavigationRailItem(
                    selected = selectedNavigation == item.screen,
                    onClick = RailItemClick(onNavigationSelected, item),
                    icon = { RailIcon(item, selectedNavigation) }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeBottomNavigation(
    totalItems: Int,
    selectedNavigation: Screen,
    onNavigationSelected: (Screen) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = NorsaNorTheme.colors
    // Picks a readable colour against the accent: pure black (luminance 0) gives White, and pure
    // white (luminance 1) gives Black.
    val contentColor = if (colors.accentColor.luminance() < .5f) {
        Color.White
    } else {
        Color.Black
    }

    // The container uses the theme's navigation background at the alpha from AppBarAlphas, so
    // content behind the bar can show through.
    NavigationBar(
        modifier = modifier,
        containerColor = colors.navigationBackground.copy(
            alpha = AppBarAlphas.translucentBarAlpha()
        ),
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        HomeNavigationItems.forEach { item ->
            BottomNavigationItem(
                selected = selectedNavigation == item.screen,
                onClick = BottomNavigationItemClick(onNavigationSelected, item),
                icon = {
                    BottomNavigationEntry(item, totalItems, selectedNavigation, colors.accentColor, contentColor)
                }
            )
        }
    }
}

@Composable
private fun NavController.currentScreenAsState(): State<Screen> {
    // Starts at Home until the listener reports a destination. Home calls this separately for the
    // bar and for the rail, so each call site keeps its own state.
    val selectedItem = remember { mutableStateOf<Screen>(Screen.Home) }

    // Keyed on the controller, so a new controller re-registers the listener and the old one is
    // removed.
    DisposableEffect(this) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when {
                // Matching against the whole hierarchy makes a destination nested inside a tab's
                // graph select that tab. The first match in this order wins, and a destination
                // outside all five leaves the previous tab selected.
                destination.hierarchy.any { it.route == Screen.Home.route } -> {
                    selectedItem.value = Screen.Home
                }

                destination.hierarchy.any { it.route == Screen.Shop.route } -> {
                    selectedItem.value = Screen.Shop
                }

                destination.hierarchy.any { it.route == Screen.Cart.route } -> {
                    selectedItem.value = Screen.Cart
                }

                destination.hierarchy.any { it.route == Screen.Wishlist.route } -> {
                    selectedItem.value = Screen.Wishlist
                }

                destination.hierarchy.any { it.route == Screen.Account.route } -> {
                    selectedItem.value = Screen.Account
                }
            }
        }
        addOnDestinationChangedListener(listener)

        // Removing the listener on dispose stops a disposed composition from still receiving
        // destination updates.
        onDispose {
            removeOnDestinationChangedListener(listener)
        }
    }

    return selectedItem
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun HomeNavigationItemIcon(
    item: HomeNavigationItem,
    selected: Boolean
) {
    // Unselected painter, from a drawable resource or from an ImageVector depending on the item's
    // variant.
    val iconPainter = when (item) {
        is HomeNavigationItem.ResourceIcon -> {
            painterResource(id = item.iconResId)
        }

        is HomeNavigationItem.ImageVectorIcon -> {
            rememberVectorPainter(image = item.iconImageVector)
        }
    }
    // Null when the item has no selected variant, which picks the static branch below.
    val selectedPainter = when (item) {
        is HomeNavigationItem.ResourceIcon -> {
            item.selectedIconResId?.let { painterResource(id = it) }
        }

        is HomeNavigationItem.ImageVectorIcon -> {
            item.selectedImageVector?.let { rememberVectorPainter(image = it) }
        }
    }
    val selectedColor = NorsaNorTheme.colors.navigationTitleText
    // Unselected icons use the same navigation text colour at half opacity.
    val unselectedColor = NorsaNorTheme.colors.navigationTitleText.copy(alpha = 0.5f)
    val contentDescription = stringResource(id = item.contentDescriptionResId)
    // The semantics tag is the tab-bar prefix string followed by the item's content description.
    val description = stringResource(id = R.string.test_tags_tab_bar_underscore) + contentDescription

    // Only items with a selected variant crossfade, switching both painter and tint. The other
    // branch draws one icon with Icon's default tint, so selection does not change its look.
    if (selectedPainter != null) {
        Crossfade(
            targetState = selected,
            label = stringResource(id = R.string.navCrossFade)
        ) { isSelected ->
            val color = if (isSelected) selectedColor else unselectedColor
            val painter = if (isSelected) selectedPainter else iconPainter

            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.semantics(properties = TestTagSemantics(description)),
                tint = color
            )
        }
    } else {
        Icon(
            painter = iconPainter,
            contentDescription = contentDescription,
            modifier = Modifier.semantics(properties = TestTagSemantics(description))
        )
    }
}
