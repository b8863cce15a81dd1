/*
 * Converts an InfiniteOptionsDto into the VariantOption model, turning each input into an
 * OptionItem with its values and each nested rule list into Rule objects.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

fun InfiniteOptionsDto.toVariantOptions(): VariantOption = VariantOption(
    title,
    inputs.map {
        VariantOption.OptionItem(
            it.label,
            it.name,
            when (it.type) {
                "select" -> VariantOptionType.DROP_DOWN
                "swatch" -> VariantOptionType.SWATCH
                "radio" -> VariantOptionType.RADIO
                else -> null
            },
            it.values?.map { optionValue ->
                VariantOption.OptionItem.OptionValue(
                    optionValue.label,
                    VariantOption.OptionItem.OptionValue.OptionVariant(
                        optionValue.variant?.data?.getOrNull(0)?.variantId?.toString() ?: "",
                        optionValue.variant?.data?.getOrNull(0)?.title ?: "",
                        optionValue.variant?.data?.getOrNull(0)?.handle ?: ""
                    ),
                    optionValue.swatch?.let { swatch ->
                        VariantOption.OptionItem.OptionValue.OptionSwatch(
                            swatch.type,
                            swatch.value
                        )
                    }
                )
            } ?: listOf()
        )
    },
    ruleSets.map { list ->
        list.map { rule ->
            VariantOption.Rule(rule.type, rule.selector)
        }
    }
)
