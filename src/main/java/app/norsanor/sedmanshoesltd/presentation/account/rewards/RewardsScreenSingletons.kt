/*
 * Top-level composable lambdas for the rewards screen: spacers and gray section headers typed for
 * lazy-list items, a redeem label typed for a row slot, and a back-arrow icon. Each is a top-level
 * val, so one lambda instance is built when the file's values are first initialized and is then
 * reused wherever it is passed.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsanor.resources.R

/**
 * The LazyItemScope receiver lets this be passed directly as lazy-list item content; it adds a 24
 * dp vertical gap.
 */
internal val TopSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * The style copies bodyMedium and overrides only weight and color, so other typography settings
 * follow the theme.
 */
internal val RedeemPointsHeader: @Composable LazyItemScope.() -> Unit = {
    // Section Header
    Text(
        text = stringResource(R.string.redeem_your_points),
        modifier = Modifier.padding(start = 30.dp, top = 24.dp, bottom = 5.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Light,
            color = Color.Gray
        )
    )
}

/**
 * Styling and padding are duplicated from RedeemPointsHeader, so changing one header leaves the
 * other unchanged.
 */
internal val ShareWithFriendsHeader: @Composable LazyItemScope.() -> Unit = {
    // Section Header
    Text(
        text = stringResource(R.string.share_with_friends),
        modifier = Modifier.padding(start = 30.dp, top = 24.dp, bottom = 5.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Light,
            color = Color.Gray
        )
    )
}

internal val BottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * The RowScope receiver matches row-based content slots, such as a button's content.
 */
internal val lambda_5: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.redeem),
        color = Color(0xFF007AFF),
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * The content description comes from a string resource, so screen readers announce a localized
 * label for the icon.
 */
internal val lambda_6: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back_arrow))
}
