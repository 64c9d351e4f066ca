/*
 * Continuation state for SchemeDownloadActivity.downloadFile. When resumed, j stores the result,
 * sets the top bit of label while keeping its lower bits, and re-enters downloadFile with null
 * arguments and itself as the continuation. state and result carry values across that re-entry.
 */
package zone.audio.download;

import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

public final class ManifestFetchContinuation extends Z2.c_2 {
   public int label;
   public Object result;
   public DownloadState state;
   public final SchemeDownloadActivity activity;

   public ManifestFetchContinuation(SchemeDownloadActivity activity, Z2.c_2 completion) {
      super(completion);
      this.activity = activity;
   }

   public final Object j(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      SchemeDownloadActivity schemeDownloadActivity = this.activity;
      return SchemeDownloadActivity.downloadFile(schemeDownloadActivity, null, null, null, null, this);
   }
}
