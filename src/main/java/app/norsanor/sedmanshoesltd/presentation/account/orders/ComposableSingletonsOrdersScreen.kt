package app.norsanor.sedmanshoesltd.presentation.account.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.PlaceholderView
import app.norsanor.resources.R

// Placeholder shown when the customer has no orders
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    PlaceholderView(
        stringResource(R.string.no_orders),
        stringResource(R.string.please_place_an_order_to_track_them_here),
        Modifier.fillMaxSize()
    )
}

// Label of the track order button
internal val lambda2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.track_order))
}
