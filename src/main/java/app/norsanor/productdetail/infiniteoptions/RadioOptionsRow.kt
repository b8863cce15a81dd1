/*
 * Shows option values as a horizontally scrolling row of tappable text chips and marks the one
 * matching the current value. Tapping a chip only calls onSelected, and the highlight moves once
 * the caller passes the new choice back as value.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOption

/**
 * Selection is matched by label, so values sharing a label all show as selected and a null value
 * selects none. A selected chip gets title-colored text, an accent border and a half-transparent
 * accent fill, while the others get black text and border.
 */
@Composable
fun RadioVariantsRow(
    optionValues: List<VariantOption.OptionItem.OptionValue>,
    onSelected: (VariantOption.OptionItem.OptionValue) -> Unit,
    value: VariantOption.OptionItem.OptionValue?,
    modifier: Modifier = Modifier,
) {
    // With the Rounded theme every chip's border, clip and background are circles, and with any
    // other theme they are rectangles.
    val design = LocalNorsaNorDesign.current

    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Clip precedes clickable so the ripple stays inside the chip shape, and padding comes
        // last so it sits within the border and fill.
        items(optionValues) { item ->
            Text(
                text = item.label,
                color = if (item.label == value?.label) NorsaNorTheme.colors.navigationTitleText else Color.Black,
                modifier = Modifier
                    .border(1.dp, if(item.label == value?.label) NorsaNorTheme.colors.accentColor else Color.Black, if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .clip(if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .clickable { onSelected(item) }
                    .background(
                        if (item.label == value?.label) NorsaNorTheme.colors.accentColor.copy(
                            alpha = 0.5f
                        ) else Color.Transparent, if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                ,
            )
        }
    }
}
