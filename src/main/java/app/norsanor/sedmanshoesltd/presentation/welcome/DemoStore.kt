/*
 * Lists the demo stores the dialog can report when tapped.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome

enum class DemoStore {
    SKI_DOO,
    TAK,
    ANOTHER_COUNTRY
}
