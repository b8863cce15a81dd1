/*
 * Builds a Compose Material Typography from the heading and paragraph font names in a Fonts model
 * by resolving each to a font resource in the app package. Names are normalised, looked up through
 * resIdByName, and any failed lookup throws Resources.NotFoundException, which makes typography
 * return the current theme typography instead.
 */
package app.norsanor.common.theme

import android.content.Context
import android.content.res.Resources

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import app.norsanor.domain.model.norsanor.design.Fonts

@Composable
fun typography(fonts: Fonts?): Typography {
    val context = LocalContext.current

    // Lowercasing and removing hyphens and underscores turns a name like "Open-Sans_Bold" into
    // "opensansbold"; null fonts or fields yield null, which resIdByName rejects.
    val headingName = fonts?.headings?.lowercase()?.replace("-", "")?.replace("_", "")
    val paragraphsName =
        fonts?.paragraphs?.lowercase()?.replace("-", "")?.replace("_", "")

    return try {
        val headingId = context.resIdByName(headingName, "font")
        val paragraphsId = context.resIdByName(paragraphsName, "font")

        val heading: TextStyle = TextStyle(
            fontFamily = FontFamily(
                Font(headingId)
            )
        )

        val paragraphs: TextStyle = TextStyle(
            fontFamily = FontFamily(
                Font(paragraphsId)
            )
        )
        // Heading font also becomes defaultFontFamily, so styles not set here use it.
        Typography(
            defaultFontFamily = FontFamily(Font(headingId)),
            h1 = heading,
            subtitle2 = paragraphs,
            body1 = paragraphs,
            body2 = paragraphs,
            caption = paragraphs
        )
    } catch (e: Resources.NotFoundException) {
        // if a font resource is missing, fall back to the default Material typography
        MaterialTheme.typography
    }
}

fun Context.resIdByName(resIdName: String?, resType: String): Int {
    resIdName?.let {
        val resId = resources.getIdentifier(it, resType, packageName)
        // getIdentifier returns 0 when nothing matches, so only positive ids pass; zero or a null
        // name reaches the throw.
        if (resId > 0) {
            return resId
        }
    }
    throw Resources.NotFoundException()
}
