/*
 * Runs a Klotski sliding-block game screen with a play mode and an edit mode, where pieces are
 * dragged from a tray onto the board. onCreate binds the layout's views and registers the board's
 * move-count, win and block-tap callbacks, each as a listener object built with a distinct integer
 * argument. A drag listener on the window's decor view gets drops from anywhere in the window, and
 * toBoardPoint maps them into board coordinates. setEditMode swaps the play controls for the edit
 * controls, and updateLabelStates greys out tray labels whose block id is already on the board.
 * Dialogs are built from the title, message and button helpers.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.BackPressCallback;
import app.entertainment.listeners.DialogClickListener;
import app.entertainment.listeners.DialogWindowStyler;
import app.entertainment.listeners.KlotskiButtonListener;
import app.entertainment.listeners.KlotskiCallback;
import app.entertainment.listeners.KlotskiDeferredAction;
import app.entertainment.listeners.KlotskiDragListener;
import app.entertainment.listeners.ValueFormatter;

import app.core2.AppPrefs;

import kotlin.Pair;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivotix.solrorel.R;

import kotlin.jvm.functions.Function1;

import kotlin.ranges.RangesKt;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class KlotskiGameActivity extends AppCompatActivity {
    public static final int START_STATE = 0;
    /**
     * Maps a block id (read back as a Number) to its tray label TextView; updateLabelStates visits
     * the entries in insertion order.
     */
    public final LinkedHashMap blockLabels = new LinkedHashMap();
    public View btnEdit;
    public KlotskiBoardView boardView;
    public View layoutEditButtons;
    public View layoutPlayButtons;
    public View pieceTray;
    public LinearLayout pieceTrayLayout;
    public Integer tapIndex;
    public View tvEditHint;
    public TextView tvMoves;

    /**
     * Darkens a colour by multiplying each RGB channel by (1 - factor) and clamping it to 0..255.
     * For example, factor 0.25 turns a red channel of 200 into 150. A factor above 1 clamps every
     * channel to 0, and a negative factor brightens up to 255. Alpha is dropped because Color.rgb
     * returns an opaque colour.
     */
    public static int dimColor(float factor, int color) {
        float red = (float) Color.red(color);
        float f = 1.0f - factor;
        return Color.rgb(RangesKt.coerceIn((int) (red * f), 0, 255), RangesKt.coerceIn((int) (((float) Color.green(color)) * f), 0, 255), RangesKt.coerceIn((int) (((float) Color.blue(color)) * f), 0, 255));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        List list = AppPrefs.SUPPORTED_LANGUAGES;
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    /**
     * Builds a horizontal row of two equal-width buttons: a white outlined one on the left and a
     * gradient-filled one on the right. Each gets a DialogClickListener holding its callback, the
     * dialog and its own integer argument.
     */
    public final LinearLayout createDialogButtons(final AlertDialog dialog, String leftText, String rightText, final Function1 onLeft, final Function1 onRight) {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(0);
        int pad = dp(20);
        ll.setPadding(pad, dp(8), pad, dp(20));
        // Gravity 17 is Gravity.CENTER (CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1).
        ll.setGravity(17);
        int btnH = dp(52);
        int gap = dp(12);
        TextView tvLeft = new TextView(this);
        tvLeft.setText(leftText);
        tvLeft.setTextSize(17.0f);
        tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
        tvLeft.setTextColor(-9744330);
        tvLeft.setGravity(17);
        GradientDrawable leftBg = new GradientDrawable();
        // A radius of 26dp is half the 52dp button height, so the ends are fully round.
        leftBg.setCornerRadius(dp(26));
        leftBg.setColor(-1);
        leftBg.setStroke(dp(2), -3628181);
        tvLeft.setBackground(leftBg);
        TextView tvRight = new TextView(this);
        tvRight.setText(rightText);
        tvRight.setTextSize(17.0f);
        tvRight.setTypeface(Typeface.DEFAULT_BOLD);
        tvRight.setTextColor(-1);
        tvRight.setGravity(17);
        GradientDrawable rightBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14244, -3705088});
        rightBg.setCornerRadius(dp(26));
        tvRight.setBackground(rightBg);
        // Width 0 with weight 1.0 lets both buttons split the row evenly; the end margin on the
        // left button alone puts the gap between them.
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(0, btnH, 1.0f);
        lpLeft.setMarginEnd(gap);
        ll.addView(tvLeft, lpLeft);
        ll.addView(tvRight, new LinearLayout.LayoutParams(0, btnH, 1.0f));
        tvLeft.setOnClickListener(new DialogClickListener(onLeft, dialog, 2));
        tvRight.setOnClickListener(new DialogClickListener(onRight, dialog, 3));
        return ll;
    }

    /**
     * Vertical container holding one message TextView; line spacing adds 4dp and then scales by
     * 1.1.
     */
    public final LinearLayout createDialogMessage(String message) {
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(1);
        ll.setPadding(dp(24), dp(24), dp(24), dp(16));
        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextSize(16.0f);
        tv.setTextColor(-11848159);
        tv.setLineSpacing((float) dp(4), 1.1f);
        ll.addView(tv);
        return ll;
    }

    /**
     * The header background rounds only its top corners. The radii array lists x,y pairs for
     * top-left, top-right, bottom-right and bottom-left, and the last four are zero, so the
     * title's flat bottom joins the message beneath it.
     */
    public final TextView createDialogTitle(int bgColor, String text, int textColor) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextSize(18.0f);
        tv.setGravity(17);
        tv.setPadding(dp(24), dp(18), dp(24), dp(18));
        GradientDrawable headerBg = new GradientDrawable();
        headerBg.setCornerRadii(new float[]{(float) dp(20), (float) dp(20), (float) dp(20), (float) dp(20), 0.0f, 0.0f, 0.0f, 0.0f});
        headerBg.setColor(bgColor);
        tv.setBackground(headerBg);
        return tv;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById result is stored before any listener is attached. The checks that
        // follow throw an uninitialized-property exception if the layout lacks a view.
        setContentView(R.layout.activity_klotski_game);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new KlotskiButtonListener(this, 0));
        KlotskiBoardView boardView = (KlotskiBoardView) findViewById(R.id.boardView);
        this.boardView = boardView;
        this.tvMoves = (TextView) findViewById(R.id.tvMoves);
        this.btnEdit = findViewById(R.id.btnEdit);
        this.layoutPlayButtons = findViewById(R.id.layoutPlayButtons);
        this.layoutEditButtons = findViewById(R.id.layoutEditButtons);
        this.tvEditHint = findViewById(R.id.tvEditHint);
        this.pieceTray = findViewById(R.id.pieceTray);
        this.pieceTrayLayout = (LinearLayout) findViewById(R.id.pieceTrayLayout);
        if (boardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardView");
            throw null;
        }
        // Each board callback is a separate object whose integer argument selects its behaviour
        // inside the callback class.
        boardView.setOnMovesChanged(new KlotskiCallback(this, 4));
        KlotskiBoardView boardView2 = this.boardView;
        if (boardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardView");
            throw null;
        }
        boardView2.setOnWin(new KlotskiDeferredAction(0, this));
        KlotskiBoardView boardView3 = this.boardView;
        if (boardView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardView");
            throw null;
        }
        boardView3.setOnBlockTapped(new KlotskiCallback(this, 5));
        // Listening on the decor view means drag coordinates arrive relative to the whole window
        // rather than the board. This is why toBoardPoint corrects them by the board's offset.
        getWindow().getDecorView().setOnDragListener(new KlotskiDragListener(this));
        findViewById(R.id.btnReset).setOnClickListener(new KlotskiButtonListener(this, 1));
        findViewById(R.id.btnGiveUp).setOnClickListener(new KlotskiButtonListener(this, 2));
        View editButton = this.btnEdit;
        if (editButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnEdit");
            throw null;
        }
        editButton.setOnClickListener(new KlotskiButtonListener(this, 3));
        findViewById(R.id.btnRemove).setOnClickListener(new KlotskiButtonListener(this, 4));
        findViewById(R.id.btnConfirm).setOnClickListener(new KlotskiButtonListener(this, 5));
        TextView textView = this.tvMoves;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMoves");
            throw null;
        }
        // Seeds the move counter text with 0 before any move callback fires.
        textView.setText(getString(R.string.klotski_moves_label, 0));
        // The back callback is registered with this activity as its lifecycle owner, so the
        // dispatcher removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(1, this));
    }

    /**
     * Visibility 8 is GONE and 0 is VISIBLE. The edit button and play buttons take the opposite
     * state to the edit buttons, hint and piece tray, so exactly one set of controls shows for a
     * given value of entering.
     */
    public final void setEditMode(boolean entering) {
        View view = this.btnEdit;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnEdit");
            throw null;
        }
        view.setVisibility(entering ? 8 : 0);
        View view2 = this.layoutPlayButtons;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutPlayButtons");
            throw null;
        }
        view2.setVisibility(entering ? 8 : 0);
        View view3 = this.layoutEditButtons;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutEditButtons");
            throw null;
        }
        view3.setVisibility(entering ? 0 : 8);
        View view4 = this.tvEditHint;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvEditHint");
            throw null;
        }
        view4.setVisibility(entering ? 0 : 8);
        View view5 = this.pieceTray;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pieceTray");
            throw null;
        }
        view5.setVisibility(entering ? 0 : 8);
    }

    public final void showConfirmDialog() {
        String string = getString(R.string.klotski_confirm_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The header uses the same colour as the end of the right button's gradient, with white
        // text.
        TextView header = createDialogTitle(-3705088, string, -1);
        String string2 = getString(R.string.klotski_confirm_message);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        LinearLayout message = createDialogMessage(string2);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        String string3 = getString(R.string.klotski_confirm_confirm);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.klotski_confirm_cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // The confirm text goes to the left outlined button with a ValueFormatter callback, and
        // cancel goes to the right filled button with a KlotskiCallback.
        LinearLayout buttons = createDialogButtons(dialog, string3, string4, new ValueFormatter(1), new KlotskiCallback(this, 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.addView(header);
        root.addView(message);
        root.addView(buttons);
        dialog.setView(root);
        // Window styling is deferred to the show listener, which runs once dialog.show() has
        // created the dialog's window.
        dialog.setOnShowListener(new DialogWindowStyler(dialog, this, 0));
        dialog.show();
    }

    // Converts drag event coordinates into coordinates relative to the board view.
    public final Pair toBoardPoint(DragEvent event) {
        // The board's window position minus the decor view's window position gives the board's
        // offset inside the decor view. Subtracting that offset from the event position gives a
        // board-relative point. For example, a decor origin of (0,0), a board origin of (40,300)
        // and an event at (100,500) give (60,200).
        int[] windowOrigin = new int[2];
        getWindow().getDecorView().getLocationInWindow(windowOrigin);
        int[] boardOrigin = new int[2];
        KlotskiBoardView klotskiBoardView = this.boardView;
        if (klotskiBoardView != null) {
            klotskiBoardView.getLocationInWindow(boardOrigin);
            Float x = event.getX() - ((float) (boardOrigin[0] - windowOrigin[0]));
            Float y = event.getY() - ((float) (boardOrigin[1] - windowOrigin[1]));
            return new Pair(x, y);
        }
        Intrinsics.throwUninitializedPropertyAccessException("boardView");
        throw null;
    }

    /**
     * For each tray label, asks the board whether that block id is already placed. A placed piece
     * gets its label dimmed to 35% alpha and disabled, and a piece not on the board is restored to
     * full opacity and enabled.
     */
    public final void updateLabelStates() {
        Iterator it = this.blockLabels.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            int blockId = ((Number) next.getKey()).intValue();
            TextView label = (TextView) next.getValue();
            KlotskiBoardView klotskiBoardView = this.boardView;
            if (klotskiBoardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardView");
                throw null;
            }
            boolean placed = klotskiBoardView.hasBlockId(blockId);
            label.setAlpha(placed ? 0.35f : 1.0f);
            label.setEnabled(!placed);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating toward zero. At density
     * 2.75, dp(20) is 55 and dp(3) is 8, since 8.25 truncates.
     */
    public final int dp(int dp) {
        return (int) (((float) dp) * getResources().getDisplayMetrics().density);
    }
}
