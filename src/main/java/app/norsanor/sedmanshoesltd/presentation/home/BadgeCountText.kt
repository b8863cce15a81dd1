package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

/**
 * Draws the number inside the cart badge. totalItems is shown as-is, so 120 prints as "120", with
 * no cap.
 */
internal class BadgeCountText(
    private val totalItems: Int
): Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(
        thisBadge: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            // Tracing runs only while a trace is active, and each start is paired with the end
            // below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1801138280,
                    changed,
                    -1,
                    "app.norsanor.sedmanshoesltd.presentation.home.HomeBottomNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:296)"
                )
            }
            // Only the count string is supplied; every other argument is left null, zero or false.
            TextKt.`Text--4IGK_g`(
                totalItems.toString(),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                0x1FFFE
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the text already shown for this group stays.
            composer.skipToGroupEnd()
        }
    }
}
