/*
 * Defines fixed ARGB colour constants and a near-opaque alpha of 0.95.
 */
package app.norsanor.common.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val NorsaNorOrange = Color(0xFFF29104)

const val AlphaNearOpaque = 0.95f
