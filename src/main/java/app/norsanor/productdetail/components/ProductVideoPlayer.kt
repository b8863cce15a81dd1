/*
 * Shows a muted, looping video with no on-screen controls in a full-width, centered box, using one
 * ExoPlayer and one PlayerView that are kept across recompositions. The play flag, item index and
 * position are stored in saveable state. The player reads them once when it is built and writes
 * them back just before it is released, so after state restoration playback resumes where it
 * stopped.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
@OptIn(UnstableApi::class)
fun ProductVideoPlayer(uri: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val autoPlay = rememberSaveable{ mutableStateOf(true) }
    val window = rememberSaveable{ mutableIntStateOf(0) }
    val position = rememberSaveable{ mutableLongStateOf(0) }

    // remember has no key, so a different uri passed later is ignored until this composable leaves
    // and re-enters composition.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            // Only a uri ending in ".mp4" gets a media item; any other uri leaves the player
            // prepared with nothing to play.
            if (uri.endsWith(".mp4")) {
                val videoSource = MediaItem.fromUri(uri)
                setMediaItem(videoSource)
            }
            prepare()
            volume = 0f
            playWhenReady = autoPlay.value
            repeatMode = Player.REPEAT_MODE_ONE
            // On first composition the index and position are both 0, so playback starts at the
            // beginning.
            seekTo(window.intValue, position.longValue)
        }
    }

    val playerView = remember {
        PlayerView(context).apply {
            // The height stays fixed and the width is adjusted to keep the video's aspect ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            useController = false
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // The state is copied out before release() so that the next player built here can seek
            // back to it.
            fun updateState(exoPlayer: ExoPlayer) {
                autoPlay.value = exoPlayer.playWhenReady
                window.intValue = exoPlayer.currentMediaItemIndex
                position.longValue = exoPlayer.contentPosition
            }

            updateState(exoPlayer)
            exoPlayer.release()
        }
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The factory hands back the remembered view, and each update reattaches the same player.
        AndroidView(
            factory = { playerView },
            update = { it.player = exoPlayer }
        )
    }
}
