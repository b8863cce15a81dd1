package app.norsanor.sedmanshoesltd.util

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device has a usable internet connection.
 */
interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
