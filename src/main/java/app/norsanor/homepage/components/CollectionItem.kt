/*
 * Renders one homepage collection as a tile, with the collection's image filling a surface and its
 * title centred in white on top. The design theme read from the composition local picks a single
 * shape, which both the surface and the image use so their corners match. The click handler sits
 * on the image and passes the collection's id to onClick.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Collection

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CollectionItem(
    collectionItem: Collection,
    onClick: (collectionId: String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    val design = LocalNorsaNorDesign.current
    // The Int overload of RoundedCornerShape is a percentage, so the Rounded theme rounds corners
    // by 5% of the shorter side; every other theme gives square corners.
    val commonShape =
        when (design.theme) {
            DesignTheme.Rounded -> RoundedCornerShape(5)
            else -> RectangleShape
        }

    Surface(
        modifier =
            modifier
                .padding(4.dp)
                .semantics(mergeDescendants = false) {
                    // A null testTag still sets a tag, replaced by an empty one. Turning off
                    // testTagsAsResourceId keeps the tag from being exposed as a resource id.
                    this.testTag = testTag ?: ""
                    testTagsAsResourceId = false
                },
        shape = commonShape,
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The clickable modifier is on the image rather than the Surface, so the 4dp outer
            // padding does not respond to clicks. A null contentDescription leaves the title text
            // to describe the tile.
            CustomImage(
                model = collectionItem.imageUrl,
                contentDescription = null,
                modifier =
                    Modifier.clickable {
                        onClick(collectionItem.id)
                    },
                accentColor = Color.Black,
                shape = commonShape,
            )

            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // No maxLines is set, so long titles wrap, and Clip only cuts text that runs past
                // the bounds.
                Text(
                    text = collectionItem.title,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
        }
    }
}
