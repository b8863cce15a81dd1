/*
 * Describes an option set as kotlinx.serialization classes: a title, a flag for all products, a
 * list of inputs and nested lists of rule sets. Each input carries display and validation
 * settings, an optional condition built from field rules, and optional values that may hold a
 * swatch or a variant wrapped in GenericResponse. The @SerialName annotations map JSON keys onto
 * different Kotlin property names.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.util.GenericResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ruleSets is a list of lists, so each inner list keeps its group of RuleSet entries apart from
 * the others.
 */
@Serializable
data class InfiniteOptionsDto(
    val title: String,
    val allProducts: Boolean,
    val inputs: List<Input>,
    val ruleSets: List<List<RuleSet>>
) {
    /**
     * max, maxlength, min, valuesmax and valuesmin are held as strings, not numbers. stubInputId
     * is the only field here with a default, so under default Json settings it alone may be
     * missing from the input.
     */
    @Serializable
    data class Input(
        @SerialName("class")
        val inputClass: String,
        val conditional: Conditional,
        @SerialName("default")
        val default: String,
        @SerialName("help_text")
        val helpText: String,
        @SerialName("help_text_display")
        val helpTextDisplay: String,
        val label: String,
        val max: String,
        val maxlength: String,
        val min: String,
        val multi: Boolean,
        val name: String,
        val placeholder: String,
        val required: Boolean,
        val stub: Boolean,
        @SerialName("stub_input_id")
        val stubInputId: String? = null,
        val type: String,
        val values: List<Value>?,
        @SerialName("valuesmax")
        val valuesMax: String,
        @SerialName("valuesmin")
        val valuesMin: String
    ) {
        /**
         * rules is nullable, so a condition can arrive with no rule list at all.
         */
        @Serializable
        data class Conditional(
            val type: String,
            val logic: String,
            val rules: List<Rule>?
        ) {
            @Serializable
            data class Rule(
                val field: String,
                val type: String,
                val value: String
            )
        }

        /**
         * swatch and variant are nullable but have no defaults, so under default Json settings
         * their keys must still be present, even if only as null.
         */
        @Serializable
        data class Value(
            val label: String,
            val swatch: Swatch?,
            val variant: GenericResponse<Variant>?
        ) {
            @Serializable
            data class Swatch(
                val type: String,
                val value: String
            )

            @Serializable
            data class Variant(
                val handle: String,
                val id: Long,
                val price: String,
                val title: String,
                val variantId: Long,
                val variantTitle: String
            )
        }
    }

    @Serializable
    data class RuleSet(
        val type: String,
        val selector: String
    )
}
