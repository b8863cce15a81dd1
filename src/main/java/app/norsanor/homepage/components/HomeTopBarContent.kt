/*
 * Shows the homepage header as either the client logo image or the client name text, in a slot
 * sized from the available width. BoxWithConstraints supplies maxWidth, which is scaled by the
 * header's logoSize to set the slot width. The inner box fills the height at that width. The
 * header's useLogo flag then picks the branch. Header settings also set the alignment in both
 * boxes.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.AutoSizeText
import app.norsanor.common.mapper.composeAlignment
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.resources.R
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder

@Composable
fun HomeTopBarContent(
    homepage: Homepage,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = homepage.header?.logoAlignment?.composeAlignment() ?: Alignment.Center,
        propagateMinConstraints = false
    ) {
        val context = LocalContext.current

        // Logo width as a fraction of the available width
        val clientLogoSize = maxWidth.times(homepage.header?.logoSize ?: 0.9f)

        // The SVG decoder lets vector logos render as well as bitmaps; this loader is handed to
        // the async painter in the logo branch.
        val imageLoader: ImageLoader = ImageLoader.Builder(context)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(clientLogoSize),
            contentAlignment = homepage.header?.logoAlignment?.composeAlignment() ?: Alignment.Center
        ) {
            // Only an explicit true shows the logo; false, or null from a missing header or flag,
            // falls through to the name text.
            when (homepage.header?.useLogo) {
                true -> {
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = homepage.clientLogo,
                            imageLoader = imageLoader
                        ),
                        contentDescription = stringResource(id = R.string.cd_client_logo),
                        modifier = Modifier.testTag(stringResource(id = R.string.test_tags_client_logo)).then(Modifier.fillMaxSize()),
                        contentScale = ContentScale.Fit
                    )
                }

                else -> {
                    // The text borrows the headlineMedium size and font family but takes its color
                    // from the theme's navigation title color.
                    AutoSizeText(
                        text = homepage.clientName,
                        style = TextStyle(
                            color = NorsaNorTheme.colors.navigationTitleText,
                            fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                            fontFamily = MaterialTheme.typography.headlineMedium.fontFamily
                        )
                    )
                }
            }
        }
    }
}
