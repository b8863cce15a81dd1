/*
 * One row entry's text, with a flag marking it as a heading.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Immutable

@Immutable
data class RowItem(
    val text: String,
    val isHeading: Boolean = false,
)
