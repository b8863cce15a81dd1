/*
 * Shows the signed-in user's account menu, or a join-us screen for guests, driven by an
 * AccountViewModel supplied through Hilt. Account collects the view model's state and login flag,
 * ties a loading dialog to the state's isLoading flag, and asks for customer details again
 * whenever the login flag changes. AccountScreen receives only plain state and callbacks, so all
 * data and navigation come in from its caller. Sign-out takes this path: the sign-out row opens a
 * confirmation dialog, confirming calls viewModel::signOut, and the resulting loading state brings
 * up the loading dialog.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Cached
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.utils.intentForUrl
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.account.components.ItemRow
import app.norsanor.sedmanshoesltd.presentation.account.components.JoinUs
import app.norsanor.sedmanshoesltd.presentation.components.TitleWithActionAppBar
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Entry point that connects the view model to the UI. Both flows are collected with
 * collectAsStateWithLifecycle, so collection pauses while the lifecycle is below STARTED and each
 * new value recomposes this function.
 */
@Composable
fun Account(
    onSignInClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onMyDetailsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onMyRewardsClick: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    val accountState by viewModel.state.collectAsStateWithLifecycle()
    val isLoggedIn by viewModel.isLoggedIn.collectAsStateWithLifecycle()

    // Holds the show and hide state of the loading dialog and is remembered across recompositions,
    // so the LaunchedEffect below can toggle the same instance.
    val loadingDialogState = rememberUseCaseState()

    // The loading dialog follows accountState. It appears whenever the state reports loading,
    // always with the sign-out title below.
    LaunchedEffect(accountState.isLoading) {
        if (accountState.isLoading) loadingDialogState.show() else loadingDialogState.hide()
    }

    // The dialog is composed on every pass, and its visibility comes only from loadingDialogState,
    // not from whether this call is reached.
    StateDialog(
        state = loadingDialogState,
        config = StateConfig(
            state = State.Loading(
                labelText = stringResource(R.string.logging_you_out),
                indicator = ProgressIndicator.Linear(),
            ),
        ),
    )

    // Keyed on isLoggedIn, so the fetch runs on first composition and again each time the flag
    // flips, for example when it turns true after sign-in.
    LaunchedEffect(isLoggedIn){
        viewModel.getCustomerDetails()
    }

    // The login flag alone decides which screen shows, so guests never see AccountScreen or its
    // customer name.
    if (isLoggedIn){
        AccountScreen(
            accountState,
            onSettingsClick,
            viewModel::signOut,
            onMyOrdersClick,
            onMyDetailsClick,
            onNotificationsClick,
            onMyRewardsClick,
            onManageSubscriptionsClick = {
                accountState.manageSubscriptionsUrl?.let {
                    // Opens the URL through an intent built by intentForUrl, with no options
                    // bundle. If manageSubscriptionsUrl is null, the tap does nothing.
                    ContextCompat.startActivity(
                        context,
                        intentForUrl(it),
                        null
                    )
                }
            },
        )
    }else {
        // Guests get only the sign-in and settings actions, and the other callbacks are unused
        // here.
        JoinUs(onSignInClick,onSettingsClick)
    }
}

/**
 * Renders the signed-in menu from the given state and forwards each tap to its callback. Its only
 * state of its own is whether the sign-out confirmation is showing.
 */
@Composable
fun AccountScreen(
    state : AccountState,
    onSettingsClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onMyDetailsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onMyRewardsClick: () -> Unit,
    onManageSubscriptionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The state is destructured into a value and a setter. The sign-out row sets it to true, and
    // dismissing the dialog sets it back to false.
    val (showDialog, setShowDialog) = remember {
        mutableStateOf(false)
    }

    // Test tags are resolved from string resources so UI tests can find the settings icon and the
    // fixed rows. The subscription and rewards rows are given no tag.
    val testTagSettingsIconForLoggedInUserInAccountsScreen =
        stringResource(R.string.test_tags_account_nav_bar_right_button)
    val testTagMyOrderRowForLoggedInUserInAccountsScreen =
        stringResource(R.string.test_tags_account_my_orders)
    val testTagMyDetailsRowForLoggedInUserInAccountsScreen =
        stringResource(R.string.test_tags_account_my_details)
    val testTagNotificationsRowForLoggedInUserInAccountsScreen =
        stringResource(R.string.test_tags_account_notifications)
    val testTagSignOutForLoggedInUserInAccountsScreen =
        stringResource(R.string.test_tags_account_sign_out_button)

    // The app bar title joins only the non-null name parts, so firstName "Ana" with a null
    // lastName gives "Ana", and a null customer gives an empty title.
    Scaffold(
        modifier = modifier,
        topBar = {
            TitleWithActionAppBar(
                title = listOfNotNull(state.customer?.firstName, state.customer?.lastName).joinToString(" "),
                icon = Icons.Default.Settings,
                iconDescription = stringResource(R.string.cd_settings),
                onClick = onSettingsClick,
                testTagForIcon = testTagSettingsIconForLoggedInUserInAccountsScreen
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it)
            ) {
                ItemRow(
                    title = stringResource(R.string.my_orders),
                    icon = Icons.Outlined.LocalShipping,
                    onClick = { onMyOrdersClick() },
                    testTagForRow = testTagMyOrderRowForLoggedInUserInAccountsScreen,
                )

                ItemRow(
                    title = stringResource(R.string.my_details),
                    icon = Icons.Outlined.Badge,
                    onClick = { onMyDetailsClick() },
                    testTagForRow = testTagMyDetailsRowForLoggedInUserInAccountsScreen,
                )

                ItemRow(
                    title = stringResource(R.string.notifications),
                    icon = Icons.Filled.Inbox,
                    onClick = { onNotificationsClick() },
                    testTagForRow = testTagNotificationsRowForLoggedInUserInAccountsScreen,
                )

                // This row is shown only when the state reports a subscriptions integration. Its
                // tap goes through Account, which needs manageSubscriptionsUrl to be set.
                if (state.hasSubscriptionsIntegration) {
                    ItemRow(
                        title = stringResource(R.string.manage_subscriptions),
                        icon = Icons.Outlined.Cached,
                        onClick = { onManageSubscriptionsClick() },
                    )
                }

                // The rewards row is gated on the loyalty integration flag in the same way.
                if (state.hasLoyaltyIntegration) {
                    ItemRow(
                        title = stringResource(R.string.my_rewards),
                        icon = Icons.Outlined.Star,
                        onClick = { onMyRewardsClick() },
                    )
                }

                // Signing out asks for confirmation first
                ItemRow(
                    title = stringResource(R.string.sign_out),
                    icon = Icons.Filled.Logout,
                    onClick = { setShowDialog(true) },
                    testTagForRow = testTagSignOutForLoggedInUserInAccountsScreen
                )

                // These strings are resolved in composable scope, because stringResource cannot be
                // called inside the dialog's callbacks. The cancel label comes from the sheets
                // library's own resources.
                val signOutDialogTitle = stringResource(R.string.sign_out)
                val dialogMessage = stringResource(R.string.shopify_ux_are_you_sure_cart)
                val confirmButtonText = stringResource(R.string.shopify_ux_continue_button)
                val cancelButtonText = stringResource(com.maxkeppeler.sheets.core.R.string.cancel)

                // Composed on every pass, the dialog stays hidden until showDialog is true.
                // Confirming calls onSignOutClick directly, while dismissing only clears the flag.
                ConfirmAlertDialog(
                    show = showDialog,
                    onDismiss = { setShowDialog(false) },
                    onConfirm = onSignOutClick,
                    confirmText = confirmButtonText,
                    dismissText = cancelButtonText,
                    title = signOutDialogTitle,
                    message = dialogMessage
                )
            }
        }
    )
}
