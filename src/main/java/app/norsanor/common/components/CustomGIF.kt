/*
 * Plays an animated GIF from a URL. It builds a Coil ImageLoader with a GIF-capable decoder and
 * passes it to AsyncImage, which crops the image to fill the parent.
 */
package app.norsanor.common.components

import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

/**
 * An animated GIF loaded from [url], filling its parent.
 */
@Composable
fun CustomGIF(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Remembered per context, so the loader is built once rather than on every recomposition.
    val imageLoader = remember(context) {
        ImageLoader.Builder(context)
            .components {
                // On API 28 and up the platform ImageDecoder decodes the animation. Older versions
                // fall back to Coil's GifDecoder.
                if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
            }
            .build()
    }
    AsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
