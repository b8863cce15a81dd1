/*
 * Shows a modal list of three demo stores and reports which one the user taps. It owns no state:
 * visibility comes from the show flag, and both dismissal and selection go back to the caller
 * through callbacks. Each row passes a fixed DemoStore value to selectedStore. Nothing here clears
 * show, so the caller has to stop passing true for the dialog to close.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.norsanor.resources.R

@Composable
fun DemoDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    selectedStore: (DemoStore) -> Unit,
    modifier: Modifier = Modifier

) {

    // When show is false nothing is composed at all, so the caller switches the dialog on and off
    // purely through this flag.
    if (show) {
        // onDismiss is passed straight to the Compose Dialog, which calls it when the window is
        // dismissed, for example by back press or an outside tap under default dialog properties.
        Dialog(onDismissRequest = onDismiss) {
            Column(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(15.dp))
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.demo_stores),
                    modifier = Modifier.padding(12.dp),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    text = stringResource(R.string.select_demo_store_to_open),
                    style = TextStyle(
                        color = Color.Gray,
                        fontSize = 14.sp,
                    )
                )

                Spacer(Modifier.height(10.dp))

                Text(
                    text = stringResource(R.string.ski_doo_string),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(20.dp)
                        .clickable {
                            // Padding(20.dp) is applied before clickable, so the 20dp margin lies
                            // outside the tap area while fillMaxWidth still lets the touch region
                            // span the row's width.
                            selectedStore(DemoStore.SKI_DOO)
                        },
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                    )
                )

                Divider()

                Text(
                    text = stringResource(R.string.tak),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(20.dp)
                        .clickable {
                            selectedStore(DemoStore.TAK)
                        },
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                    )
                )

                // Dividers separate the three store rows only, so none appears above the first row
                // or below the last.
                Divider()
                Text(
                    text = stringResource(R.string.another_country),
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Here fillMaxWidth is also applied before clickable, so this row's
                            // touch area matches the two rows above despite the different modifier
                            // order.
                            selectedStore(DemoStore.ANOTHER_COUNTRY)
                        }
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                    )
                )

            }
        }
    }
}
