/*
 * Drives two kinds of RecyclerView list, chosen by which constructor is used: home cards, or
 * hearing-test records. In home mode each HomeCard becomes a member or grid holder according to
 * its member flag, is bound with its texts, icon and tinted background, and gets
 * HomeCardClickListener handlers that forward to the callback. In record mode each
 * HearingTestRecord fills a RecordViewHolder with name, formatted time and per-ear summaries, with
 * RecordClickListener handlers for open and delete. The mode value set in the constructor decides
 * the branch in every override, so items, host and callback must hold the types that mode expects.
 */
package app.home.card;

import app.entertainment.listeners.ActionDispatcher;

import app.test.ui.HearingTestRecord;
import app.test.ui.RecordClickListener;
import app.test.ui.RecordViewHolder;
import app.test.ui.HearingRecordAction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivotix.solrorel.R;
import com.mivotix.solrorel.databinding.ItemHearingTestRecordBinding;
import com.mivotix.solrorel.databinding.ItemHomeGridBinding;
import com.mivotix.solrorel.databinding.ItemHomeMemberBinding;
import com.mivotix.solrorel.ui.home.HomeFragment;
import com.mivotix.solrorel.ui.test.RecordMigrator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class HomeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: home cards, 1: hearing test records
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final Object host;
    public final ArrayList items;

    /**
     * Record mode starts with an empty list that the adapter owns; the same action type fills both
     * the callback and host slots.
     */
    public HomeCardAdapter(HearingRecordAction hearingRecordAction, HearingRecordAction hearingRecordAction2) {
        kind = 1;
        callback = hearingRecordAction;
        host = hearingRecordAction2;
        this.items = new ArrayList();
    }

    /**
     * Home mode keeps the caller's list object rather than building its own, so later changes to
     * that list show up here.
     */
    public HomeCardAdapter(HomeFragment homeFragment, ArrayList arrayList, ActionDispatcher actionDispatcher) {
        kind = 0;
        host = homeFragment;
        items = arrayList;
        callback = actionDispatcher;
    }

    @Override
    public int getItemViewType(int i) {
        switch (kind) {
            case 0:
                // Member cards report view type 1 and all others 0; onCreateViewHolder picks its
                // holder from this value.
                return ((HomeCard) items.get(i)).isMember ? 1 : 0;
            default:
                // Record mode has a single row layout, so the default view type is enough.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                RecyclerView.ViewHolder holder;
                // Type 1 inflates the member layout; any other type gets the grid layout.
                if (viewType == 1) {
                    ItemHomeMemberBinding bind = ItemHomeMemberBinding.inflate(inflater, parent, false);
                    Intrinsics.checkNotNullExpressionValue(bind, "inflate(...)");
                    holder = new MemberCardHolder(this, bind);
                } else {
                    ItemHomeGridBinding scopeRow = ItemHomeGridBinding.inflate(inflater, parent, false);
                    Intrinsics.checkNotNullExpressionValue(scopeRow, "inflate(...)");
                    holder = new GridCardHolder(this, scopeRow);
                }
                return holder;
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemHearingTestRecordBinding bind = ItemHearingTestRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(bind, "inflate(...)");
                return new RecordViewHolder(bind);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                HomeCard item = (HomeCard) items.get(i);
                if (viewHolder instanceof MemberCardHolder) {
                    MemberCardHolder memberCardHolder = (MemberCardHolder) viewHolder;
                    HomeCardAdapter homeCardAdapter = memberCardHolder.adapter;
                    Intrinsics.checkNotNullParameter(item, "item");
                    ItemHomeMemberBinding bind = memberCardHolder.binding;
                    bind.itemMemberIcon.setImageResource(item.iconRes);
                    bind.itemMemberTitle.setText(item.title);
                    bind.itemMemberSub.setText(item.subtitle);
                    // A null action text leaves the button with whatever text the view already
                    // shows.
                    String str = item.actionText;
                    if (str != null) {
                        bind.itemMemberAction.setText(str);
                    }
                    TextView textView = bind.itemMemberVip;
                    textView.setMaxLines(1);
                    // 17 is center_horizontal (1) combined with center_vertical (16).
                    textView.setGravity(17);
                    // The whole card dispatches with kind 1 and the action button with kind 2.
                    bind.getRoot().setOnClickListener(new HomeCardClickListener(homeCardAdapter, item, 1));
                    bind.itemMemberAction.setOnClickListener(new HomeCardClickListener(homeCardAdapter, item, 2));
                } else if (viewHolder instanceof GridCardHolder) {
                    GridCardHolder gridCardHolder = (GridCardHolder) viewHolder;
                    Intrinsics.checkNotNullParameter(item, "item");
                    ItemHomeGridBinding itemHomeGridBinding = gridCardHolder.binding;
                    itemHomeGridBinding.itemTitle.setText(item.title);
                    itemHomeGridBinding.itemSub.setText(item.subtitle);
                    itemHomeGridBinding.itemIcon.setImageResource(item.iconRes);
                    HomeCardAdapter homeCardAdapter2 = gridCardHolder.adapter;
                    Object obj = homeCardAdapter2.host;
                    // The cast holds only in home mode, where the constructor stored a
                    // HomeFragment as host.
                    HomeFragment fragment = (HomeFragment) obj;
                    int colorValue = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), item.colorRes);
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_dot);
                    GradientDrawable background = null;
                    Drawable mutated;
                    // mutate() gives this row its own drawable state, so setting the colour does
                    // not recolour other users of the same dot resource.
                    if (drawable != null) {
                        mutated = drawable.mutate();
                    } else {
                        mutated = null;
                    }
                    if (mutated instanceof GradientDrawable) {
                        background = (GradientDrawable) mutated;
                    }
                    if (background != null) {
                        background.setColor(colorValue);
                    }
                    // If the resource is missing or is not a GradientDrawable, background stays
                    // null and the row's background is cleared.
                    itemHomeGridBinding.getRoot().setBackground(background);
                    // -1 is 0xFFFFFFFF, opaque white, used for the icon and both texts on the
                    // coloured background.
                    itemHomeGridBinding.itemIcon.setColorFilter(-1);
                    itemHomeGridBinding.itemTitle.setTextColor(-1);
                    itemHomeGridBinding.itemSub.setTextColor(-1);
                    itemHomeGridBinding.getRoot().setOnClickListener(new HomeCardClickListener(homeCardAdapter2, item, 0));
                }
                return;
            default:
                // Record mode assumes every holder is the RecordViewHolder created above.
                RecordViewHolder recordViewHolder = (RecordViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(recordViewHolder, "holder");
                HearingTestRecord record = (HearingTestRecord) items.get(i);
                Context context = recordViewHolder.itemView.getContext();
                ItemHearingTestRecordBinding bind2 = recordViewHolder.binding;
                bind2.tvName.setText(record.name);
                TextView textView2 = bind2.tvUserSubtitle;
                Object[] objArr = new Object[1];
                long currentTimeMillis = record.timestamp;
                objArr[0] = record.name;
                // The subtitle embeds the record's name through a format resource.
                textView2.setText(context.getString(R.string.label_active_user, objArr));
                // The timestamp is read as epoch milliseconds; for example 0 formats as
                // "1970-01-01 00:00" in UTC, shifted by the device's time zone.
                bind2.tvTime.setText(context.getString(R.string.label_test_time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(currentTimeMillis))));
                // The boolean tells the summary builder which ear the values belong to: true for
                // left, false for right.
                bind2.tvLeftSummary.setText(RecordMigrator.buildResultSummary(context, record.leftValues, true));
                bind2.tvRightSummary.setText(RecordMigrator.buildResultSummary(context, record.rightValues, false));
                // Row taps use kind 0 and the delete button kind 1.
                bind2.getRoot().setOnClickListener(new RecordClickListener(this, record, 0));
                bind2.btnDeleteRecord.setOnClickListener(new RecordClickListener(this, record, 1));
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list.
        switch (kind) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }
}
