/*
 * Renders a placeholder as an item of a lazy list, with its title and description both taken from
 * localized string resources.
 */
package app.norsanor.productdetail.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.PlaceholderView
import app.norsanor.resources.R

@Composable
fun LazyItemScope.NoReviewsItem() {
    PlaceholderView(
        title = stringResource(R.string.no_reviews),
        description = stringResource(R.string.no_reviews_for_product),
    )
}
