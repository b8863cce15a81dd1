/*
 * Sealed root for parsed HTML elements; the image and table models extend it.
 */
package app.norsanor.html_parser.models

import androidx.compose.runtime.Stable

@Stable
sealed class HTMLComponent
