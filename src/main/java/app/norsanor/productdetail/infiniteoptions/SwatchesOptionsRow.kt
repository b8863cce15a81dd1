/*
 * Draws a horizontally scrolling row of colour-swatch options, each a chip holding a small colour
 * square and its label. Tapping a chip passes its option to the caller, which owns the selection
 * and hands it back as value. The current design theme picks circular or square shapes for chips
 * and swatches. getColor turns each swatch string into the colour of its square.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOption

/**
 * A null value means nothing is selected. A chip counts as selected only by label equality, so two
 * options with the same label both highlight.
 */
@Composable
fun SwatchesVariantsRow(
    optionValues: List<VariantOption.OptionItem.OptionValue>,
    onSelected: (VariantOption.OptionItem.OptionValue) -> Unit,
    value: VariantOption.OptionItem.OptionValue?,
    modifier: Modifier = Modifier
) {
    // The design is read from the composition, so a theme change recomposes the row with the other
    // shape.
    val design = LocalNorsaNorDesign.current
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        // The modifier order matters: clip comes before clickable, so the touch feedback stays
        // inside the shape. Padding comes last, so the fill and border wrap the padded content.
        items(optionValues) { item ->
            Row(
                Modifier
                    .border(
                        1.dp,
                        if (item.label == value?.label) NorsaNorTheme.colors.accentColor else Color.Black,
                        if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
                    )
                    .clip(if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .clickable { onSelected(item) }
                    .background(
                        if (item.label == value?.label) {
                            // Selected chips get the accent colour at half alpha; the others stay
                            // transparent, showing only the black border.
                            NorsaNorTheme.colors.accentColor.copy(alpha = .5f)
                        } else {
                            Color.Transparent
                        },
                        if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An option without a swatch falls back to white, the same result getColor gives
                // for unparsable input.
                val colorStr = item.swatch?.value ?: "#FFFFFF"
                Box(
                    modifier = Modifier
                        .background(
                            color = getColor(colorStr),
                            shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
                        )
                        .size(20.dp)
                )
                // Only the selected chip switches its label colour away from black.
                Text(
                    item.label,
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (item.label == value?.label) {
                        NorsaNorTheme.colors.navigationTitleText
                    } else {
                        Color.Black
                    }
                )
            }
        }
    }
}

// Parses a hex colour like "#AABBCC" into an opaque Color.
private fun getColor(colorString: String): Color {
    // Only one leading '#' is stripped, so "#336699" becomes "336699". Lowercasing does not change
    // the parsed number.
    val formattedColor = colorString.removePrefix("#").lowercase()
    val color = "ff$formattedColor"
    // Color(Long) reads the number as ARGB. A string that is not six or eight hex digits gives
    // a white swatch, like a value without a swatch.
    val parsed = if (formattedColor.length == 6 || formattedColor.length == 8) color.toLongOrNull(16) else null
    // toLongOrNull returns null for non-hex characters, such as "#GGHHII", which then falls back
    // to white.
    return parsed?.let { Color(it) } ?: Color.White
}
