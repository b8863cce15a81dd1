/*
 * Shows the user's notifications from a Hilt-provided view model, with an empty-state placeholder
 * when there are none and a scrolling list otherwise. State flows from the view model into the
 * screen, which hands the list to NotificationsList. A tap flows back up: the view model first
 * records analytics for it, then the screen routes by content type to the product or collection
 * callback. The app bar's delete action asks the view model to delete all notifications.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.PlaceholderView
import app.norsanor.domain.model.local.Notification
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.account.notifications.components.NotificationItem
import app.norsanor.sedmanshoesltd.presentation.components.NavigateBackWithActionAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    navigateUp: () -> Unit,
    showCollection: (collectionId: String, collectionTitle: String) -> Unit,
    showProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NotificationViewModel = hiltViewModel()
) {

    // Collection runs only while the lifecycle is at least STARTED, so the screen stops observing
    // while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // A notification whose content type is neither "product" nor "collection" is still sent to
    // analytics but opens nothing.
    Scaffold(
        topBar = {
            NavigateBackWithActionAppBar(
                title = stringResource(id = R.string.notifications),
                onBackActionClick = navigateUp,
                icon = Icons.Default.Delete,
                iconDescription = stringResource(id = R.string.delete),
                onActionClick = { viewModel.deleteAllNotifications() }
            )
        },
    ) { innerPadding ->

        if (state.notifications.isEmpty())
            // The placeholder applies innerPadding itself because it does not go through
            // NotificationsList.
            PlaceholderView(
                title = stringResource(id = R.string.no_notifications),
                description = stringResource(
                    id = R.string.you_havent_received_any_notifications_received_yet
                ),
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
            )

        else
            NotificationsList(
                notifications = state.notifications,
                onNotificationClick = { notification ->
                    viewModel.sendAnalytics(notification)
                    when (notification.contentType) {
                        "product" -> showProduct(notification.itemId)
                        "collection" -> showCollection(notification.itemId, notification.title)
                    }
                },
                modifier = Modifier.padding(innerPadding)
            )
    }
}

/**
 * Draws each notification with a divider beneath it and reports taps with the tapped Notification.
 */
@Composable
fun NotificationsList(
    notifications: List<Notification>,
    onNotificationClick: (Notification) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier.padding(8.dp)) {
        // Items are keyed only by index, so after a change the list tracks entries by position
        // rather than identity.
        items(notifications.size) { index ->
            val notification = notifications[index]
            NotificationItem(
                notification = notification,
                onClick = {
                    onNotificationClick(notification)
                }
            )
            // The divider follows every item, including the last.
            Divider(Modifier.padding(top = 16.dp))
        }
    }
}
