/*
 * Shows each product option as a name label above a row of selectable values. A choice in any row
 * is passed up through updateVariant as an option name and value pair, so the caller decides what
 * changes.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant

/**
 * selectedOptions, which may be null, goes unchanged to every row and is not filtered per option.
 */
@Composable
fun ProductVariants(
    options: List<Product.Option>,
    selectedOptions: List<ProductVariant.SelectedOption>?,
    updateVariant: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty options list leaves the Column with no children.
        options.forEach { option ->
            Text(
                text = option.name,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                style = TextStyle(fontSize = 14.sp)
            )
            // The lambda captures this option's name, so a row reporting "M" under "Size" calls
            // updateVariant("Size", "M").
            RadioVariantsRow(
                options = option.values,
                selectedOptions = selectedOptions,
                updateVariant = { value ->
                    updateVariant(option.name, value)
                },
                modifier = Modifier.padding(top = 8.dp, end = 16.dp)
            )
        }
    }
}
