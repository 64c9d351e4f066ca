/*
 * Builds a network warning dialog from a custom layout shown inside an AlertDialog whose window is
 * made transparent. The texts come from the fragment arguments: an explicit title or message is
 * used as given, and otherwise the "mode" argument picks between the poor-connection and the
 * unavailable string resources. The cancel button only dismisses the dialog. The settings button
 * opens the Wi-Fi settings screen and then dismisses.
 */
package com.mivotix.solrorel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivotix.solrorel.databinding.DialogNetworkPromptBinding;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import prompt.DialogCompanion;
import com.mivotix.solrorel.R;

public final class NetworkPromptDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MODE = "mode";
    private static final String ARG_TITLE = "title";
    public static final DialogCompanion Companion = new DialogCompanion();

    /**
     * Only this mode value selects the poor-connection texts; MODE_UNAVAILABLE, any other value,
     * or no mode at all falls back to the unavailable texts.
     */
    public static final String MODE_POOR = "poor";

    public static final String MODE_UNAVAILABLE = "unavailable";

    private static final void onCancelClick(NetworkPromptDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    private static final void onSettingsClick(NetworkPromptDialogFragment fragment, View view) {
        // Dismissing right after starting the settings screen means the dialog is no longer
        // showing when the user returns.
        fragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        fragment.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogNetworkPromptBinding binding = DialogNetworkPromptBinding.inflate(LayoutInflater.from(getContext()));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the default dialog window background is removed and
            // only the inflated layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        Bundle arguments = this.getArguments();
        // The literal keys "mode", "title" and "message" equal the values of ARG_MODE, ARG_TITLE
        // and ARG_MESSAGE. A missing arguments bundle behaves like one with no keys.
        String mode = arguments != null ? arguments.getString("mode") : null;
        // Objects.equals is null-safe, so a missing mode yields false and the unavailable texts.
        boolean isPoor = Objects.equals(mode, "poor");
        Context ctx = this.requireContext();
        TextView titleView = binding.tvDialogTitle;
        // Explicit arguments win over the mode-based default texts
        String title = arguments != null ? arguments.getString("title") : null;
        if (title == null) {
            if (isPoor) {
                title = ctx.getString(R.string.network_poor_title);
            } else {
                title = ctx.getString(R.string.network_unavailable_title);
            }
        }

        titleView.setText(title);
        TextView messageView = binding.tvDialogMessage;
        // Title and message fall back independently: arguments with only a title keep that title
        // but still take the message from the mode.
        String message = arguments != null ? arguments.getString("message") : null;
        if (message == null) {
            if (isPoor) {
                message = ctx.getString(R.string.network_poor_message);
            } else {
                message = ctx.getString(R.string.network_unavailable_message);
            }
        }

        messageView.setText(message);
        binding.btnDialogCancel.setOnClickListener(view -> onCancelClick(this, view));
        binding.btnDialogSettings.setOnClickListener(view -> onSettingsClick(this, view));
        return dialog;
    }
}
