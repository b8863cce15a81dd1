/*
 * Draws a Material 3 top bar whose title and back arrow share the theme's navigationTitleText
 * colour over its navigationBackground container, so the bar takes NorsaNorTheme's colours in
 * place of Material defaults.
 */
package app.norsanor.common.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.norsanor.common.theme.NorsaNorTheme

/**
 * A top bar with the title and a back arrow that calls [navigateUp].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackAppBar(title: String, navigateUp: () -> Unit, modifier: Modifier = Modifier) {
    // The opt-in above is needed because this TopAppBar is marked experimental in Material 3; the
    // title itself uses the older material Text with its h6 style, made bold.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = NorsaNorTheme.colors.navigationTitleText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )
        },
        navigationIcon = {
            IconButton(onClick = navigateUp) {
                // Tinted here, since an Icon otherwise takes the local content colour; it has no
                // content description of its own.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = NorsaNorTheme.colors.navigationTitleText
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
        ),
    )
}
