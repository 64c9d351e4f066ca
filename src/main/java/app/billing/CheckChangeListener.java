package app.billing;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;

import app.core2.AppPrefs;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                MemberCenterActivity memberCenterActivity = (MemberCenterActivity) this.target;
                int i = MemberCenterActivity.defaultCode;
                memberCenterActivity.updatePayButton();
                break;
            case 1:
                SchemeDownloadActivity schemeDownloadActivity = (SchemeDownloadActivity) this.target;
                kotlin.Lazy lazyCache = SchemeDownloadActivity.lazyCache;
                AppPrefs.getPrefs(schemeDownloadActivity).edit().putBoolean("download_wifi_only", isChecked).apply();
                break;
            default:
                // The material Chip's own relay of its checked state, which the minifier merged into this
                // class; the library keeps its own, and the app makes no listener of this kind.
                break;
        }
    }
}
