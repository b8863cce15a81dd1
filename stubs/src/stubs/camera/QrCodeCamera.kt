// Stand-in for the device's camera and its QR-code reader (a device, which this host doesn't have):
// a dark viewfinder that reports each code held up to it. A test or a run holds a code up with
// CameraFeed.show(text), as a person would hold a printed code in front of the phone.
package stubs.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow

object CameraFeed {
    internal val codes = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Holds a QR code with this text up to the camera. */
    fun show(text: String) {
        codes.tryEmit(text)
    }
}

@Composable
fun QrCodeCamera(onQrCode: (String) -> Unit, modifier: Modifier = Modifier) {
    LaunchedEffect(Unit) {
        CameraFeed.codes.collect { onQrCode(it) }
    }
    Box(modifier = modifier.fillMaxSize().background(Color(0xFF202020)), contentAlignment = Alignment.Center) {
        Box(Modifier.size(220.dp).border(3.dp, Color.White))
    }
}
