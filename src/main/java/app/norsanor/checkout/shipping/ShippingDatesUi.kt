/*
 * Shows a shipping-date picker: a caption, then a row whose tappable grey box shows the chosen
 * date and opens a calendar dialog. The picked date is kept in local Compose state, seeded from
 * the model, and is also passed to the caller as a ShippingEvent.DateChanged. The model supplies
 * the selectable range and the disabled dates. The box's click opens the dialog through a use-case
 * state.
 */
package app.norsanor.checkout.shipping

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
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.checkout.components.whiteBackground
import app.norsanor.resources.R
import app.norsanor.zapiet.shipping.ShippingEvent
import app.norsanor.zapiet.shipping.ShippingModel

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.calendar.models.CalendarStyle

import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShippingDatesUi(
    model: ShippingModel?,
    handleEvent: (ShippingEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val dateDialogState = rememberUseCaseState()
    // Seeded from the model only on first composition, because remember has no key. A later change
    // to selectedShippingDate does not reset it; only a pick in the dialog does.
    val selectedDate = remember { mutableStateOf(model?.selectedShippingDate) }
    // Remembered so the formatter is built once. Day and month are zero-padded to two digits and
    // the year is written with four.
    val dateFormatter = remember { DateTimeFormatter.ofPattern("dd/MM/yyyy") }
    // Keyed on the model's dates, so the boundary follows later model updates. While the model
    // is null, the library's default boundary is used.
    val intervals = remember(model?.deliveryDates) { model?.deliveryDates }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Declared first, but it shows only while dateDialogState is shown, so it adds no visible
        // row to the column.
        CalendarDialog(
            state = dateDialogState,
            selection = CalendarSelection.Date(selectedDate = selectedDate.value) { date ->
                selectedDate.value = date
                // Local state is set before the event is sent, so the box shows the new date right
                // away without waiting for the model.
                handleEvent(ShippingEvent.DateChanged(date))
            },
            config = CalendarConfig(
                style = CalendarStyle.MONTH,
                monthSelection = true,
                yearSelection = false,
                boundary = intervals ?: CalendarConfig().boundary,
                disabledDates = model?.disabledDates
            )
        )
        Text(
            stringResource(R.string.choose_shipping_date),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
            fontSize = 14.sp, color = Color.Gray)

        Row(
            modifier = Modifier.whiteBackground()
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(text = stringResource(R.string.choose_date_with_colon), style = MaterialTheme.typography.bodyLarge)
            Box(
                modifier = Modifier
                    .background(Color.LightGray, shape = RoundedCornerShape(8.dp))
                    .clickable {
                        // Opens the dialog declared above; its selection callback then updates the
                        // text in this box.
                        dateDialogState.show()
                    }
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Shows the select-date string while no date has been picked and the model
                // supplied none.
                val dateText = selectedDate.value?.format(dateFormatter) ?: stringResource(R.string.select_date)
                androidx.compose.material3.Text(text = dateText)
            }
        }
    }
}
