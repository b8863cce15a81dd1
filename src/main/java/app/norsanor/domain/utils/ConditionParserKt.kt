/*
 * Checks a tag list against a condition string. Each parsed query tests only its value against the
 * tags, and the parser's connective decides whether all or any must pass.
 */
@file:JvmName("ConditionParserKt")

package app.norsanor.domain.utils

fun doTagsSatisfyCondition(tags: List<String>, condition: String): Boolean {
    val conditionParser = ConditionParser()
    val conditionQueries = conditionParser.parse(condition)
    val conditionSatisfied = conditionQueries.map { conditionQuery ->
        when (conditionQuery.operator) {
            Operators.EQUALS_TO -> tags.contains(conditionQuery.value)
            Operators.CONTAINS -> tags.any { it.contains(conditionQuery.value) }
        }
    }

    // With no queries, AND gives true and OR gives false.
    return when (conditionParser.connective) {
        Connectives.AND -> conditionSatisfied.all { it }
        Connectives.OR -> conditionSatisfied.any { it }
    }
}
