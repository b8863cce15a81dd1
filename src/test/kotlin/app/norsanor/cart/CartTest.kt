/*
 * Drives the cart through CartViewModel and CartScreen under Robolectric, with a Shop built for
 * one client. The first test adds two variants, then changes a quantity, switches a line's variant
 * by a selected option, deletes a line and moves the last one to the wishlist. Updates reach the
 * state asynchronously, so it waits on the view model's state after each step. The second test
 * checks that checkout stays disabled until the toggleable terms control is clicked. It also
 * checks that a selling-plan line switches checkout to the web URL until that line is removed.
 */
package app.norsanor.cart

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.norsanor.checkout.Shop
import app.norsanor.checkout.await
import app.norsanor.domain.model.shopify.ProductVariant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

// The cart through CartViewModel and CartScreen against the Storefront stand-in (client Ski-Doo has the terms checkbox).
@RunWith(RobolectricTestRunner::class)
class CartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val shop = Shop("Ski-Doo")

    @Test
    fun quantityVariantRemoveAndMoveToWishlist() {
        shop.addToCart("gid://shopify/ProductVariant/2011")
        shop.addToCart("gid://shopify/ProductVariant/2021")
        val vm = shop.cartViewModel()
        // await returns the value its predicate accepted, so the !! only restates that both lines
        // are present.
        val lines = await({ vm.state.value.cart?.products }) { it?.size == 2 }!!
        val boot = lines.first { it.productTitle == "Chelsea Boot" }

        vm.updateQuantity(boot.lineId, 2, boot.attributes)
        await({ vm.state.value.cart?.products?.first { it.productId == boot.productId }?.quantitySelected }) { it == 2 }

        // Choosing Size 7 for the boot is expected to land on variant 2012. The lookup goes
        // through the GetVariantBySelectedOptions that Shop.cartViewModel wires in.
        vm.updateVariant(ProductVariant.SelectedOption("Size", "7"), boot.variantId)
        val changed = await({ vm.state.value.cart?.products?.first { it.productId == boot.productId } }) { it?.variantId == "gid://shopify/ProductVariant/2012" }!!

        vm.deleteProduct(changed.variantId)
        await({ vm.state.value.cart?.products }) { it?.size == 1 }
        // After the delete one line is left, so single() picks it. Moving it both empties the cart
        // and writes its product to the wishlist, which the assertion below reads back.
        vm.moveItemToWishlist(vm.state.value.cart!!.products.single())
        await({ vm.state.value.cart?.products }) { it.isNullOrEmpty() }
        assertEquals(listOf("gid://shopify/Product/1003"), runBlocking { shop.savedProducts.wishlistProducts.first().map { it.productId } })
    }

    @Test
    fun screenGatesCheckoutOnTermsAndSellingPlanLinesGoToTheWebCheckout() {
        shop.addToCart("gid://shopify/ProductVariant/2041")
        val vm = shop.cartViewModel()
        var checkedOut = 0
        shop.show { CartScreen(onCheckOut = { checkedOut++ }, openProduct = {}, viewModel = vm) }
        // Waits only for a non-null cart, using await's default predicate, before querying the
        // composed screen.
        await({ vm.state.value.cart }) 
        compose.onNodeWithText("Wool Socks").assertExists()
        compose.onNodeWithText("Checkout", ignoreCase = true).assertIsNotEnabled()
        // onNode needs exactly one toggleable node, which is taken as the terms control. Clicking
        // it is what enables the Checkout button.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Checkout", ignoreCase = true).assertIsEnabled().performClick()
        assertEquals(1, checkedOut)

        shop.addToCart("gid://shopify/ProductVariant/2031", sellingPlan = "gid://shopify/SellingPlan/3001")
        // Adding to the cart outside the view model does not change its state, so fetchCart
        // reloads it before checkOutState is expected to become WEB.
        vm.fetchCart()
        await({ vm.state.value.checkOutState }) { it == CheckOutState.WEB }
        compose.onNodeWithText("Checkout", ignoreCase = true).performClick()
        // In WEB mode the click starts an activity whose data string must equal the cart's
        // checkoutUrl, read from Robolectric's record of started activities.
        assertEquals(vm.state.value.cart!!.checkoutUrl, shadowOf(shop.app).nextStartedActivity.dataString)
        vm.deleteProduct("gid://shopify/ProductVariant/2031")
        // Removing the only selling-plan line brings the state back to NATIVE.
        await({ vm.state.value.checkOutState }) { it == CheckOutState.NATIVE }
        assertTrue(vm.state.value.cart!!.products.none { it.sellingPlanName != null })
    }
}
