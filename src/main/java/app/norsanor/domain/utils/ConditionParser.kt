/*
 * Splits a condition string on spaces into key/value queries. The words OR and AND instead set one
 * connective on the parser, which callers read after parse to decide how the queries combine.
 */
package app.norsanor.domain.utils

class ConditionParser {
    /**
     * The last OR or AND token wins for all queries, and parse never resets it on this instance.
     */
    var connective: Connectives = Connectives.AND

    fun parse(condition: String): List<ConditionQuery> {
        val output = mutableListOf<ConditionQuery>()

        val splitConditionsArray = condition.split(" ")

        for (splitCondition in splitConditionsArray) {
            val condition = splitCondition.trim()

            when {
                condition.isEmpty() -> {}
                condition == "OR" -> connective = Connectives.OR
                condition == "AND" -> connective = Connectives.AND
                else -> {
                    // Without a colon, key and value both become the whole token; "c:red*" yields
                    // value "red" with CONTAINS.
                    val key = condition.substringBefore(":")
                    val value = condition.substringAfter(":")
                    val conditionQuery = if (value.endsWith("*"))
                        ConditionQuery(
                            key = key,
                            value = value.removeSuffix("*"),
                            operator = Operators.CONTAINS
                        )
                    else ConditionQuery(key = key, value = value)

                    output.add(conditionQuery)
                }
            }
        }

        return output
    }
}
