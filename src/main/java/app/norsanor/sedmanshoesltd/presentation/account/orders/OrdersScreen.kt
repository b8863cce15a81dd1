/*
 * Renders a list of orders from OrdersViewModel. OrdersScreen collects the view model's state and
 * shows a progress spinner while it is loading; otherwise it hands the orders to OrdersList.
 * OrdersList draws one card per order, and it asks the status function passed in from the screen
 * for each card's heading and description text. A card's details button sends the order's status
 * URL, when there is one, to an activity-result launcher that OrdersList remembers.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.shopify.Order
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.util.formatDate

/**
 * The view model defaults to a Hilt-provided instance, so callers usually pass only navigateUp;
 * the modifier goes to the list, not to the Scaffold.
 */
@Composable
fun OrdersScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: OrdersViewModel = hiltViewModel()
) {
    // State is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the loading check below.
    val state by model.state.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(R.string.my_orders),
                navigateUp = navigateUp
            )
        }, containerColor = Color.LightGray.copy(alpha = 0.5f)
    ) {
        // Loading takes priority over any orders already in state: while isLoading is true, the
        // list is not composed at all.
        when {
            state.isLoading -> CircularProgressIndicator()
            else -> {
                // The Scaffold's content padding is added to the caller's modifier so the first
                // card starts below the top bar; getOrderStatus is passed as a function reference
                // and called per order card.
                OrdersList(
                    orders = state.orders, orderStatus = model::getOrderStatus, modifier = modifier
                        .padding(it)
                )
            }
        }
    }
}

@Composable
fun OrdersList(
    orders: List<Order>, orderStatus: (Order) -> OrderStatus, modifier: Modifier = Modifier
) {

    // The result of the custom tab is read but not acted upon
    val customTabsLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }

    LazyColumn(modifier = modifier) {
        // With no orders, the message is the only item; with three orders, the message is skipped
        // and three cards follow.
        if (orders.isEmpty()) {
            item {
                Text(text = stringResource(id = R.string.no_order_found))
            }
        }
        // orderStatus runs inside the item lambda, so it is evaluated again whenever that item is
        // recomposed.
        items(orders) { order ->
            orderStatus(order).let { orderStatus ->
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(Color.White)
                ) {
                    Text(
                        text = orderStatus.orderStatus,
                        modifier = Modifier.padding(8.dp),
                        fontWeight = FontWeight.ExtraBold,
                        color = Color.Black,
                        style = MaterialTheme.typography.h6
                    )
                    Text(
                        text = orderStatus.orderDescription,
                        modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                        fontSize = 16.sp,
                        color = Color.Gray
                    )
                    Divider()
                    Text(
                        text = stringResource(id = R.string.order_number) + " " + order.orderNumber,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                        fontWeight = FontWeight.Light
                    )

                    // processedAt goes through the shared formatDate helper, and the label and
                    // value are joined with a single space, as with the order number above.
                    Text(
                        text = stringResource(id = R.string.order_date) + " " + formatDate(order.processedAt),
                        modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                        fontWeight = FontWeight.Light
                    )
                    Divider()

                    TextButton(
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(text = "VIEW DETAILS")
                        },
                        onClick = {
                            order.statusUrl?.let {
                                // When statusUrl is null, the click does nothing; otherwise the
                                // intent built from the URL is started through the launcher, so
                                // its result comes back to the callback above.
                                customTabsLauncher.launch(it.intentForUrl())
                            }
                        }
                    )

                }
            }
        }
    }

}
