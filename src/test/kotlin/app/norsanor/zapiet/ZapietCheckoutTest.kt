package app.norsanor.zapiet

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.norsanor.checkout.CheckOutScreen
import app.norsanor.checkout.ShippingType
import app.norsanor.checkout.Shop
import app.norsanor.checkout.await
import app.norsanor.checkout.pickup.PickupScreen
import app.norsanor.storelabcore.variantOptions.model.VariantOption.OptionItem.OptionValue
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.common.EmailEvent
import app.norsanor.zapiet.delivery.LocalDeliveryEvent
import app.norsanor.zapiet.pickup.PickupEvent
import app.norsanor.zapiet.pickup.Weekday
import app.norsanor.zapiet.shipping.ShippingEvent
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Zapiet pickup, local delivery and shipping dates through CheckOutViewModel's Zapiet events against the Zapiet stand-in (client Ski-Doo); the pickup's date and
// time through the pickup screen's dialogs.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ZapietCheckoutTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(node: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun pickupDeliveryAndShippingDates() {
        val shop = Shop("Ski-Doo")
        shop.addToCart("gid://shopify/ProductVariant/2021", options = mapOf("Engraving" to OptionValue("AL", null, null)))
        val vm = shop.checkOutViewModel()
        await({ vm.state.value.shippingType }) { it == ShippingType.ZapietPickup }
        await({ vm.state.value.checkout })

        // Pickup: location → its calendar (Sundays closed), date, time, contact → attributes on the checkout
        val pickup = vm.zapiet.pickup.pickupModel
        assertEquals(listOf(101, 102), pickup.value.locations?.map { it.id })
        vm.handlePickupEvents(PickupEvent.LocationChanged(102))
        val calendar = await({ pickup.value.selectedLocation?.pickupDateTime })!!
        assertTrue(calendar.date > LocalDate.now() && calendar.date.dayOfWeek != DayOfWeek.SUNDAY)
        assertTrue(calendar.disableDates.all { it.dayOfWeek == DayOfWeek.SUNDAY || it == LocalDate.now().plusDays(10) })
        assertEquals(LocalTime.of(9, 0), calendar.weekdayTimeRanges.getValue(Weekday.MONDAY).minHours)
        // the date and the time are picked in their dialogs on the pickup screen, and show there
        shop.show { PickupScreen(vm, navigateUp = {}) }
        compose.onNodeWithText("Select").performClick()
        if (calendar.date.month != LocalDate.now().month) compose.onNodeWithContentDescription("Next month").performClick()
        compose.onAllNodes(hasText(calendar.date.dayOfMonth.toString()) and hasClickAction()).onLast().performClick()
        compose.onNodeWithText("OK").performClick()
        waitFor(hasText(calendar.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))))
        compose.onNodeWithText("Select").performClick()
        // one key (the keypad drops a second press within 100 ms): 2, then PM
        compose.onNodeWithTag("keyboard_key, 2").performClick()
        compose.onNodeWithText("PM").performClick()
        compose.onNodeWithText("OK").performClick()
        waitFor(hasText("14:00"))
        // each event runs in its own coroutine on the default dispatcher, so one sent later may land first: wait for
        // each that another reads (the contact fields copy each other)
        vm.handlePickupContactEvent(ContactEvent.FirstNameChanged("Ann"))
        await({ pickup.value.contact.firstName }) { it == "Ann" }
        vm.handlePickupContactEvent(ContactEvent.LastNameChanged("Lee"))
        await({ pickup.value }) { it.selectedDate == calendar.date && it.selectedTime != null && it.contact.lastName == "Lee" }
        assertTrue(vm.validateZapietPickup())
        vm.updateShippingType(ShippingType.ZapietPickup)
        await({ vm.state.value.checkout?.customAttributes }) { l -> l?.any { it.key == "Pickup-Location-Id" && it.value == "102" } == true }
        assertEquals("Manchester", vm.state.value.checkout?.shippingAddress?.city)
        // the line keeps the option it was added with beside its Zapiet id
        assertEquals(
            listOf("Engraving" to "AL", "_ZapietId" to vm.zapiet.pickup.zapietPickupId),
            vm.state.value.checkout?.lineItems?.single()?.customAttributes?.map { it.key to it.value }
        )
        vm.handleEmailEvent(EmailEvent.EmailChanged("ann@example.com"))
        shop.show { CheckOutScreen({}, {}, {}, {}, {}, {}, {}, viewModel = vm) }
        waitFor(hasText("Continue to payment") and isEnabled())

        // Local delivery: an unserved postcode is not eligible; a served one gives the calendar and slots
        val delivery = vm.zapiet.localDelivery.deliveryModel
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.PostCodeChanged("M1 1AA"))
        await({ delivery.value.postCode }) { it == "M1 1AA" }
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.CheckEligibility)
        assertFalse(await({ delivery.value }) { it.showMessage }.isEligible)
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.PostCodeChanged("EC1A 1BB"))
        // each event runs in its own coroutine: the check must read the new postcode
        await({ delivery.value.postCode }) { it == "EC1A 1BB" }
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.CheckEligibility)
        val eligible = await({ delivery.value }) { it.isEligible }
        assertEquals(setOf("09:00 - 12:00", "13:00 - 17:00"), eligible.deliveryCalendar.timeSlots[Weekday.MONDAY])
        val date = eligible.deliveryCalendar.minDate
        val slot = eligible.deliveryCalendar.timeSlots.getValue(Weekday.valueOf(date.dayOfWeek.name)).first()
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.DateChanged(date))
        vm.handleLocalDeliveryEvents(LocalDeliveryEvent.TimeSlotChanged(slot))
        await({ delivery.value }) { it.selectedDate == date && it.selectedTimeSlot == slot }
        assertEquals("M=D&L=201&D=${date}T$slot", vm.zapiet.localDelivery.getLocalDeliveryId())
        vm.handleContactEvent(ContactEvent.FirstNameChanged("Ann"))
        vm.handleContactEvent(ContactEvent.LastNameChanged("Lee"))
        vm.handleAddressEvent(AddressEvent.Address1Changed("1 Fleet Street"))
        vm.handleAddressEvent(AddressEvent.CityChanged("London"))
        vm.handleAddressEvent(AddressEvent.CountryChanged("United Kingdom"))
        vm.handleAddressEvent(AddressEvent.PostCodeChanged("EC1A 1BB"))
        assertTrue(vm.validateZapietDelivery())

        // Shipping: dates start two days out, weekends closed; the chosen date names the Zapiet shipping id
        val dates = await({ vm.zapiet.shipping.shippingModel.value.deliveryDates })!!
        assertTrue(dates.start >= LocalDate.now().plusDays(2) && dates.start.dayOfWeek.value <= 5)
        vm.handleShippingEvents(ShippingEvent.DateChanged(dates.start))
        await({ vm.zapiet.shipping.shippingModel.value.selectedShippingDate }) { it == dates.start }
        assertEquals("M=S&D=${dates.start}", vm.zapiet.shipping.zapietShippingId)
        assertTrue(vm.validateShipping())
        shop.close()
    }
}
