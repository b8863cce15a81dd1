package app.norsanor.storelabcore.util

/**
 * Picks the base URL of the data and analytics services.
 */
enum class ApiEnvironment {
    PRODUCTION, STAGING, LOCAL
}
