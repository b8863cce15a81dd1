/*
 * Shows an account screen that invites the user to sign in. It has a top bar with a settings
 * action, and below it a centred placeholder message with a sign-in button. Both taps go to
 * callbacks from the caller, so the composable keeps no state and leaves navigation to its parent.
 */
package app.norsanor.sedmanshoesltd.presentation.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.components.TitleWithActionAppBar

@Composable
fun JoinUs(
    onSignInClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read from the composition local, so the button takes its style from whichever design the
    // enclosing theme provides.
    val design = LocalNorsaNorDesign.current

    // The Scaffold passes the top bar's inner padding to content, and the Column applies it so the
    // centred block is not drawn under the bar.
    Scaffold(
        topBar = {
            TitleWithActionAppBar(
                title = stringResource(R.string.account),
                icon = Icons.Filled.Settings,
                iconDescription = stringResource(R.string.cd_settings),
                onClick = onSettingsClick
            )
        },
        content = { padding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PlaceholderView(
                    title = stringResource(R.string.come_join_us),
                    description = stringResource(R.string.sign_in_to_view_your_orders_and_update_details),
                )
                // Fixed 20dp gap between the message and the button.
                Spacer(Modifier.height(20.dp))
                // The arguments are positional: style, label, click handler, then a modifier that
                // fixes the button at 150 by 40dp.
                CustomButton(
                    design.buttons,
                    stringResource(R.string.sign_in),
                    onSignInClick,
                    Modifier
                        .width(150.dp)
                        .height(40.dp)

                )
            }
        }
    )
}
