/*
 * A screen with two cards: tapping one starts HearingTestProcessActivity, and tapping the other
 * starts HearingTestRecordsActivity. The view binding exists only from onCreateView to
 * onDestroyView, and the click listeners reach the private launch methods through the two public
 * static wrappers.
 */
package com.mivotix.solrorel.ui.test;

import app.test.ui.FragmentClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mivotix.solrorel.databinding.FragmentHearingTestBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HearingTestFragment extends Fragment {
    public static final int $stable = 8;
    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment keeps no
     * reference to a destroyed view.
     */
    private FragmentHearingTestBinding _binding;

    // Entry points used by the card click listeners
    public static void openHearingTest(HearingTestFragment hearingTestFragment, View view) {
        onViewCreated$lambda$0(hearingTestFragment, view);
    }

    public static void openTestRecords(HearingTestFragment hearingTestFragment, View view) {
        onViewCreated$lambda$1(hearingTestFragment, view);
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when the binding is read outside the
     * view's lifetime.
     */
    private final FragmentHearingTestBinding getBinding() {
        FragmentHearingTestBinding fragmentHearingTestBinding = this._binding;
        Intrinsics.checkNotNull(fragmentHearingTestBinding);
        return fragmentHearingTestBinding;
    }

    private static final void onViewCreated$lambda$0(HearingTestFragment hearingTestFragment, View view) {
        // The clicked view is ignored. requireContext throws IllegalStateException if the fragment
        // is no longer attached when the click arrives.
        hearingTestFragment.startActivity(new Intent(hearingTestFragment.requireContext(), HearingTestProcessActivity.class));
    }

    private static final void onViewCreated$lambda$1(HearingTestFragment hearingTestFragment, View view) {
        hearingTestFragment.startActivity(new Intent(hearingTestFragment.requireContext(), HearingTestRecordsActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment's returned root is
        // added to the container separately.
        this._binding = FragmentHearingTestBinding.inflate(inflater, container, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both cards share the FragmentClickListener type and differ only by the second argument,
        // 0 or 1.
        getBinding().cardHearingTest.setOnClickListener(new FragmentClickListener(this, 0));
        getBinding().cardTestRecords.setOnClickListener(new FragmentClickListener(this, 1));
    }
}
