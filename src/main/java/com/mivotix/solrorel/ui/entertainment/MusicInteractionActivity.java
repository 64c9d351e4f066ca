/*
 * Hosts a music screen that switches between a wooden-fish hit panel and three tabbed instrument
 * scenes, with a tempo bar, demo and auto buttons, and a persisted merit counter and wish text.
 * onCreate binds every view, loads the counter and wish from lazily created preferences, builds
 * one tab per MusicScene, wires the click, tap and seek listeners, and then calls
 * selectInstrument. selectInstrument is the single point that swaps layouts, colors, texts and
 * sound loading for an Instrument, and it stops any auto run first. Scheduled work goes through
 * the shared main-thread handler, which onDestroy clears before releasing both sound pools. The
 * dialog and option builders are helpers for callers that build pickers and prompts from code.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.ClickDispatcher;
import app.entertainment.listeners.DialogDismissListener;
import app.entertainment.listeners.Instrument;
import app.entertainment.listeners.InstrumentTabListener;
import app.entertainment.listeners.MusicButtonClickListener;
import app.entertainment.listeners.MusicInteractionSupplier;
import app.entertainment.listeners.MusicInteractionTask;
import app.entertainment.listeners.MusicScene;
import app.entertainment.listeners.MusicTickRunnable;
import app.entertainment.listeners.SoundBank;
import app.entertainment.listeners.SoundEffectPlayer;
import app.entertainment.listeners.TransparentDialogListener;
import app.entertainment.listeners.ValueFormatter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.LazyKt;

import kotlin.Lazy;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.AppPrefs;

import app.acoustic.player.ActivityEventHandler;
import app.acoustic.player.SeekBarChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.mivotix.solrorel.R;

/**
 * The view fields are assigned in onCreate and stay null until then, so each access checks for
 * null and throws UninitializedPropertyAccessException naming the field; nothing that reads them
 * may run before onCreate has bound the views.
 */
public final class MusicInteractionActivity extends AppCompatActivity {
    public InstrumentPlayView playView;

    public SceneBackgroundView sceneBackground;

    public ImageView backIcon;

    public TabLayout tabs;

    public TextView sceneText;

    public TextView tempoText;

    public SeekBar tempoSeekBar;

    public AppCompatButton demoButton;

    public AppCompatButton autoButton;

    public TextView tipText;

    public View rootView;

    public ScrollView scrollView;

    public View instrumentLayout;

    public View muyuLayout;

    public ElectronicMuyuView muyuView;

    public TextView muyuHelpButton;

    public TextView muyuRotateButton;

    public TextView muyuWishButton;

    public TextView muyuAutoButton;

    public TextView muyuResetButton;

    /**
     * Starts as MUYU and is replaced in onCreate by a saved name when one restores, then updated
     * by every selectInstrument call; onSaveInstanceState writes it back out by enum name.
     */
    public Instrument currentInstrument = Instrument.MUYU;

    public boolean autoPlaying;

    /**
     * Bound to the main looper, so hitTask and autoTask always run on the UI thread and may touch
     * views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Loaded from the "merit_counter" preference in onCreate, with 0 when the key is absent.
     */
    public long meritCount;

    public String wishText = "";

    /**
     * Guards stopAuto so that removing autoTask and restyling the auto button happen only when a
     * run is active.
     */
    public boolean autoRunning;

    public long autoIntervalMillis = 300L;

    public static final int INITIAL_INDEX = 0;

    public boolean demoPlaying;

    /**
     * The four Lazy fields are created on first getValue, each through MusicInteractionSupplier
     * with its own selector number, so the sound engine, player, tip map and preferences are not
     * built before first use.
     */
    public final Lazy soundEngine = LazyKt.lazy(new MusicInteractionSupplier(this, 0));

    public final Lazy musicPlayer = LazyKt.lazy(new MusicInteractionSupplier(this, 3));

    public final Lazy tipsByInstrument = LazyKt.lazy(new MusicInteractionSupplier(this, 4));

    public final Lazy prefs = LazyKt.lazy(new MusicInteractionSupplier(this, 5));

    /**
     * Both runnables hold this activity and are posted to handler; stopAuto and onDestroy remove
     * them by identity, so these same instances must be the ones posted.
     */
    public final MusicTickRunnable hitTask = new MusicTickRunnable(this, 0);

    public final MusicTickRunnable autoTask = new MusicTickRunnable(this, 1);

    /**
     * Reading the value here creates the SoundBank on first call; later calls return the same
     * instance.
     */
    public final SoundBank getSoundEngine() {
        return (SoundBank) this.soundEngine.getValue();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context becomes the activity's base, so resources loaded through getString
        // later come from it rather than from newBase directly.
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        this.setContentView(R.layout.activity_music_interaction);
        // Restore the instrument chosen before the activity was recreated
        if (savedInstanceState != null) {
            String savedInstrument = savedInstanceState.getString("current_instrument");
            if (savedInstrument != null) {
                // A saved name that doesn't match an Instrument constant makes valueOf throw; the
                // failure is wrapped and discarded, so currentInstrument keeps its MUYU default.
                try {
                    this.currentInstrument = Instrument.valueOf(savedInstrument);
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
            }
        }

        this.sceneBackground = (SceneBackgroundView) this.findViewById(R.id.scene_bg);
        this.playView = (InstrumentPlayView) this.findViewById(R.id.play_view);
        this.backIcon = (ImageView) this.findViewById(R.id.iv_back);
        this.tabs = (TabLayout) this.findViewById(R.id.tabs_scene);
        this.sceneText = (TextView) this.findViewById(R.id.tv_scene_name);
        this.tempoText = (TextView) this.findViewById(R.id.tv_tempo);
        this.tempoSeekBar = (SeekBar) this.findViewById(R.id.seek_tempo);
        this.demoButton = (AppCompatButton) this.findViewById(R.id.btnDemo);
        this.autoButton = (AppCompatButton) this.findViewById(R.id.btn_auto);
        this.tipText = (TextView) this.findViewById(R.id.tv_tip);
        this.rootView = this.findViewById(R.id.root_view);
        this.scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        this.instrumentLayout = this.findViewById(R.id.layout_instrument);
        this.muyuLayout = this.findViewById(R.id.layout_muyu);
        this.muyuView = (ElectronicMuyuView) this.findViewById(R.id.muyu_view);
        this.muyuHelpButton = (TextView) this.findViewById(R.id.btn_muyu_help);
        this.muyuRotateButton = (TextView) this.findViewById(R.id.btn_muyu_rotate);
        this.muyuWishButton = (TextView) this.findViewById(R.id.btn_muyu_wish);
        this.muyuAutoButton = (TextView) this.findViewById(R.id.btn_muyu_auto);
        this.muyuResetButton = (TextView) this.findViewById(R.id.btn_muyu_reset);
        ((ImageView) this.findViewById(R.id.iv_back)).setOnClickListener(new MusicButtonClickListener(this, 5));
        // The merit counter and the wish are read before the muyu view is configured so the view
        // shows the stored values from its first frame.
        this.meritCount = ((SharedPreferences) this.prefs.getValue()).getLong("merit_counter", 0L);
        String defaultWish = this.getString(R.string.music_default_wish);
        Intrinsics.checkNotNullExpressionValue(defaultWish, "getString(...)");
        String savedWish = ((SharedPreferences) this.prefs.getValue()).getString("merit_wishes", defaultWish);
        // getString may return null even with a non-null default, so the default wish is applied
        // again here to keep wishText non-null.
        this.wishText = savedWish != null ? savedWish : defaultWish;
        ElectronicMuyuView muyu = this.muyuView;
        if (muyu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muyuView");
            throw null;
        } else {
            muyu.setCounter(this.meritCount);
            muyu = this.muyuView;
            if (muyu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                throw null;
            } else {
                muyu.setWishText(this.wishText);
                muyu = this.muyuView;
                if (muyu == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                    throw null;
                } else {
                    // Hits on the muyu view are reported through this supplier; the counter and
                    // wish set just above are its starting state.
                    muyu.setOnHit(new MusicInteractionSupplier(this, 1));
                    TextView button = this.muyuHelpButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnMuyuHelp");
                        throw null;
                    } else {
                        // The help button gets its own oval background, since setShape(1) is
                        // GradientDrawable.OVAL, while the other four muyu buttons share the
                        // rounded style from styleButton.
                        GradientDrawable helpBackground = new GradientDrawable();
                        helpBackground.setShape(1);
                        helpBackground.setColor(452984831);
                        helpBackground.setStroke(this.dp(1), 872415231);
                        button.setBackground(helpBackground);
                        button = this.muyuRotateButton;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnMuyuRotate");
                            throw null;
                        } else {
                            this.styleButton(button);
                            button = this.muyuWishButton;
                            if (button == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnMuyuWish");
                                throw null;
                            } else {
                                this.styleButton(button);
                                button = this.muyuAutoButton;
                                if (button == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnMuyuAuto");
                                    throw null;
                                } else {
                                    this.styleButton(button);
                                    button = this.muyuResetButton;
                                    if (button == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("btnMuyuReset");
                                        throw null;
                                    } else {
                                        this.styleButton(button);
                                        boolean landscape;
                                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE;
                                        // the rotate button is labelled with the orientation it
                                        // would switch to, so in landscape it offers portrait.
                                        if (this.getResources().getConfiguration().orientation == 2) {
                                            landscape = true;
                                        } else {
                                            landscape = false;
                                        }

                                        button = this.muyuRotateButton;
                                        if (button == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("btnMuyuRotate");
                                            throw null;
                                        } else {
                                            String rotateLabel;
                                            if (landscape) {
                                                rotateLabel = this.getString(R.string.music_rotate_portrait);
                                            } else {
                                                rotateLabel = this.getString(R.string.music_rotate_landscape);
                                            }

                                            button.setText(rotateLabel);
                                            button = this.muyuHelpButton;
                                            if (button == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("btnMuyuHelp");
                                                throw null;
                                            } else {
                                                // Each MusicButtonClickListener gets a distinct
                                                // selector number, 0 through 4 for the muyu buttons,
                                                // 5 for back, and 6 and 7 for demo and auto, so the
                                                // number alone decides which action a click runs.
                                                button.setOnClickListener(new MusicButtonClickListener(this, 0));
                                                button = this.muyuRotateButton;
                                                if (button == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("btnMuyuRotate");
                                                    throw null;
                                                } else {
                                                    button.setOnClickListener(new MusicButtonClickListener(this, 1));
                                                    button = this.muyuWishButton;
                                                    if (button == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("btnMuyuWish");
                                                        throw null;
                                                    } else {
                                                        button.setOnClickListener(new MusicButtonClickListener(this, 2));
                                                        button = this.muyuAutoButton;
                                                        if (button == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("btnMuyuAuto");
                                                            throw null;
                                                        } else {
                                                            button.setOnClickListener(new MusicButtonClickListener(this, 3));
                                                            button = this.muyuResetButton;
                                                            if (button == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("btnMuyuReset");
                                                                throw null;
                                                            } else {
                                                                button.setOnClickListener(new MusicButtonClickListener(this, 4));
                                                                MusicScene[] scenes = MusicScene.values();

                                                                TabLayout tabLayout;
                                                                // Tabs are added in MusicScene declaration order, so
                                                                // tab position equals scene ordinal; the listener
                                                                // below receives the same array to map a position
                                                                // back to its scene.
                                                                for (int index = 0; index < scenes.length; ++index) {
                                                                    MusicScene scene = scenes[index];
                                                                    tabLayout = this.tabs;
                                                                    if (tabLayout == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tabs");
                                                                        throw null;
                                                                    }

                                                                    tabLayout.addTab(tabLayout.newTab().setText(scene.label));
                                                                }

                                                                tabLayout = this.tabs;
                                                                if (tabLayout == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tabs");
                                                                    throw null;
                                                                } else {
                                                                    // The listener is attached before the tab selection
                                                                    // below, so selecting the restored tab already
                                                                    // reaches the listener during onCreate.
                                                                    tabLayout.addOnTabSelectedListener(new InstrumentTabListener(scenes, this));
                                                                    TabLayout instrumentTabs = this.tabs;
                                                                    int tabIndex;
                                                                    if (instrumentTabs == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tabs");
                                                                        throw null;
                                                                    } else {
                                                                        // Tab index mirrors the instrument ordinal one to
                                                                        // one, for example a restored ordinal 2 selects the
                                                                        // third tab; any ordinal past 3 throws rather than
                                                                        // picking a wrong tab.
                                                                        switch (this.currentInstrument.ordinal()) {
                                                                            case 0:
                                                                                tabIndex = 0;
                                                                                break;
                                                                            case 1:
                                                                                tabIndex = 1;
                                                                                break;
                                                                            case 2:
                                                                                tabIndex = 2;
                                                                                break;
                                                                            case 3:
                                                                                tabIndex = 3;
                                                                                break;
                                                                            default:
                                                                                throw new NoWhenBranchMatchedException();
                                                                        }

                                                                        TabLayout.Tab tab = instrumentTabs.getTabAt(tabIndex);
                                                                        if (tab != null) {
                                                                            tab.select();
                                                                        }

                                                                        ProgressBar tempoBar = this.tempoSeekBar;
                                                                        if (tempoBar == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("seekTempo");
                                                                            throw null;
                                                                        } else {
                                                                            // Tempo runs from 0 to 180 BPM and starts at 60,
                                                                            // which updateTempoText shows as "60 BPM" and
                                                                            // getBeatIntervalMillis turns into 1000 ms per beat.
                                                                            tempoBar.setMax(180);
                                                                            tempoBar = this.tempoSeekBar;
                                                                            if (tempoBar == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("seekTempo");
                                                                                throw null;
                                                                            } else {
                                                                                tempoBar.setProgress(60);
                                                                                this.updateTempoText();
                                                                                SeekBar tempoSeek = this.tempoSeekBar;
                                                                                if (tempoSeek == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("seekTempo");
                                                                                    throw null;
                                                                                } else {
                                                                                    tempoSeek.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 3));
                                                                                    InstrumentPlayView instrumentPlayView = this.playView;
                                                                                    if (instrumentPlayView == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("playView");
                                                                                        throw null;
                                                                                    } else {
                                                                                        // Taps on the instrument surface go to
                                                                                        // ActivityEventHandler with selector 2, which holds
                                                                                        // this activity.
                                                                                        instrumentPlayView.setOnTap(new ActivityEventHandler(this, 2));
                                                                                        AppCompatButton actionButton = this.demoButton;
                                                                                        if (actionButton == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("btnDemo");
                                                                                            throw null;
                                                                                        } else {
                                                                                            actionButton.setOnClickListener(new MusicButtonClickListener(this, 6));
                                                                                            actionButton = this.autoButton;
                                                                                            if (actionButton == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("btnAuto");
                                                                                                throw null;
                                                                                            } else {
                                                                                                actionButton.setOnClickListener(new MusicButtonClickListener(this, 7));
                                                                                                // Called explicitly even after the tab selection, so
                                                                                                // layouts, texts and sounds match currentInstrument
                                                                                                // whether or not selecting the tab changed it.
                                                                                                this.selectInstrument(this.currentInstrument);
                                                                                                // Only in landscape with the muyu shown, a task is
                                                                                                // posted to the scroll view's message queue so it
                                                                                                // runs after onCreate returns and the views have
                                                                                                // been attached.
                                                                                                if (this.getResources().getConfiguration().orientation == 2 && this.currentInstrument == Instrument.MUYU) {
                                                                                                    ScrollView scroll = this.scrollView;
                                                                                                    if (scroll == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                                                                                        throw null;
                                                                                                    } else {
                                                                                                        scroll.post(new MusicInteractionTask(this, 1));
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies an instrument to the whole screen: the order is stop auto, pick the matching scene
     * by ordinal, set background, title and tip, swap which layout is visible, set the instrument
     * on the play view, then sync the selected tab.
     */
    public final void selectInstrument(Instrument instrument) {
        this.currentInstrument = instrument;
        // Any auto run is stopped first so autoTask can't fire against the instrument being
        // replaced.
        this.stopAuto();
        MusicScene scene;
        switch (instrument.ordinal()) {
            case 0:
                scene = MusicScene.MUYU;
                break;
            case 1:
                scene = MusicScene.GUZHENG;
                break;
            case 2:
                scene = MusicScene.ERHU;
                break;
            case 3:
                scene = MusicScene.YANGQIN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        SceneBackgroundView background = this.sceneBackground;
        if (background == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sceneBg");
            throw null;
        } else {
            background.setTheme(scene);
            boolean isMuyu;
            if (instrument == Instrument.MUYU) {
                isMuyu = true;
            } else {
                isMuyu = false;
            }

            TextView label = this.sceneText;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvScene");
                throw null;
            } else {
                String title;
                // The muyu has a fixed title, while the other instruments format the scene's label
                // into a shared title string.
                if (isMuyu) {
                    title = this.getString(R.string.music_muyu_title);
                } else {
                    title = this.getString(R.string.music_scene_title, scene.label);
                }

                label.setText(title);
                label = this.tipText;
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                    throw null;
                } else {
                    // The tip map may lack an entry for an instrument; the tip then falls back to
                    // an empty string so the text view is cleared rather than keeping the previous
                    // tip.
                    String tip = (String) ((Map) this.tipsByInstrument.getValue()).get(instrument);
                    if (tip == null) {
                        tip = "";
                    }

                    label.setText(tip);
                    ImageView back = this.backIcon;
                    // On the muyu screen the back icon is tinted white (-1), since the root turns
                    // black below; other scenes drop the tint.
                    if (isMuyu) {
                        if (back == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivBack");
                            throw null;
                        } else {
                            back.setColorFilter(-1);
                        }
                    } else if (back == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivBack");
                        throw null;
                    } else {
                        back.clearColorFilter();
                    }

                    View view = this.instrumentLayout;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutInstrument");
                        throw null;
                    } else {
                        int value;
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE: the muyu hides the
                        // instrument layout and the scene background and shows its own layout, and
                        // every other instrument does the reverse.
                        if (isMuyu) {
                            value = 8;
                        } else {
                            value = 0;
                        }

                        view.setVisibility(value);
                        view = this.muyuLayout;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutMuyu");
                            throw null;
                        } else {
                            if (isMuyu) {
                                value = 0;
                            } else {
                                value = 8;
                            }

                            view.setVisibility(value);
                            view = this.sceneBackground;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sceneBg");
                                throw null;
                            } else {
                                if (isMuyu) {
                                    value = 8;
                                } else {
                                    value = 0;
                                }

                                view.setVisibility(value);
                                view = this.rootView;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("root");
                                    throw null;
                                } else {
                                    // -16777216 is opaque black; 0 makes the root transparent so
                                    // the scene background shows through.
                                    if (isMuyu) {
                                        value = -16777216;
                                    } else {
                                        value = 0;
                                    }

                                    view.setBackgroundColor(value);
                                    InstrumentPlayView instrumentPlayView = this.playView;
                                    if (instrumentPlayView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("playView");
                                        throw null;
                                    } else {
                                        instrumentPlayView.setInstrument(instrument);
                                        if (isMuyu) {
                                            // Only the muyu preloads its sound at note 60 here;
                                            // the getClass call on the next line reads
                                            // musicPlayer's value, which creates the player now
                                            // instead of on first use.
                                            this.getSoundEngine().load(Instrument.MUYU, 60, new ValueFormatter(3));
                                            ((SoundEffectPlayer) this.musicPlayer.getValue()).getClass();
                                        }

                                        // The expected tab index is the instrument ordinal,
                                        // matching the order the tabs were added in onCreate.
                                        switch (instrument.ordinal()) {
                                            case 0:
                                                value = 0;
                                                break;
                                            case 1:
                                                value = 1;
                                                break;
                                            case 2:
                                                value = 2;
                                                break;
                                            case 3:
                                                value = 3;
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }

                                        TabLayout tabLayout = this.tabs;
                                        if (tabLayout == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tabs");
                                            throw null;
                                        } else if (tabLayout.getSelectedTabPosition() != value) {
                                            TabLayout instrumentTabs = this.tabs;
                                            if (instrumentTabs == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("tabs");
                                                throw null;
                                            } else {
                                                TabLayout.Tab tab = instrumentTabs.getTabAt(value);
                                                if (tab != null) {
                                                    tab.select();
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps an instrument to a starting note number by ordinal: ordinals 0 and 1 give 60, 2 gives
     * 62 and 3 gives 64; an ordinal past 3 throws.
     */
    public static final int baseNote(MusicInteractionActivity activity, Instrument instrument) {
        switch (instrument.ordinal()) {
            case 0:
                return 60;
            case 1:
                return 60;
            case 2:
                return 62;
            case 3:
                return 64;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Safe to call at any time: when no run is active it does nothing, otherwise it clears the
     * flag, drops the pending autoTask and shows the auto button as inactive.
     */
    public final void stopAuto() {
        if (this.autoRunning) {
            this.autoRunning = false;
            this.handler.removeCallbacks(this.autoTask);
            TextView button = this.muyuAutoButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnMuyuAuto");
                throw null;
            }

            this.setToggleStyle(button, false);
        }
    }

    /**
     * Gives a muyu button a rounded 12 dp background with a 1 dp border, white centered bold text;
     * gravity 17 is Gravity.CENTER.
     */
    public final void styleButton(TextView button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) this.dp(12));
        background.setColor(452984831);
        background.setStroke(this.dp(1), 872415231);
        button.setBackground(background);
        button.setTextColor(-1);
        button.setGravity(17);
        button.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Rebuilds the button background on each call, so the toggle look depends only on active; the
     * fill and stroke pairs are the same two used by highlightOptions.
     */
    public final void setToggleStyle(TextView button, boolean active) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) this.dp(12));
        int fillColor;
        if (active) {
            fillColor = 872404736;
        } else {
            fillColor = 452984831;
        }

        background.setColor(fillColor);
        int strokeColor;
        if (active) {
            strokeColor = -10496;
        } else {
            strokeColor = 872415231;
        }

        background.setStroke(this.dp(1), strokeColor);
        button.setBackground(background);
    }

    /**
     * Shows the raw seek bar progress with a " BPM" suffix, for example progress 90 gives "90
     * BPM".
     */
    public final void updateTempoText() {
        TextView label = this.tempoText;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTempo");
            throw null;
        } else {
            StringBuilder builder = new StringBuilder();
            SeekBar seekBar = this.tempoSeekBar;
            if (seekBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekTempo");
                throw null;
            } else {
                builder.append(seekBar.getProgress());
                builder.append(" BPM");
                label.setText(builder.toString());
            }
        }
    }

    /**
     * Converts BPM into milliseconds per beat as 60000 / bpm with integer division: 60 gives 1000,
     * 120 gives 500, 180 gives 333; progress 0 is raised to 1 so the division never fails and
     * gives 60000.
     */
    public final long getBeatIntervalMillis() {
        SeekBar seekBar = this.tempoSeekBar;
        int bpm;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekTempo");
            throw null;
        } else {
            bpm = seekBar.getProgress();
            if (bpm < 1) {
                bpm = 1;
            }

            return 60000L / (long) bpm;
        }
    }

    /**
     * Restyles every option in the list, giving the active colors only to the one equal to
     * selected and the inactive ones to all others; a selected view not in the list leaves every
     * option inactive.
     */
    public final void highlightOptions(ArrayList<TextView> options, TextView selected) {
        Iterator<TextView> iterator = options.iterator();

        while (iterator.hasNext()) {
            TextView option = iterator.next();
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius((float) this.dp(8));
            int fillColor;
            if (Intrinsics.areEqual(option, selected)) {
                fillColor = 872404736;
            } else {
                fillColor = 452984831;
            }

            background.setColor(fillColor);
            int strokeColor;
            if (Intrinsics.areEqual(option, selected)) {
                strokeColor = -10496;
            } else {
                strokeColor = 872415231;
            }

            background.setStroke(this.dp(1), strokeColor);
            option.setBackground(background);
        }

    }

    /**
     * Scales a dp value by the screen density and truncates toward zero, for example density 2.75
     * makes dp(12) 33 and dp(1) 2.
     */
    public final int dp(int value) {
        return (int) ((float) value * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a centered white option with a rounded 8 dp background matching the inactive style of
     * highlightOptions; clicks go through ClickDispatcher with the callback and this view.
     */
    public final TextView createOptionView(String text, kotlin.jvm.functions.Function1 onClick) {
        TextView option = new TextView(this);
        option.setText(text);
        option.setTextColor(-1);
        option.setTextSize(13.0F);
        option.setGravity(17);
        option.setPadding(this.dp(6), this.dp(10), this.dp(6), this.dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) this.dp(8));
        background.setColor(452984831);
        background.setStroke(this.dp(1), 872415231);
        option.setBackground(background);
        option.setOnClickListener(new ClickDispatcher(1, onClick, option));
        return option;
    }

    /**
     * Input type 2 is InputType.TYPE_CLASS_NUMBER and is set only when numeric is true, otherwise
     * the default text input stays.
     */
    public final EditText createEditText(String hint, boolean numeric) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setTextColor(-1);
        editText.setHintTextColor(-1996488705);
        editText.setTextSize(15.0F);
        editText.setMaxLines(1);
        editText.setSingleLine(true);
        if (numeric) {
            editText.setInputType(2);
        }

        editText.setBackgroundColor(452984831);
        editText.setPadding(this.dp(12), this.dp(10), this.dp(12), this.dp(10));
        return editText;
    }

    /**
     * Builds, but does not show, a dialog laid out top to bottom as title, caller content and an
     * end-aligned button row; the caller must call show on the returned dialog.
     */
    public final androidx.appcompat.app.AlertDialog createDialog(String title, View content, String confirmText, kotlin.jvm.functions.Function0 onConfirm) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(1);
        container.setPadding(this.dp(20), this.dp(20), this.dp(20), this.dp(20));
        GradientDrawable containerBackground = new GradientDrawable();
        containerBackground.setCornerRadius((float) this.dp(16));
        containerBackground.setColor(-16777216);
        containerBackground.setStroke(this.dp(1), 872415231);
        container.setBackground(containerBackground);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(-10496);
        titleView.setTextSize(18.0F);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(titleView);
        // Content fills the width (-1 is MATCH_PARENT) and wraps its height (-2 is WRAP_CONTENT),
        // with a 16 dp gap below the title.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        contentParams.topMargin = this.dp(16);
        container.addView(content, contentParams);
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(0);
        // 8388613 is Gravity.END, so the cancel and confirm buttons sit at the end of the row,
        // cancel first with an 8 dp end margin.
        buttonRow.setGravity(8388613);
        buttonRow.setPadding(0, this.dp(16), 0, 0);
        TextView cancelButton = new TextView(this);
        cancelButton.setText(this.getString(R.string.btn_cancel_text));
        cancelButton.setTextColor(-1);
        cancelButton.setTextSize(15.0F);
        cancelButton.setGravity(17);
        cancelButton.setPadding(this.dp(18), this.dp(10), this.dp(18), this.dp(10));
        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setCornerRadius((float) this.dp(8));
        cancelBackground.setColor(452984831);
        cancelBackground.setStroke(this.dp(1), 872415231);
        cancelButton.setBackground(cancelBackground);
        TextView confirmButton = new TextView(this);
        confirmButton.setText(confirmText);
        confirmButton.setTextColor(-15066578);
        confirmButton.setTextSize(15.0F);
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
        confirmButton.setGravity(17);
        confirmButton.setPadding(this.dp(18), this.dp(10), this.dp(18), this.dp(10));
        GradientDrawable confirmBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-10496, -29696});
        confirmBackground.setCornerRadius((float) this.dp(8));
        confirmButton.setBackground(confirmBackground);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-2, -2);
        cancelParams.setMarginEnd(this.dp(8));
        buttonRow.addView(cancelButton, cancelParams);
        buttonRow.addView(confirmButton);
        container.addView(buttonRow);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setView(container);
        // Listeners are attached to the created dialog after setView, so the cancel listener and
        // the confirm dispatcher both hold the same dialog the caller will show.
        dialog.setOnShowListener(new TransparentDialogListener(dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 0));
        confirmButton.setOnClickListener(new ClickDispatcher(2, dialog, onConfirm));
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads, using the enum name so
        // Instrument.valueOf can restore it.
        outState.putString("current_instrument", this.currentInstrument.name());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the handler, including
        // hitTask and autoTask, before the sound pools are released so no queued task runs against
        // released pools.
        this.handler.removeCallbacksAndMessages(null);
        this.getSoundEngine().soundPool.release();
        ((SoundEffectPlayer) this.musicPlayer.getValue()).pool.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Keycode 62 is KEYCODE_SPACE: on the muyu screen the first press hits the center, while
        // repeats from a held key (repeat count above 0) and all other keys fall through to the
        // default handling.
        if (keyCode == 62 && this.currentInstrument == Instrument.MUYU && event.getRepeatCount() == 0) {
            ElectronicMuyuView muyu = this.muyuView;
            if (muyu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("muyuView");
                throw null;
            }

            muyu.hitCenter();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
