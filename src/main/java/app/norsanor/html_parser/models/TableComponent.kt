/*
 * Model of a table element holding its rows in order, as an HTMLComponent.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Stable

@Stable
data class TableComponent(
    val rows: List<Row>,
) : HTMLComponent()
