/*
 * Click handler shared by the member center buttons, chosen by kind. Paths other than kind 0 read
 * the activity's binding, which must already be set, otherwise an uninitialized-property exception
 * is thrown. The confirmation dialog only informs the user; this listener itself starts no
 * payment.
 */
package app.billing;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.databinding.ActivityMemberCenterBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/* Click handler of the member center: kind 0 closes the page, other kinds
 * require the agreement check box before showing a dialog. */
public final class MemberCenterClickListener implements View.OnClickListener
{
  public final int kind;
  public final MemberCenterActivity activity;

  public MemberCenterClickListener(MemberCenterActivity activity, int kind)
  {
    super();
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.kind != 0)
    {
      ActivityMemberCenterBinding binding = this.activity.binding;
      if (binding == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      else if (binding.cbMemberAgree.isChecked())
      {
        MemberCenterActivity activity = this.activity;
        int titleRes = R.string.pay_confirm_title;
        int messageRes = R.string.pay_confirm_message;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(R.string.member_pay_dialog_ok, null);
        builder.show();
      }
      else
      {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, R.string.member_agree_required, 0).show();
      }
    }
    else
    {
      int defaultCode = MemberCenterActivity.defaultCode;
      this.activity.finish();
    }
  }
}
