/*
 * Draws a navigation rail item's icon, marked as selected when the current screen equals the
 * item's screen.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.runtime.Composable

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

@Composable
internal fun RailIcon(
    item: HomeNavigationItem.ResourceIcon,
    selectedNavigation: Screen
) {
    HomeNavigationItemIcon(item, selectedNavigation == item.screen)
}
