/*
 * Renders a settings screen whose rows open shop policy links taken from the view model's state,
 * or show an info dialog when a link is missing. SettingsScreen collects the view model state with
 * lifecycle awareness and builds URLRow entries tagged for tests. The policy rows' click handlers
 * write the message into remembered state, then open a shared dialog. The top bar shows
 * VersionInfo, which displays the build version and, on long press, copies the OneSignal player id
 * to the clipboard.
 */
package app.norsanor.sedmanshoesltd.presentation.settings

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.mapper.navigationTitleText
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.utils.intentForUrl
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.BuildConfig
import app.norsanor.sedmanshoesltd.presentation.components.NavigateBackWithActionsAppBar
import com.onesignal.OSDeviceState
import com.onesignal.OneSignal

/**
 * navigateUp backs the app bar's back action, onCountryAndLanguageClicked runs when the first row
 * is tapped, and the view model defaults to the one Hilt provides for this navigation entry.
 */
@Composable
public fun SettingsScreen(
  navigateUp: () -> Unit,
  onCountryAndLanguageClicked: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: SettingsViewModel = hiltViewModel(),
) {
  val design = LocalNorsaNorDesign.current
  val context = LocalContext.current

  // While shop is null, every policy row shows a gray arrow, and tapping it opens the dialog with
  // that row's unavailable message.
  val shopState by viewModel.state.collectAsStateWithLifecycle()

  // These tags are read from string resources and end up as the semantics testTag of each row.
  val countryAndLanguageTag =
    stringResource(app.norsanor.resources.R.string.test_tags_settings_country_and_language)
  val refundPolicyTag =
    stringResource(app.norsanor.resources.R.string.test_tags_settings_refund_policy)
  val termsAndConditionsTag =
    stringResource(app.norsanor.resources.R.string.test_tags_settings_terms_and_conditions)
  val privacyPolicyTag =
    stringResource(app.norsanor.resources.R.string.test_tags_settings_privacy_policy)

  // One launcher serves all three policy rows, starting whatever intent intentForUrl builds for
  // the chosen link.
  val refundLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult(),
    onResult = { result -> result.resultCode }
  )

  // Both values survive recomposition; the message starts as the generic unavailable text and is
  // replaced by a row-specific one before the dialog opens.
  val (dialogOpen, setDialogOpen) = remember { mutableStateOf(false) }
  val alertMessage = remember {
    mutableStateOf(
      context.getString(
        app.norsanor.resources.R.string.unavailable
      )
    )
  }

  Scaffold(topBar = {
    NavigateBackWithActionsAppBar(
      title = stringResource(app.norsanor.resources.R.string.settings),
      onBackActionClick = navigateUp,
      actions = { VersionInfo() }
    )
  }, content = { innerPadding ->
    Column(
      modifier = modifier
        .padding(innerPadding)
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // enabled = false only grays the arrow; URLRow stays clickable, so tapping still calls
      // onCountryAndLanguageClicked.
      URLRow(
        title = stringResource(app.norsanor.resources.R.string.country_and_language),
        enabled = false,
        onClick = { onCountryAndLanguageClicked() },
        testTag = countryAndLanguageTag
      )
      Divider()
      // enabled mirrors whether the refund URL exists, and the click handler reads the URL again
      // at tap time, so it acts on the current state rather than an earlier one.
      URLRow(
        title = stringResource(app.norsanor.resources.R.string.refund_policy),
        enabled = shopState.shop?.refundPolicy?.url != null,
        onClick = {
          val url = shopState.shop?.refundPolicy?.url
          if (url != null) {
            refundLauncher.launch(intentForUrl(url))
          } else {
            // The message is set before the dialog is opened, so the dialog shows the matching
            // text when it first appears.
            alertMessage.value =
              context.getString(
                app.norsanor.resources.R.string.refund_policy_unavailable
              )
            setDialogOpen(true)
          }
        },
        testTag = refundPolicyTag
      )
      Divider()
      // Works the same way as the refund row, but uses the terms-of-service URL and its own
      // unavailable message.
      URLRow(
        title = stringResource(app.norsanor.resources.R.string.terms_and_conditions),
        enabled = shopState.shop?.termsOfService?.url != null,
        onClick = {
          val url = shopState.shop?.termsOfService?.url
          if (url != null) {
            refundLauncher.launch(intentForUrl(url))
          } else {
            alertMessage.value =
              context.getString(
                app.norsanor.resources.R.string.terms_and_conditions_unavailable
              )
            setDialogOpen(true)
          }
        },
        testTag = termsAndConditionsTag
      )
      Divider()
      // Works the same way as the refund row, but uses the privacy-policy URL and its own
      // unavailable message.
      URLRow(
        title = stringResource(app.norsanor.resources.R.string.privacy_policy),
        enabled = shopState.shop?.privacyPolicy?.url != null,
        onClick = {
          val url = shopState.shop?.privacyPolicy?.url
          if (url != null) {
            refundLauncher.launch(intentForUrl(url))
          } else {
            alertMessage.value =
              context.getString(
                app.norsanor.resources.R.string.privacy_policy_unavailable
              )
            setDialogOpen(true)
          }
        },
        testTag = privacyPolicyTag
      )
      Divider()
      // The exit-store button is shown only when this string resource is blank
      if (stringResource(R.string.client_id).isBlank()) {
        CustomButton(
          design = design.buttons,
          text = stringResource(app.norsanor.resources.R.string.exit_store),
          onClick = { viewModel.exitStore(context) },
          modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(vertical = 20.dp),
          backgroundColor = NorsaNorTheme.colors.navigationBackground,
          color = NorsaNorTheme.colors.navigationTitleText
        )
      }
      // The dialog is placed inside the column but only shows while dialogOpen is true.
      // setShowDialog lets it close itself.
      InfoAlertDialog(
        showDialog = dialogOpen,
        title = stringResource(app.norsanor.resources.R.string.settings),
        message = alertMessage.value,
        setShowDialog = setDialogOpen
      )
    }
  })
}

/**
 * Draws a full-width row with a title on the left and an arrow on the right. The row is always
 * clickable; enabled only picks the arrow tint, accent when true and gray when false.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun URLRow(
  title: String,
  enabled: Boolean,
  onClick: () -> Unit,
  testTag: String? = null
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .semantics {
        // A null testTag becomes an empty tag rather than being left unset.
        this.testTag = testTag.orEmpty()
        // Keeps test tags from being exposed as resource ids to UI automation tools.
        testTagsAsResourceId = false
      },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = title,
      style = MaterialTheme.typography.body1,
      modifier = Modifier.padding(vertical = 16.dp)
    )
    // With no content description, the arrow is treated as decorative and not announced by
    // accessibility services.
    Icon(
      imageVector = Icons.Outlined.ArrowRight,
      contentDescription = null,
      tint = if (enabled) {
        NorsaNorTheme.colors.accentColor
      } else {
        Color.Gray
      },
      modifier = Modifier
    )
  }
}

/**
 * Reads the OneSignal device state on each composition. If the state or its userId is null, the
 * long press does nothing and only the version text is shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun VersionInfo() {
  val deviceState: OSDeviceState? = OneSignal.getDeviceState()
  val oneSignalPlayerId = deviceState?.userId

  val clipboardManager: ClipboardManager = LocalClipboardManager.current
  val design = LocalNorsaNorDesign.current
  val context = LocalContext.current

  // Shows the version name and code, for example "v1.2 (5)" when the name is 1.2 and the code is
  // 5. It is drawn at half opacity in the design's navigation title color, and a plain click is a
  // no-op.
  Text(
    text = "v${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})",
    style = TextStyle(color = Color(design.colours.navigationTitleText())),
    modifier = Modifier
      .padding(8.dp)
      .alpha(0.5f)
      .combinedClickable(onClick = {}, onLongClick = {
        if (oneSignalPlayerId != null)
          clipboardManager.setText(AnnotatedString(oneSignalPlayerId)).also {
            // Chained with also, so the toast appears only on the path where the id was copied.
            Toast.makeText(
              context,
              context.getString(R.string.one_signal_player_id_copied), Toast.LENGTH_SHORT
            ).show()
          }
      })
  )
}
