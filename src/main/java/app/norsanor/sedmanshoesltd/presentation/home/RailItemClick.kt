/*
 * Click handler for a navigation rail item that reports the item's screen to the navigation
 * callback.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

internal class RailItemClick(
    private val onNavigationSelected: (Screen) -> Unit,
    private val item: HomeNavigationItem.ResourceIcon
): (() -> Unit) {
    override fun invoke() {
        onNavigationSelected(item.screen)
    }
}
