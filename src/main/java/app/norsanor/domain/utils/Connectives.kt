/*
 * How the results of parsed condition queries are combined.
 */
package app.norsanor.domain.utils

enum class Connectives {
    AND,
    OR
}
