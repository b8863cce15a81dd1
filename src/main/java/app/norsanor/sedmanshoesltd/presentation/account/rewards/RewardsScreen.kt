/*
 * Shows the loyalty rewards screen in Compose, driven by the view model's state flow.
 * RewardsScreen turns state fields into side effects. A non-empty coupon code opens a modal bottom
 * sheet with the selected reward and a button that copies the coupon. Each message shows once in a
 * snackbar and is then cleared by its id. The loading flag shows or hides a progress dialog. A
 * local flag swaps the body between the rewards list scaffold and a WebView of the customer's
 * loyalty info URL, and the back key swaps it back.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.FileCopy
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.IosShare
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.checkout.components.whiteBackground
import app.norsanor.common.components.CustomButton
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.Reward
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun RewardsScreen(
    navigateUp: () -> Unit,
    viewModel: RewardsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and every new state value recomposes
    // this function.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The sheet starts hidden and opens only through the coupon effect below.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Keyed on the code, so the effect reruns only when the code value changes; after the user
    // dismisses the sheet, the same code does not reopen it. A null or empty code does nothing,
    // and nothing here ever hides the sheet.
    LaunchedEffect(key1 = state.couponCode) {
        state.couponCode?.takeIf { it.isNotEmpty() }?.let {
            // show() suspends while the sheet animates open and is cancelled if the coupon code
            // changes first.
            bottomSheetState.show()
        }
    }
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // the screen returns to the list after a rotation.
    val showWebView = remember {
        mutableStateOf(false)
    }
    // The launcher is handed down to the list content for the share action; whatever the started
    // activity returns goes to ShareResultCallback.
    val shareIntentLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ShareResultCallback
        )
    val snackBarHostState = remember { SnackbarHostState() }
    // Keyed on the message object. showSnackbar suspends until the snackbar is dismissed or times
    // out, and only then is the message cleared. If a different message replaces it first, this
    // effect is cancelled and clearMessage is never called for the old id.
    state.message?.let { message ->
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }
    val stateDialog = rememberUseCaseState()
    // The loading dialog follows state.isLoading.
    LaunchedEffect(state.isLoading) {
        if (state.isLoading) {
            stateDialog.show()
        } else {
            stateDialog.hide()
        }
    }

    // The dialog stays in composition at all times; whether it is visible depends only on
    // stateDialog.
    StateDialog(
        state = stateDialog,
        config = StateConfig(
            state = com.maxkeppeler.sheets.state.models.State.Loading(
                stringResource(R.string.processing),
                ProgressIndicator.Linear()
            )
        )
    )

    ModalBottomSheetLayout(
        sheetContent = {
            if (state.selectedReward != null && state.couponCode != null) {
                RewardsBottomSheet(state.selectedReward!!, state.couponCode!!)
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
        sheetBackgroundColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.32f),
    ) {
        // The web view takes priority. The rewards list shows only while the flag is false, which
        // is its initial value and the value set by the back handler.
        when {
            showWebView.value -> {
                // Composed only while the web view is showing, so back presses otherwise go to
                // normal navigation.
                BackHandler { showWebView.value = false }
                // When the customer or URL is null, the content lambda returns early and the body
                // stays empty, but the BackHandler above is already registered, so back still
                // restores the list.
                WebViewScreen(state.customer?.loyaltyInfoUrl ?: return@ModalBottomSheetLayout)
            }
            else -> RewardsContent(
                navigateUp = navigateUp,
                snackBarHostState = snackBarHostState,
                state = state,
                shareIntentLauncher = shareIntentLauncher,
                redeemReward = RedeemRewardFunction(viewModel),
                onInfoClicked = ShowWebViewAction(showWebView)
            )
        }
    }

}

@Composable
private fun RewardsContent(
    navigateUp: () -> Unit,
    snackBarHostState: SnackbarHostState,
    state: RewardsState,
    shareIntentLauncher: ActivityResultLauncher<Intent>,
    onInfoClicked: () -> Unit,
    redeemReward: (Reward) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content padding is applied before the background, so the grey tint starts below the top
    // bar; the list items themselves come from RewardsListContent.
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                onBackActionClick = navigateUp,
                title = stringResource(id = R.string.my_rewards),
                onInfoClicked = onInfoClicked
            )
        },
        snackbarHost = {
            SnackbarHost(snackBarHostState)
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = modifier.padding(contentPadding)
                .background(color = Color.LightGray.copy(alpha = 0.3f))
                .fillMaxSize(),
            content = RewardsListContent(state, redeemReward, shareIntentLauncher)
        )
    }
}
/**
 *the section that show total points that the customer has
 */
@Composable
fun TotalPoints(totalPoints: String, modifier: Modifier = Modifier) {
    // totalPoints arrives already formatted and is shown as is, with the label pushed to the start
    // and the value to the end.
    Row(
        modifier = modifier
            .whiteBackground()
            .padding(vertical = 24.dp, horizontal = 16.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = stringResource(id = R.string.your_points), style = MaterialTheme.typography.headlineSmall)

        Text(text = totalPoints, style = MaterialTheme.typography.headlineMedium)
    }
}
/**
 *the section that show all available rewards that redeemed to coupon
 */
@Composable
fun RewardsUi(rewards: List<Reward>, redeemReward: (Reward) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .whiteBackground()
            .fillMaxWidth()
    ) {
        // The index is kept only to decide whether a divider follows the row. An empty list gives
        // an empty white column.
        rewards.forEachIndexed { index, reward ->
            RedeemYourPointsView(
                title = reward.rewardTitle,
                subtitle = reward.rewardExchangeDescription.orEmpty(),
                description = reward.rewardDescription.orEmpty(),
                onRedeemClicked = {
                    redeemReward(reward)
                }
            )
            // Dividers go only between rows. With three rewards, rows 0 and 1 get one and row 2
            // does not.
            if (index < rewards.size - 1) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Color.LightGray
                )
            }
        }
    }
}
/**
 * Section that shows for the user to share the app url with their friends that can get points
 */
@Composable
fun ReferFriendsUi(referralUrl: String, shareClicked: (Intent) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .whiteBackground()
            .padding(horizontal = 15.dp, vertical = 25.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.earn_points_by_sharing),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp),
        )
        // The weighted spacer takes the leftover width and pushes the share icon to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = Icons.Outlined.IosShare,
            contentDescription = stringResource(id = R.string.cd_item_icon),
            modifier = Modifier.clickable {
                // The chooser intent is not started here; it is handed to shareClicked, which in
                // this screen launches it through the activity result launcher.
                shareClicked(
                    Intent.createChooser(
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, referralUrl)
                            // With the plain text type and EXTRA_TEXT, receiving apps get the
                            // referral URL as plain text.
                            type = "text/plain"
                        },
                        null,
                    )
                )
            },
            tint = Color(0XFF007AFF),
        )
    }
}
/**
 * item for the redeemable loyalty point list
 */
@Composable
private fun RedeemYourPointsView(
    title: String,
    subtitle: String,
    description: String,
    onRedeemClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 5 and 2 split the row width about 71% to 29% between the texts and the redeem
        // button.
        Column(
            modifier = Modifier.weight(5f),
        ) {
            Text(text = title, style = MaterialTheme.typography.titleMedium)
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = description,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Centred vertically on its own, so the button sits in the middle of a tall description
        // block instead of at the top.
        TextButton(
            onClick = onRedeemClicked,
            modifier = Modifier
                .weight(2f)
                .align(alignment = Alignment.CenterVertically),
        ) {
            Text(text = stringResource(R.string.redeem), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Shown inside the modal sheet only when both a reward and a coupon code are present.
 */
@Composable
private fun RewardsBottomSheet(reward: Reward, couponCode: String) {
    val manager = LocalClipboardManager.current
    val design = LocalNorsaNorDesign.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 25.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Outlined.Book,
            contentDescription = stringResource(id = R.string.cd_item_icon),
            tint = NorsaNorTheme.colors.titleTextColour,
        )
        Text(
            text = reward.rewardTitle,
            modifier = Modifier.padding(top = 5.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp),
        )
        Text(
            text = reward.rewardExchangeDescription.orEmpty(),
            modifier = Modifier.padding(top = 5.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 17.sp,
                color = Color.Gray,
                fontWeight = FontWeight.Light,
            ),
        )
        Text(
            text = stringResource(R.string.use_this_discount_code_on_next_order),
            modifier = Modifier.padding(top = 15.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp),
        )
        // Tapping the button copies couponCode to the clipboard, and nothing else here confirms
        // the copy. Because the padding comes after the height, the 15dp top padding falls inside
        // the 70dp height.
        CustomButton(
            design.buttons,
            text = couponCode,
            onClick = { manager.setText(AnnotatedString(couponCode)) },
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(70.dp)
                .padding(top = 15.dp),
            icon = Icons.Outlined.FileCopy,
            backgroundColor = Color(0XFFCBE4FF),
            color = Color(0XFF007AFF),
        )
    }
}

/**
 * Light basic top bar that will have a back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigateBackAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The info action is a clickable Icon rather than an IconButton, so it has no ripple bounds of
    // its own; the 15dp end padding sits inside its clickable area.
    TopAppBar(
        title = {
            Text(text = title, style = MaterialTheme.typography.titleLarge)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackActionClick) {
                Icon(
                    imageVector = Icons.Outlined.ArrowBack,
                    contentDescription = stringResource(id = R.string.cd_item_icon),
                    tint = NorsaNorTheme.colors.titleTextColour,
                )
            }
        },
        actions = {
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(id = R.string.cd_item_icon),
                modifier = Modifier
                    .padding(end = 15.dp)
                    .clickable(onClick = InfoClickAction(onInfoClicked)),
                tint = NorsaNorTheme.colors.titleTextColour,
            )
        }
    )
}

@Composable
private fun WebViewScreen(infoUrl: String) {
    // The factory builds the WebView once per composition. The update block runs after creation
    // and again when infoUrl changes, loading the page each time.
    AndroidView(
        factory = {
            WebView(it).apply {
                // MATCH_PARENT on both axes makes the WebView fill the bounds the AndroidView is
                // given.
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Setting a plain WebViewClient keeps link navigation inside this WebView instead
                // of handing it to another app.
                webViewClient = WebViewClient()
                loadUrl(infoUrl)
            }
        },
        update = {
            it.loadUrl(infoUrl)
        }
    )
}
