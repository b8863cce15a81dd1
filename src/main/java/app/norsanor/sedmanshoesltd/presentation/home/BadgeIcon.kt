package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * Icon shown inside the cart's badged box.
 */
internal class BadgeIcon(
    private val item: HomeNavigationItem.ResourceIcon,
    private val selectedNavigation: Screen
): Function3<BoxScope, Composer, Int, Unit> {
    override operator fun invoke(
        thisBadgedBox: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1835665943,
                    changed,
                    -1,
                    "app.norsanor.sedmanshoesltd.presentation.home.HomeBottomNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:302)"
                )
            }
            // The icon is marked selected only when selectedNavigation equals this item's screen.
            HomeNavigationItemIcon(item, selectedNavigation == item.screen, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the icon already shown for this group stays.
            composer.skipToGroupEnd()
        }
    }
}
