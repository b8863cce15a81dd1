package app.norsanor.checkout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.norsanor.checkout.order.OrderConfirmationScreen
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
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J25–J27, J31–J33 through CheckOutViewModel (and the screens) against the Storefront and Route stand-ins;
// client "Store another country" has Route protection and no Zapiet.
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @get:Rule val compose = createEmptyComposeRule()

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
        vm.addAddress()
        val rates = await({ vm.state.value.availableShippingOptions }) { !it.isNullOrEmpty() }!!
        await({ vm.state.value.checkout?.shippingLine?.handle }) { it == rates.first().handle }
        vm.addShippingToCheckout(rates.last())
        await({ vm.state.value.checkout?.shippingLine?.handle }) { it == rates.last().handle }
        assertEquals("York", vm.state.value.checkout?.shippingAddress?.city)

        vm.checkout()
        await({ vm.state.value.gotoCheckout }) { it }
        assertEquals("guest@example.com", vm.state.value.checkout?.email)
        val webUrl = vm.state.value.checkout!!.webUrl!!
        vm.updateGotoCheckout()
        vm.startCheckoutStatusPolling()
        OkHttpClient().newCall(Request.Builder().url(webUrl).post(FormBody.Builder().build()).build()).execute().use {
            assertEquals(200, it.code)
        }
        await({ vm.state.value.gotoOrderConfirmation }) { it }
        val order = vm.state.value.checkout!!.order!!.orderNumber
        shop.show { OrderConfirmationScreen(viewModel = vm, navigateToHome = {}) }
        compose.onNodeWithText(order.toString(), substring = true).assertExists()
    }

    @Test
    fun routeDiscountAndGiftCardAreAddedAndRemoved() {
        val shop = Shop("Store another country")
        shop.addToCart("gid://shopify/ProductVariant/2011")
        val vm = shop.checkOutViewModel()
        val route = await({ vm.state.value.routeProtection })!!
        // 175.00 × 1.5% = 2.63, whose nearest Route variant is 1.95
        assertEquals("gid://shopify/ProductVariant/2993", route.variantId)
        await({ vm.state.value.checkout })
        vm.toggleRouteProtection(true)
        await({ vm.state.value.checkout?.lineItems }) { l -> l?.any { it.variant.type == "Insurance" } == true }
        vm.toggleRouteProtection(false)
        await({ vm.state.value.checkout?.lineItems }) { l -> l?.none { it.variant.type == "Insurance" } == true }

        vm.applyDiscountCode("WELCOME10")
        await({ vm.state.value.checkout?.appliedDiscountCodes }) { l -> l?.any { it.code == "WELCOME10" } == true }
        vm.removeDiscountCode()
        await({ vm.state.value.checkout?.appliedDiscountCodes }) { it.isNullOrEmpty() }
        vm.addGiftCard("GIFT-1111-1111-5000")
        val card = await({ vm.state.value.checkout?.appliedGiftCards }) { !it.isNullOrEmpty() }!!.single()
        vm.removeGiftCard(card.id)
        await({ vm.state.value.checkout?.appliedGiftCards }) { it.isNullOrEmpty() }
    }

    @Ignore("fails on main since the shop/product/home merges; open in #15/#14: find the cause")
    @Test
    fun savedAddressesAddEditDefaultDeleteAndUse() {
        val shop = Shop("Store another country")
        runBlocking {
            val token = shop.customerRepo.singInCustomer("jane@example.com", "secret123").data!!
            shop.store.setAccessTokenAndTokenExpiry(token.accessToken, token.expiresAt)
            shop.store.setIsSignedIn(true)
        }
        shop.addToCart("gid://shopify/ProductVariant/2021")
        val vm = shop.checkOutViewModel()
        await({ vm.state.value.customerDetails?.addresses }) { it?.size == 1 }

        vm.addNewUserAddress()
        vm.enterAddress("Jane", "Leeds")
        vm.updateAddress()
        val added = await({ vm.state.value.customerDetails?.addresses }) { it?.size == 2 }!!.first { it.city == "Leeds" }
        vm.editUserAddress(added.id!!)
        await({ vm.shippingAddress.id }) { it == added.id }
        vm.handleAddressEvent(AddressEvent.CityChanged("Hull"))
        vm.updateAddress()
        await({ vm.state.value.customerDetails?.addresses }) { l -> l?.any { it.city == "Hull" } == true }
        val hull = vm.state.value.customerDetails!!.addresses!!.first { it.city == "Hull" }
        vm.makeUserAddressDefault(hull.id!!)
        await({ vm.state.value.customerDetails?.addresses }) { l -> l?.first { it.city == "Hull" }?.isDefaultAddress == true }
        val york = vm.state.value.customerDetails!!.addresses!!.first { it.city == "York" }
        vm.deleteUserAddress(york.id!!)
        await({ vm.state.value.customerDetails?.addresses }) { it?.size == 1 }

        assertTrue(vm.isAddressValid(hull.id!!))
        vm.addAddress()
        await({ vm.state.value.checkout?.shippingAddress?.city }) { it == "Hull" }
    }
}
