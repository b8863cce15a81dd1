package app.norsanor.domain.utils

/**
 * EQUALS_TO needs an identical tag, while CONTAINS accepts any tag holding the value.
 */
enum class Operators {
    EQUALS_TO,
    CONTAINS
}
