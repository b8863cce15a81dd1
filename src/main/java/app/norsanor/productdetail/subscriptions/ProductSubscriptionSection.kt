/*
 * Renders a product's purchase-option picker: one radio row per selling plan group, a dropdown of
 * that group's plans under the selected group, and a one-time payment row when the product allows
 * it. Each composable here only reports a selection upward as a new SubscriptionState through its
 * callback. None of them stores the chosen option, so the caller must write that state back into
 * ProductDetailUiState before the radios or the dropdown text change. The only local state is
 * whether the dropdown menu is open.
 */
package app.norsanor.productdetail.subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.common.components.DashedDivider
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productdetail.ProductDetailUiState
import app.norsanor.resources.R

/**
 * Stacks the group list above an optional one-time payment row inside a rounded grey panel.
 * Padding comes before background in the modifier chain, so the 16dp acts as an outer margin and
 * the grey area is drawn inside it.
 */
@Composable
fun ProductSubscriptionSection(
    state: ProductDetailUiState,
    subscriptionStateChanged: (subscriptionState: SubscriptionState) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(16.dp)
        .background(color = Color(0xFFF0F2F5), shape = RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Both sections read this same value, and its subtypes are mutually exclusive, so at most
        // one radio button in the whole panel is selected.
        val subscriptionState = state.subscriptionState

        // A group or plan choice is forwarded unchanged to the caller.
        SubscriptionSection(
            sellingPlanGroups = state.sellingPlanGroups,
            subscriptionState = subscriptionState,
            sellingGroupSelected = { sellingGroup ->
                subscriptionStateChanged(sellingGroup)
            }
        )

        // With no product loaded, the divider and one-time option are hidden and only the selling
        // plan groups are shown.
        state.product?.let { product ->
            // One-time payment is only offered when the product can be bought without a selling plan
            if (!product.requiresSellingPlan) {

                DashedDivider(
                    color = Color(0xFF4A5568),
                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 8.dp),
                )

                OneTimePaymentSection(
                    subscriptionState = subscriptionState,
                    oneTimePaymentSelected = {
                        subscriptionStateChanged(SubscriptionState.OneTimePayment)
                    }
                )
            }
        }
    }
}

/**
 * The radio is selected only when the state is OneTimePayment. Its click just fires the callback,
 * so the selection appears only after the caller updates the state.
 */
@Composable
fun OneTimePaymentSection(
    subscriptionState: SubscriptionState,
    oneTimePaymentSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(start = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = subscriptionState is SubscriptionState.OneTimePayment,
            onClick = {
                oneTimePaymentSelected()
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFFFF9400),
                unselectedColor = Color(0xFFA6B7D4)
            )
        )

        Text(
            text = stringResource(R.string.one_time_payment),
            style = TextStyle(
                color = Color(0xFF1A202C),
                fontSize = 14.sp,
                fontWeight = FontWeight(600)
            )
        )
    }
}

/**
 * The given modifier is applied to each group's column separately, not to a wrapper around all of
 * them. A group is identified only by its position in sellingPlanGroups, so the list must keep the
 * same order between recompositions or the selection moves to another group.
 */
@Composable
fun SubscriptionSection(
    sellingPlanGroups: List<Product.SellingPlanGroup>,
    subscriptionState: SubscriptionState,
    sellingGroupSelected: (subscriptionGroup: SubscriptionState.SubscriptionGroup) -> Unit,
    modifier: Modifier = Modifier
) {
    // A group counts as selected when the state's sellingGroupId equals its index. For example,
    // SubscriptionGroup(sellingGroupId = 1, …) with three groups marks only the second.
    sellingPlanGroups.forEachIndexed { index, sellingPlanGroup ->

        val selectedGroup = subscriptionState is SubscriptionState.SubscriptionGroup &&
                subscriptionState.sellingGroupId == index

        Column(
            modifier = modifier
                .then(other = Modifier.fillMaxWidth()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // Choosing a group always starts from that group's first plan, even if the group
                // was already selected with another plan. Each group needs at least one plan,
                // because first() throws on an empty list.
                RadioButton(
                    selected = selectedGroup,
                    onClick = {
                        sellingGroupSelected(
                            SubscriptionState.SubscriptionGroup(
                                index,
                                sellingPlanId = sellingPlanGroup.sellingPlans.first().id,
                                sellingPlanName = sellingPlanGroup.sellingPlans.first().name
                            )
                        )
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(0xFFFF9400),
                        unselectedColor = Color(0xFFA6B7D4)
                    )
                )

                Text(
                    text = sellingPlanGroup.name,
                    style = TextStyle(
                        color = Color(0xFF1A202C),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600)
                    )
                )
            }

            // The plan dropdown appears only under the selected group. The cast below holds
            // because selectedGroup is true only when the state is a SubscriptionGroup.
            if (selectedGroup) {
                // A plan picked here goes through the same group callback, since it produces the
                // same SubscriptionGroup type.
                SellingPlanDropDown(
                    group = sellingPlanGroup,
                    subscriptionState = subscriptionState as SubscriptionState.SubscriptionGroup,
                    sellingPlanSelected = {
                        sellingGroupSelected(it)
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp),
                )
            }
        }
    }
}

/**
 * Shows the current plan name in a read-only field that anchors a menu of the group's plans.
 * Picking an item emits a SubscriptionGroup that keeps the current group id and carries the chosen
 * plan's id and name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SellingPlanDropDown(
    group: Product.SellingPlanGroup,
    subscriptionState: SubscriptionState.SubscriptionGroup,
    sellingPlanSelected: (subscriptionGroup: SubscriptionState.SubscriptionGroup) -> Unit,
    modifier: Modifier = Modifier
) {

    // This flag is remembered only while the dropdown stays in the composition. Selecting another
    // group removes this dropdown, so the next one starts closed.
    var expanded by remember { mutableStateOf(false) }

    // The callback flips the flag itself instead of using the value the menu box passes in.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
            .then(
                other = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp)
            )
    ) {

        // The text comes from the state's stored plan name rather than being looked up in the
        // group. Typing is ignored because onValueChange does nothing and readOnly is set.
        OutlinedTextField(
            value = subscriptionState.sellingPlanName,
            onValueChange = {},
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded,
                    modifier = Modifier.background(Color.White)
                )
            },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .padding(end = 16.dp)
                .focusProperties {
                    // The field cannot take focus, so tapping it only opens or closes the menu
                    // through the anchor.
                    canFocus = false
                }
            ,
            readOnly = true,
            maxLines = 1,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedTrailingIconColor = Color(0xFF292D32),
                unfocusedTrailingIconColor = Color(0xFF292D32),
                disabledTrailingIconColor = Color(0xFF292D32),
            )
        )

        // Dismissal only happens while the menu is open, so toggling the flag here closes it.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = !expanded
            },
            modifier = Modifier.background(color = Color.White)
        ) {
            // Items follow the order of group.sellingPlans, and itemIndex points back into that
            // same list when an item is clicked.
            group.sellingPlans
                .forEachIndexed { itemIndex, sellingPlan ->

                    val selectedSellingPlan = sellingPlan.name == subscriptionState.sellingPlanName

                    // The highlight compares plan names, not ids, so two plans with the same name
                    // would both be highlighted when either one is chosen.
                    val itemBackground = if (selectedSellingPlan) {
                        Color.Gray.copy(alpha = .20f)
                    } else {
                        Color.White
                    }

                    // A click closes the menu before reporting. The emitted state keeps the
                    // current sellingGroupId and takes the id and name from
                    // sellingPlans[itemIndex], which is the plan shown in this item.
                    DropdownMenuItem(
                        modifier = Modifier.background(color = itemBackground),
                        text = {
                            Text(
                                text = sellingPlan.name,
                                style = TextStyle(
                                    color = Color(0xFF1A202C),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(600)
                                )
                            )
                        },
                        onClick = {
                            expanded = !expanded
                            sellingPlanSelected(
                                SubscriptionState.SubscriptionGroup(
                                    sellingGroupId = subscriptionState.sellingGroupId,
                                    sellingPlanId = group.sellingPlans[itemIndex].id,
                                    sellingPlanName = group.sellingPlans[itemIndex].name
                                )
                            )
                        }
                    )

                    // Dividers go only between items, so a group with a single plan shows none,
                    // and three plans get two.
                    if (itemIndex != group.sellingPlans.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            thickness = DividerDefaults.Thickness,
                            color = DividerDefaults.color
                        )
                    }
                }
        }
    }
}
