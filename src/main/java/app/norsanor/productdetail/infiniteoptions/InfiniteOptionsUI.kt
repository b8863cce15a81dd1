/*
 * Renders every option item of the state's variant options as a label followed by a drop-down,
 * radio row or swatch row, chosen by its option type. The composable collects both flows of
 * InfiniteOptionsState. A pick reported by any widget goes through updateOption, which replaces
 * the selection map and triggers recomposition. That stored value then returns as the selected
 * value for the item's cart label.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

@Composable
fun InfiniteOptionsUI(
    state: InfiniteOptionsState,
    modifier: Modifier = Modifier
) {
    val options by state.options.collectAsState()
    val optionsState by state.optionsState.collectAsState()
    options.forEach { variantOption: VariantOption ->
        variantOption.variantOptionItems.forEach { variantOptionItem: VariantOption.OptionItem ->
            variantOptionItem.optionType?.let {
                Text(
                    variantOptionItem.label,
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    style = TextStyle(fontSize = 14.sp)
                )
            }
            val optionValues = variantOptionItem.optionValues
            // With no cart label, no stored value is looked up and the widget shows no selection.
            // Picks from such items are all stored under the shared empty-string key.
            val optionValue = variantOptionItem.cartLabel?.let { optionsState[it] }

            // A null type, or any type besides these three, skips the rest of the item, because
            // return@forEach acts as a continue for the inner loop.
            when (variantOptionItem.optionType) {
                VariantOptionType.DROP_DOWN -> {
                    DropDownVariantsUI(
                        options = optionValues,
                        onOptionSelected = { option: VariantOption.OptionItem.OptionValue ->
                            state.updateOption(
                                variantOptionItem.cartLabel ?: "",
                                option
                            )
                        },
                        selectedValue = optionValue,
                    )
                }

                VariantOptionType.RADIO -> RadioVariantsRow(
                    optionValues = optionValues,
                    onSelected = {
                        state.updateOption(
                            variantOptionItem.cartLabel ?: "",
                            it
                        )
                    },
                    value = optionValue
                )

                VariantOptionType.SWATCH -> SwatchesVariantsRow(
                    optionValues = optionValues,
                    onSelected = {
                        state.updateOption(
                            variantOptionItem.cartLabel ?: "",
                            it
                        )
                    },
                    value = optionValue
                )

                else -> return@forEach
            }
        }
    }
}
