/*
 * Renders the checkout delivery controls: a date row that opens a calendar dialog, and a radio
 * list of time slots for the chosen weekday. Both picker composables read their state from
 * DeliveryModel and report choices only through the passed callback, as
 * LocalDeliveryEvent.DateChanged or TimeSlotChanged. They keep no selection of their own, so the
 * shown date and checked slot change only after the caller passes back an updated model.
 */
package app.norsanor.checkout.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.checkout.components.whiteBackground
import app.norsanor.resources.R
import app.norsanor.zapiet.delivery.DeliveryModel
import app.norsanor.zapiet.delivery.LocalDeliveryEvent
import app.norsanor.zapiet.pickup.Weekday
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.calendar.models.CalendarStyle
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Shows the chosen date, or the calendar's minimum date when none is chosen, and lets the user
 * replace it through a calendar dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeliveryDatePickerUi(
    delivery: DeliveryModel,
    updateDateEvent: (LocalDeliveryEvent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Dialog visibility state; the dialog stays hidden until the date box click calls show().
    val calendarState = rememberUseCaseState()

    // The minDate fallback is only displayed and preselected; no DateChanged event is sent for it,
    // so the model keeps no date until the user picks one.
    val dateValueView = delivery.selectedDate ?: delivery.deliveryCalendar.minDate

    // Kept across recompositions; it formats as two-digit day and month and a four-digit year,
    // separated by slashes.
    val dateFormatter = remember {
        DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }

    // Declared ahead of the row, but it appears only while calendarState is shown. Picks are
    // limited to the minDate..maxDate boundary minus the disabled dates, and each pick is
    // forwarded as DateChanged.
    CalendarDialog(
        state = calendarState,
        selection = CalendarSelection.Date(
            selectedDate = dateValueView
        ) { date ->
            updateDateEvent(
                LocalDeliveryEvent.DateChanged(date)
            )
        },
        config = CalendarConfig(
            yearSelection = true,
            style = CalendarStyle.MONTH,
            disabledDates = delivery.deliveryCalendar.disabled,
            boundary = delivery.deliveryCalendar.minDate..delivery.deliveryCalendar.maxDate
        )
    )

    Row(
        modifier.padding(
            top = 16.dp,
        ).whiteBackground().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.choose_date_with_colon),
            style = MaterialTheme.typography.bodyLarge
        )
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(
                    Color.LightGray,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    // Opens the CalendarDialog declared above through the shared state.
                    calendarState.show()
                }
                .padding(8.dp),
        ) {
            Text(
                text = dateValueView.format(dateFormatter)
            )
        }
    }


}

/**
 * Lists the time slots configured for the selected date's weekday as radio rows, or renders
 * nothing if that weekday has none.
 */
@Composable
fun DeliveryTimePickerUi(
    delivery: DeliveryModel,
    updateTimeEvent: (LocalDeliveryEvent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Weekday.valueOf needs a Weekday constant named exactly like each java.time DayOfWeek name,
    // such as MONDAY. With no selected date it uses today's weekday, not the minDate shown by the
    // date row.
    val defaultTimeSlots: Set<String>? = delivery.deliveryCalendar.timeSlots[Weekday.valueOf(
        (delivery.selectedDate ?: LocalDate.now()).dayOfWeek.name
    )]

    // Nothing is shown when the chosen weekday has no time slots
    if (defaultTimeSlots.isNullOrEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.select_timeslot),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 24.dp,
                    bottom = 8.dp,
                ),
            color = Color.Gray,
            fontSize = 14.sp
        )



        Column(
            modifier = Modifier.whiteBackground(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The slots come from a Set, so at most one string equals selectedTimeSlot.toString()
            // and at most one radio is checked.
            defaultTimeSlots.forEach { timeSlot: String ->

                TimeSlotItem(
                    timeSlot = timeSlot,
                    isSelected = delivery.selectedTimeSlot.toString() == timeSlot,
                    updateTimeEvent = updateTimeEvent
                )

            }
        }
    }



}

/**
 * Only the radio button handles clicks; tapping the label text does nothing. The checked state
 * comes entirely from the caller.
 */
@Composable
fun TimeSlotItem(
    timeSlot: String,
    isSelected: Boolean,
    updateTimeEvent: (LocalDeliveryEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = {
                updateTimeEvent(
                    LocalDeliveryEvent.TimeSlotChanged(timeSlot),
                )
            }
        )

        Text(
            text = timeSlot,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
