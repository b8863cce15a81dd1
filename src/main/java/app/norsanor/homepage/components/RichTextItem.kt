/*
 * Renders a RichText entry as a padded, medium-shaped surface holding a column with an optional
 * title above an optional message. The richText.alignment value is passed through TextAlignment,
 * which gives both the column's horizontal placement and each Text's line alignment, and both fall
 * back to start when that result is null.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.RichText

@Composable
fun RichTextItem(
    richText: RichText,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.medium
    ) {
        // Column alignment places each Text box within the column, while textAlign below aligns
        // lines inside each box; both come from the same alignment, so they agree.
        val horizontalAlignment = TextAlignment(richText.alignment)?.alignmentHorizontal
            ?: Alignment.Start

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlignment
        ) {
            // A null title emits nothing, leaving the message first with its own top padding.
            richText.title?.let {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = it,
                    color = NorsaNorTheme.colors.titleTextColour,
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlignment(richText.alignment)?.textAlignment
                        ?: TextAlign.Start
                )
            }

            richText.message?.let {
                // No colour is passed, so the message takes the content colour provided by the
                // enclosing Surface.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = it,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlignment(richText.alignment)?.textAlignment
                        ?: TextAlign.Start
                )
            }
        }
    }
}
