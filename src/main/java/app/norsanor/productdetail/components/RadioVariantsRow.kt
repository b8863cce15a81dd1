/*
 * Renders a horizontally scrolling row of tappable chips, one per option string, and highlights
 * each chip whose string matches the value of any entry in selectedOptions. The chip shape follows
 * the current design theme, and a tap reports the chip's string through updateVariant. The caller
 * owns the selection state and must pass updated selectedOptions for the highlight to change.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.design.DesignTheme

/**
 * Tapping a chip that is already selected still calls updateVariant with the same string.
 */
@Composable
fun RadioVariantsRow(
    options: List<String>,
    selectedOptions: List<ProductVariant.SelectedOption>?,
    updateVariant: (selectedValue: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val norsaNorDesign = LocalNorsaNorDesign.current
    // Shape is picked once from the design theme at first composition
    val shape: Shape =
        remember {
            if (norsaNorDesign.theme == DesignTheme.Rounded) CircleShape else RectangleShape
        }
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Matching compares values only and ignores option names, and a null selectedOptions
        // highlights nothing. For example, options [S, M] with one selected value M highlight only
        // M, and duplicate option strings would both be highlighted.
        options.forEach { optionValue ->
            val isSelected = selectedOptions?.find { it.value == optionValue } != null

            item {
                // The clip comes after the border so the click ripple and fill stay inside the
                // shape. Padding is applied last so it sits inside the clickable, filled area.
                Text(
                    text = optionValue,
                    modifier =
                        Modifier
                            .border(
                                width = 1.dp,
                                color = if (isSelected) NorsaNorTheme.colors.accentColor else Color.Black,
                                shape = shape,
                            ).clip(shape)
                            .clickable { updateVariant(optionValue) }
                            .background(
                                color = if (isSelected) NorsaNorTheme.colors.accentColor.copy(alpha = 0.5f) else Color.Transparent,
                                shape = shape,
                            ).padding(
                                horizontal = 16.dp,
                                vertical = 12.dp,
                            ),
                    color = if (isSelected) NorsaNorTheme.colors.navigationTitleText else Color.Black,
                )
            }
        }
    }
}
