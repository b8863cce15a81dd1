/*
 * Draws one collection as a fixed-size tile: a square image with a bold two-line title beneath it.
 * Tapping the image passes the collection's id to the caller. The design theme decides the image's
 * shape, and that same shape is used for both the image and its border.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Collection

/**
 * Only the image is clickable; taps on the title or the surrounding padding do nothing.
 */
@Composable
fun CircularCollectionItem(
    collectionItem: Collection,
    onClick: (id: String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    val design = LocalNorsaNorDesign.current

    // A Rounded theme gives a circle and any other theme gives a square, so the border outline
    // always follows the image's shape.
    val shape: Shape = if (design.theme == DesignTheme.Rounded) {
        CircleShape
    } else {
        RectangleShape
    }

    // The outer Surface always uses the medium Material shape, whatever the design theme.
    Surface(
        modifier = modifier
            .size(
                width = 120.dp,
                height = 165.dp,
            )
            .semantics {
                // With a null testTag, the node still gets an empty-string tag.
                this.testTag = testTag.orEmpty()
                this.testTagsAsResourceId = false
            },
        shape = MaterialTheme.shapes.medium,
    ) {
        // With 8 dp padding on each side, the 120 dp tile leaves 104 dp of width, so the square
        // image is 104 by 104. That leaves 45 dp of the 165 dp height for the title's top padding
        // and its two lines.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(8.dp),
        ) {
            CustomImage(
                collectionItem.imageUrl,
                null,
                shape = shape,
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable { onClick(collectionItem.id) }
                    .border(
                        BorderStroke(0.5f.dp, MaterialTheme.colorScheme.secondary),
                        shape,
                    ),
            )
            // Setting both minLines and maxLines to 2 gives every title the same height, so tiles
            // line up in a row. Longer titles end in an ellipsis.
            Text(
                text = collectionItem.title,
                modifier = Modifier.padding(top = 8.dp),
                color = NorsaNorTheme.colors.titleTextColour,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
