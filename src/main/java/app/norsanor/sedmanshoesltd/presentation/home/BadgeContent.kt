package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.BadgeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Badge body that holds the cart count, drawn with the given accent and content colors.
 */
internal class BadgeContent(
    private val accentColor: Long,
    private val contentColor: Long,
    private val totalItems: Int
): Function3<BoxScope, Composer, Int, Unit> {
    override operator fun invoke(
        thisBadgedBox: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Redraws only when an input changed or skipping is not allowed.
        if (changed and 0x51 xor 0x10 != 0 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1633488939,
                    changed,
                    -1,
                    "app.norsanor.sedmanshoesltd.presentation.home.HomeBottomNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Home.kt:292)"
                )
            }
            // Its count lambda uses key -1801138280, the key BadgeCountText traces under. The 3072
            // and 1 arguments are passed through unchanged.
            BadgeKt.`Badge-eopBjH0`(
                null,
                accentColor,
                contentColor,
                ComposableLambdaKt.composableLambda(
                    composer,
                    -1801138280,
                    true,
                    BadgeCountText(totalItems)
                ),
                composer,
                3072,
                1
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the badge already shown for this group stays.
            composer.skipToGroupEnd()
        }
    }
}
