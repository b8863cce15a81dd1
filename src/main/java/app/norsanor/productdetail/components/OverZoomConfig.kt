package app.norsanor.productdetail.components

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
