/*
 * Shows the checkout page and connects it to CheckOutViewModel. The stateful CheckOutScreen
 * collects the view model's state flows and passes them, with view-model method references, to a
 * stateless overload that lays out the checkout sections. Loading state drives a modal progress
 * dialog, and state messages appear as snackbars that are cleared by id. Two one-shot flags in the
 * state trigger side effects. One opens the checkout web URL in a Custom Tab and starts status
 * polling, and polling stops when the tab returns. The other navigates to order confirmation.
 */
package app.norsanor.checkout

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.checkout.components.DeliveryUi
import app.norsanor.checkout.components.RecipientUi
import app.norsanor.checkout.components.ShippingUi
import app.norsanor.checkout.components.SuggestedUi
import app.norsanor.checkout.components.SummaryUi
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.model.shopify.ShippingRates
import app.norsanor.resources.R
import app.norsanor.zapiet.Zapiet
import app.norsanor.zapiet.common.EmailEvent
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Stateful entry point that reads all data from the view model and routes every user action back
 * to it. Navigation itself stays with the caller through the navigateTo lambdas.
 */
@Composable
fun CheckOutScreen(
    navigateToBack: () -> Unit,
    navigateToShipping: () -> Unit,
    navigateToSignIn: () -> Unit,
    navigateToPickUp: () -> Unit,
    navigateToDelivery: () -> Unit,
    navigateToOrderConfirm: () -> Unit,
    onMyRewardsClick: () -> Unit,
    viewModel: CheckOutViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isSignedIn by viewModel.isSignedIn.collectAsStateWithLifecycle()
    // Unlike the two flows above, this one needs an explicit initial value, so the payment button
    // starts disabled until the flow first emits.
    val isCheckoutEnabled by viewModel.isCheckoutEnabled.collectAsStateWithLifecycle(false)
    val snackBarHostState = remember { SnackbarHostState() }

    val message = state.message
    if (message != null) {
        // Keyed by the message object, so each new message starts a fresh effect. showSnackbar
        // suspends until the snackbar is dismissed or times out, and only then is the message
        // cleared by its id. If another message replaces it first, the running effect is cancelled
        // before it reaches clearMessage.
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }

    // The dialog state is remembered across recompositions, and its visibility simply mirrors
    // state.isLoading.
    val stateDialog = rememberUseCaseState()

    // Show and hide are called on every recomposition, not only when isLoading changes, so the
    // dialog tracks the flag directly.
    if (state.isLoading) {
        stateDialog.show()
    } else {
        stateDialog.hide()
    }

    // The dialog is always part of the composition. Whether it appears depends only on the
    // stateDialog show and hide calls above.
    StateDialog(
        state = stateDialog,
        config = StateConfig(
            State.Loading(
                stringResource(R.string.please_wait),
                ProgressIndicator.Linear()
            )
        )
    )

    // Checkout status polling stops once the custom tab returns
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The activity result itself is ignored. Any return from the tab, whatever its result
        // code, ends polling.
        viewModel.cancelCheckoutStatusPolling()
    }

    // The bottom button calls viewModel.checkout and is gated by isCheckoutEnabled. In the
    // content, navigate sends ZapietShipping and Shipping to the shipping screen, ZapietPickup to
    // pick-up and ZapietLocalDelivery to delivery. Any other ShippingType does nothing.
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(R.string.checkout),
                state = state,
                isGuestCheckOut = !isSignedIn,
                onBackActionClick = navigateToBack,
                navigateToSignIn = navigateToSignIn,
                onMyRewardsClick = onMyRewardsClick
            )
        },
        bottomBar = {
            Button(
                onClick = viewModel::checkout,
                modifier = Modifier
                    .padding(16.dp)
                    .height(50.dp)
                    .fillMaxWidth(),
                enabled = isCheckoutEnabled
            ) {
                Text(text = stringResource(id = R.string.continue_to_payment))
            }
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        }
    ) { scaffoldInnerPadding ->
        CheckOutScreen(
            state = state,
            zapiet = viewModel.zapiet,
            shippingAddress = viewModel.shippingAddress,
            modifier = modifier.padding(scaffoldInnerPadding),
            isGuestCheckOut = !isSignedIn,
            navigate = { type ->
                if (type == ShippingType.ZapietShipping || type == ShippingType.Shipping)
                    navigateToShipping()
                else if (type == ShippingType.ZapietPickup)
                    navigateToPickUp()
                else if (type == ShippingType.ZapietLocalDelivery)
                    navigateToDelivery()
            },
            updateShipping = viewModel::addShippingToCheckout,
            updateShippingType = viewModel::updateShippingType,
            applyGiftCard = viewModel::addGiftCard,
            removeGiftCard = viewModel::removeGiftCard,
            applyDiscountCode = viewModel::applyDiscountCode,
            removeDiscountCode = viewModel::removeDiscountCode,
            toggleRouteProtection = viewModel::toggleRouteProtection,
            handleEvent = viewModel::handleEmailEvent
        )
    }
    // gotoCheckout is a one-shot flag. The effect launches the tab and starts polling, then
    // updateGotoCheckout resets the flag so the tab is not opened again.
    // With a null or empty webUrl nothing runs and the flag stays set.
    val webUrl = state.checkout?.webUrl
    if (state.gotoCheckout && !webUrl.isNullOrEmpty()) {
        // Keyed by the URL, so if the flag were still set when a different webUrl arrived, the
        // effect would restart and open a second tab.
        LaunchedEffect(webUrl) {
            launchCheckoutTab(
                webUrl = webUrl,
                launcher = launcher
            )
            // launcher.launch returns immediately, so polling begins while the tab is still in
            // front. It is cancelled by the launcher callback when the tab returns.
            viewModel.startCheckoutStatusPolling()
            viewModel.updateGotoCheckout()
        }
    }

    // The same one-shot pattern applies here. The effect navigates once, then
    // updateGotoOrderConfirmation clears the flag so it does not navigate twice.
    if (state.gotoOrderConfirmation) {
        // Keyed by Unit, this effect runs once each time this branch enters composition. After the
        // flag is cleared the branch leaves, and if the flag is set again later a new effect runs.
        LaunchedEffect(Unit) {
            navigateToOrderConfirm()
            viewModel.updateGotoOrderConfirmation()
        }
    }

}

/**
 * Stateless layout of the checkout page that takes all data as parameters and reports every action
 * through callbacks. It holds no state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckOutScreen(
    state: CheckOutState,
    zapiet: Zapiet,
    shippingAddress: ShippingAddress,
    isGuestCheckOut: Boolean,
    navigate: (ShippingType) -> Unit,
    updateShipping: (ShippingRates) -> Unit,
    updateShippingType: (ShippingType) -> Unit,
    applyGiftCard: (String) -> Unit,
    removeGiftCard: (String) -> Unit,
    applyDiscountCode: (String) -> Unit,
    removeDiscountCode: () -> Unit,
    toggleRouteProtection: (Boolean) -> Unit,
    handleEvent: (EmailEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A translucent light-gray background (30% alpha) sits behind the section cards for the whole
    // scrollable list.
    LazyColumn(
        modifier = modifier
            .background(Color.LightGray.copy(alpha = 0.3f))
            .fillMaxSize()
    ) {
        // The recipient section is always shown. It receives email events through handleEvent, and
        // isGuestCheckOut lets it vary for signed-out users.
        item {
            RecipientUi(
                state = state,
                isGuestCheckOut = isGuestCheckOut,
                handleEvent = handleEvent
            )
        }
        item {
            // The shipping section is always shown. It is the only one given zapiet, navigate and
            // updateShippingType, so choosing a shipping mode or opening a pick-up, delivery or
            // shipping screen starts here.
            ShippingUi(
                state = state,
                zapiet = zapiet,
                shippingAddress = shippingAddress,
                navigate = navigate,
                updateShippingType = updateShippingType
            )
        }
        // Delivery rates appear only when availableShippingOptions is neither null nor empty. For
        // example, a null or empty list hides this item entirely.
        if (state.availableShippingOptions.isNullOrEmpty().not()) {
            item {
                DeliveryUi(
                    state = state,
                    updateShipping = updateShipping,
                )
            }
        }
        // The suggested section, which toggles route protection, appears only when the state
        // carries a routeProtection value.
        if (state.routeProtection != null) {
            item {
                SuggestedUi(
                    state = state,
                    toggleRouteProtection = toggleRouteProtection
                )
            }
        }
        // The summary is always last. It handles gift cards and discount codes, and it also gets
        // the shipping address.
        item {
            SummaryUi(
                state = state,
                applyGiftCard = applyGiftCard,
                removeGiftCard = removeGiftCard,
                applyDiscountCode = applyDiscountCode,
                removeDiscountCode = removeDiscountCode,
                shippingAddress = shippingAddress
            )
        }
    }
}

/**
 * Builds a default Custom Tabs intent with no customisation and points it at webUrl. It is
 * launched through the activity-result launcher instead of CustomTabsIntent.launchUrl, so the
 * screen receives a callback when the tab closes.
 */
private fun launchCheckoutTab(webUrl: String, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intentBuilder = CustomTabsIntent.Builder()
    val customTabsIntent: CustomTabsIntent = intentBuilder.build()
    // Uri.parse does not validate the string, so the URL is passed to the tab exactly as the state
    // holds it.
    customTabsIntent.intent.data = Uri.parse(webUrl)
    launcher.launch(customTabsIntent.intent)
}

/**
 * Top bar with a back button. On the right it shows a sign-in action for guests, or the reward
 * points for signed-in users who have points.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigateBackAppBar(
    title: String,
    state: CheckOutState,
    isGuestCheckOut: Boolean,
    onBackActionClick: () -> Unit,
    navigateToSignIn: () -> Unit,
    onMyRewardsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // For a guest, only the sign-in button shows and the points row is hidden. For a signed-in
    // user with null or empty availablePoints, the actions area stays empty.
    TopAppBar(
        title = {
            Text(text = title, style = MaterialTheme.typography.titleLarge)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackActionClick) {
                Icon(
                    modifier = Modifier.size(25.dp),
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "back-icon"
                )
            }
        },
        actions = {
            if (isGuestCheckOut)
                Button(
                    onClick = navigateToSignIn,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Black
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = stringResource(id = R.string.sign_in), fontSize = 16.sp)
                }

            if (state.availablePoints.isNullOrEmpty().not() && !isGuestCheckOut) {
                // The whole row, points text and star together, is one click target that opens My
                // Rewards.
                Row(
                    modifier = Modifier.clickable(onClick = onMyRewardsClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The non-null assertion relies on the enclosing check, which already excluded
                    // a null availablePoints.
                    Text(
                        text = state.availablePoints!!,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 6.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The star follows the points text. Its end padding keeps it clear of the
                    // bar's edge.
                    Icon(
                        imageVector = Icons.Outlined.Star,
                        contentDescription = "item icon",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 15.dp)
                    )
                }
            }
        }
    )
}
