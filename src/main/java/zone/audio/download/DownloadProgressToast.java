/*
 * Runs when a batch finishes. It clears the downloading flag, refreshes the activity's download
 * control, and shows a long toast with the completed and failed counts filled into the
 * scheme_download_result string. invoke builds a fresh task through create and runs invokeSuspend
 * with Unit.
 */
package zone.audio.download;

import android.content.Context;
import android.widget.Toast;

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import kotlin.Unit;
import kotlin.ResultKt;
import com.mivotix.solrorel.R;

public final class DownloadProgressToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final DownloadState state;
   public final SchemeDownloadActivity activity;

   public DownloadProgressToast(DownloadState state, SchemeDownloadActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.state = state;
      this.activity = activity;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((DownloadProgressToast)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new DownloadProgressToast(this.state, this.activity, completion);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.state.downloading = false;
      SchemeDownloadActivity schemeDownloadActivity = this.activity;
      kotlin.Lazy clientLazy = SchemeDownloadActivity.lazyCache;
      schemeDownloadActivity.refreshDownloadAll();
      Context context = this.activity;
      // SchemeConfirmListener seeds completedFiles with the plan's skipped count, so this number
      // includes files that were already on disk before the batch began.
      int completed = this.state.completedFiles.get();
      int failed = this.state.failedFiles.get();
      // completedFiles counts only the files that came, so it is shown as it is beside the failures.
      Object[] formatArgs = new Object[]{new Integer(completed), new Integer(failed)};
      // The two Integers fill the format string in order: completed first, then failed.
      Toast.makeText(context, context.getString(R.string.scheme_download_result, formatArgs), 1).show();
      return Unit.INSTANCE;
   }
}
