package app.norsanor.html_parser.models

import androidx.compose.runtime.Immutable

/**
 * One table row: its cells in document order.
 */
@Immutable
data class Row(
    val items: List<RowItem>,
)
