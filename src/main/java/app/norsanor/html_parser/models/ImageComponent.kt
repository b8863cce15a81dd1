/*
 * Model of an image element: its url and alt text, as an HTMLComponent.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Immutable

@Immutable
data class ImageComponent(
    val url: String,
    val alt: String,
) : HTMLComponent()
