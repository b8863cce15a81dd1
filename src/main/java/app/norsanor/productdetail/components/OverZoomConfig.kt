package app.norsanor.productdetail.components

import kotlin.math.roundToInt

@ConsistentCopyVisibility
data class OverZoomConfig
    internal constructor(
        val minSnapScale: Float,
        val maxSnapScale: Float,
    ) {
        // Inclusive at both ends: a scale exactly at either bound counts as inside.
        operator fun contains(scale: Float) =
            scale >= minSnapScale && scale <= maxSnapScale

        // Rounding affects only this text; equality still compares exact floats.
        override fun toString(): String {
            val minString = minSnapScale.roundToTenths()
            val maxString = maxSnapScale.roundToTenths()
            return "OverZoomConfig($minString..$maxString)"
        }
    }

/**
 * The value rounded to one decimal place, for display: 1.04f gives 1.0f, 2.96f gives 3.0f.
 */
internal fun Float.roundToTenths(): Float = (this * 10f).roundToInt() / 10f
