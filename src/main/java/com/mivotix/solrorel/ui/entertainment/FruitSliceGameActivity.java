/*
 * Runs the fruit-slicing game screen around a FruitSliceView: onCreate hides the system bars,
 * loads the best score and the two mute flags from the "fruit_slice" preferences, wires buttons
 * and view callbacks to small listener objects, and shows a mode-picking dialog that cannot be
 * cancelled. startGame, reached from that dialog, sets the activity flags and writes the view's
 * fields directly to start a fresh round, then starts the ChimeSynth music thread if it is not
 * already playing. The running, paused and gameOver flags are shared by onResume and
 * updateBgmVolume, which restart the view and the music only while a round is live. onPause mutes
 * the music track, and onDestroy stops the synth thread.
 */
package com.mivotix.solrorel.ui.entertainment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.mivotix.solrorel.R;

import app.core2.AppPrefs;

import app.entertainment.listeners.BackPressCallback;
import app.entertainment.listeners.ChimeSynth;
import app.entertainment.listeners.ClickAction;
import app.entertainment.listeners.DeferredAction;
import app.entertainment.listeners.DialogClickListener;
import app.entertainment.listeners.FrameTask;
import app.entertainment.listeners.FruitSliceClickListener;
import app.entertainment.listeners.GameDialogHandler;
import app.entertainment.listeners.GameMode;
import app.entertainment.listeners.RoundedDialogListener;
import app.entertainment.listeners.TaskDispatcher;
import app.entertainment.listeners.ValueFormatter;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class FruitSliceGameActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both mute flags are loaded from and reflected in the button alpha; bgmMuted gates the music
     * volume in updateBgmVolume, sfxMuted is passed to the view as the opposite of its sound
     * setting.
     */
    public boolean bgmMuted;
    public ImageView btnBgm;
    public TextView btnPause;
    public ImageView btnSfx;
    /**
     * These three flags are set together in startGame and read together in onResume and
     * updateBgmVolume; music plays and the view resumes only when running is true and the other
     * two are false.
     */
    public boolean gameOver;
    public FruitSliceView gameView;
    public GameMode mode = GameMode.SURVIVAL;
    public boolean paused;
    public boolean running;
    public TextView tvModeInfo;
    public TextView tvScore;
    /**
     * Read once from the "best" key on creation and defaults to 0 when nothing has been stored.
     */
    public int bestScore;
    public boolean sfxMuted;
    /**
     * Created with the activity and reused across rounds; its playing flag, thread and track are
     * read and written directly by startGame, onPause, updateBgmVolume and onDestroy.
     */
    public final ChimeSynth soundEngine = new ChimeSynth();

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context is swapped before super receives it, so the activity, its strings and its
        // dialogs all run on whatever AppPrefs.wrapContextWithLocale returns.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fruit_slice_game);
        Window window = getWindow();
        View insetsHelper = getWindow().getDecorView();
        // Immersive mode: hide the system bars
        WindowInsetsControllerCompat composeUtils;
        // The compat controller picks the platform insets controller from API 30 and the older
        // flags before it.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, insetsHelper);
            composeUtils = controller;
            // the compat controller keeps the window itself
        } else {
            composeUtils = new WindowInsetsControllerCompat(window, insetsHelper);
        }
        // With this behaviour a swipe brings the hidden bars back only temporarily instead of
        // leaving immersive mode.
        composeUtils.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        composeUtils.hide(7);
        // A missing file or key yields 0, so a first launch starts with a best score of zero.
        this.bestScore = getSharedPreferences("fruit_slice", 0).getInt("best", 0);
        this.gameView = (FruitSliceView) findViewById(R.id.gameView);
        this.tvScore = (TextView) findViewById(R.id.tvScore);
        this.tvModeInfo = (TextView) findViewById(R.id.tvModeInfo);
        TextView textView = (TextView) findViewById(R.id.btnPause);
        this.btnPause = textView;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The pause button gets a pill shape drawn in code; dp scales the radius, stroke and
        // padding to the screen density.
        gradientDrawable.setCornerRadius((float) dp(18));
        gradientDrawable.setColor(872415231);
        gradientDrawable.setStroke(dp(1), -2130706433);
        textView.setBackground(gradientDrawable);
        this.btnPause.setPadding(dp(14), dp(6), dp(14), dp(6));
        this.btnBgm = (ImageView) findViewById(R.id.btnBgm);
        this.btnSfx = (ImageView) findViewById(R.id.btnSfx);
        SharedPreferences sharedPreferences = getSharedPreferences("fruit_slice", 0);
        this.bgmMuted = sharedPreferences.getBoolean("bgm_muted", false);
        this.sfxMuted = sharedPreferences.getBoolean("sfx_muted", false);
        // The view takes the inverse of the stored flag, so a saved sfx_muted of true starts the
        // game with slicing sounds off.
        this.gameView.setSoundEnabled(!this.sfxMuted);
        // Muted toggles are drawn at 0.4 alpha and active ones at full alpha, so the icons show
        // the restored state before any tap.
        this.btnBgm.setAlpha(this.bgmMuted ? 0.4f : 1.0f);
        this.btnSfx.setAlpha(this.sfxMuted ? 0.4f : 1.0f);
        // The same listener class serves music, sound, back and pause; only the integer passed
        // with the activity distinguishes them.
        this.btnBgm.setOnClickListener(new FruitSliceClickListener(this, 0));
        this.btnSfx.setOnClickListener(new FruitSliceClickListener(this, 1));
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new FruitSliceClickListener(this, 2));
        // The score, lives, time and game-over callbacks from the view all go to
        // GameDialogHandler, told apart by the indices 3 to 6.
        this.gameView.setOnScoreChanged(new GameDialogHandler(this, 3));
        this.gameView.setOnLivesChanged(new GameDialogHandler(this, 4));
        this.gameView.setOnTimeChanged(new GameDialogHandler(this, 5));
        this.gameView.setOnGameOver(new GameDialogHandler(this, 6));
        this.btnPause.setOnClickListener(new FruitSliceClickListener(this, 3));
        // Registering with this activity as lifecycle owner ties the back handler to the
        // activity's lifetime.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(0, this));
        // Mode selection dialog shown on start
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancellable, so back presses and outside taps cannot dismiss the dialog and skip
        // choosing a mode.
        builder.setCancelable(false);
        // The dialog is created before its content exists so that the two mode buttons can receive
        // it in their DeferredAction.
        AlertDialog create = builder.create();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dp(24), dp(20), dp(24), dp(24));
        TextView textView4 = new TextView(this);
        textView4.setText(getString(R.string.fruit_help));
        textView4.setTextSize(21.0f);
        textView4.setTypeface(Typeface.DEFAULT_BOLD);
        textView4.setTextColor(-15064270);
        textView4.setGravity(17);
        textView4.setPadding(0, 0, 0, dp(16));
        linearLayout.addView(textView4);
        String string = getString(R.string.fruit_classic_mode);
        String string2 = getString(R.string.fruit_classic_desc);
        // Each mode button wraps a DeferredAction holding the dialog and this activity; the
        // integer 0 or 1 is the only difference between the two choices.
        linearLayout.addView(createButton(string, string2, -10580913, new DeferredAction(0, create, this)));
        int spacerHeight = dp(12);
        TextView textView5 = new TextView(this);
        // This empty TextView only acts as a 12 dp spacer between the two mode buttons.
        textView5.setLayoutParams(new LinearLayout.LayoutParams(-1, spacerHeight));
        linearLayout.addView(textView5);
        String string3 = getString(R.string.fruit_timed_mode);
        String string4 = getString(R.string.fruit_timed_desc);
        linearLayout.addView(createButton(string3, string4, -2061510, new DeferredAction(1, create, this)));
        // The column sits in a ScrollView so both buttons stay reachable on short screens or with
        // large text.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(linearLayout);
        create.setView(scrollView);
        // RoundedDialogListener runs when the dialog is shown, with index 0 here and 1 for the
        // dialogs made in createDialog.
        create.setOnShowListener(new RoundedDialogListener(create, this, 0));
        create.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing playing is the stop signal for the music thread started in startGame; join then
        // waits for it to end.
        ChimeSynth engine = soundEngine;
        engine.playing = false;
        try {
            Thread thread = engine.thread;
            if (thread != null) {
                // The wait is capped at 500 ms, so a slow thread cannot hold up destruction; the
                // reference is cleared afterwards whether or not it finished.
                thread.join(500L);
            }
        } catch (InterruptedException ignored) {
        }
        engine.thread = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a round in progress touches the view's frame flag; startGame resets the same flag
        // to false.
        if (this.running) {
            this.gameView.frameScheduled = true;
        }
        // Music is silenced while the activity is in the background; onResume restores it.
        AudioTrack audioTrack = this.soundEngine.track;
        if (audioTrack != null) {
            audioTrack.setVolume(RangesKt.coerceIn(0.0f, 0.0f, 1.0f));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A round paused by the player or already finished stays as it is when the activity comes
        // back.
        if (this.running && !this.paused && !this.gameOver) {
            this.gameView.resume();
        }
        // The volume is set from the current flags, so muted, paused or finished states come back
        // silent.
        updateBgmVolume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every regain of focus, for example after a dialog closes, so the bars are hidden
        // again once something else has shown them.
        if (hasFocus) {
            Window window = getWindow();
            View insetsHelper = getWindow().getDecorView();
            WindowInsetsControllerCompat composeUtils;
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, insetsHelper);
                composeUtils = controller;
                // the compat controller keeps the window itself
            } else {
                composeUtils = new WindowInsetsControllerCompat(window, insetsHelper);
            }
            composeUtils.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            composeUtils.hide(7);
        }
    }

    public final void updateBgmVolume() {
        // Example: bgmMuted false, running true, paused false and gameOver false gives 0.7; any
        // one of these differing gives 0. Nothing happens while the synth has no track yet.
        if (!this.bgmMuted && this.running && !this.paused && !this.gameOver) {
            AudioTrack audioTrack = this.soundEngine.track;
            if (audioTrack != null) {
                audioTrack.setVolume(RangesKt.coerceIn(0.7f, 0.0f, 1.0f));
            }
        } else {
            AudioTrack audioTrack = this.soundEngine.track;
            if (audioTrack != null) {
                audioTrack.setVolume(RangesKt.coerceIn(0.0f, 0.0f, 1.0f));
            }
        }
    }

    /**
     * Builds a rounded, coloured tile with a bold white title over a lighter description; the
     * whole tile is clickable and runs onClick through ClickAction.
     */
    public final LinearLayout createButton(String title, String description, int color, Function0 onClick) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dp(18), dp(16), dp(18), dp(16));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) dp(14));
        gradientDrawable.setColor(color);
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setOnClickListener(new ClickAction(onClick, 0));
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(19.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(-1);
        TextView textView2 = new TextView(this);
        textView2.setText(description);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(Color.argb(220, 255, 255, 255));
        textView2.setPadding(0, dp(6), 0, 0);
        linearLayout.addView(textView);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    /**
     * Builds but does not show a dialog with a coloured header, a message and two equal buttons;
     * the caller calls show. The left button is the outlined secondary style and the right one the
     * gradient primary style, and each hands its callback and this dialog to DialogClickListener.
     */
    public final AlertDialog createDialog(String title, int headerColor, String message, String leftText, String rightText, Function1 onLeft, Function1 onRight) {
        int horizontalPadding;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created first because both button listeners need a reference to it.
        AlertDialog alertDialogInstance = builder.create();

        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextColor(-1);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        textView.setTypeface(typeface);
        textView.setTextSize(19.0f);
        textView.setGravity(17);
        horizontalPadding = dp(24);
        textView.setPadding(horizontalPadding, dp(18), horizontalPadding, dp(18));
        GradientDrawable headerBg = new GradientDrawable();
        // Only the top corners are rounded
        headerBg.setCornerRadii(new float[]{
                dp(20), dp(20),
                dp(20), dp(20),
                0.0f, 0.0f,
                0.0f, 0.0f
        });
        headerBg.setColor(headerColor);
        textView.setBackground(headerBg);

        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(1);
        horizontalPadding = dp(24);
        contentLayout.setPadding(horizontalPadding, dp(24), horizontalPadding, dp(16));

        TextView messageView = new TextView(this);
        messageView.setText(message);
        messageView.setTextSize(16.0f);
        messageView.setTextColor(-11848159);
        messageView.setLineSpacing(dp(4), 1.1f);
        contentLayout.addView(messageView);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(0);
        horizontalPadding = dp(20);
        buttonLayout.setPadding(horizontalPadding, dp(8), horizontalPadding, dp(20));
        buttonLayout.setGravity(17);

        int buttonHeight = dp(52);

        TextView secondaryButton = new TextView(this);
        secondaryButton.setText(leftText);
        secondaryButton.setTextSize(17.0f);
        secondaryButton.setTypeface(typeface);
        secondaryButton.setTextColor(-9744330);
        secondaryButton.setGravity(17);
        GradientDrawable secondaryBg = new GradientDrawable();
        secondaryBg.setCornerRadius(dp(26));
        secondaryBg.setColor(-1);
        secondaryBg.setStroke(dp(2), -3628181);
        secondaryButton.setBackground(secondaryBg);

        TextView primaryButton = new TextView(this);
        primaryButton.setText(rightText);
        primaryButton.setTextSize(17.0f);
        primaryButton.setTypeface(typeface);
        primaryButton.setTextColor(-1);
        primaryButton.setGravity(17);
        GradientDrawable primaryBg = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-14244, -3705088}
        );
        primaryBg.setCornerRadius(dp(26));
        primaryButton.setBackground(primaryBg);

        // Width 0 with weight 1 on both buttons splits the row's free space equally; the 12 dp end
        // margin on the left button sets the gap.
        LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(0, buttonHeight, 1.0f);
        secondaryParams.setMarginEnd(dp(12));
        buttonLayout.addView(secondaryButton, secondaryParams);
        buttonLayout.addView(primaryButton, new LinearLayout.LayoutParams(0, buttonHeight, 1.0f));

        secondaryButton.setOnClickListener(new DialogClickListener(onLeft, alertDialogInstance, 0));
        primaryButton.setOnClickListener(new DialogClickListener(onRight, alertDialogInstance, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.addView(textView);
        root.addView(contentLayout);
        root.addView(buttonLayout);

        alertDialogInstance.setView(root);
        alertDialogInstance.setOnShowListener(new RoundedDialogListener(alertDialogInstance, this, 1));
        return alertDialogInstance;
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result: at density 2.75,
     * dp(18) is 49.5 and becomes 49.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public final void showHelpDialog() {
        String string = getString(R.string.fruit_end_game_dialog_title);
        String string2 = getString(R.string.fruit_end_game_dialog_message);
        String string3 = getString(R.string.fruit_continue);
        String string4 = getString(R.string.common_cancel);
        // The left button shows the continue text and runs ValueFormatter(0), and the right shows
        // the cancel text and runs GameDialogHandler with index 0.
        createDialog(string, -10580913, string2, string3, string4, new ValueFormatter(0), new GameDialogHandler(this, 0)).show();
    }

    /**
     * Must run after onCreate, since it writes to the pause button, the text views and gameView
     * found there.
     */
    public final void startGame(GameMode gameMode) {
        Integer timeLimit = 60;
        this.mode = gameMode;
        this.running = true;
        Integer zero = 0;
        this.paused = false;
        this.gameOver = false;

        this.btnPause.setText(getString(R.string.fruit_pause));
        this.tvScore.setText(getString(R.string.fruit_score, zero));
        // Survival mode shows the count of 3 lives set below, and timed mode shows the 60 used for
        // the timer.
        this.tvModeInfo.setText(gameMode == GameMode.SURVIVAL
                ? getString(R.string.fruit_mode_info_survival, Integer.valueOf(3))
                : getString(R.string.fruit_mode_info_timed, timeLimit));

        // Start the background music thread if it is not running yet
        ChimeSynth engine = this.soundEngine;
        // A second round reuses the running music thread instead of starting another.
        if (!engine.playing) {
            engine.playing = true;
            Thread thread = new Thread(new TaskDispatcher(0, engine));
            // As a daemon, this thread does not keep the process alive on its own.
            thread.setDaemon(true);
            engine.thread = thread;
            thread.start();
        }

        // Reset the game view for a new round
        FruitSliceView fruitSliceView = this.gameView;
        FrameTask frameCallback = fruitSliceView.frameCallback;
        Choreographer choreographer = fruitSliceView.choreographer;
        // Every round-level field and list on the view is reset here, so no fruit, trail or combo
        // from the last round carries over.
        fruitSliceView.mode = gameMode;
        fruitSliceView.score = 0;
        fruitSliceView.lives = 3;
        fruitSliceView.timeLeft = 60.0f;
        fruitSliceView.displayedSeconds = 60;
        fruitSliceView.gameOver = false;
        fruitSliceView.frameScheduled = false;
        fruitSliceView.elapsedTime = 0.0f;
        fruitSliceView.spawnTimer = 0.0f;
        fruitSliceView.fruits.clear();
        fruitSliceView.halves.clear();
        fruitSliceView.particles.clear();
        fruitSliceView.trailAlphas.clear();
        fruitSliceView.trails.clear();
        fruitSliceView.floatingTexts.clear();
        fruitSliceView.pointerCombos.clear();
        // Firing the callbacks by hand pushes the reset score, lives and time to the header before
        // the first frame runs.
        Function1 onScoreChanged = fruitSliceView.getOnScoreChanged();
        if (onScoreChanged != null) {
            onScoreChanged.invoke(zero);
        }
        Function1 onLivesChanged = fruitSliceView.getOnLivesChanged();
        if (onLivesChanged != null) {
            onLivesChanged.invoke(fruitSliceView.lives);
        }
        // The time callback fires only in timed mode, so survival mode never receives a starting
        // time.
        if (fruitSliceView.mode == GameMode.TIMED) {
            Function1 onTimeChanged = fruitSliceView.getOnTimeChanged();
            if (onTimeChanged != null) {
                onTimeChanged.invoke(timeLimit);
            }
        }
        fruitSliceView.running = true;
        fruitSliceView.lastFrameTime = 0L;
        // Removing before posting leaves at most one pending frame callback when a round is
        // restarted; while the view is detached nothing is posted.
        if (fruitSliceView.attached) {
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
        }
    }
}
