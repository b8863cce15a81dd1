/*
 * Shows the order confirmation after payment. It reads the checkout state from CheckOutViewModel
 * as Compose state and renders the buyer's email, the order number and two actions. The status
 * button opens the order's status URL through an activity-result launcher. Both the continue
 * button and a system back press go home through navigateToHome.
 */
package app.norsanor.checkout.order

import android.content.Intent
import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.checkout.CheckOutState
import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.common.utils.intentForUrl
import app.norsanor.resources.R

@Composable
fun OrderConfirmationScreen(
    viewModel: CheckOutViewModel,
    navigateToHome: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected only while the lifecycle is at least STARTED, so the screen recomposes whenever
    // the view model emits a new CheckOutState.
    val state: CheckOutState by viewModel.state.collectAsStateWithLifecycle()

    // Remembered across recompositions, so the status button always launches through the same
    // registered launcher.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            it.resultCode
        },
    )

    // A back press leads to the home screen instead of the previous screen
    BackHandler {
        navigateToHome()
    }

    Scaffold {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(text = stringResource(id = R.string.payment_successfull))

            Text(text = stringResource(id = R.string.thank_you_for_purchase))

            val email = state.checkout?.email
            // Hides the email line when checkout is null or the email is null or empty.
            if (!email.isNullOrEmpty()) {
                Text(text = email)
            }

            val orderNumber = stringResource(id = R.string.order_with_colon_ash_code)
            // When checkout, order or orderNumber is null, only the label prefix is shown, with an
            // empty string appended.
            Text(text = orderNumber + (state.checkout?.order?.orderNumber ?: ""))

            TextButton(onClick = {
                state.checkout?.order?.statusUrl?.let { url -> launcher.launch(intentForUrl(url)) }
            }) {
                Text(text = stringResource(R.string.view_status))
            }

            Button(onClick = { navigateToHome() }) {
                Text(text = stringResource(R.string.continue_shopping))
            }
        }
    }
}
