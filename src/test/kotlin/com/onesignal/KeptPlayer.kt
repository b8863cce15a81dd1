package com.onesignal

/** Keeps [playerId] as the SDK keeps the player id its registration answered (its prefs and device state). */
fun keepPlayerId(playerId: String) = OneSignal.updateUserIdDependents(playerId)
