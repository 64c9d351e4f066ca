package app.billing;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mivotix.solrorel.databinding.ActivityMemberCenterBinding;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import kotlin.jvm.internal.Intrinsics;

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
        int titleRes = 2131887428;
        int messageRes = 2131887427;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setPositiveButton(2131886210, null);
        builder.show();
      }
      else
      {
        Toast.makeText(this.activity, 2131887211, 0).show();
      }
    }
    else
    {
      int defaultCode = MemberCenterActivity.defaultCode;
      this.activity.finish();
    }
  }
}
