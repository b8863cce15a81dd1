/*
 * Holds the filter screen's fixed composable content as top-level lambda values, so each lambda
 * exists once and is passed into slots rather than rebuilt by a parent. The receiver types limit
 * where each can go: LazyItemScope for lazy list items, RowScope for Row-based slots such as
 * button content.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

/**
 * Inset 20dp from both edges, so the line stops short of the list sides.
 */
internal val filterOptionDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
        color = Color.LightGray,
        thickness = 1.dp,
    )
}

internal val resetPriceFilterLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.reset_price_filter))
}

/**
 * Bold, spaced 4sp, coloured from the theme's navigation title text.
 */
internal val filterTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.filter),
        style = TextStyle(
            color = NorsaNorTheme.colors.navigationTitleText,
            fontWeight = FontWeight.Bold,
            letterSpacing = 4.sp,
        ),
    )
}

/**
 * Tint uses the theme title colour unless it equals white, which is swapped for black. A null
 * description marks the icon as decorative for accessibility.
 */
internal val closeFilterIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        tint = with(NorsaNorTheme.colors.navigationTitleText) { if (this == Color.White) Color.Black else this },
    )
}

/**
 * Same RowScope receiver as the reset label.
 */
internal val clearAllLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.clear_all))
}
