package app.norsanor.data.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version name, or "" when the package can't be read.
 */
fun getVersionName(context: Context): String =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
        .getOrNull() ?: ""

/**
 * The installed app's version code, or 0 when the package can't be read.
 */
fun getVersionCode(context: Context): Long =
    runCatching {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }.getOrDefault(0L)
