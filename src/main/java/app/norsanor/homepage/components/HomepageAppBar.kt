/*
 * Places HomeTopBarContent inside a top-start aligned box whose height and background color come
 * from the caller.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.norsanor.domain.model.norsanor.homepage.Homepage

@Composable
fun HomepageAppBar(
    height: Dp,
    homepage: Homepage,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(height)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // No modifier is passed, so the content sizes itself with its own fillMaxSize and 8.dp
        // padding within this box.
        HomeTopBarContent(
            homepage = homepage
        )
    }
}
