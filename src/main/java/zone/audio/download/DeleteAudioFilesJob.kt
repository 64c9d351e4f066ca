/*
 * Deletes the named files from this zone's folder and counts the deletions that succeed, then
 * passes the names, the keep set and that count to RemoveSelectedAction on the main thread.
 */
package zone.audio.download

import app.core2.AudioCopyManager
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 删除/刷新已选项目（协程版本）
 */
class DeleteAudioFilesJob(
    private val activity: ZoneAudioDownloadActivity,
    private val fileNames: Set<String>,
    private val keepNames: Set<String>
) {
    suspend fun execute() {
        val zoneDir = File(AudioCopyManager.getAudioDir(activity), activity.zoneId)
        var deleted = 0
        fileNames.forEach { name ->
            val file = File(zoneDir, name)
            // A name that resolves outside the zone folder, or a delete that fails, leaves the
            // count unchanged.
            if (isInsideDir(zoneDir, file) && file.delete()) deleted++
        }

        withContext(Dispatchers.Main) {
            RemoveSelectedAction(activity, fileNames, keepNames, Ref.IntRef().also { it.element = deleted }, null).invoke(this, null)
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        // Appending the separator stops a sibling folder such as zone12 from passing as inside
        // zone1.
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }
}
