/*
 * Renders the pickup date and time section of checkout, where the user picks a date from a
 * calendar dialog and then a time from a clock dialog. Nothing is stored here: each picker passes
 * its value to a callback, the outer composable wraps it in a PickupEvent for handleEvent, and new
 * values return through PickupModel on recomposition. The date row reads the location's allowed
 * date range and disabled dates. The time row reads the time range for the weekday of the chosen
 * date, so a date must be set before it appears.
 */
package app.norsanor.checkout.pickup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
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
import app.norsanor.zapiet.pickup.PickupEvent
import app.norsanor.zapiet.pickup.PickupModel
import app.norsanor.zapiet.pickup.Weekday

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.calendar.models.CalendarStyle
import com.maxkeppeler.sheets.clock.ClockDialog
import com.maxkeppeler.sheets.clock.models.ClockConfig
import com.maxkeppeler.sheets.clock.models.ClockSelection

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@Composable
fun PickupDateTimeUi(
    pickup: PickupModel,
    handleEvent:(PickupEvent) -> Unit,
    modifier: Modifier = Modifier
){
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp,top=24.dp,bottom = 8.dp),
            text = stringResource(R.string.date_and_time),
            color = Color.Gray,
            fontSize = 14.sp
        )
        Column ( modifier = Modifier.whiteBackground() ) {
            // remember keyed on handleEvent keeps the same callback across recompositions until
            // handleEvent itself changes. The date row appears only when the selected location
            // enables it.
            if (pickup.selectedLocation?.datePickerEnabled == true) PickupDatePickerUi(updateDate = remember(handleEvent) { { handleEvent(PickupEvent.DateChanged(it)) } }, model = pickup)
            // The time row needs a chosen date because PickupTimePickerUi derives its weekday from
            // selectedDate and fails if it is null.
            if (pickup.selectedDate != null ) {
                if (pickup.selectedLocation?.timePickerEnabled == true) {
                    Divider(modifier = Modifier.padding(start = 16.dp,end = 16.dp),thickness = 0.5.dp)
                    PickupTimePickerUi(updateTime = remember(handleEvent) { { handleEvent(PickupEvent.TimeChanged(it)) } }, model = pickup)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickupDatePickerUi(updateDate: (LocalDate) -> Unit,model: PickupModel?, modifier: Modifier = Modifier) {
    val state = rememberUseCaseState()
    val pickupDateTime = model?.selectedLocation?.pickupDateTime
    val formatter = remember { DateTimeFormatter.ofPattern("dd/MM/yyyy") }
    // Without location data, the selectable range runs from today through the same day next month.
    val dateRange = pickupDateTime?.dateRange ?: LocalDate.now()..LocalDate.now().plusMonths(1)

    // The dialog is composed on every pass but stays hidden until state.show() is called by the
    // clickable box below.
    CalendarDialog(
        state = state,
        selection = CalendarSelection.Date(
            selectedDate = model?.selectedDate,
            onSelectDate = updateDate
        ),
        config = CalendarConfig(
            monthSelection = true,
            yearSelection = false,
            style = CalendarStyle.MONTH,
            disabledDates = pickupDateTime?.disableDates,
            boundary = dateRange
        )
    )
    Row(
        modifier = modifier
            .padding(all = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        Text(
            text = stringResource(R.string.choose_date_with_colon),
            style = MaterialTheme.typography.bodyLarge
        )
        // The box acts as the button that opens the calendar. It shows the chosen date as
        // dd/MM/yyyy, or the "select" text while no date is set.
        Box(modifier = Modifier
            .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
            .clickable { state.show() }
            .padding(8.dp),
            contentAlignment = Alignment.TopStart
        )
        {
            val text = model?.selectedDate?.format(formatter)
            Text(text = text ?: stringResource(R.string.select))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickupTimePickerUi(updateTime: (LocalTime) -> Unit,model: PickupModel?, modifier: Modifier = Modifier) {
    val state = rememberUseCaseState()
    val formatter = remember { DateTimeFormatter.ofPattern("HH:mm") }
    // The `!!` relies on the caller showing this row only when selectedDate is non-null. valueOf
    // throws unless Weekday has a constant whose name matches the DayOfWeek name, such as MONDAY.
    val weekday = Weekday.valueOf(model?.selectedDate?.dayOfWeek?.name!!)
    // Because `model` was dereferenced with `!!` above, it is smart-cast to non-null here. A
    // missing location, pickup data or weekday entry yields null.
    val weekdayTimeRange = model.selectedLocation?.pickupDateTime?.weekdayTimeRanges?.get(weekday)
    // No minHours means no boundary at all. A missing maxHours makes the current time the upper
    // end, so minHours 09:00 at a current time of 14:30 gives 09:00..14:30.
    val timeRange = weekdayTimeRange?.minHours?.let { min ->  min..(weekdayTimeRange.maxHours ?: LocalTime.now()) }

    ClockDialog(
        state = state,
        selection = ClockSelection.HoursMinutes(
            onPositiveClick = remember(updateTime) {
                { hours, minutes ->
                    updateTime(LocalTime.of(hours, minutes, 0))
                }
            }
        ),
        config = ClockConfig(
            defaultTime = model.selectedTime,
            boundary = timeRange
        )
    )
    Row(
        modifier = modifier
            .padding(all = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        Text(
            text = stringResource(R.string.choose_time_with_colon),
            style = MaterialTheme.typography.bodyLarge
        )
        // Like the date box, this opens its dialog on click and shows the time as HH:mm, or the
        // "select" text when none is set.
        Box(modifier = Modifier
            .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
            .clickable { state.show() }
            .padding(8.dp),
            contentAlignment = Alignment.TopStart
        )
        {
            val text = model.selectedTime?.format(formatter)
            Text(text = text ?: stringResource(R.string.select))
        }
    }
}
