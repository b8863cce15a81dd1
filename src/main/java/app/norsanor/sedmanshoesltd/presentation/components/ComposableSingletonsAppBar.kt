/*
 * Holds two composable lambdas, each drawing a filled back arrow with no content description,
 * tinted with the theme's navigation title text colour.
 */
package app.norsanor.sedmanshoesltd.presentation.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.norsanor.common.theme.NorsaNorTheme

// Back arrow icons shared by the app bars.
internal object ComposableSingletonsAppBarKt {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription =
        null, tint = NorsaNorTheme.colors.navigationTitleText)
  }

  /**
   * Same icon, tint and null description as lambda_1.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null,
      tint = NorsaNorTheme.colors.navigationTitleText)
  }
}
