/*
 * Runs checkout flows through CheckOutViewModel and its screens under Robolectric. Each test
 * builds a new Shop for one client whose configuration includes Route protection. The tests cover
 * a guest checkout, from email and address through shipping rates to a web payment found by
 * polling. They also cover adding and removing Route, a discount and a gift card, a signed-in
 * buyer whose token has expired, and the saved-address book. Each step is an asynchronous
 * view-model call followed by await on the state it should change, because results arrive through
 * the main looper.
 */
package app.norsanor.checkout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.norsanor.checkout.order.OrderConfirmationScreen
import app.norsanor.resources.R
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.common.EmailEvent
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

// Checkout through CheckOutViewModel (and the screens) against the Storefront and Route stand-ins;
// client "Store another country" has Route protection and no Zapiet.
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Fills the name and address fields for the tests that need an address. Last name, street,
     * country and post code are fixed; only first name and city vary.
     */
    private fun CheckOutViewModel.enterAddress(first: String, city: String) {
        handleContactEvent(ContactEvent.FirstNameChanged(first))
        handleContactEvent(ContactEvent.LastNameChanged("Walker"))
        handleAddressEvent(AddressEvent.Address1Changed("2 Low Street"))
        handleAddressEvent(AddressEvent.CityChanged(city))
        handleAddressEvent(AddressEvent.CountryChanged("United Kingdom"))
        handleAddressEvent(AddressEvent.PostCodeChanged("YO1 7HH"))
    }

    @Test
    fun guestEmailAddressRatesThenWebPaymentIsFoundByPollingAndConfirmed() {
        val shop = Shop("Store another country")
        shop.addToCart("gid://shopify/ProductVariant/2021")
        val vm = shop.checkOutViewModel()
        await({ vm.state.value.checkout })
        vm.handleEmailEvent(EmailEvent.EmailChanged("guest@example.com"))
        vm.enterAddress("Ann", "York")
        // addAddress sends the form's address to the checkout, and shipping rates are expected
        // only after it, so they are awaited next.
        vm.addAddress()
        val rates = await({ vm.state.value.availableShippingOptions }) { !it.isNullOrEmpty() }!!
        // The first rate is expected to be applied without any call, so the test waits for it
        // before choosing the last one. With a single rate, first and last are the same handle and
        // both waits pass at once.
        await({ vm.state.value.checkout?.shippingLine?.handle }) { it == rates.first().handle }
        vm.addShippingToCheckout(rates.last())
        await({ vm.state.value.checkout?.shippingLine?.handle }) { it == rates.last().handle }
        assertEquals("York", vm.state.value.checkout?.shippingAddress?.city)

        // the screen opens the web checkout in a tab and polls for the order
        var confirmed = false
        shop.show { CheckOutScreen({}, {}, {}, {}, {}, { confirmed = true }, {}, viewModel = vm) }
        vm.checkout()
        // Each pass idles compose and reads the next started activity. nextStartedActivity removes
        // the intent it returns, so the URL comes from the first non-null one.
        val webUrl = await({ compose.waitForIdle(); shadowOf(shop.app).nextStartedActivity })!!.dataString!!
        assertEquals(vm.state.value.checkout!!.webUrl, webUrl)
        assertEquals("guest@example.com", vm.state.value.checkout?.email)
        // An empty POST to the web checkout URL must return 200. After it, the test waits for the
        // screen's polling to call the sixth callback, which sets confirmed.
        OkHttpClient().newCall(Request.Builder().url(webUrl).post(FormBody.Builder().build()).build()).execute().use {
            assertEquals(200, it.code)
        }
        await({ compose.waitForIdle(); confirmed }) { it }
        // The order number is read from state and must appear as a substring on the confirmation
        // screen.
        val order = vm.state.value.checkout!!.order!!.orderNumber
        shop.show { OrderConfirmationScreen(viewModel = vm, navigateToHome = {}) }
        compose.onNodeWithText(order.toString(), substring = true).assertExists()
        shop.close()
    }

    @Test
    fun routeDiscountAndGiftCardAreAddedAndRemoved() {
        val shop = Shop("Store another country")
        shop.addToCart("gid://shopify/ProductVariant/2011")
        val vm = shop.checkOutViewModel()
        // The Route quote is awaited on its own. The checkout is awaited after it, before
        // toggling, because toggling changes the checkout's line items.
        val route = await({ vm.state.value.routeProtection })!!
        // 175.00 × 1.5% = 2.63, whose nearest Route variant is 1.95
        assertEquals("gid://shopify/ProductVariant/2993", route.variantId)
        await({ vm.state.value.checkout })
        // Turning protection on must add a line whose variant type is Insurance, and turning it
        // off must remove it. The waits match on that type, not on the variant id.
        vm.toggleRouteProtection(true)
        await({ vm.state.value.checkout?.lineItems }) { l -> l?.any { it.variant.type == "Insurance" } == true }
        vm.toggleRouteProtection(false)
        await({ vm.state.value.checkout?.lineItems }) { l -> l?.none { it.variant.type == "Insurance" } == true }

        // Each discount and gift-card change goes through the checkout, so each is confirmed by
        // reading the applied lists back from state.
        vm.applyDiscountCode("WELCOME10")
        await({ vm.state.value.checkout?.appliedDiscountCodes }) { l -> l?.any { it.code == "WELCOME10" } == true }
        vm.removeDiscountCode()
        await({ vm.state.value.checkout?.appliedDiscountCodes }) { it.isNullOrEmpty() }
        vm.addGiftCard("GIFT-1111-1111-5000")
        // single() requires exactly one applied card, and its id is what removeGiftCard takes.
        val card = await({ vm.state.value.checkout?.appliedGiftCards }) { !it.isNullOrEmpty() }!!.single()
        vm.removeGiftCard(card.id)
        await({ vm.state.value.checkout?.appliedGiftCards }) { it.isNullOrEmpty() }
    }

    @Test
    fun signedInRecipientWhoseDetailsDidNotLoadShowsNoName() {
        val shop = Shop("Store another country")
        runBlocking {
            // The expiry is in the past, so the customer details are not expected to load. The
            // test only needs the screen to render a recipient without printing a missing name.
            shop.store.setAccessTokenAndTokenExpiry("expired-token", "2020-01-01T00:00:00Z")
            shop.store.setIsSignedIn(true)
        }
        // The view model must be built only after isSignedIn reports true.
        await({ shop.store.isSignedIn.value }) { it }
        shop.addToCart("gid://shopify/ProductVariant/2021")
        val vm = shop.checkOutViewModel()
        await({ vm.state.value.checkout })
        shop.show { CheckOutScreen({}, {}, {}, {}, {}, {}, {}, viewModel = vm) }
        val recipient = shop.app.getString(R.string.recipient)
        // The recipient label comes from resources, so the check does not depend on a hard-coded
        // string. Up to 20 seconds are allowed for it to appear.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(recipient).fetchSemanticsNodes().isNotEmpty() }
        // No text may contain the word null, which Kotlin string templating prints for a null
        // first or last name.
        compose.onNodeWithText("null", substring = true).assertDoesNotExist()
        shop.close()
    }

    @Test
    fun savedAddressesAddEditDefaultDeleteAndUse() {
        val shop = Shop("Store another country")
        runBlocking {
            // Signing in through the customer repository gives an access token and an expiry. Both
            // are stored as a real sign-in before the view model is built.
            val token = shop.customerRepo.signInCustomer("jane@example.com", "secret123").data!!
            shop.store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)
            shop.store.setIsSignedIn(true)
        }
        // the view model reads the sign-in once, when it starts
        await({ shop.store.isSignedIn.value }) { it }
        shop.addToCart("gid://shopify/ProductVariant/2021")
        val vm = shop.checkOutViewModel()
        // The saved addresses must be non-empty before editing. Later checks compare against this
        // snapshot.
        val saved = await({ vm.state.value.customerDetails?.addresses }) { !it.isNullOrEmpty() }!!

        // the form shows a saved address until "add new" clears it (in the background)
        vm.editUserAddress(saved.first().id!!)
        // editUserAddress loads the address into vm.shippingAddress, whose id shows which address
        // the form holds.
        await({ vm.shippingAddress.id }) { it == saved.first().id }
        vm.addNewUserAddress()
        await({ vm.shippingAddress.id }) { it == null }
        vm.enterAddress("Jane", "Leeds")
        // With a null id in the form, updateAddress creates a new address. The new one is found as
        // the only id missing from the snapshot.
        vm.updateAddress()
        val added = await({ vm.state.value.customerDetails?.addresses }) { it?.size == saved.size + 1 }!!
            .single { a -> saved.none { it.id == a.id } }
        assertEquals("Leeds", added.city)
        vm.editUserAddress(added.id!!)
        await({ vm.shippingAddress.id }) { it == added.id }
        // With the id set, updateAddress edits that address instead, here changing only the city.
        vm.handleAddressEvent(AddressEvent.CityChanged("Hull"))
        vm.updateAddress()
        await({ vm.state.value.customerDetails?.addresses }) { l -> l?.any { it.id == added.id && it.city == "Hull" } == true }
        vm.makeUserAddressDefault(added.id!!)
        await({ vm.state.value.customerDetails?.addresses }) { l -> l?.single { it.id == added.id }?.isDefaultAddress == true }

        // isAddressValid must accept the edited address before addAddress copies the form into the
        // checkout, whose city becomes Hull.
        assertTrue(vm.isAddressValid(added.id!!))
        vm.addAddress()
        await({ vm.state.value.checkout?.shippingAddress?.city }) { it == "Hull" }
        // deleting it leaves jane's addresses as they were
        vm.deleteUserAddress(added.id!!)
        // The ids must equal the snapshot's in the same order, not just form the same set.
        await({ vm.state.value.customerDetails?.addresses?.map { it.id } }) { it == saved.map { s -> s.id } }
    }
}
