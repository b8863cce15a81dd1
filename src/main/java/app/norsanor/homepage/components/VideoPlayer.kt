/*
 * Shows a muted, looping video from a Video model in a box of fixed height, with no controls, and
 * lays a thumbnail and spinner over it while it buffers. An ExoPlayer, built once and remembered,
 * plays one progressive source, and its state callbacks drive the buffering flag behind the
 * overlay. A lifecycle observer starts and pauses playback with the host. The play flag, item
 * index and position are written into saveable state on stop and on disposal, then read back when
 * a player is built, so playback picks up where it left off. The player is released and the
 * observer removed when the composable leaves.
 */
package app.norsanor.homepage.components

import android.content.res.Resources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.norsanor.common.components.CustomImage
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.Video
import app.norsanor.resources.R

@Composable
fun VideoPlayer(
    video: Video,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // These sizes are in pixels for the whole display, read from system resources, not the window
    // or the parent's bounds.
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val dataSourceFactory = DefaultDataSource.Factory(context)
    val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
    val concatenatingMediaSource = ConcatenatingMediaSource().apply {
        addMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(video.videoUrl)))
    }
    val isBuffering: MutableState<Boolean> = remember { mutableStateOf(true) }
    val playWhenReady = rememberSaveable { mutableStateOf(true) }
    val currentItem = rememberSaveable { mutableIntStateOf(0) }
    val playbackPosition = rememberSaveable { mutableLongStateOf(0L) }
    // For example, with a screen width of 1080 px, Adapt with defaultAspectRatio 0.5 gives 540 px
    // and a missing ratio gives a square. Medium gives 1080 px, Large gives 1620 px, and each
    // value is converted to dp.
    val videoHeight = when (video.height) {
        Height.Adapt -> Dp((screenWidth * (video.defaultAspectRatio ?: 1f)).toInt().pxToDp())
        Height.Medium -> Dp(screenWidth.pxToDp())
        Height.Large -> Dp((1.5 * screenWidth).toInt().pxToDp())
        Height.FullScreen -> Dp(screenHeight.pxToDp())
    }
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            this.setMediaSource(concatenatingMediaSource)
            this.prepare()
            // The video plays muted and repeats its single item.
            this.volume = 0f
            this.repeatMode = Player.REPEAT_MODE_ONE
            this.addListener(object: Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // Only buffering and ready change the flag, so idle and ended leave the
                        // overlay as it was.
                        Player.STATE_BUFFERING -> isBuffering.value = true
                        Player.STATE_READY -> isBuffering.value = false
                        else -> {}
                    }
                }
            })
            // Returns to the saved index and position, which are 0 and 0 the first time.
            this.seekTo(currentItem.intValue, playbackPosition.longValue)
            this.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            // Starts or holds playback according to the saved play flag, which defaults to true.
            this.playWhenReady = playWhenReady.value
        }
    }
    val playerView = remember {
        PlayerView(context).apply {
            // Fill mode stretches the frame to the view's bounds, while the scaling mode above
            // crops the video to keep its aspect ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            useController = false
            useArtwork = true
        }
    }

    // Saves the player's play flag, item index and position into the saveable states.
    fun updateState(
        playWhenReady: MutableState<Boolean>,
        exoPlayer: ExoPlayer,
        currentItem: MutableIntState,
        playbackPosition: MutableLongState
    ) {
        playWhenReady.value = exoPlayer.playWhenReady
        currentItem.value = exoPlayer.currentMediaItemIndex
        playbackPosition.value = exoPlayer.contentPosition
    }

    val lifecycleObserver = remember {
        // ON_START has no else, so its check runs apart from the chain below. ON_RESUME and
        // ON_STOP are mutually exclusive, and stopping saves state after it pauses.
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                exoPlayer.playWhenReady = true
                playerView.onResume()
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                exoPlayer.playWhenReady = true
                playerView.onResume()
            }
            else if (event == Lifecycle.Event.ON_STOP) {
                playerView.onPause()
                exoPlayer.playWhenReady = false
                updateState(playWhenReady, exoPlayer, currentItem, playbackPosition)
            }
        }
    }
    // The observer is remembered, so each recomposition passes this same instance.
    lifecycle.addObserver(lifecycleObserver)
    Box(
        modifier = modifier
            .height(videoHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The factory hands back the remembered PlayerView, and the update block binds it to the
        // player on each update.
        AndroidView(factory = {
            playerView
        }, Modifier.height(videoHeight).fillMaxWidth()) {
            it.player = exoPlayer
        }
        // The thumbnail is the first one in the list, or null when the list is missing or empty.
        if(isBuffering.value) {
            CustomImage(
                video.thumbnails?.firstOrNull(),
                stringResource(R.string.cd_video_thumbnail),
                Modifier.fillMaxSize(),
                shape = MaterialTheme.shapes.large
            )
            CircularProgressIndicator()
        }
    }
    // The Unit key makes this dispose only when the composable leaves. State is read from the
    // player before release, and the observer is then removed so no later event reaches the
    // released player.
    DisposableEffect(Unit) {
        onDispose {
            updateState(playWhenReady, exoPlayer, currentItem, playbackPosition)
            exoPlayer.release()
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
