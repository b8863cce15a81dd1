/*
 * Nested immutable model of one product option group: its items, each item's selectable values
 * with optional variant and swatch, and grouped rules.
 */
package app.norsanor.storelabcore.variantOptions.model

data class VariantOption(
    val title: String,
    val variantOptionItems: List<OptionItem>,
    val rules: List<List<Rule>>
) {
    data class OptionItem(
        val label: String,
        val cartLabel: String?,
        val optionType: VariantOptionType?,
        val optionValues: List<OptionValue>
    ) {
        data class OptionValue(
            val label: String,
            val variant: OptionVariant?,
            val swatch: OptionSwatch?
        ) {
            data class OptionVariant(
                val variantId: String,
                val variantTitle: String,
                val variantHandle: String
            )

            data class OptionSwatch(
                val swatchType: String,
                val value: String
            )
        }
    }

    data class Rule(
        val type: String,
        val selector: String
    )
}
