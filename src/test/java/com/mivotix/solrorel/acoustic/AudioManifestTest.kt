/*
 * Robolectric tests of the manifest refresh and the signed audio URLs, run against a StandInServer
 * that pointAt makes the app's audio base. The first test checks three things: the ZoneCache
 * snapshot, its copy in zone_manifest_cache.json under filesDir, and that a URL resolved by
 * AudioLocalizer serves a byte range of a real FLAC file. The second shows that a failed signing
 * and two failed refreshes leave the earlier snapshot object in place. One refresh fails with
 * online play turned off, the other against an unreachable host. The third checks that titles
 * follow the app_language preference.
 */
package com.mivotix.solrorel.acoustic

import app.audio.AudioLocalizer
import app.audio.ZoneCache
import app.core2.AppPrefs
import com.mivotix.solrorel.acoustic.AcousticTestSupport.app
import com.mivotix.solrorel.acoustic.AcousticTestSupport.freshProcess
import com.mivotix.solrorel.acoustic.AcousticTestSupport.pointAt
import com.mivotix.solrorel.acoustic.AcousticTestSupport.refreshManifest
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The online manifest and the signed audio URLs. */
@RunWith(RobolectricTestRunner::class)
class AudioManifestTest {

    /**
     * Runs before each test, so every test begins from freshProcess's state rather than the one
     * the previous test left.
     */
    @Before
    fun setUp() = freshProcess()

    @Test
    fun refreshKeepsTheManifestAndItsSignedUrlsServeTheFiles() {
        AcousticTestSupport.startServer().use { server ->
            pointAt(server)
            assertTrue(refreshManifest())

            // The !! fails the test at once if the refresh left no snapshot.
            val snapshot = ZoneCache.cacheStateFlow.value!!
            assertEquals(11, snapshot.zones.size)
            // The refresh is kept on disk as well.
            val onDisk = JSONObject(File(app().filesDir, "zone_manifest_cache.json").readText())
            assertEquals(11, onDisk.getJSONArray("zones").length())
            val zone = snapshot.zones[0]
            assertEquals("zone_shuian_xiuxi", zone.zoneId)
            assertEquals(3, zone.audios.size)
            // manifestExpiresAt is in epoch seconds, so the millisecond wall clock is divided by
            // 1000 before comparing.
            assertTrue(snapshot.manifestExpiresAt > System.currentTimeMillis() / 1000L)
            val entry = ZoneCache.findFileEntry("zone_shuian_xiuxi", "shuian_xiuxi_02.flac")!!
            assertEquals("睡前休憩 · 第二段", entry.title)
            // Only the prefix up to the '?' is checked: server base, zone id, then file name. The
            // query that signs the URL is not fixed by the test.
            assertTrue(entry.fileUrl.startsWith(server.httpBase() + "/zone_shuian_xiuxi/shuian_xiuxi_02.flac?"))

            // resolveAudioUrl is a suspend call that returns a Result; runBlocking waits for it,
            // and getOrThrow raises any failure.
            val url = runBlocking { AudioLocalizer.resolveAudioUrl(app(), "zone_shuian_xiuxi/shuian_xiuxi_01.flac") }.getOrThrow()!!
            val connection = URL(url).openConnection() as HttpURLConnection
            // Asking for bytes 0-3 must give 206 Partial Content, showing the signed URL supports
            // ranges.
            connection.setRequestProperty("Range", "bytes=0-3")
            assertEquals(206, connection.responseCode)
            // A FLAC stream begins with the four ASCII bytes fLaC.
            assertEquals("fLaC", connection.inputStream.use { String(it.readBytes(), Charsets.US_ASCII) })
        }
    }

    @Test
    fun aFailedRefreshOrOnlinePlayOffKeepsThePreviousManifest() {
        AcousticTestSupport.startServer().use { server ->
            pointAt(server)
            assertTrue(refreshManifest())
            // Kept for an identity check at the end: assertSame passes only if no later refresh
            // replaced this snapshot object.
            val first = ZoneCache.cacheStateFlow.value

            // A file the server does not have cannot be signed.
            val missing = runBlocking { AudioLocalizer.resolveAudioUrl(app(), "zone_shuian_xiuxi/missing.flac") }
            assertTrue(missing.isFailure)

            // apply updates the in-memory preferences at once, so the very next refresh already
            // sees online play off.
            AppPrefs.getPrefs(app()).edit().putBoolean("feature_online_play_enabled", false).apply()
            assertFalse(refreshManifest())
            AppPrefs.getPrefs(app()).edit().putBoolean("feature_online_play_enabled", true)
                .putString("audio_api_base_url", "http://127.0.0.1:9").apply()
            assertFalse(refreshManifest())
            assertSame(first, ZoneCache.cacheStateFlow.value)
        }
    }

    @Test
    fun titlesFollowTheAppLanguage() {
        AppPrefs.getPrefs(app()).edit().putString("app_language", "en").apply()
        // With English chosen, the Chinese title maps to its English text.
        assertEquals("Bedtime Rest · Part 1", AudioLocalizer.localizeTitle(app(), "shuian_xiuxi_01.flac", "睡前休憩 · 第一段"))
        AppPrefs.getPrefs(app()).edit().putString("app_language", "zh").apply()
        // With Chinese chosen, localizeTitle returns null, so no replacement is offered for the
        // title given.
        assertNull(AudioLocalizer.localizeTitle(app(), "shuian_xiuxi_01.flac", "睡前休憩 · 第一段"))
    }
}
