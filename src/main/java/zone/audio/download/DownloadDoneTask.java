/*
 * Runs when a download stops without finishing. It clears the downloading flag, refreshes the
 * activity's download control, and shows a long toast. The toast text is the state's errorMessage
 * resource, or the cancelled text when errorMessage is 0. d builds a fresh task through e and runs
 * j with Unit.
 */
package zone.audio.download;

import android.widget.Toast;

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import kotlin.Unit;
import kotlin.ResultKt;
import com.mivotix.solrorel.R;

public final class DownloadDoneTask extends Z2.j implements f3.e_2 {
   public final DownloadState state;
   public final SchemeDownloadActivity activity;

   public DownloadDoneTask(DownloadState state, SchemeDownloadActivity activity, X2.d_2 completion) {
      super(2, completion);
      this.state = state;
      this.activity = activity;
   }

   public final Object d(Object scope, Object completion) {
      return ((DownloadDoneTask)this.e((X2.d_2)completion, (p3.A_2)scope)).j(Unit.INSTANCE);
   }

   public final X2.d_2 e(X2.d_2 completion, Object value) {
      return new DownloadDoneTask(this.state, this.activity, completion);
   }

   public final Object j(Object result) {
      ResultKt.throwOnFailure(result);
      // The flag is cleared before refreshDownloadAll, so the refreshed UI reads the stopped
      // state.
      this.state.downloading = false;
      SchemeDownloadActivity schemeDownloadActivity = this.activity;
      T2.k_2 clientLazy = SchemeDownloadActivity.lazyCache;
      schemeDownloadActivity.refreshDownloadAll();
      SchemeDownloadActivity toastContext = this.activity;
      int messageRes;
      // An errorMessage of 0 means no specific resource was set.
      if(this.state.errorMessage != 0) {
         messageRes = this.state.errorMessage;
      } else {
         messageRes = R.string.scheme_download_cancelled;
      }

      Toast.makeText(toastContext, messageRes, 1).show();
      return Unit.INSTANCE;
   }
}
