/*
 * Shows the animated welcome screen: a background image that zooms and unwinds into place, a logo,
 * welcome text and a camera button, plus a top-right button that opens a demo-store dialog.
 * WelcomeScreen holds all animation state and UI flags and passes only current values and
 * callbacks down to the stateless SplashScreenContent. Picking a demo store maps it to a string
 * resource and hands that string to the view model. When the view model's state then reports
 * openStore, the screen restarts MainActivity in a fresh task. Messages in the state are shown in
 * a snackbar and cleared by id afterward.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.theme.NorsaNorOrange
import app.norsanor.sedmanshoesltd.BuildConfig
import app.norsanor.sedmanshoesltd.R
import app.norsanor.sedmanshoesltd.presentation.MainActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay

@Composable
fun WelcomeScreen(
    viewModel: WelcomeViewModel,
    navigateToCamera: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Collects with lifecycle awareness, so collection pauses while the screen is below the
    // started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val controller = rememberSystemUiController()
    var showDemoDialog by remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    // Runs on every recomposition, not only once; the true argument asks for dark status bar icons
    // so they stay visible on white.
    controller.setStatusBarColor(Color.White, true)

    // Float animatable for the logo scale, starting at 0.4 and grown to 1 by the launch effect
    // below.
    val scaleLogo = remember { Animatable(0.4f) }
    // These colour animatables start white and are tweened to their final colours one after
    // another by the launch effect.
    val welcomeColor = remember { Animatable(Color.White) }
    val descColor = remember { Animatable(Color.White) }
    val camColor = remember { Animatable(Color.White) }

    // Single flag driving the transition below; flipping it to true animates rotate and scale
    // together toward their end values.
    var isAnimated by remember { mutableStateOf(false) }
    val transition = updateTransition(isAnimated, label = "transition")

    // Background rotation is 45 degrees while isAnimated is false and eases to 0 over 1000 ms once
    // it turns true.
    val rotate by transition.animateFloat(
        transitionSpec = { tween(1000) },
        label = "rotate"
    ) { if (it) 0f else 45f }
    // Background scale starts at 400 times size and shrinks to 1 in 500 ms, finishing half a
    // second before the rotation does.
    val scale by transition.animateFloat(
        transitionSpec = { tween(500) },
        label = "scale"
    ) { if (it) 1f else 400f }

    // Keyed on a constant, so it runs once when the screen enters composition and is cancelled if
    // it leaves. After a 500 ms pause, setting isAnimated starts the transition without
    // suspending, while each animateTo suspends until done. As a result, logo, welcome text,
    // description and camera icon animate in strict sequence: logo 500 to 1000 ms after start,
    // welcome 1000 to 1500, description 1500 to 2000, icon 2000 to 2500.
    LaunchedEffect(true) {
        delay(500)
        isAnimated = true
        scaleLogo.animateTo(1f, tween(500))
        welcomeColor.animateTo(Color.Black, tween(500))
        descColor.animateTo(Color.LightGray, tween(500))
        camColor.animateTo(NorsaNorOrange, tween(500))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Drawn first so it lies underneath the content; FillBounds stretches it to the box
        // regardless of aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.splash_screen),
            contentDescription = "background",
            modifier = Modifier
                .fillMaxSize()
                .scale(scale)
                .rotate(rotate),
            contentScale = ContentScale.FillBounds,
        )
        // Receives plain values read from the animatables, so this call recomposes on each
        // animation frame.
        SplashScreenContent(
            showDialog = { showDemoDialog = true },
            navigateToCamera = navigateToCamera,
            scaleLogo = scaleLogo.value,
            welcomeColor = welcomeColor.value,
            descColor = descColor.value,
            camColor = camColor.value,
        )
        // The store callback maps the chosen store to a string and passes it to
        // saveClientIdAndLaunchStore on the view model.
        DemoDialog(
            showDemoDialog,
            { showDemoDialog = false },
            { store -> getClientIdForStore(store, context, viewModel::saveClientIdAndLaunchStore) })
        if (state.openStore) {
            // Runs once each time openStore becomes true; while it stays true across
            // recompositions the activity is not started again.
            LaunchedEffect(Unit) {
                // makeRestartActivityTask sets the new-task and clear-task flags, so MainActivity
                // becomes the root of a fresh task and the current back stack is discarded.
                val intent = Intent.makeRestartActivityTask(
                    ComponentName(
                        context.applicationContext,
                        MainActivity::class.java
                    )
                )
                context.startActivity(
                    intent,
                )
            }
        }
        // Declared last so it draws above the image and content, anchored at the bottom centre.
        SnackbarHost(snackBarHostState, Modifier.align(Alignment.BottomCenter))
    }
    state.message?.let { message ->
        LaunchedEffect(message) {
            snackBarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }
}

/**
 * All animated values and click handlers come from the caller; nothing here holds state.
 */
@Composable
fun SplashScreenContent(
    showDialog: () -> Unit,
    navigateToCamera: () -> Unit,
    scaleLogo: Float,
    welcomeColor: Color,
    descColor: Color,
    camColor: Color,
    modifier: Modifier = Modifier,
) {
    // The two weighted spacers take the free height equally, which centres the logo block between
    // the top icon row and the version text.
    Column(
        modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = showDialog) {
                DemoStoresIcon()
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is sized by its drawable and then scaled by scaleLogo, which runs from 0.4
            // up to 1.
            Image(
                painter = painterResource(id = R.drawable.stacked),
                contentDescription = "logo",
                modifier = Modifier.scale(scaleLogo),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.height(90.dp))
            Text(
                text = stringResource(id = app.norsanor.resources.R.string.welcome),
                modifier = Modifier
                    .padding(8.dp),
                style = TextStyle(
                    color = welcomeColor,
                    fontSize = 60.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = FontFamily(
                        Font(R.font.kanitbold, FontWeight.Bold)
                    )
                )
            )
            Text(
                text = stringResource(id = app.norsanor.resources.R.string.please_scan_qr_code),
                style = TextStyle(
                    color = descColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(
                        Font(R.font.ralewayregular, FontWeight.Normal)
                    )
                )
            )
            IconButton(
                onClick = navigateToCamera,
                modifier = Modifier.padding(16.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.PhotoCamera,
                    contentDescription = "camera icon",
                    modifier = Modifier.size(35.dp),
                    tint = camColor,
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Fills the version string with the version name and version code from BuildConfig, fixed
        // at build time.
        Text(
            text = stringResource(app.norsanor.resources.R.string.norsanor_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE),
            modifier = Modifier.padding(bottom = 64.dp),
            color = Color.LightGray,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.ralewayregular, FontWeight.Normal)
                )
            )
        )
    }
}

/**
 * Resolves the client id for a demo store from string resources and forwards it to the callback.
 * Any DemoStore value other than the three listed hits the empty branch, so the callback is not
 * invoked and nothing is saved.
 */
private fun getClientIdForStore(
    store: DemoStore,
    context: Context,
    storeDemoClientId: (String) -> Unit
) {
    when (store) {
        DemoStore.SKI_DOO ->
            storeDemoClientId(context.getString(app.norsanor.resources.R.string.ski_doo))

        DemoStore.TAK ->
            storeDemoClientId(context.getString(app.norsanor.resources.R.string.store_tak))

        DemoStore.ANOTHER_COUNTRY ->
            storeDemoClientId(context.getString(app.norsanor.resources.R.string.store_another_country))

        else -> {}
    }
}
