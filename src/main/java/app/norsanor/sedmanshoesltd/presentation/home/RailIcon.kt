package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * Navigation rail icon. Unlike the bottom bar entry it never shows a cart badge, only the selected
 * state.
 */
internal class RailIcon(
    private val item: HomeNavigationItem.ResourceIcon,
    private val selectedNavigation: Screen
): Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1439210653,
                    changed,
                    -1,
                    "app.norsanor.sedmanshoesltd.presentation.home.HomeNavigationRail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:253)"
                )
            }
            // Selected only when selectedNavigation equals this item's screen.
            HomeNavigationItemIcon(item, selectedNavigation == item.screen, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
