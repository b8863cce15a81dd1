/*
 * Shows the checkout step where the customer picks, edits or adds a shipping address, driven by a
 * shared CheckOutViewModel. SavedAddressScreen reads the view model state, turns its loading flag
 * into a blocking progress dialog and its message into a snackbar, then passes the address list
 * and three callbacks to SavedAddressUi. SavedAddressUi draws one SavedAddressItemUi per address
 * plus an add button, and each row reports an address id back through those callbacks. Editing and
 * adding first tell the view model which address is being changed and only then open the address
 * form. SavedAddressActions offers make-default and delete buttons for a single address.
 */
package app.norsanor.checkout.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.checkout.CheckOutViewModel
import app.norsanor.checkout.components.whiteBackground
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.resources.R

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Stateful entry point: it owns the snackbar and loading dialog state and turns taps in the
 * stateless UI into view model calls and navigation.
 */
@Composable
fun SavedAddressScreen(
    navigateUp: () -> Unit,
    navigateToAddressForm: () -> Unit,
    viewModel: CheckOutViewModel,
    modifier: Modifier = Modifier
){
    // Reading state.value during composition makes every emitted state recompose this screen, and
    // collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val snackBarHostState = remember { SnackbarHostState() }
    val customerDetails = state.value.customerDetails
    // Null when there are no customer details yet; it is swapped for an empty list below, so the
    // screen then shows only the heading and the add button.
    val addresses = customerDetails?.addresses

    // Keyed on the message object, so each new message starts its own effect. showSnackbar
    // suspends until the snackbar is dismissed or times out, and only then is the message cleared
    // by id. If the message changes or becomes null first, the running effect is cancelled and its
    // clearMessage call never runs.
    state.value.message?.let { message ->
        LaunchedEffect(key1 = message) {
            snackBarHostState.showSnackbar(message = message.message)
            viewModel.clearMessage(message.id)
        }
    }
    // show or hide runs on every recomposition, so the dialog always follows the current isLoading
    // value.
    val loadingUseCase = rememberUseCaseState()
    if (state.value.isLoading){
        loadingUseCase.show()
    }else{
        loadingUseCase.hide()
    }
    StateDialog(
        state = loadingUseCase,
        config = StateConfig(
            state = State.Loading(stringResource(R.string.please_wait), indicator = ProgressIndicator.Linear())
        )
    )
    Scaffold(
        snackbarHost = { SnackbarHost(snackBarHostState) }
    ) { paddingValues ->
        LazyColumn(
            modifier = modifier
                .background(Color.LightGray.copy(alpha = 0.3f))
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // The whole address section is one lazy item, so its rows are composed together rather
            // than one by one.
            item {
                SavedAddressUi(
                    addresses = addresses ?: emptyList(),
                    applyAddress = { addressId ->
                        // Only leave the screen once the chosen address passes validation
                        if (viewModel.isAddressValid(addressId)){
                            navigateUp()
                        }
                    },
                    editAddress = { addressId ->
                        viewModel.editUserAddress(addressId)
                        navigateToAddressForm()
                    },
                    addNewAddress = {
                        viewModel.addNewUserAddress()
                        navigateToAddressForm()
                    }
                )
            }
        }
    }
}

/**
 * Stateless layout: it only reports ids and add taps upward and keeps no state of its own.
 */
@Composable
fun SavedAddressUi(
    addresses: List<ShippingAddress>,
    applyAddress: (String) -> Unit,
    editAddress: (String) -> Unit,
    addNewAddress: () -> Unit,
    modifier: Modifier = Modifier
){
   Column(
       modifier = modifier
   ) {
       Text(
           text = stringResource(R.string.saved_address),
           modifier = Modifier
               .fillMaxWidth()
               .padding(
                   start = 32.dp,
                   top= 24.dp,
                   end = 0.dp,
                   bottom = 8.dp
               ),
           color = Color.Gray,
           fontSize = 14.sp
       )
       Column(
           modifier = Modifier.whiteBackground()
       ){
           addresses.forEachIndexed { index, address ->
               SavedAddressItemUi(
                   address = address,
                   editAddress = editAddress,
                   applyAddress = applyAddress
               )
               // Dividers go only between rows. With three addresses, lastIndex is 2, so dividers
               // follow index 0 and 1 only. An empty list draws no rows and no dividers.
               if (index < addresses.lastIndex) {
                   Divider(
                       modifier = Modifier.padding(horizontal = 16.dp),
                       thickness = 0.5.dp,
                       color = Color.LightGray
                   )
               }
           }
       }
       // Modifier order matters here: the first padding is an outer margin, the background and
       // click area cover the white card, and the last padding spaces the text inside that
       // tappable area.
       Column(
           modifier = Modifier
               .padding(top = 16.dp, bottom = 16.dp)
               .whiteBackground()
               .clickable{
                   addNewAddress()
               }
               .padding(16.dp)
       ) {
           Text(
               text = stringResource(R.string.add_shipping_address),
               style = MaterialTheme.typography.labelLarge
           )
       }
   }
}

@Composable
fun SavedAddressItemUi(
    address: ShippingAddress,
    editAddress: (String) -> Unit,
    applyAddress: (String) -> Unit,
    modifier: Modifier = Modifier
){
    // The five fields are joined in a fixed order, one per line, so the block always has five
    // lines even when a field is blank.
    val storeAddress = "${address.address1}\n${address.address2}\n${address.city}\n${address.country}\n${address.postCode}"
  Row(
      modifier
          .fillMaxWidth()
          .padding(18.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
      // The weights 5, 2 and 1 split the row width into 5/8 for the text, 2/8 for the badges and
      // 1/8 for the edit button.
      Column(
          modifier = Modifier
              .weight(5F)
              .clickable {
                  // The id is nullable, and an address without one ignores taps instead of
                  // applying.
                  address.id?.let { applyAddress(it) }
              },
          verticalArrangement = Arrangement.spacedBy(4.dp)
      ) {
          Text(
              text = "${address.firstName} ${address.lastName}",
              style = MaterialTheme.typography.titleMedium
          )
          Text(
              text = storeAddress,
              style = MaterialTheme.typography.bodyMedium
          )
      }
      Column(
          horizontalAlignment = Alignment.CenterHorizontally,
          modifier = Modifier.weight(2F)
      ) {
          // The default and invalid badges are checked independently, so one address can show
          // both.
          if (address.isDefaultAddress){
              Text(
                  text = stringResource(R.string.default_string),
                  style = MaterialTheme.typography.titleSmall
              )
          }
          // Marks an address that isFormEmpty reports as incomplete; the row stays tappable, and
          // the screen's isAddressValid check decides whether applying it leaves the screen.
          if (address.isFormEmpty()){
              Text(
                  text = stringResource(R.string.invalid),
                  color = Color.Red,
                  style = MaterialTheme.typography.bodySmall
              )
          }
      }
      // Editing also needs a non-null id; otherwise the tap does nothing.
      IconButton(
          onClick = {
              address.id?.let { editAddress(it) }
          },
          modifier = Modifier.weight(1F)
      ) {
          Icon(imageVector = Icons.Default.Edit, contentDescription = null)
      }
  }
}

/**
 * Stateless action block for one address; like the rows, each button reports only the address id
 * and does nothing when that id is null.
 */
@Composable
fun SavedAddressActions(
    address: ShippingAddress,
    makeDefaultAddress: (String) -> Unit,
    deleteAddress: (String) -> Unit,
    modifier: Modifier = Modifier
){
   Column(
       modifier = modifier
           .padding(top = 16.dp)
           .whiteBackground(),
       horizontalAlignment = Alignment.CenterHorizontally
   ) {
       // The make-default button and its divider appear only for an address that is not already
       // the default, while delete is always shown.
       if (!address.isDefaultAddress){
           TextButton(
               onClick = {
                   address.id?.let { makeDefaultAddress(it) }
               },
               Modifier.fillMaxWidth()
           ) {
               Text(
                   text = stringResource(R.string.make_default_address),
                   style = MaterialTheme.typography.labelLarge
               )
           }
           Divider(
               modifier = Modifier.padding(horizontal = 16.dp),
               thickness = 0.5.dp,
               color = Color.LightGray
           )
       }
       TextButton(
           onClick = {
               address.id?.let { deleteAddress(it) }
           },
           Modifier.fillMaxWidth()
       ) {
           Text(
               text = stringResource(R.string.delete),
               style = MaterialTheme.typography.labelLarge
           )
       }
   }
}
