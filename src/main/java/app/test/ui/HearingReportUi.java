package app.test.ui;

import I.k1_2;

import androidx.compose.foundation.layout.FillElement;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds the hearing report palette, the default ear values and the report composables; it has only
 * static members. Every composable takes a trailing `changed` int. Bit 0 stands alone, then each
 * parameter has a 3-bit slot starting at bit 1 (masks 14, 112, 896, 7168, 57344, ...). In a slot,
 * the lowest bit (2, 16, 128, 1024, 8192, 65536) marks the argument as unchanged and the next bit
 * (4, 32, 256, 2048, 16384, 131072) marks it as changed. A slot left at zero by the caller is
 * filled in by comparing the argument.
 */
public abstract class HearingReportUi {
    /**
     * HearingReportScreen keeps an ear's level list only when its size equals this list's size.
     * Adding or removing a label therefore changes which inputs are accepted.
     */
    public static final List audiogramLabels;
    public static final long borderColor;
    public static final long glassTint;
    public static final long colorBlue = app.graphics.P_2.c(4283160831L);
    public static final long colorBrightBlue = app.graphics.P_2.c(4282223615L);
    public static final long colorLavender = app.graphics.P_2.c(4291274495L);
    public static final long colorIndigo = app.graphics.P_2.c(4287331327L);
    public static final long colorTeal = app.graphics.P_2.c(4278231763L);
    public static final long textColor = app.graphics.P_2.c(4281545523L);
    public static final long accentColor = app.graphics.P_2.c(4284900966L);
    public static final long colorGreen = app.graphics.P_2.c(4278241363L);
    public static final long colorAmber = app.graphics.P_2.c(4294278144L);
    public static final long colorRed = app.graphics.P_2.c(4292030255L);
    public static final long colorOrange = app.graphics.P_2.c(4293282329L);
    public static final long colorCoral = app.graphics.P_2.c(4291176488L);
    public static final long colorCyan = app.graphics.P_2.c(4282574791L);
    public static final long colorLightOrange = app.graphics.P_2.c(4294956900L);
    public static final long colorDeepOrange = app.graphics.P_2.c(4294931852L);
    public static final long colorRose = app.graphics.P_2.c(4294929010L);
    public static final long colorDarkRed = app.graphics.P_2.c(4294921581L);
    /**
     * Built from the same argument as colorRed, so the two hold equal values. Changing one does
     * not change the other.
     */
    public static final long colorLabel = app.graphics.P_2.c(4292030255L);
    /**
     * Left-ear fallback used by HearingReportScreen when leftLevels has the wrong size. It keeps 8
     * entries, one per audiogramLabels entry.
     */
    public static final List<Float> fontSizes = U2.n_2.r0(Float.valueOf(18.0f), Float.valueOf(20.0f), Float.valueOf(22.0f), Float.valueOf(24.0f), Float.valueOf(23.0f), Float.valueOf(25.0f), Float.valueOf(26.0f), Float.valueOf(24.0f));
    /**
     * Right-ear fallback used when rightLevels has the wrong size. It also keeps one entry per
     * label.
     */
    public static final List<Float> chartLevels = U2.n_2.r0(Float.valueOf(19.0f), Float.valueOf(21.0f), Float.valueOf(23.0f), Float.valueOf(25.0f), Float.valueOf(24.0f), Float.valueOf(26.0f), Float.valueOf(27.0f), Float.valueOf(25.0f));

    static {
        // The inline field initializers above run before this static block. None of them may read
        // glassTint, borderColor or audiogramLabels, because they would still see 0 or null.
        glassTint = app.graphics.P_2.b(1302318079);
        borderColor = app.graphics.P_2.b(167772160);
        audiogramLabels = U2.n_2.r0("125", "250", "500", "1k", "2k", "4k", "6k", "8k");
    }

    /**
     * Wraps InfoCardContent in a GlassPanel tinted from panelColor. Defaults 1 substitutes only
     * the modifier, so the 0 padding passed here is kept. The changed value 3456 = 384 + 3072
     * presets the padding and content slots, and the tint slot is left to comparison.
     */
    private static final void AssessmentSection(HearingAssessment hearingAssessment, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-714753161);
        // `& 3` keeps bit 0 and the single slot's unchanged bit. A result of 2 means the argument
        // reads unchanged and bit 0 is clear; only then, with z() true, is drawing skipped.
        if ((((changed & 6) == 0 ? (composerImpl.g(hearingAssessment) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.z()) {
            composerImpl.N();
        } else {
            GlassPanel(null, b0.v_2.b(hearingAssessment.panelColor, 0.95f), 0,
                    Q.c_2.rememberComposableLambda(-2107754897, true, new InfoCardContent(hearingAssessment), composerImpl, 54), composerImpl, 3456, 1);
        }
        // The restarter captures the caller's `changed`, not the bits computed above.
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ComposableRestarter(changed, 0, hearingAssessment);
        }
    }

    /**
     * Draws the title row, a 14 spacer, then a 320-high canvas whose drawer takes the levels,
     * chart colour, point colours and two string resources.
     */
    private static final void AudiogramChart(String title, long titleColor, List<Float> levels, long chartColor, List<b0.v_2> pointColors,
            I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(1340589696);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(titleColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.i(levels) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.f(chartColor) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.i(pointColors) ? 16384 : 8192;
        }
        // 9363 = 1 + 2 + 16 + 128 + 1024 + 8192: bit 0 plus the unchanged bit of each of the five
        // slots. The result equals 9362 only when every argument reads unchanged and bit 0 is
        // clear. A slot reading changed (for example 4 instead of 2 for the title) clears its bit
        // and forces the draw.
        if ((dirty & 9363) == 9362 && composerImpl.z()) {
            composerImpl.N();
        } else {
            long titleSize = i3.a_2.w(20);
            F0.m_2 titleWeight = F0.m_2.e;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            // `dirty & 14` passes the title slot as Text's first slot. `dirty << 3 & 896` moves
            // the titleColor slot (bits 4-6) to bits 7-9, which is Text's third slot and the
            // position where titleColor is passed.
            F.y_2.Text__4IGK_g(title, fillMaxWidth, titleColor, titleSize, null, titleWeight, null, 0L, null, new L0.f_2(3), 0L, 0, false, 0, 0, null, null,
                    composerImpl, dirty & 14 | 199728 | dirty << 3 & 896, 0, 130512);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(U.l_2.a, 14), composerImpl, 6);
            M0.b_2 density = (M0.b_2) composerImpl.l(u0.g0_2.f);
            String primaryLabel = x0.g_2.stringResource(2131887554, composerImpl, 0);
            String secondaryLabel = x0.g_2.stringResource(2131887555, composerImpl, 0);
            U.o_2 chartModifier = androidx.compose.foundation.layout.c_2.a(fillMaxWidth, 320);
            composerImpl.S(-1600998719);
            // The drawer is rebuilt when the chartColor slot reads changed ((dirty & 7168) ==
            // 2048) or when any check on density, the two labels, levels or pointColors fires.
            // Title and titleColor are left out because the drawer does not take them. Any new
            // input given to AudiogramChartDrawer must be added to this expression, or the stored
            // drawer keeps the old value.
            boolean invalid = (dirty & 7168) == 2048 | composerImpl.g(density) | composerImpl.g(secondaryLabel) | composerImpl.g(primaryLabel) | composerImpl.i(levels) | composerImpl.i(pointColors);
            Object cached = composerImpl.I();
            if (invalid || cached == I.n_2.a) {
                AudiogramChartDrawer drawer = new AudiogramChartDrawer(density, secondaryLabel, primaryLabel, levels, chartColor, pointColors);
                composerImpl.b0(drawer);
                cached = drawer;
            }
            f3.c_2 onDraw = (f3.c_2) cached;
            composerImpl.r(false);
            v.y_2.Canvas(chartModifier, onDraw, composerImpl, 6);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new AudiogramChartRestarter(title, titleColor, levels, chartColor, pointColors, changed);
        }
    }

    /**
     * A 44 circle with the shared border and glass tint that calls onBack when clicked, padded by
     * 10, with an 18 canvas inside.
     */
    private static final void BackButton(f3.a_2 onBack, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-64219677);
        if ((((changed & 6) == 0 ? (composerImpl.i(onBack) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.z()) {
            composerImpl.N();
        } else {
            U.o_2 buttonSize = androidx.compose.foundation.layout.c_2.b(44);
            A.d_2 circle = A.e_2.a;
            // borderColor and glassTint are shared with GlassChip, and glassTint is also
            // GlassPanel's default tint, so changing either restyles all of them.
            U.o_2 decorated = e3.a_2.e(androidx.compose.foundation.a_2.b(buttonSize, borderColor, circle), 1, glassTint, circle);
            androidx.compose.foundation.b_2 clickable = new androidx.compose.foundation.b_2(onBack);
            U.o_2 buttonModifier = androidx.compose.foundation.layout.b_2.a(decorated.d(new U.j(clickable)), 10);
            r0.l_2 measurePolicy = y.l_2.d(U.a_2.e, false);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, buttonModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, measurePolicy, t0.e_2.e);
            I.e_2.y(composerImpl, localMap, t0.e_2.d);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, t0.e_2.c);
            U.o_2 iconSize = androidx.compose.foundation.layout.c_2.b(18);
            composerImpl.S(-1328973476);
            Object cached = composerImpl.I();
            // IndexedLambda(8) takes nothing from this call. It is built only while the slot still
            // holds I.n_2.a and is reused after that.
            if (cached == I.n_2.a) {
                cached = new lambdas.IndexedLambda(8);
                composerImpl.b0(cached);
            }
            f3.c_2 onDraw = (f3.c_2) cached;
            composerImpl.r(false);
            v.y_2.Canvas(iconSize, onDraw, composerImpl, 54);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ComposableRestarter(changed, 1, onBack);
        }
    }

    /**
     * Full-size canvas whose drawer is keyed on both animated values. HearingReportScreen calls it
     * on every pass with changed 0, so both values are compared each time.
     */
    private static final void BackgroundGlow(float scale, float alpha, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(1392452077);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(scale) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.d(alpha) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            composerImpl.S(1522636661);
            // (dirty & 112) == 32 means alpha reads changed, and (dirty & 14) == 4 means scale
            // reads changed. Either one rebuilds the drawer.
            int invalid = ((dirty & 112) == 32 ? 1 : 0) | ((dirty & 14) != 4 ? 0 : 1);
            Object cached = composerImpl.I();
            if (invalid != 0 || cached == I.n_2.a) {
                cached = new BackgroundGlowDrawer(alpha, scale);
                composerImpl.b0(cached);
            }
            f3.c_2 onDraw = (f3.c_2) cached;
            composerImpl.r(false);
            v.y_2.Canvas(fillMaxSize, onDraw, composerImpl, 6);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new BackgroundGlowRestarter(scale, alpha, changed);
        }
    }

    /**
     * Every tint in the icon (fill gradient, border and drawing) is derived from `color`, so one
     * argument restyles the whole icon.
     */
    private static final void EarIcon(long color, boolean isLeftEar, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-1099852990);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(isLeftEar) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            U.o_2 iconSize = androidx.compose.foundation.layout.c_2.b(42);
            b0.v_2[] gradientColors = new b0.v_2[2];
            long innerColor = b0.v_2.b(color, 0.24f);
            gradientColors[0] = new b0.v_2(innerColor);
            long outerColor = b0.v_2.b(color, 0.08f);
            gradientColors[1] = new b0.v_2(outerColor);
            app.graphics.H_2 gradient = b0.p.g(U2.n_2.r0(gradientColors), 0.0f, 0.0f, 14);
            A.d_2 circle = A.e_2.a;
            U.o_2 iconModifier = e3.a_2.e(androidx.compose.foundation.a_2.a(iconSize, gradient, circle), 1.2f, b0.v_2.b(color, 0.44f), circle);
            r0.l_2 measurePolicy = y.l_2.d(U.a_2.e, false);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, iconModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, measurePolicy, t0.e_2.e);
            I.e_2.y(composerImpl, localMap, t0.e_2.d);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, t0.e_2.c);
            U.o_2 canvasModifier = androidx.compose.ui.graphics.a_2.a(androidx.compose.foundation.layout.c_2.b(28), null, 126971);
            composerImpl.S(1555283538);
            // The drawer is rebuilt when either the colour slot or the side slot reads changed.
            int invalid = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0);
            Object cached = composerImpl.I();
            if (invalid != 0 || cached == I.n_2.a) {
                cached = new EarIconDrawer(color, isLeftEar);
                composerImpl.b0(cached);
            }
            f3.c_2 onDraw = (f3.c_2) cached;
            composerImpl.r(false);
            v.y_2.Canvas(canvasModifier, onDraw, composerImpl, 6);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new EarIconRestarter(changed, color, isLeftEar);
        }
    }

    /**
     * The defaults bits are 1 modifier, 2 label, 4 averageDb, 8 color, 16 isLeftEar and 32
     * hearingAssessment. Only the modifier gets a substitute value (U.l_2.a). For the others, a
     * default bit only marks the slot as unchanged, and the passed argument is used as it is.
     */
    private static final void EarResultContent(U.o_2 modifier, String label, float averageDb, long color, boolean isLeftEar, HearingAssessment hearingAssessment,
            I.o_2 composer, int changed, int defaults) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-2106301221);
        int modifierDefault = defaults & 1;
        U.o_2 resolvedModifier;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.g(label) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(averageDb) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.f(color) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.h(isLeftEar) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composerImpl.g(hearingAssessment) ? 131072 : 65536;
        }
        // 74899 = 1 + 2 + 16 + 128 + 1024 + 8192 + 65536, which is bit 0 plus the unchanged bit of
        // all six slots.
        if ((74899 & dirty) == 74898 && composerImpl.z()) {
            composerImpl.N();
        } else {
            U.l_2 companion = U.l_2.a;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            y.e_2 verticalTop = y.h_2.b;
            U.e_2 alignStart = U.a_2.l;
            r0.l_2 columnPolicy = y.p.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, resolvedModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            t0.d_2 setMeasurePolicy = t0.e_2.e;
            I.e_2.y(composerImpl, columnPolicy, setMeasurePolicy);
            t0.d_2 setLocalMap = t0.e_2.d;
            I.e_2.y(composerImpl, localMap, setLocalMap);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            t0.d_2 setModifier = t0.e_2.c;
            I.e_2.y(composerImpl, materializedModifier, setModifier);
            U.f_2 centerVertically = U.a_2.k;
            ui.layout.H_2 horizontalStart = y.h_2.a;
            r0.l_2 headerRowPolicy = ui.layout.F_2.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
            int headerRowKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 headerRowLocalMap = composerImpl.n();
            U.o_2 headerRowModifier = U.p.b(composerImpl, companion);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, headerRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerRowLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), headerRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerRowKeyHash, composerImpl, headerRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerRowModifier, setModifier);
            // `dirty >> 9 & 126` moves the color slot (bits 10-12) and the isLeftEar slot (bits
            // 13-15) to bits 1-6, which are EarIcon's two slots. Bit 0 is dropped.
            EarIcon(color, isLeftEar, composerImpl, dirty >> 9 & 126);
            float gap = 10;
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.c(gap), composerImpl, 6);
            long labelSize = i3.a_2.w(14);
            // `dirty >> 3 & 14` moves the label slot into Text's first slot.
            F.y_2.Text__4IGK_g(label, null, accentColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty >> 3 & 14 | 3456, 0, 131058);
            composerImpl.r(true);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, gap), composerImpl, 6);
            // The default locale sets the decimal mark, and there is always one decimal. For
            // example, 23.75 shows as "23.8 dB HL" in an English locale and "23,8 dB HL" in a
            // German one, because Formatter rounds half up. NaN prints as "NaN dB HL".
            String dbText = String.format(Locale.getDefault(), "%.1f dB HL",
                    Arrays.copyOf(new Object[]{Float.valueOf(averageDb)}, 1));
            long dbTextSize = i3.a_2.w(24);
            F0.m_2 dbTextWeight = F0.m_2.f;
            F.y_2.Text__4IGK_g(dbText, null, textColor, dbTextSize, null, dbTextWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    200064, 0, 131026);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, 12), composerImpl, 6);
            r0.l_2 statusColumnPolicy = y.p.columnMeasurePolicy(new y.d_2(6), alignStart, composerImpl, 6);
            int statusColumnKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 statusColumnLocalMap = composerImpl.n();
            U.o_2 statusColumnModifier = U.p.b(composerImpl, companion);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, statusColumnPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, statusColumnLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), statusColumnKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(statusColumnKeyHash, composerImpl, statusColumnKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, statusColumnModifier, setModifier);
            r0.l_2 statusRowPolicy = ui.layout.F_2.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
            int statusRowKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 statusRowLocalMap = composerImpl.n();
            U.o_2 statusRowModifier = U.p.b(composerImpl, companion);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, statusRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, statusRowLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), statusRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(statusRowKeyHash, composerImpl, statusRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, statusRowModifier, setModifier);
            U.o_2 dotSize = androidx.compose.foundation.layout.c_2.b(gap);
            // The dot and the status label take their colours and text from the assessment, not
            // from `color`. The ear's `color` drives only the icon and the bar below.
            long dotColor = hearingAssessment.indicatorColor;
            A.d_2 circle = A.e_2.a;
            y.l_2.Box(e3.a_2.e(androidx.compose.foundation.a_2.b(dotSize, dotColor, circle), 1, b0.v_2.b(hearingAssessment.indicatorColor, 0.55f), circle), composerImpl, 0);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.c(8), composerImpl, 6);
            F.y_2.Text__4IGK_g(x0.g_2.stringResource(hearingAssessment.labelRes, composerImpl, 0), null, hearingAssessment.labelColor, i3.a_2.w(14), null, F0.m_2.e, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026);
            composerImpl.r(true);
            // A 4-high, full-width bar whose gradient runs from `color` faded by 0.35 to full
            // `color`.
            U.o_2 barModifier = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.c_2.a, 4);
            b0.v_2[] barColors = new b0.v_2[2];
            long fadedColor = b0.v_2.b(color, 0.35f);
            barColors[0] = new b0.v_2(fadedColor);
            barColors[1] = new b0.v_2(color);
            List barColorList = U2.n_2.r0(barColors);
            long gradientStart = P1.a_2.b(0.0f, 0.0f);
            long gradientEnd = P1.a_2.b(Float.POSITIVE_INFINITY, 0.0f);
            y.l_2.Box(androidx.compose.foundation.a_2.a(barModifier, new app.graphics.H_2(barColorList, gradientStart, gradientEnd), A.e_2.a(999)), composerImpl, 0);
            composerImpl.r(true);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new EarResultContentRestarter(resolvedModifier, label, averageDb, color, isLeftEar, hearingAssessment, changed, defaults);
        }
    }

    /**
     * Defaults bit 1 only marks the text slot as unchanged, while bit 2 replaces the modifier with
     * U.l_2.a. The chip uses an 18 corner radius with 14 and 10 padding.
     */
    private static final void GlassChip(String text, U.o_2 modifier, I.o_2 composer, int changed, int defaults) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-67187434);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        U.o_2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            resolvedModifier = modifier;
        } else if ((changed & 48) == 0) {
            resolvedModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if ((dirty & 19) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = U.l_2.a;
            }
            float cornerRadius = 18;
            A.d_2 shape = A.e_2.a(cornerRadius);
            U.o_2 chipModifier = androidx.compose.foundation.layout.b_2.b(e3.a_2.e(androidx.compose.foundation.a_2.b(resolvedModifier, borderColor,
                    shape), 1, glassTint, A.e_2.a(cornerRadius)), 14, 10);
            r0.l_2 measurePolicy = y.l_2.d(U.a_2.a, false);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, chipModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, measurePolicy, t0.e_2.e);
            I.e_2.y(composerImpl, localMap, t0.e_2.d);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, t0.e_2.c);
            long textSize = i3.a_2.w(14);
            F0.m_2 textWeight = F0.m_2.d;
            F.y_2.Text__4IGK_g(text, null, textColor, textSize, null, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty & 14 | 200064, 0, 131026);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new GlassChipRestarter(text, resolvedModifier, changed, defaults);
        }
    }

    /**
     * Defaults bits: 1 replaces the modifier with U.l_2.a, 2 replaces the tint with glassTint, 4
     * replaces the padding with 18, and 8 only marks the content slot. Content has no substitute
     * and is always invoked, so a null content throws.
     */
    private static final void GlassPanel(U.o_2 modifier, long borderTint, float padding, f3.f_2 content, I.o_2 composer, int changed, int defaults) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(1091527490);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int tintDefault = defaults & 2;
        if (tintDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.f(borderTint) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.d(padding) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.i(content) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && composerImpl.z()) {
            composerImpl.N();
        } else {
            if (modifierDefault != 0) {
                modifier = U.l_2.a;
            }
            if (tintDefault != 0) {
                borderTint = glassTint;
            }
            if (paddingDefault != 0) {
                padding = 18;
            }
            // Full width is appended after the caller's modifier, so it applies in addition to
            // whatever the caller set.
            U.o_2 filledModifier = modifier.d(androidx.compose.foundation.layout.c_2.a);
            b0.v_2[] gradientColors = new b0.v_2[3];
            long topColor = app.graphics.P_2.b(167772160);
            gradientColors[0] = new b0.v_2(topColor);
            long middleColor = app.graphics.P_2.b(350022143);
            gradientColors[1] = new b0.v_2(middleColor);
            long bottomColor = app.graphics.P_2.b(446278143);
            gradientColors[2] = new b0.v_2(bottomColor);
            app.graphics.H_2 gradient = b0.p.g(U2.n_2.r0(gradientColors), 0.0f, 0.0f, 14);
            // The same 28 radius is given to the fill and the border so their corners match.
            float cornerRadius = 28;
            U.o_2 panelModifier = androidx.compose.foundation.layout.b_2.a(e3.a_2.e(androidx.compose.foundation.a_2.a(filledModifier, gradient,
                    A.e_2.a(cornerRadius)), 1, borderTint, A.e_2.a(cornerRadius)), padding);
            int contentDirty = dirty & 7168;
            r0.l_2 columnPolicy = y.p.columnMeasurePolicy(y.h_2.b, U.a_2.l, composerImpl, 0);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, panelModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, columnPolicy, t0.e_2.e);
            I.e_2.y(composerImpl, localMap, t0.e_2.d);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, t0.e_2.c);
            // The content slot (bits 10-12) is shifted down 6 into bits 4-6, and 6 presets the
            // first slot. For example, a content slot of 2048 (changed) gives 32 | 6 = 38.
            Integer contentChanged = contentDirty >> 6 & 112 | 6;
            content.c(y.t_2.a, composerImpl, contentChanged);
            composerImpl.r(true);
        }
        // When a default was applied, this already holds U.l_2.a. The restarter also gets
        // `defaults`, so a rerun applies the same substitutions.
        U.o_2 resolvedModifier = modifier;
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new GlassPanelRestarter(resolvedModifier, borderTint, padding, content, changed, defaults);
        }
    }

    /**
     * Derives everything from the two level lists in a chain: accepted list, then average, then
     * assessment, then overall assessment. Each step is rebuilt only when its own input is
     * reported changed or its slot still holds I.n_2.a.
     */
    private static final void HearingReportScreen(String reportLabel, List<Float> leftLevels, List<Float> rightLevels, f3.a_2 onBack, I.o_2 composer,
            int changed) {
        List<Float> leftCandidate = leftLevels;
        List<Float> rightCandidate = rightLevels;
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(1625842203);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(reportLabel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.i(leftLevels) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.i(rightLevels) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.i(onBack) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && composerImpl.z()) {
            composerImpl.N();
        } else {
            // Lists whose size doesn't match the frequency labels fall back to the defaults.
            composerImpl.S(1580097982);
            boolean leftChanged = composerImpl.g(leftLevels);
            Object cachedLeft = composerImpl.I();
            List labels = audiogramLabels;
            I.d0_2 empty = I.n_2.a;
            List<Float> matchingRight = null;
            if (leftChanged || cachedLeft == empty) {
                // size() is called on leftLevels whenever this block runs, so a null leftLevels
                // throws instead of falling back.
                if (leftLevels.size() != labels.size()) {
                    leftCandidate = null;
                }
                cachedLeft = leftCandidate == null ? fontSizes : leftCandidate;
                composerImpl.b0(cachedLeft);
            }
            List leftValues = (List) cachedLeft;
            composerImpl.r(false);
            composerImpl.S(1580101633);
            boolean rightChanged = composerImpl.g(rightLevels);
            Object cachedRight = composerImpl.I();
            if (rightChanged || cachedRight == empty) {
                // A right list is kept only when its size equals audiogramLabels' size. Otherwise
                // chartLevels is stored.
                if (rightLevels.size() == labels.size()) {
                    matchingRight = rightCandidate;
                }
                if (matchingRight == null) {
                    cachedRight = chartLevels;
                } else {
                    cachedRight = matchingRight;
                }
                composerImpl.b0(cachedRight);
            }
            List rightValues = (List) cachedRight;
            composerImpl.r(false);
            composerImpl.S(1580105396);
            boolean leftValuesChanged = composerImpl.g(leftValues);
            Object cachedLeftAverage = composerImpl.I();
            if (leftValuesChanged || cachedLeftAverage == empty) {
                // A0's result is narrowed to float, and the stored value is a boxed Float.
                cachedLeftAverage = (float) U2.m_2.A0(leftValues);
                composerImpl.b0(cachedLeftAverage);
            }
            float leftAverage = ((Number) cachedLeftAverage).floatValue();
            composerImpl.r(false);
            composerImpl.S(1580107798);
            boolean rightValuesChanged = composerImpl.g(rightValues);
            Object cachedRightAverage = composerImpl.I();
            if (rightValuesChanged || cachedRightAverage == empty) {
                cachedRightAverage = (float) U2.m_2.A0(rightValues);
                composerImpl.b0(cachedRightAverage);
            }
            float rightAverage = ((Number) cachedRightAverage).floatValue();
            composerImpl.r(false);
            composerImpl.S(1580110327);
            // The assessment is keyed on the average, not the list. A new list with the same
            // average keeps the earlier HearingAssessment object.
            boolean leftAverageChanged = composerImpl.d(leftAverage);
            Object cachedLeftAssessment = composerImpl.I();
            if (leftAverageChanged || cachedLeftAssessment == empty) {
                cachedLeftAssessment = lossCategoryFor(leftAverage);
                composerImpl.b0(cachedLeftAssessment);
            }
            HearingAssessment leftAssessment = (HearingAssessment) cachedLeftAssessment;
            composerImpl.r(false);
            composerImpl.S(1580112921);
            boolean rightAverageChanged = composerImpl.d(rightAverage);
            Object cachedRightAssessment = composerImpl.I();
            if (rightAverageChanged || cachedRightAssessment == empty) {
                cachedRightAssessment = lossCategoryFor(rightAverage);
                composerImpl.b0(cachedRightAssessment);
            }
            HearingAssessment rightAssessment = (HearingAssessment) cachedRightAssessment;
            composerImpl.r(false);
            composerImpl.S(1580115751);
            boolean assessmentsChanged = composerImpl.g(leftAssessment) | composerImpl.g(rightAssessment);
            Object cachedOverall = composerImpl.I();
            if (assessmentsChanged || cachedOverall == empty) {
                // The ear whose level has the larger ordinal wins, and a tie keeps the left ear.
                // Reordering HearingLossLevel changes which ear drives the overall tint and
                // AssessmentSection.
                if (leftAssessment.level.ordinal() >= rightAssessment.level.ordinal()) {
                    cachedOverall = leftAssessment;
                } else {
                    cachedOverall = rightAssessment;
                }
                composerImpl.b0(cachedOverall);
            }
            HearingAssessment overallAssessment = (HearingAssessment) cachedOverall;
            composerImpl.r(false);
            v.w0_2 scrollState = v.r0_2.rememberScrollState(0, composerImpl, 0, 1);
            u.z_2 transition = u.B_2.rememberInfiniteTransition("breathing", composerImpl, 6, 0);
            Z1.l_2 easing = u.r_2.b;
            u.M_2 scaleTween = new u.M_2(3200, easing);
            long initialOffset = 0;
            // Scale moves between 0.88 and 1.15, and alpha between 0.18 and 0.34, on their own
            // tweens (3200 and 2800) from one shared transition.
            k1_2 glowScale = u.B_2.animateFloat(transition, 0.88f, 1.15f, new u.v_2(scaleTween, initialOffset), "glow-scale", composerImpl, 29112, 0);
            u.M_2 alphaTween = new u.M_2(2800, easing);
            k1_2 glowAlpha = u.B_2.animateFloat(transition, 0.18f, 0.34f, new u.v_2(alphaTween, initialOffset), "glow-alpha", composerImpl, 29112, 0);
            U.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            U.o_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, b0.v_2.d, app.graphics.P_2.a);
            U.g_2 topStart = U.a_2.a;
            r0.l_2 rootPolicy = y.l_2.d(topStart, false);
            int rootKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 rootLocalMap = composerImpl.n();
            U.o_2 rootModifier = U.p.b(composerImpl, backgroundModifier);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            t0.d_2 setMeasurePolicy = t0.e_2.e;
            I.e_2.y(composerImpl, rootPolicy, setMeasurePolicy);
            t0.d_2 setLocalMap = t0.e_2.d;
            I.e_2.y(composerImpl, rootLocalMap, setLocalMap);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), rootKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(rootKeyHash, composerImpl, rootKeyHash, setCompositeKeyHash);
            }
            t0.d_2 setModifier = t0.e_2.c;
            I.e_2.y(composerImpl, rootModifier, setModifier);
            BackgroundGlow(((Number) glowScale.getValue()).floatValue(), ((Number) glowAlpha.getValue()).floatValue(), composerImpl, 0);
            y.e_2 verticalTop = y.h_2.b;
            U.e_2 alignStart = U.a_2.l;
            r0.l_2 pagePolicy = y.p.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int pageKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 pageLocalMap = composerImpl.n();
            U.o_2 pageModifier = U.p.b(composerImpl, fillMaxSize);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, pagePolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, pageLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), pageKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(pageKeyHash, composerImpl, pageKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, pageModifier, setModifier);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            ui.layout.N_2 windowInsets = ui.layout.N_2.a;
            // Top padding is the status bar inset plus 24, so a 24 inset gives 48. The sides get
            // 20.
            float statusBarTop = ui.layout.S_2.asPaddingValues(ui.layout.T_2.getStatusBars(windowInsets, composerImpl, 6), composerImpl, 0).b();
            float extraPadding = 24;
            float endPadding = 20;
            float horizontalPadding = endPadding;
            U.o_2 headerPadding = androidx.compose.foundation.layout.b_2.d(fillMaxWidth, horizontalPadding, statusBarTop + extraPadding, endPadding, 0.0f, 8);
            r0.l_2 headerPolicy = y.l_2.d(topStart, false);
            int headerKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 headerLocalMap = composerImpl.n();
            U.o_2 headerModifier = U.p.b(composerImpl, headerPadding);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, headerPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), headerKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerModifier, setModifier);
            U.f_2 centerVertically = U.a_2.k;
            r0.l_2 headerRowPolicy = ui.layout.F_2.rowMeasurePolicy(y.h_2.a, centerVertically, composerImpl, 48);
            int headerRowKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 headerRowLocalMap = composerImpl.n();
            U.o_2 headerRowModifier = U.p.b(composerImpl, fillMaxWidth);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, headerRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerRowLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), headerRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerRowKeyHash, composerImpl, headerRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerRowModifier, setModifier);
            // `dirty >> 9 & 14` moves the onBack slot (bits 10-12) into BackButton's single slot.
            BackButton(onBack, composerImpl, dirty >> 9 & 14);
            composerImpl.r(true);
            String screenTitle = x0.g_2.stringResource(2131887574, composerImpl, 0);
            long titleSize = i3.a_2.w(22);
            F0.m_2 titleWeight = F0.m_2.f;
            U.g_2 center = U.a_2.e;
            F.y_2.Text__4IGK_g(screenTitle, androidx.compose.foundation.layout.a_2.a.a(center), textColor, titleSize, null, titleWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024);
            composerImpl.r(true);
            androidx.compose.foundation.e_2 scrollElement = new androidx.compose.foundation.e_2(scrollState);
            // The scroll area gets 20 on the sides, 16 on top, and the navigation bar inset plus
            // 24 at the bottom.
            U.o_2 scrollPadding = androidx.compose.foundation.layout.b_2.c(fillMaxSize.d(new U.j(scrollElement)), horizontalPadding, 16, horizontalPadding,
                    ui.layout.S_2.asPaddingValues(ui.layout.T_2.getNavigationBars(windowInsets, composerImpl, 6), composerImpl, 0).a() + extraPadding);
            r0.l_2 contentPolicy = y.p.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int contentKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 contentLocalMap = composerImpl.n();
            U.o_2 contentModifier = U.p.b(composerImpl, scrollPadding);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, contentPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, contentLocalMap, setLocalMap);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), contentKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, contentModifier, setModifier);
            // `dirty & 14` passes the reportLabel slot through unchanged.
            TitleSectionContent(reportLabel, composerImpl, dirty & 14);
            U.l_2 companion = U.l_2.a;
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, horizontalPadding), composerImpl, 6);
            // Defaults 5 = 1 + 4, so the modifier and the padding are substituted, and the 0.0f
            // passed here becomes 18. The changed value 3120 = 48 + 3072 presets the tint and
            // content slots.
            GlassPanel(null, b0.v_2.b(colorBlue, 0.72f), 0.0f,
                    Q.c_2.rememberComposableLambda(-1608615019, true, new MetricCardContent(leftValues), composerImpl, 54), composerImpl, 3120, 5);
            float sectionGap = 18;
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            GlassPanel(null, b0.v_2.b(colorLavender, 0.72f), 0.0f,
                    Q.c_2.rememberComposableLambda(-1551990196, true, new ValueCardContent(rightValues), composerImpl, 54), composerImpl, 3120, 5);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            // Changed 0 makes ResultCards compare all five arguments.
            ResultCards(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, composerImpl, 0);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            AssessmentSection(overallAssessment, composerImpl, 0);
            composerImpl.r(true);
            composerImpl.r(true);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new HearingReportScreenRestarter(reportLabel, leftLevels, rightLevels, onBack, changed);
        }
    }

    /**
     * Passes content to MaterialTheme. `dirty << 9 & 7168` moves the content slot from bits 1-3 to
     * bits 10-12, the slot of MaterialTheme's fourth argument, where content is passed. For
     * example, 6 << 9 = 3072.
     */
    private static final void HearingReportTheme(f3.e_2 content, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-791977880);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.z()) {
            composerImpl.N();
        } else {
            F.l_2.MaterialTheme(null, null, null, content, composerImpl, dirty << 9 & 7168, 7);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ComposableRestarter(changed, 3, content);
        }
    }

    /**
     * One GlassPanel tinted from the overall assessment's panelColor that holds both ears'
     * averages and assessments.
     */
    private static final void ResultCards(float leftAverage, float rightAverage, HearingAssessment leftAssessment, HearingAssessment rightAssessment,
            HearingAssessment overallAssessment, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(-1663085088);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(leftAverage) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.d(rightAverage) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.g(leftAssessment) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.g(rightAssessment) ? 2048 : 1024;
        }
        // 9363 covers bit 0 and the unchanged bit of all five slots, as in AudiogramChart. The
        // overall slot is folded in inline here.
        if ((((changed & 24576) == 0 ? dirty | (composerImpl.g(overallAssessment) ? 16384 : 8192) : dirty) & 9363) == 9362 && composerImpl.z()) {
            composerImpl.N();
        } else {
            GlassPanel(null, b0.v_2.b(overallAssessment.panelColor, 0.95f), 0,
                    Q.c_2.rememberComposableLambda(-637363496, true,
                            new GlassPanelContent(overallAssessment, leftAverage, leftAssessment, rightAverage, rightAssessment), composerImpl, 54),
                    composerImpl, 3456, 1);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ResultCardsRestarter(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, changed);
        }
    }

    private static final void TitleSectionContent(String reportLabel, I.o_2 composer, int changed) {
        I.s_2 composerImpl = (I.s_2) composer;
        composerImpl.T(113018399);
        if ((((changed & 6) == 0 ? changed | (composerImpl.g(reportLabel) ? 4 : 2) : changed) & 3) == 2 && composerImpl.z()) {
            composerImpl.N();
        } else {
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            U.e_2 centerHorizontally = U.a_2.m;
            r0.l_2 columnPolicy = y.p.columnMeasurePolicy(y.h_2.b, centerHorizontally, composerImpl, 48);
            int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            I.s0_2 localMap = composerImpl.n();
            U.o_2 materializedModifier = U.p.b(composerImpl, fillMaxWidth);
            t0.j nodeFactory = t0.e_2.b;
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, columnPolicy, t0.e_2.e);
            I.e_2.y(composerImpl, localMap, t0.e_2.d);
            t0.d_2 setCompositeKeyHash = t0.e_2.f;
            if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, t0.e_2.c);
            String heading = x0.g_2.stringResource(2131887573, composerImpl, 0);
            long headingSize = i3.a_2.w(14);
            F0.m_2 headingWeight = F0.m_2.e;
            L0.f_2 headingAlign = new L0.f_2(3);
            F.y_2.Text__4IGK_g(heading, fillMaxWidth, colorLabel, headingSize, null, headingWeight, null, 0L, null, headingAlign, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 200112, 0, 130512);
            ui.layout.J_2.Spacer(androidx.compose.foundation.layout.c_2.a(U.l_2.a, 14), composerImpl, 6);
            // reportLabel is formatted into a string resource. Changed 48 presets the modifier
            // slot, so only the text is compared.
            GlassChip(x0.g_2.stringResource(2131887572, new Object[]{reportLabel}, composerImpl, 0),
                    androidx.compose.foundation.layout.c_2.d(), composerImpl, 48, 0);
            composerImpl.r(true);
        }
        I.z0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ComposableRestarter(changed, 2, reportLabel);
        }
    }

    /**
     * The update* wrappers OR bit 0 into the caller's bits before I.e_2.B. The skip checks above
     * all require bit 0 to be clear.
     */
    public static void updateAssessmentSection(HearingAssessment hearingAssessment, I.o_2 composer, int changed) {
        AssessmentSection(hearingAssessment, composer, I.e_2.B(changed | 1));
    }

    public static void updateBackButton(f3.a_2 onBack, I.o_2 composer, int changed) {
        BackButton(onBack, composer, I.e_2.B(changed | 1));
    }

    public static void updateBackgroundGlow(float scale, float alpha, I.o_2 composer, int changed) {
        BackgroundGlow(scale, alpha, composer, I.e_2.B(changed | 1));
    }

    public static void updateEarResultContent(U.o_2 modifier, String label, float averageDb, long color, boolean isLeftEar, HearingAssessment hearingAssessment,
            I.o_2 composer, int changed, int defaults) {
        EarResultContent(modifier, label, averageDb, color, isLeftEar, hearingAssessment, composer, I.e_2.B(changed | 1), defaults);
    }

    public static void updateGlassPanel(U.o_2 modifier, long borderTint, float padding, f3.f_2 content, I.o_2 composer, int changed, int defaults) {
        GlassPanel(modifier, borderTint, padding, content, composer, I.e_2.B(changed | 1), defaults);
    }

    public static void updateResultCards(float leftAverage, float rightAverage, HearingAssessment leftAssessment, HearingAssessment rightAssessment,
            HearingAssessment overallAssessment, I.o_2 composer, int changed) {
        ResultCards(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, composer, I.e_2.B(changed | 1));
    }

    public static void updateAudiogramChart(String title, long titleColor, List levels, long chartColor, List pointColors, I.o_2 composer, int changed) {
        AudiogramChart(title, titleColor, levels, chartColor, pointColors, composer, I.e_2.B(changed | 1));
    }

    public static void updateGlassChip(String text, U.o_2 modifier, I.o_2 composer, int changed, int defaults) {
        GlassChip(text, modifier, composer, I.e_2.B(changed | 1), defaults);
    }

    public static void updateEarIcon(long color, boolean isLeftEar, I.o_2 composer, int changed) {
        EarIcon(color, isLeftEar, composer, I.e_2.B(changed | 1));
    }

    public static void updateTitleSectionContent(String reportLabel, I.o_2 composer, int changed) {
        TitleSectionContent(reportLabel, composer, I.e_2.B(changed | 1));
    }

    public static void updateHearingReportScreen(String reportLabel, List leftLevels, List rightLevels, f3.a_2 onBack, I.o_2 composer, int changed) {
        HearingReportScreen(reportLabel, leftLevels, rightLevels, onBack, composer, I.e_2.B(changed | 1));
    }

    public static void updateHearingReportTheme(f3.e_2 content, I.o_2 composer, int changed) {
        HearingReportTheme(content, composer, I.e_2.B(changed | 1));
    }

    /**
     * 27696 = 48 + 3072 + 24576 presets the titleColor, chartColor and pointColors slots. The
     * title and levels slots are zero and get compared.
     */
    public static final void previewAudiogramChart(String title, long titleColor, List levels, long chartColor, List pointColors, I.o_2 composer) {
        AudiogramChart(title, titleColor, levels, chartColor, pointColors, composer, 27696);
    }

    public static final void previewEarResultContent(U.o_2 modifier, String label, float averageDb, long color, boolean isLeftEar,
            HearingAssessment hearingAssessment, I.o_2 composer) {
        // 27648 = 3072 + 24576 presets the color and isLeftEar slots. Defaults 0 means the given
        // modifier is used as it is.
        EarResultContent(modifier, label, averageDb, color, isLeftEar, hearingAssessment, composer, 27648, 0);
    }

    public static final void previewHearingReportScreen(String reportLabel, List leftLevels, List rightLevels, f3.a_2 onBack, I.s_2 composer) {
        // Changed 0 leaves every slot to comparison.
        HearingReportScreen(reportLabel, leftLevels, rightLevels, onBack, composer, 0);
    }

    public static final void previewHearingReportTheme(Q.a_2 content, I.o_2 composer) {
        // Changed 6 presets the content slot, so it is not compared.
        HearingReportTheme(content, composer, 6);
    }

    /**
     * Bands are checked from the highest average down, and both bounds of each band are inclusive;
     * the first match wins. For example, 71.0 gives SEVERE_LOSS, 70.0 gives
     * MODERATELY_SEVERE_LOSS, 41.0 gives MODERATE_LOSS, 26.0 gives ATTENTION and 25.0 gives
     * HEALTHY. Any value no band matches, including NaN, returns HEALTHY. Each call returns a new
     * object, so only the screen's stored value keeps one instance across passes.
     */
    public static final HearingAssessment lossCategoryFor(float averageDb) {
        if (averageDb >= 71.0f) {
            return new HearingAssessment(HearingLossLevel.SEVERE_LOSS, 2131887570, colorCoral, colorCoral, colorDarkRed, 2131887552);
        }
        if (56.0f <= averageDb && averageDb <= 70.0f) {
            return new HearingAssessment(HearingLossLevel.MODERATELY_SEVERE_LOSS, 2131887569, colorOrange, app.graphics.P_2.c(4288355377L), colorRose, 2131887551);
        }
        if (41.0f <= averageDb && averageDb <= 55.0f) {
            return new HearingAssessment(HearingLossLevel.MODERATE_LOSS, 2131887568, colorRed, colorRed, colorDeepOrange, 2131887550);
        }
        if (26.0f <= averageDb && averageDb <= 40.0f) {
            return new HearingAssessment(HearingLossLevel.ATTENTION, 2131887566, colorAmber, colorAmber, colorLightOrange, 2131887548);
        }
        return new HearingAssessment(HearingLossLevel.HEALTHY, 2131887567, colorGreen, colorGreen, colorCyan, 2131887549);
    }

}
