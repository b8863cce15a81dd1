package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.material3.BadgeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

import app.norsanor.sedmanshoesltd.presentation.navigation.Screen

/**
 * One bottom bar entry. The cart shows a count badge when it has items, and every other item shows
 * a plain icon.
 */
internal class BottomNavigationEntry(
    private val item: HomeNavigationItem.ResourceIcon,
    private val totalItems: Int,
    private val selectedNavigation: Screen,
    private val accentColor: Long,
    private val contentColor: Long
): Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0xB xor 0x2 != 0 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1868423240,
                    changed,
                    -1,
                    "app.norsanor.sedmanshoesltd.presentation.home.HomeBottomNavigation.<anonymous>.<anonymous>.<anonymous> (Home.kt:289)"
                )
            }
            // The cart entry shows a badge with the item count when it is not empty
            if (item.screen.route == "cart" && totalItems > 0) {
                // Each branch has its own group key, so Compose swaps the content when the badge
                // appears or goes away, for example when the count drops from 1 to 0.
                composer.startReplaceableGroup(1453263877)
                // The badge and the icon are separate lambdas with their own keys, so each has its
                // own group.
                BadgeKt.BadgedBox(
                    ComposableLambdaKt.composableLambda(
                        composer,
                        1633488939,
                        true,
                        BadgeContent(accentColor, contentColor, totalItems)
                    ),
                    null,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        -1835665943,
                        true,
                        BadgeIcon(item, selectedNavigation)
                    ),
                    composer,
                    390,
                    2
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1453264750)
                // This branch serves every non-cart item and the cart when totalItems is zero or
                // negative.
                HomeNavigationItemIcon(item, selectedNavigation == item.screen, composer, 0)
                composer.endReplaceableGroup()
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
