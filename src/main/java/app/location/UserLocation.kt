package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Where the test is taken, for the dizziness report: (latitude, longitude, address) of the
 * freshest last-known fix among the device's providers. Without location permission, or with no
 * fix, the coordinates are null and the address empty; the address is a geocoded line when the
 * device can give one, else empty.
 */
fun Activity.getUserLocation(): Triple<Double?, Double?, String> {
    val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    if (!granted) return Triple(null, null, "")
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return Triple(null, null, "")
    val location = try {
        manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    } ?: return Triple(null, null, "")
    val address = try {
        @Suppress("DEPRECATION")
        Geocoder(this).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.getAddressLine(0) ?: ""
    } catch (e: Exception) {
        ""
    }
    return Triple(location.latitude, location.longitude, address)
}
