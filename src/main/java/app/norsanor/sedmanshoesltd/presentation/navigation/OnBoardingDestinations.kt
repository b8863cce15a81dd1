/*
 * Route strings for onboarding; the scan route takes an optional clientId.
 */
package app.norsanor.sedmanshoesltd.presentation.navigation

object OnBoardingDestinations {
    const val SCAN_ROUTE = "scan_qr?clientId={clientId}"

    const val CAMERA_ROUTE = "camera"

}
