/*
 * Renders one notification as a tappable row. It shows an optional picture, loaded asynchronously
 * from bigPicture, then a bold black title above the description, then a trailing next arrow. The
 * three parts share the row width through weights.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.local.Notification
import app.norsanor.sedmanshoesltd.R
import app.norsanor.resources.R as ResourcesR

import coil.compose.rememberAsyncImagePainter

@Composable
fun NotificationItem(
    notification: Notification,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clickable, so the 16 dp top gap lies outside the tap area and only the
    // row contents trigger onClick.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .clickable(onClick = onClick),
    ) {
        // An empty bigPicture drops the picture, so the weights split 4:1 and the text gets four
        // fifths of the width instead of four sevenths (2:4:1).
        if (notification.bigPicture.isNotEmpty()) {
            Image(
                rememberAsyncImagePainter(notification.bigPicture),
                contentDescription = stringResource(ResourcesR.string.cd_notification_image),
                modifier = Modifier
                    .weight(2f)
                    .size(100.dp),
                contentScale = ContentScale.Fit
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
                .weight(4f),
        ) {
            Text(
                text = notification.title,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
            )
            // The description keeps the default text style, set apart from the bold black title.
            Text(text = notification.description)
        }
        // The arrow has no click handler of its own, so a tap on it reaches the row's onClick.
        Image(
            painterResource(R.drawable.ic_baseline_navigate_next_24),
            contentDescription = stringResource(ResourcesR.string.cd_next),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        )
    }
}
