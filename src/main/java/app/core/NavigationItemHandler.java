package app.core;

import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.I1_2;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.splash.SplashDialogListener;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.mivotix.solrorel.SplashActivity;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.test.HearingTestRecordsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationItemHandler implements I1_2, NavigationBarView.OnItemSelectedListener, j1.v_2, CanvasCompat.CanvasOperation, e.b_2 {
    public final int kind;
    public final Object target;

    public NavigationItemHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Permission result on the splash screen: continue when granted, otherwise explain and ask again.
    @Override
    public void a(Object result) {
        // Assumes a SplashActivity target and a Boolean result; a null result throws on unboxing.
        SplashActivity activity = (SplashActivity) this.target;
        Boolean granted = (Boolean) result;
        if (granted) {
            activity.proceed();
            return;
        }
        i.j builder = new i.j(activity);
        builder.setTitle(2131887430);
        builder.setMessage(2131887429);
        builder.setPositiveButton(2131887431, new SplashDialogListener(activity, 1));
        builder.setNegativeButton(2131887432, new SplashDialogListener(activity, 2));
        // Not cancellable, so the user has to choose one of the two buttons to leave the dialog.
        builder.setCancelable(false);
        builder.show();
    }

    // Removes the first registration of the target callback from the shared observer list.
    public void removeEntry() {
        f3.e_2 observer = (f3.e_2) this.target;
        // Holds the S.o_2.b lock so reading observers and replacing the shared list happen as one
        // step.
        synchronized (S.o_2.b) {
            Object observers = S.o_2.g;
            g3.j.f("<this>", observers);
            ArrayList list = new ArrayList<>(U2.o_2.u0((Iterable) observers));
            Iterator iterator = ((Iterable) observers).iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                boolean keep;
                // Only the first element equal to observer is dropped; later duplicates stay in
                // the list.
                if (removed || !g3.j.a(next, observer)) {
                    keep = true;
                } else {
                    keep = false;
                    removed = true;
                }
                if (keep) {
                    list.add(next);
                }
            }
            // Assigns a new list instead of changing the old one, so code still holding the
            // previous reference sees it unchanged.
            S.o_2.g = list;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 0 serves StimHistoryActivity; every other kind casts the target to
        // HearingTestRecordsActivity.
        int type = this.kind;
        Object obj = this.target;
        boolean handled = true;
        switch (type) {
            case 0:
                {
                    StimHistoryActivity activity = (StimHistoryActivity) obj;
                    int itemId = menuItem.getItemId();
                    // Unknown item ids return false so the menu can pass the event on to other
                    // handlers.
                    if (itemId == 2131230778) {
                        i.j builder = new i.j(activity);
                        builder.setTitle(2131887825);
                        builder.setMessage(2131887824);
                        builder.setPositiveButton(2131887823, new ConfirmDialogListener(activity, 0));
                        builder.setNegativeButton(2131887822, new DismissDialogListener(0));
                        builder.show();
                    } else if (itemId == 2131230789) {
                        // Lets the user edit the upload server host.
                        EditText text = new EditText(activity);
                        // 17 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_URI (1 | 16), which fits
                        // a host name.
                        text.setInputType(17);
                        text.setText(StimUploadSettings.getServerHost(activity));
                        // Padding values are raw pixels, so the spacing changes with screen
                        // density.
                        text.setPadding(48, 32, 48, 16);
                        i.j builder = new i.j(activity);
                        builder.setTitle(2131887839);
                        builder.setMessage(2131887837);
                        builder.setView(text);
                        // EditDialogListener kind 0 reads this EditText and saves the host for
                        // this activity.
                        builder.setPositiveButton(2131887838, new EditDialogListener(text, activity, 0));
                        builder.setNegativeButton(2131887822, new DismissDialogListener(1));
                        builder.show();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    HearingTestRecordsActivity activity = (HearingTestRecordsActivity) obj;
                    if (menuItem.getItemId() == 2131230778) {
                        i.j builder = new i.j(activity);
                        builder.setTitle(2131886396);
                        builder.setMessage(2131887876);
                        builder.setPositiveButton(2131887875, new ConfirmDialogListener(activity, 3));
                        // Kind 9 has no case of its own in DismissDialogListener and falls to its
                        // default branch.
                        builder.setNegativeButton(2131887884, new DismissDialogListener(9));
                        builder.show();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.e((NavController) this.target, menuItem);
    }

    @Override
    public boolean perform(View view, j1.n_2 arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view);
    }

    @Override
    public void run(Canvas canvas) {
        // Kind 5 draws the MaskableFrameLayout target; any other kind treats the target as a
        // NavigationView.
        switch (this.kind) {
            case 5:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
    }
}
