/*
 * Each account list screen is driven under Robolectric. A test composes the screen around a view
 * model built by hand, either from its generated factory or by its constructor, over the
 * repositories of a fresh AccountApp, so no state carries from one test to the next. A test first
 * waits on the model's state flow. It then checks the rendered nodes and, where it matters, the
 * stored data. Activities that the screens start are never launched; they are read back, in order,
 * from the Robolectric shadow of the context. The class config gives every test a 360 by 1400 dp
 * screen.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import org.junit.rules.RuleChain
import app.norsanor.testing.waitUntil
import app.norsanor.testing.registerComponentActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.norsanor.domain.interactor.wishlist.ToggleWishlist_Factory
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo_Factory
import app.norsanor.sedmanshoesltd.domain.GetRewards_Factory
import app.norsanor.sedmanshoesltd.domain.RedeemReward_Factory
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationsScreen
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersScreen
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsScreen
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsScreen
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.CountryAndLanguageScreen
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistContent
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.content.ClipboardManager
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import com.onesignal.keepPlayerId
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// Orders, notifications, rewards, settings, country and wishlist through the screens and view models, on the real repositories against the stand-ins.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class AccountListsTest {
    /**
     * Unlike a plain compose rule, this one exposes the hosting activity, which the rewards test
     * searches for the WebView it opens.
     */
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * RuleChain makes the activity registration the outer rule, so it is in place before the
     * compose rule starts its activity and is removed only after that rule finishes.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(registerComponentActivity(context)).around(compose)

    /**
     * Polls done and runs compose.waitForIdle as the step between checks, so pending composition
     * and main-thread work can advance while the test waits.
     */
    private fun await(done: () -> Boolean) = waitUntil(compose::waitForIdle, done = done)
    /**
     * Resolves string resource ids through the context, so assertions match the text the screen
     * renders in the current locale.
     */
    private val text = { id: Int -> context.getString(id) }
    /**
     * Each call takes the next intent Robolectric recorded as started, so calls must follow the
     * clicks that started them, in the same order.
     */
    private fun nextStarted(): Intent = shadowOf(context).nextStartedActivity

    @Test
    fun ordersShowTheirStatusAndOpenTheStatusPage() {
        val app = AccountApp()
        app.signIn()
        val model = OrdersViewModel_Factory.newInstance(app.store, app.customers, io, resources)
        compose.setContent(app.themed { OrdersScreen(navigateUp = {}, model = model) })
        // The model fills its orders asynchronously on io, so nothing on screen is checked until
        // at least one order has arrived.
        await { model.state.value.orders.isNotEmpty() }
        // The model is expected to keep the order the repository gives: 1003 before 1002.
        assertEquals(listOf(1003, 1002), model.state.value.orders.map { it.orderNumber })
        // Two nodes carry the cancelled label, and one each carries the processing and the
        // fulfilment-sent labels.
        compose.onAllNodesWithText(text(R.string.order_cancelled)).assertCountEquals(2)
        compose.onNodeWithText(text(R.string.order_processing)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.request_for_fulfillment_sent)).assertIsDisplayed()
        // The order label is the resource text, a space, then the number, for example
        // "<order_number> 1003".
        compose.onNodeWithText(text(R.string.order_number) + " 1003").assertIsDisplayed()

        // The first details button opens the order page as an external intent rather than inside
        // the app, so its link is read from the shadow.
        compose.onAllNodesWithText("VIEW DETAILS").onFirst().performClick()
        assertEquals("https://demo-store.myshopify.example/orders/9003", nextStarted().dataString)
    }

    @Test
    fun notificationsInboxOpensProductsAndCollectionsAndDeletesAll() = runBlocking {
        val app = AccountApp()
        // Two inbox entries are stored before the model exists: the first targets a collection id,
        // the second a product id.
        app.notifications.insertNotification(Notification("n1", "Sale", "20% off boots", "", "spring", "collection", "gid://shopify/Collection/4001", "", "p1"))
        app.notifications.insertNotification(Notification("n2", "New in", "The Chelsea boot", "", "new", "product", "gid://shopify/Product/1002", "", "p2"))
        val model = NotificationViewModel_Factory.newInstance(app.analytics, app.notifications, io)
        val opened = mutableListOf<String>()
        compose.setContent(app.themed {
            // The collection callback records "title id" and the product callback records just the
            // id, so opened shows both which callback ran and what it received.
            NotificationsScreen(navigateUp = {}, showCollection = { id, title -> opened += "$title $id" }, showProduct = { opened += it }, viewModel = model)
        })
        await { model.state.value.notifications.size == 2 }
        compose.onNodeWithText("20% off boots").performClick()
        compose.onNodeWithText("The Chelsea boot").performClick()
        // Clicking each notification body routes by its target type, in click order.
        assertEquals(listOf("Sale gid://shopify/Collection/4001", "gid://shopify/Product/1002"), opened)

        // The single delete icon clears the whole inbox, not one row.
        compose.onNodeWithContentDescription(text(R.string.delete)).performClick()
        await { model.state.value.notifications.isEmpty() }
        compose.onNodeWithText(text(R.string.no_notifications)).assertIsDisplayed()
        // Reading the repository's flow proves the deletion reached storage rather than only the
        // model's state; a null list would fail the comparison with 0.
        assertEquals(0, app.notifications.getAllNotifications().first()?.size)
    }

    @Test
    fun rewardsShowPointsReferralAndInfoThenRedeemForACoupon() {
        val app = AccountApp("Ski-Doo")
        app.signIn()
        // The three rewards use cases share app.core and resources; io carries the loading work
        // and Dispatchers.Default is the model's second dispatcher.
        val model = RewardsViewModel_Factory.newInstance(
            GetCustomerInfo_Factory.newInstance(app.getCustomer, app.core, resources),
            GetRewards_Factory.newInstance(app.core, resources), RedeemReward_Factory.newInstance(app.core, resources),
            io, Dispatchers.Default
        )
        compose.setContent(app.themed { RewardsScreen(navigateUp = {}, viewModel = model) })
        // The rewards list is waited on, and the customer is then read with !!, so the test fails
        // at once if the customer has not loaded by then.
        await { model.state.value.rewardList != null }
        // Points are held as a string on the customer and converted here, so that the expected
        // balance after redeeming can be computed.
        val points = model.state.value.customer!!.totalLoyaltyPoints!!.toInt()
        compose.onNodeWithText("$points").assertIsDisplayed()
        compose.onNodeWithText("£5 off").assertIsDisplayed()

        // The clickable icons (the back button aside): share, beside its text, and info in the bar.
        val icon = hasContentDescription(text(R.string.cd_item_icon)) and hasClickAction() and
            // The role check separates these image icons from other nodes that share the same
            // content description and click action.
            SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)
        // Only the share icon has the sharing text as a sibling; negating this matcher later
        // leaves the info icon.
        val byShareText = hasAnySibling(hasText(text(R.string.earn_points_by_sharing)))
        // performSemanticsAction calls the click handler directly, without injecting a touch, so
        // the icon's position on screen does not matter.
        compose.onNode(icon and byShareText).performSemanticsAction(SemanticsActions.OnClick)
        // Sharing starts a chooser whose EXTRA_INTENT carries the real send intent, and the
        // referral link is that inner intent's text.
        val shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://i.refs.cc/ANN7", shared.getStringExtra(Intent.EXTRA_TEXT))

        compose.onAllNodesWithText(text(R.string.redeem))[0].performClick()
        // Both the coupon and the reduced balance must arrive: starting from 1200 points, the
        // stored value must become the string "700".
        await { model.state.value.couponCode != null && model.state.value.customer?.totalLoyaltyPoints == "${points - 500}" }
        val code = model.state.value.couponCode!!
        assertTrue(code.startsWith("FIVEOFF-"))
        compose.onNodeWithText(code).assertIsDisplayed()

        // The info icon loads its page in a WebView inside the activity's window, so no started
        // intent is recorded for it.
        compose.onNode(icon and !byShareText).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        val web = compose.activity.window.decorView.findWebView()!!
        assertEquals("https://demo-store.myshopify.example/pages/rewards", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Depth-first search that returns this view if it is a WebView, otherwise the first match
     * among the children in index order, or null when a leaf is not a WebView.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @Test
    fun settingsOpenThePoliciesAndCopyThePushId() = runBlocking {
        val app = AccountApp()
        val model = SettingsViewModel_Factory.newInstance(app.shop, app.store, io, Dispatchers.Default, resources)
        // The push id is stored before the screen is composed, and the long press below is
        // expected to copy exactly this value.
        keepPlayerId("player-7")
        compose.setContent(app.themed { SettingsScreen(navigateUp = {}, onCountryAndLanguageClicked = {}, viewModel = model) })
        // The policy row is tapped only after the shop has loaded.
        await { model.state.value.shop != null }
        compose.onNodeWithText(text(R.string.refund_policy)).performClick()
        // Only the path is checked, so the assertion does not depend on the shop's domain.
        assertTrue(nextStarted().dataString!!.endsWith("/policies/refund-policy"))

        // A long press on the version copies this device's push id.
        compose.onNodeWithText("v2.3.3 (10068100)").performTouchInput { longClick() }
        // The copied text is read from the first item of the system clipboard's primary clip; a
        // missing clip fails on !!.
        assertEquals("player-7", context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun countryCurrencyAndLanguageAreChosenAndSaved() = runBlocking {
        val app = AccountApp()
        val model = LanguageAndCountryViewModel_Factory.newInstance(app.shop, app.countries, app.store, io)
        compose.setContent(app.themed { CountryAndLanguageScreen(navigateUp = {}, model = model) })
        // The countries, currencies and languages come from the loaded localisation, so the screen
        // is not touched before it is set.
        await { model.localisationState.value.localisation != null }
        // The model is expected to keep the country order as supplied, which is not alphabetical.
        assertEquals(listOf("FR", "DE", "IE", "GB", "US"),
            model.localisationState.value.localisation!!.localization.availableCountries.map { it.isoCode })

        // Tapping the current country opens the picker; matching by substring tolerates extra text
        // around the label.
        compose.onNodeWithText("United Kingdom - GB", substring = true).performClick()
        compose.onNodeWithText("France - FR", substring = true).performClick()
        // Choosing France switches the shown currency to the euro before anything is saved.
        compose.onNodeWithText("€ - Euro").assertIsDisplayed()
        compose.onNodeWithText("English").performClick()
        compose.onNodeWithText("français").performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        // Reads the first emission of the stored country, language and currency symbol;
        // runBlocking is needed because await's check is not a suspend lambda.
        val saved = { runBlocking { with(app.store) { listOf(getStoreCountry(), getStoreLanguage(), getStoreCurrencySymbol()).map { it.first() } } } }
        // Saving is asynchronous, so the test waits until all three values are written, expecting
        // country FR, language FR and the euro symbol.
        await { saved() == listOf("FR", "FR", "€") }
    }

    @Test
    fun wishlistListsOpensAndRemovesProducts() = runBlocking {
        val app = AccountApp()
        app.savedProducts.saveProductToWishlist(Wishlist("gid://shopify/Product/1001", "Oxford Brogue", null, "120.00", "GBP"))
        app.savedProducts.saveProductToWishlist(Wishlist("gid://shopify/Product/1002", "Chelsea Boot", null, "140.00", "GBP"))
        // The toggle use case is built over the same saved-products repository and analytics, so
        // removals through it show up in the model's list.
        val model = WishlistViewModel(app.analytics, app.savedProducts, ToggleWishlist_Factory.newInstance(app.savedProducts, app.analytics), io, Dispatchers.Default)
        val opened = mutableListOf<String>()
        compose.setContent(app.themed { WishlistContent(model, openProduct = { opened += it }) })
        await { model.state.value.wishlist?.size == 2 }
        // Opening a product passes only its id to the callback.
        compose.onNodeWithText("Chelsea Boot").performClick()
        assertEquals(listOf("gid://shopify/Product/1002"), opened)

        // Each row's actions under its card: favourite, delete.
        val first = model.state.value.wishlist!!.first()
        // Index 1 relies on the order of clickable nodes in the tree; the confirmation and the
        // checks that follow expect it to remove the first row.
        compose.onAllNodes(hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.ok)).performSemanticsAction(SemanticsActions.OnClick)
        await { model.state.value.wishlist?.size == 1 }
        val left = app.savedProducts.wishlistProducts.first().map { it.productId }
        // The check goes to storage: one product left, and it is not the removed first row.
        assertTrue(left.size == 1 && first.productId !in left)
    }
}
