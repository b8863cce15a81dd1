/*
 * The open or closed state of the menu lives here, but the chosen value stays with the caller. The
 * field only displays selectedValue and reports picks through onOptionSelected, so its text
 * changes only after the caller passes the new value back in.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norsanor.storelabcore.variantOptions.model.VariantOption

/**
 * A read-only field showing the picked value's label (empty while nothing is picked) that opens a
 * menu of every option value; picking one reports it and closes the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropDownVariantsUI(
    options: List<VariantOption.OptionItem.OptionValue>,
    onOptionSelected: (VariantOption.OptionItem.OptionValue) -> Unit,
    selectedValue: VariantOption.OptionItem.OptionValue?,
    modifier: Modifier = Modifier
) {
    // This state survives recomposition but not leaving the composition, so the menu starts closed
    // each time the field enters the screen.
    var expanded by remember { mutableStateOf(false) }

    // onExpandedChange ignores the value the box offers and flips expanded instead, so tapping the
    // field while the menu is open closes it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // onValueChange does nothing and readOnly blocks typing, so the text can only come from
        // selectedValue. menuAnchor positions the menu against this field.
        OutlinedTextField(
            value = selectedValue?.label ?: "",
            onValueChange = {},
            readOnly = true,
            maxLines = 1,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each option becomes one item, and picking it closes the menu before the choice is
            // reported. An empty options list opens an empty menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label) },
                    onClick = {
                        expanded = false
                        onOptionSelected(option)
                    }
                )
            }
        }
    }
}
