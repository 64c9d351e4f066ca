/*
 * Builds the home screen's two-column card grid and routes card taps to other screens. setupGrid
 * puts an optional member card first, then eight fixed cards, then two cards gated by a preference
 * flag, and gives the adapter a click dispatcher that ends up in the title-based router. The
 * router compares the tapped card's title with localized strings, blocks most cards in trial mode
 * with a toast, and starts the matching activity. The binding exists only between onCreateView and
 * onDestroyView, and onResume rebuilds the grid only when member-center visibility has changed
 * since the last build.
 */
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
import com.mivotix.solrorel.R;

public final class HomeFragment extends Fragment {
    public static final int $stable = 8;
    private static final int TYPE_GRID = 0;
    private static final int TYPE_MEMBER = 1;
    public static final HomeCompanion Companion = new HomeCompanion();
    private FragmentHomeBinding _binding;
    /**
     * Remembers the member-center visibility used for the current grid, so onResume can tell
     * whether a rebuild is needed.
     */
    private boolean appliedMemberVisible;

    /**
     * Static forwarder to the private click router with the same fragment and card.
     */
    public static Unit access$setupGrid$lambda$0(HomeFragment fragment, HomeCard item) {
        return setupGrid$lambda$0(fragment, item);
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, when the
     * binding is null.
     */
    private final FragmentHomeBinding getBinding() {
        FragmentHomeBinding binding = _binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    private final void setupGrid() {
        ArrayList items = new ArrayList<>();
        Context context = requireContext();
        // The assignment inside the condition records the visibility for onResume while also
        // deciding whether to add the card.
        if (appliedMemberVisible = AppPrefs.isMemberCenterVisible(context)) {
            // The member card is the only one with action text and a true final flag, and it sits
            // at position 0 when shown.
            items.add(new HomeCard(R.drawable.ic_home_member, R.color.home_card_member,
                    getString(R.string.home_card_member),
                    getString(R.string.home_card_member_desc),
                    getString(R.string.home_card_member_action), true));
        }

        HomeCard[] defaultCards = new HomeCard[8];
        defaultCards[0] = new HomeCard(R.drawable.ic_home_acoustic, R.color.home_card_acoustic, getString(R.string.home_card_acoustic), getString(R.string.home_card_acoustic_desc), null, false);
        defaultCards[1] = new HomeCard(R.drawable.ic_home_entertainment, R.color.home_card_entertainment, getString(R.string.home_card_entertainment), getString(R.string.home_card_entertainment_desc), null, false);
        defaultCards[2] = new HomeCard(R.drawable.ic_home_history, R.color.home_card_history, getString(R.string.home_card_history), getString(R.string.home_card_history_desc), null, false);
        defaultCards[3] = new HomeCard(R.drawable.ic_home_help, R.color.home_card_help, getString(R.string.home_card_help), getString(R.string.home_card_help_desc), null, false);
        defaultCards[4] = new HomeCard(R.drawable.ic_home_bio_health, R.color.home_card_bio_health, getString(R.string.home_card_bio_health), getString(R.string.home_card_bio_health_desc), null, false);
        defaultCards[5] = new HomeCard(R.drawable.ic_home_test_center, R.color.home_card_test_center, getString(R.string.home_card_test_center), getString(R.string.home_card_test_center_desc), null, false);
        defaultCards[6] = new HomeCard(R.drawable.ic_home_info, R.color.home_card_info, getString(R.string.home_card_info), getString(R.string.home_card_info_desc), null, false);
        defaultCards[7] = new HomeCard(R.drawable.ic_home_after_sales, R.color.home_card_after_sales, getString(R.string.home_card_after_sales), getString(R.string.home_card_after_sales_desc), null, false);
        // The fixed cards follow the member card in this order regardless of other settings.
        items.addAll(kotlin.collections.CollectionsKt.listOf(defaultCards));

        // Feature-flagged cards
        if (AppPrefs.getPrefs(requireContext()).getBoolean("electro_stim_visible_v2", false)) {
            items.add(new HomeCard(R.drawable.ic_home_tvns, R.color.home_card_tvns, getString(R.string.home_card_tvns), getString(R.string.home_card_tvns_desc), null, false));
            items.add(new HomeCard(R.drawable.ic_home_stim_history, R.color.home_card_stim_history, getString(R.string.home_card_stim_history), getString(R.string.home_card_stim_history_desc), null, false));
        }

        getContext();
        // Two columns; the span lookup is given the same item list as the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new HomeCardSpanLookup(items));
        getBinding().gridRecyclerView.setLayoutManager(layoutManager);
        RecyclerView gridRecyclerView = getBinding().gridRecyclerView;
        ActionDispatcher onItemClick = new ActionDispatcher(2, this);
        gridRecyclerView.setAdapter(new HomeCardAdapter(this, items, onItemClick));
    }

    /**
     * Routes a tapped card by comparing its title with the localized card titles, so two cards
     * sharing a title go to the first matching branch. It always returns Unit.
     */
    private static final Unit setupGrid$lambda$0(HomeFragment fragment, HomeCard item) {
        String title = item.title;
        boolean isAcousticCard = Objects.equals(title, fragment.getString(R.string.home_card_acoustic));
        boolean isStimCard = Objects.equals(title, fragment.getString(R.string.home_card_tvns))
                || Objects.equals(title, fragment.getString(R.string.home_card_stim_history));
        boolean isMemberCard = Objects.equals(title, fragment.getString(R.string.home_card_member));
        boolean trial = TrialManager.INSTANCE.isTrial();
        Unit unit = Unit.INSTANCE;

        // In trial mode only the acoustic, both stimulation and member cards open; for example,
        // tapping the history card shows the unavailable toast and returns.
        if (trial && !isAcousticCard && !isStimCard && !isMemberCard) {
            Toast.makeText(fragment.requireContext(), R.string.trial_feature_unavailable, Toast.LENGTH_SHORT).show();
            return unit;
        }

        if (Objects.equals(title, fragment.getString(R.string.home_card_acoustic))) {
            // With a playback session already active, the player screen is brought forward instead
            // of opening the acoustic screen.
            if (MusicPlaybackService.activeSession) {
                Intent intent = new Intent(fragment.requireContext(), PlayerActivity.class);
                // REORDER_TO_FRONT moves an existing PlayerActivity in the task to the top rather
                // than stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fragment.startActivity(intent);
                return unit;
            }
            fragment.startActivity(new Intent(fragment.requireContext(), AcousticActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_entertainment))) {
            fragment.startActivity(new Intent(fragment.requireContext(), EntertainmentCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_history))) {
            fragment.startActivity(new Intent(fragment.requireContext(), HistoryCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_help))) {
            fragment.startActivity(new Intent(fragment.requireContext(), HelpCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_bio_health))) {
            fragment.startActivity(new Intent(fragment.requireContext(), BioHealthCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_test_center))) {
            fragment.startActivity(new Intent(fragment.requireContext(), TestCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_info))) {
            fragment.startActivity(new Intent(fragment.requireContext(), InfoCenterActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_after_sales))) {
            fragment.startActivity(new Intent(fragment.requireContext(), AfterSalesServiceActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_tvns))) {
            fragment.startActivity(new Intent(fragment.requireContext(), MainActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_stim_history))) {
            fragment.startActivity(new Intent(fragment.requireContext(), StimHistoryActivity.class));
            return unit;
        }
        if (Objects.equals(title, fragment.getString(R.string.home_card_member))) {
            fragment.startActivity(new Intent(fragment.requireContext(), MemberCenterActivity.class));
            return unit;
        }
        // Any title matching no branch shows a toast naming that title.
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.home_card_unknown, title), Toast.LENGTH_SHORT).show();
        return unit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false);
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the views be collected and makes getBinding fail fast if used
        // afterwards.
        _binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the check when no view exists, since setupGrid needs the binding.
        if (_binding != null) {
            Context context = requireContext();
            // For example, if member visibility was false at the last build and is now true, the
            // grid is rebuilt with the member card at the top; an unchanged setting keeps the
            // current grid.
            if (AppPrefs.isMemberCenterVisible(context) != appliedMemberVisible) {
                setupGrid();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is built each time a view is created, which also refreshes
        // appliedMemberVisible.
        setupGrid();
    }
}
