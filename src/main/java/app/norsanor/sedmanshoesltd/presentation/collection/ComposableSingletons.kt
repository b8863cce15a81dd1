/*
 * Defines two reusable composable icon contents, one for sorting and one for filters, both tinted
 * with the theme's navigation title colour and given localized content descriptions.
 */
package app.norsanor.sedmanshoesltd.presentation.collection

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

/**
 * Shows vertical swap arrows, described with the sort-list string resource.
 */
val lambda_1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.SwapVert,
        tint = NorsaNorTheme.colors.navigationTitleText,
        contentDescription = stringResource(R.string.cd_sort_list)
    )
}

/**
 * Shows a filter icon, described with the filter string resource.
 */
val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.FilterAlt,
        contentDescription = stringResource(R.string.filter),
        tint = NorsaNorTheme.colors.navigationTitleText
    )
}
