/*
 * One parsed condition term; operator defaults to exact matching.
 */
package app.norsanor.domain.utils

data class ConditionQuery(
    val key: String,
    val value: String,
    val operator: Operators = Operators.EQUALS_TO,
)
