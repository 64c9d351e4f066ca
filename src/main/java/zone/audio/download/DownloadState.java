/*
 * Holds the shared, changing state of one batch download. The download and progress coroutines
 * write it, and the screen reads it. Counters are atomic and the other fields are volatile, so
 * writes from IO threads are seen elsewhere. The state owns a CoroutineScope on the IO dispatcher
 * with a SupervisorJob, so one failing child does not cancel its siblings. SchemeConfirmListener
 * creates and fills it, and SchemeClickListener cancels its jobs.
 */
package zone.audio.download;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

public final class DownloadState {
   public final CoroutineScope scope;
   public final AtomicInteger completedFiles;
   public final AtomicInteger failedFiles;
   public final AtomicLong downloadedBytes;
   public volatile int totalFiles;
   public volatile long totalBytes;
   public volatile String currentFile;
   /**
    * Maps a file id to the last byte count reported for it; ProgressUpdateTask uses it to turn
    * cumulative reports into increments.
    */
   public final ConcurrentHashMap fileProgress;
   public volatile long lastReportedTime;
   public volatile long reportedBytes;
   public volatile boolean downloading;
   /**
    * A string resource id; 0 means unset, and then DownloadDoneTask falls back to the cancelled
    * text.
    */
   public volatile int errorMessage;
   /**
    * Both jobs are set by SchemeConfirmListener and cancelled by SchemeClickListener.
    */
   public volatile Job progressJob;
   public volatile Job fileJob;

   public DownloadState() {
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      Job job = SupervisorKt.SupervisorJob(null);
      dispatcher.getClass();
      this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
      this.completedFiles = new AtomicInteger(0);
      this.failedFiles = new AtomicInteger(0);
      this.downloadedBytes = new AtomicLong(0L);
      this.currentFile = "";
      this.fileProgress = new ConcurrentHashMap();
      this.lastReportedTime = -1L;
   }
}
