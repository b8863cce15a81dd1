/*
 * Draws a navigation item's icon inside a badged box, marked as selected when the current screen
 * equals the item's screen.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

@Composable
internal fun BoxScope.BadgeIcon(
    item: HomeNavigationItem.ResourceIcon,
    selectedNavigation: Screen
) {
    HomeNavigationItemIcon(item, selectedNavigation == item.screen)
}
