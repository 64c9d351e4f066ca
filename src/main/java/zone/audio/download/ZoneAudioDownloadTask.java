/*
 * Shows the invalid-manifest state on ZoneAudioDownloadActivity: it loads the title and hint
 * strings and passes them with 100 to showLoading. invoke builds a fresh task through create and
 * runs invokeSuspend with Unit, so each run is bound to the same activity.
 */
package zone.audio.download;

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import com.mivotix.solrorel.R;

public final class ZoneAudioDownloadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ZoneAudioDownloadActivity activity;

   public ZoneAudioDownloadTask(ZoneAudioDownloadActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ZoneAudioDownloadTask)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ZoneAudioDownloadTask(this.activity, completion);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ZoneAudioDownloadActivity downloadActivity = this.activity;
      String title = downloadActivity.getString(R.string.zone_download_manifest_invalid);
      // Throws at once if the resource lookup returned null, before showLoading is reached.
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      String message = downloadActivity.getString(R.string.zone_download_manifest_invalid_hint);
      Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
      downloadActivity.showLoading(100, title, message);
      return Unit.INSTANCE;
   }
}
