package com.mivotix.solrorel.ui.home;

import app.entertainment.listeners.ActionDispatcher;

import app.home.card.HomeCardAdapter;
import app.home.card.HomeCompanion;
import app.home.card.HomeCard;
import app.home.card.HomeCardSpanLookup;

import app.core2.AppPrefs;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.databinding.FragmentHomeBinding;
import com.mivotix.solrorel.service.MusicPlaybackService;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;
import com.mivotix.solrorel.ui.acoustic.PlayerActivity;
import com.mivotix.solrorel.ui.electro.StimHistoryActivity;
import com.mivotix.solrorel.ui.entertainment.EntertainmentCenterActivity;
import com.mivotix.solrorel.ui.history.HistoryCenterActivity;
import com.mivotix.solrorel.ui.info.HelpCenterActivity;
import com.mivotix.solrorel.ui.info.InfoCenterActivity;
import com.mivotix.solrorel.ui.member.MemberCenterActivity;
import com.mivotix.solrorel.ui.service.AfterSalesServiceActivity;
import com.mivotix.solrorel.ui.test.TestCenterActivity;
import com.mivotix.solrorel.utils.TrialManager;
import com.mivotix.tvns.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Home grid of feature cards. The grid is rebuilt whenever member-center visibility has changed
 * since the last build.
 */
public final class HomeFragment extends Fragment {
    public static final int $stable = 8;
    private static final int TYPE_GRID = 0;
    private static final int TYPE_MEMBER = 1;
    public static final HomeCompanion Companion = new HomeCompanion();
    private FragmentHomeBinding _binding;
    private boolean appliedMemberVisible;

    /**
     * Static bridge that lets the click listener class reach the private click handler.
     */
    public static Unit access$setupGrid$lambda$0(HomeFragment fragment, HomeCard item) {
        return setupGrid$lambda$0(fragment, item);
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null and
     * this throws.
     */
    private final FragmentHomeBinding getBinding() {
        FragmentHomeBinding binding = _binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    /**
     * List order is: the member card first when visible, then the eight fixed cards, then the two
     * flag-gated cards. The span lookup and the adapter receive the same list.
     */
    private final void setupGrid() {
        ArrayList items = new ArrayList<>();
        Context context = requireContext();
        // The assignment inside the condition records the visibility this build used, which
        // onResume compares against.
        if (appliedMemberVisible = AppPrefs.isMemberCenterVisible(context)) {
            // Only the member card is built with the final flag set to true.
            items.add(new HomeCard(2131165570, 2131034166,
                    getString(2131886967),
                    getString(2131886966),
                    getString(2131886965), true));
        }

        HomeCard[] defaultCards = new HomeCard[8];
        defaultCards[0] = new HomeCard(2131165542, 2131034164, getString(2131886969), getString(2131886968), null, false);
        defaultCards[1] = new HomeCard(2131165546, 2131034167, getString(2131886971), getString(2131886970), null, false);
        defaultCards[2] = new HomeCard(2131165537, 2131034168, getString(2131886973), getString(2131886972), null, false);
        defaultCards[3] = new HomeCard(2131165538, 2131034169, getString(2131886975), getString(2131886974), null, false);
        defaultCards[4] = new HomeCard(2131165545, 2131034170, getString(2131886977), getString(2131886976), null, false);
        defaultCards[5] = new HomeCard(2131165549, 2131034171, getString(2131886979), getString(2131886978), null, false);
        defaultCards[6] = new HomeCard(2131165535, 2131034172, getString(2131886981), getString(2131886980), null, false);
        defaultCards[7] = new HomeCard(2131165543, 2131034173, getString(2131886983), getString(2131886982), null, false);
        items.addAll(kotlin.collections.CollectionsKt.listOf(defaultCards));

        // Feature-flagged cards
        if (AppPrefs.getPrefs(requireContext()).getBoolean("electro_stim_visible_v2", false)) {
            items.add(new HomeCard(2131165547, 2131034174, getString(2131886985), getString(2131886984), null, false));
            items.add(new HomeCard(2131165540, 2131034165, getString(2131886964), getString(2131886963), null, false));
        }

        getContext();
        // Two columns. The span lookup is given the item list so it can size each position from
        // the card at that position.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new HomeCardSpanLookup(items));
        getBinding().gridRecyclerView.setLayoutManager(layoutManager);
        RecyclerView gridRecyclerView = getBinding().gridRecyclerView;
        ActionDispatcher onItemClick = new ActionDispatcher(2, this);
        gridRecyclerView.setAdapter(new HomeCardAdapter(this, items, onItemClick));
    }

    /**
     * Routes a click by comparing the card's title with the same string resources setupGrid used,
     * so every title must be unique. A title that matches no branch falls through to the generic
     * toast at the end.
     */
    private static final Unit setupGrid$lambda$0(HomeFragment fragment, HomeCard item) {
        String title = item.title;
        boolean isAcousticCard = Objects.equals(title, fragment.getString(2131886969));
        boolean isStimCard = Objects.equals(title, fragment.getString(2131886985))
                || Objects.equals(title, fragment.getString(2131886964));
        boolean isMemberCard = Objects.equals(title, fragment.getString(2131886967));
        boolean trial = TrialManager.INSTANCE.isTrial();
        Unit unit = Unit.INSTANCE;

        // In trial mode only the acoustic, the two electro-stimulation and the member cards open.
        // Every other card shows a toast and stops here.
        if (trial && !isAcousticCard && !isStimCard && !isMemberCard) {
            Toast.makeText(fragment.requireContext(), 2131887918, Toast.LENGTH_SHORT).show();
            return unit;
        }

        if (Objects.equals(title, fragment.getString(2131886969))) {
            // While a playback session is active, REORDER_TO_FRONT brings an existing
            // PlayerActivity forward instead of stacking a new one.
            if (MusicPlaybackService.activeSession) {
                Intent intent = new Intent(fragment.requireContext(), PlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fragment.startActivity(intent);
                return unit;
            }
            fragment.startActivity(new Intent(fragment.requireContext(), AcousticActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886971))) {
            fragment.startActivity(new Intent(fragment.requireContext(), EntertainmentCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886973))) {
            fragment.startActivity(new Intent(fragment.requireContext(), HistoryCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886975))) {
            fragment.startActivity(new Intent(fragment.requireContext(), HelpCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886977))) {
            fragment.startActivity(new Intent(fragment.requireContext(), BioHealthCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886979))) {
            fragment.startActivity(new Intent(fragment.requireContext(), TestCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886981))) {
            fragment.startActivity(new Intent(fragment.requireContext(), InfoCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886983))) {
            fragment.startActivity(new Intent(fragment.requireContext(), AfterSalesServiceActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886985))) {
            fragment.startActivity(new Intent(fragment.requireContext(), MainActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886964))) {
            fragment.startActivity(new Intent(fragment.requireContext(), StimHistoryActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(2131886967))) {
            fragment.startActivity(new Intent(fragment.requireContext(), MemberCenterActivity.class));
            return unit;
        }
        Toast.makeText(fragment.getContext(), fragment.getString(2131886209, title), Toast.LENGTH_SHORT).show();
        return unit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentHomeBinding.inflate(inflater, container, false);
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after they are destroyed. getBinding throws from
        // here until the next onCreateView.
        _binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run with no view present. The grid is rebuilt only when member visibility
        // differs from the value recorded in setupGrid.
        if (_binding != null) {
            Context context = requireContext();
            if (AppPrefs.isMemberCenterVisible(context) != appliedMemberVisible) {
                setupGrid();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGrid();
    }
}
