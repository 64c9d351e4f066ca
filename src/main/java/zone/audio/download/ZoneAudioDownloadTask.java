package zone.audio.download;

import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

/**
 * Coroutine body that shows the download activity's loading view with progress value 100 and two
 * string resources as title and message.
 */
public final class ZoneAudioDownloadTask extends Z2.j implements f3.e_2 {
   public final ZoneAudioDownloadActivity activity;

   public ZoneAudioDownloadTask(ZoneAudioDownloadActivity activity, X2.d_2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   /**
    * Builds a fresh instance for the given completion and runs it at once with the unit value.
    */
   public final Object d(Object scope, Object completion) {
      return ((ZoneAudioDownloadTask)this.e((X2.d_2)completion, (p3.A_2)scope)).j(T2.m_2.a);
   }

   public final X2.d_2 e(X2.d_2 completion, Object value) {
      return new ZoneAudioDownloadTask(this.activity, completion);
   }

   public final Object j(Object result) {
      P1.a_2.m0(result);
      ZoneAudioDownloadActivity downloadActivity = this.activity;
      String title = downloadActivity.getString(2131888020);
      g3.j.e("getString(...)", title);
      String message = downloadActivity.getString(2131888021);
      g3.j.e("getString(...)", message);
      downloadActivity.showLoading(100, title, message);
      return T2.m_2.a;
   }
}
