/*
 * Progress callback for one file. invoke unboxes the bytes read so far, ignores the total, and
 * builds and runs a fresh task at once without suspending. invokeSuspend stores the new count in
 * fileProgress under fileId and adds only the change to downloadedBytes. It then sets currentFile
 * to the file's name.
 */
package zone.audio.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ProgressUpdateTask extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public long bytes;
   public final String fileId;
   public final ManifestFile file;
   public final DownloadState state;

   public ProgressUpdateTask(DownloadState state, String fileId, ManifestFile file, Continuation completion) {
      super(3, completion);
      this.state = state;
      this.fileId = fileId;
      this.file = file;
   }

   public final Object invoke(Object bytesRead, Object totalBytes, Object completion) {
      long newBytes = ((Number)bytesRead).longValue();
      ((Number)totalBytes).longValue();
      Continuation continuation = (Continuation)completion;
      ProgressUpdateTask task = new ProgressUpdateTask(this.state, this.fileId, this.file, continuation);
      task.bytes = newBytes;
      kotlin.Unit unit = Unit.INSTANCE;
      // The result is not awaited; the body finishes synchronously here.
      task.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      long currentBytes = this.bytes;
      // put returns the old count; the first report for a file has none, so it counts from 0.
      // Reports of 100 and then 250 add 100 and then 150. A smaller later report makes the delta
      // negative and lowers the total.
      Long previous = (Long)this.state.fileProgress.put(this.fileId, new Long(currentBytes));
      long previousBytes;
      if(previous != null) {
         previousBytes = previous.longValue();
      } else {
         previousBytes = 0L;
      }

      // Only the increment since the last report is added to the total.
      this.state.downloadedBytes.addAndGet(currentBytes - previousBytes);
      DownloadState downloadState = this.state;
      String currentFile = this.file.file;
      downloadState.getClass();
      Intrinsics.checkNotNullParameter(currentFile, "<set-?>");
      // The file's name is shown, not fileId.
      downloadState.currentFile = currentFile;
      return Unit.INSTANCE;
   }
}
