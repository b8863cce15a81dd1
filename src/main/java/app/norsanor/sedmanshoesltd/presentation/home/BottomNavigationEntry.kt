package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * One bottom bar entry. The cart shows a count badge when it has items, and every other item shows
 * a plain icon.
 */
@Composable
internal fun BottomNavigationEntry(
    item: HomeNavigationItem.ResourceIcon,
    totalItems: Int,
    selectedNavigation: Screen,
    accentColor: Color,
    contentColor: Color
) {
    // The cart entry shows a badge with the item count when it is not empty
    if (item.screen.route == "cart" && totalItems > 0) {
        // The badge and the icon are separate lambdas, so each has its own group.
        BadgedBox(
            badge = { BadgeContent(accentColor, contentColor, totalItems) }
        ) {
            BadgeIcon(item, selectedNavigation)
        }
    } else {
        // This branch serves every non-cart item and the cart when totalItems is zero or
        // negative.
        HomeNavigationItemIcon(item, selectedNavigation == item.screen)
    }
}
