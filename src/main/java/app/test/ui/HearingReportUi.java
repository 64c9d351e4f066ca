/*
 * Builds a hearing report screen with Compose. HearingReportScreen replaces any left or right
 * level list whose size differs from audiogramLabels with fontSizes or chartLevels, averages each
 * side, grades each average through lossCategoryFor and keeps the grade with the higher severity
 * ordinal as the overall one. It then emits an animated glow, a header with BackButton and title,
 * and a scrolling column of TitleSectionContent, two GlassPanel cards, ResultCards and
 * AssessmentSection. Every composable here opens a restart group, folds per-argument change checks
 * into a dirty mask, then skips or emits nodes and registers a restarter; update* methods rerun a
 * group with bit 0 set, and preview* methods pass fixed masks.
 */
package app.test.ui;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.ui.graphics.Brush;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.State;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.OffsetKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.mivotix.solrorel.R;

/**
 * Declared abstract with only static members. The colors and lists below are read by the
 * composables and drawers built in this file, so changing one restyles every place that passes it.
 */
public abstract class HearingReportUi {
    /**
     * Eight frequency labels, assigned in the static block. Their size is the length a caller's
     * level list must have to be used. HearingReportScreen compares each list's size against it
     * and falls back to a built-in list otherwise.
     */
    public static final List audiogramLabels;
    /**
     * Assigned in the static block and passed with glassTint to the BackButton and GlassChip
     * modifier chains. GlassPanel's topColor is built from the same literal.
     */
    public static final long borderColor;
    /**
     * Assigned in the static block. Besides the BackButton and GlassChip chains, it is the value
     * GlassPanel substitutes for borderTint when defaults bit 2 is set.
     */
    public static final long glassTint;
    /**
     * Each color constant is ColorKt.Color applied to a packed 32-bit value held in a long, and
     * the result is itself a long. That is why every color parameter in this file is typed long.
     */
    public static final long colorBlue = ColorKt.Color(4283160831L);
    public static final long colorBrightBlue = ColorKt.Color(4282223615L);
    public static final long colorLavender = ColorKt.Color(4291274495L);
    public static final long colorIndigo = ColorKt.Color(4287331327L);
    public static final long colorTeal = ColorKt.Color(4278231763L);
    public static final long textColor = ColorKt.Color(4281545523L);
    public static final long accentColor = ColorKt.Color(4284900966L);
    public static final long colorGreen = ColorKt.Color(4278241363L);
    public static final long colorAmber = ColorKt.Color(4294278144L);
    public static final long colorRed = ColorKt.Color(4292030255L);
    public static final long colorOrange = ColorKt.Color(4293282329L);
    public static final long colorCoral = ColorKt.Color(4291176488L);
    public static final long colorCyan = ColorKt.Color(4282574791L);
    public static final long colorLightOrange = ColorKt.Color(4294956900L);
    public static final long colorDeepOrange = ColorKt.Color(4294931852L);
    public static final long colorRose = ColorKt.Color(4294929010L);
    public static final long colorDarkRed = ColorKt.Color(4294921581L);
    /**
     * Built from the same literal as colorRed, so the two compare equal. It colors the heading in
     * TitleSectionContent.
     */
    public static final long colorLabel = ColorKt.Color(4292030255L);
    /**
     * Eight values, one per audiogramLabels entry, which HearingReportScreen uses as the left-side
     * levels whenever leftLevels has a different size. They sum to 182, so the fallback average is
     * 22.75, which lossCategoryFor grades HEALTHY.
     */
    public static final List<Float> fontSizes = CollectionsKt.listOf(Float.valueOf(18.0f), Float.valueOf(20.0f), Float.valueOf(22.0f), Float.valueOf(24.0f), Float.valueOf(23.0f), Float.valueOf(25.0f), Float.valueOf(26.0f), Float.valueOf(24.0f));
    /**
     * Eight values used as the right-side levels whenever rightLevels has a different size. They
     * sum to 190, giving an average of 23.75, also HEALTHY, so the two fallbacks together yield a
     * HEALTHY overall assessment.
     */
    public static final List<Float> chartLevels = CollectionsKt.listOf(Float.valueOf(19.0f), Float.valueOf(21.0f), Float.valueOf(23.0f), Float.valueOf(25.0f), Float.valueOf(24.0f), Float.valueOf(26.0f), Float.valueOf(27.0f), Float.valueOf(25.0f));

    static {
        // Static initializers run in textual order, so the color and list fields above are already
        // set here. CLICKABLE below is resolved only after this block finishes.
        glassTint = ColorKt.Color(1302318079);
        borderColor = ColorKt.Color(167772160);
        audiogramLabels = CollectionsKt.listOf("125", "250", "500", "1k", "2k", "4k", "6k", "8k");
    }

    /** Modifier.clickable(enabled, onClickLabel, role, onClick): its JVM name is mangled, so it is reached through a method handle. */
    private static final MethodHandle CLICKABLE = findClickable();

    /**
     * Looks up the static method through publicLookup, which sees only public members, with an
     * exact MethodType. The type must match the declared signature down to the primitive boolean,
     * or the lookup fails.
     */
    private static MethodHandle findClickable() {
        try {
            return MethodHandles.publicLookup().findStatic(ClickableKt.class, "clickable-XHw0xAI",
                    MethodType.methodType(Modifier.class, Modifier.class, boolean.class, String.class, Role.class, Function0.class));
        } catch (ReflectiveOperationException e) {
            // LinkageError is an Error, so the static initializer lets it through unwrapped. The
            // class then fails to initialize, and any later use of HearingReportUi in the same
            // class loader throws NoClassDefFoundError.
            throw new LinkageError("ClickableKt.clickable-XHw0xAI", e);
        }
    }

    /**
     * Wraps the overall assessment's InfoCardContent lambda in a GlassPanel whose border is
     * cardBorderColor with 0.95. With one argument, the dirty mask has a single slot in bits 1 to
     * 3, plus the force bit 0.
     */
    private static final void AssessmentSection(HearingAssessment hearingAssessment, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-714753161);
        // Skips only when bits 0 and 1 read 2, meaning the argument's slot shows unchanged (2) or
        // static (6) and the force bit is clear. Example: changed 0 with an equal assessment gives
        // 2, so the body may skip. A changed value with bit 0 set gives 3, which never skips.
        if ((((changed & 6) == 0 ? (composerImpl.changed(hearingAssessment) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults 1 makes GlassPanel use Modifier.Companion for the null modifier. Padding
            // bit 4 stays clear, so the 0 passed here is kept rather than replaced by 18. The mask
            // 3456 fills the padding and content slots, so GlassPanel compares only the tint.
            GlassPanel(null, b0.v_2.b(hearingAssessment.cardBorderColor, 0.95f), 0,
                    ComposableLambdaKt.rememberComposableLambda(-2107754897, true, new InfoCardContent(hearingAssessment), composerImpl, 54), composerImpl, 3456, 1);
        }
        // endRestartGroup may return null, and in that case no restarter is registered for this
        // group.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter is built from the original changed value, not dirty, together with the
            // same assessment, so a rerun recomputes the dirty mask from scratch.
            scope.updateScope(new DelegatingComposable(changed, 0, hearingAssessment));
        }
    }

    /**
     * Reached in this file only through updateAudiogramChart and previewAudiogramChart. It emits
     * the title text, a 14 spacer and a Canvas. The Canvas draw lambda is a ScoreChartDrawer kept
     * in a composition slot and rebuilt when its inputs change.
     */
    private static final void AudiogramChart(String title, long titleColor, List<Float> levels, long chartColor, List<Color> pointColors,
            Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1340589696);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(titleColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(levels) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(chartColor) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.changedInstance(pointColors) ? 16384 : 8192;
        }
        // 9363 selects bit 0 and the low bit of each of the five slots (2, 16, 128, 1024, 8192);
        // 9362 is the same value without bit 0. Example: if only levels is a new instance, its
        // slot holds 256 and bit 128 is clear, so the test fails and the body runs.
        if ((dirty & 9363) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long titleSize = TextUnitKt.getSp(20);
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            // Flags for the text call. dirty & 14 keeps title's slot in bits 1 to 3. dirty << 3 &
            // 896 moves titleColor's slot from bits 4 to 6 up to bits 7 to 9, the slot of Text's
            // third argument, which receives titleColor.
            F.y_2.Text__4IGK_g(title, fillMaxWidth, titleColor, titleSize, null, titleWeight, null, 0L, null, L0.f_2.box(3), 0L, 0, false, 0, 0, null, null,
                    composerImpl, dirty & 14 | 199728 | dirty << 3 & 896, 0, 130512);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(Modifier.Companion, 14), composerImpl, 6);
            // Density is read from the composition local so the drawer can convert units. It is
            // part of the rebuild key below, so a density change also rebuilds the drawer.
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
            String primaryLabel = StringResources_androidKt.stringResource(R.string.report_chart_axis_frequency, composerImpl, 0);
            String secondaryLabel = StringResources_androidKt.stringResource(R.string.report_chart_axis_level, composerImpl, 0);
            Modifier chartModifier = androidx.compose.foundation.layout.c_2.a(fillMaxWidth, 320);
            composerImpl.startReplaceGroup(-1600998719);
            // The drawer is rebuilt when chartColor's slot reads changed ((dirty & 7168) == 2048)
            // or when density, either axis label, levels or pointColors compare changed. Title and
            // titleColor are left out because only the text uses them. The non-short-circuit |
            // runs all five change checks on every pass, so they consume the same slots each time.
            boolean invalid = (dirty & 7168) == 2048 | composerImpl.changed(density) | composerImpl.changed(secondaryLabel) | composerImpl.changed(primaryLabel) | composerImpl.changedInstance(levels) | composerImpl.changedInstance(pointColors);
            Object cached = composerImpl.rememberedValue();
            // The Empty sentinel means this slot has never been written, as on the first
            // composition, so a drawer is built even when no input reports a change.
            if (invalid || cached == Composer.Companion.getEmpty()) {
                ScoreChartDrawer drawer = new ScoreChartDrawer(density, secondaryLabel, primaryLabel, levels, chartColor, pointColors);
                composerImpl.updateRememberedValue(drawer);
                cached = drawer;
            }
            Function1 onDraw = (Function1) cached;
            composerImpl.endReplaceGroup();
            CanvasKt.Canvas(chartModifier, onDraw, composerImpl, 6);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter captures the raw arguments and the incoming changed value, so a rerun
            // repeats every comparison above.
            scope.updateScope(new TextBlockDrawer(title, titleColor, levels, chartColor, pointColors, changed));
        }
    }

    /**
     * A 44 circle decorated with borderColor and glassTint and made clickable through CLICKABLE
     * with onBack. It hosts an 18 Canvas whose draw lambda is created once and kept in the
     * composition slot.
     */
    private static final void BackButton(Function0 onBack, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-64219677);
        // Same one-slot skip rule as AssessmentSection, but onBack is compared with
        // changedInstance. A new lambda instance on each parent pass therefore counts as changed,
        // even if it behaves the same.
        if ((((changed & 6) == 0 ? (composerImpl.changedInstance(onBack) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier buttonSize = androidx.compose.foundation.layout.c_2.b(44);
            RoundedCornerShape circle = A.e_2.a;
            Modifier decorated = e3.a_2.e(androidx.compose.foundation.a_2.b(buttonSize, borderColor, circle), 1, glassTint, circle);
            Modifier clickable;
            // invokeExact needs the call site's static types to match the handle's type exactly.
            // The Modifier cast on the result and the (String) and (Role) casts on the nulls make
            // them match; dropping any of them makes the call throw WrongMethodTypeException.
            // RuntimeException and Error pass through unchanged, and any other Throwable is
            // wrapped in RuntimeException.
            try { clickable = (Modifier) CLICKABLE.invokeExact(decorated, true, (String) null, (Role) null, onBack); } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
            Modifier buttonModifier = androidx.compose.foundation.layout.b_2.a(clickable, 10);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, buttonModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every layout in this file emits its node in a fixed order. It calls
            // startReusableNode, then createNode when inserting for the first time or useNode to
            // reuse the existing node. Next come the measure policy, composition locals, key hash
            // and modifier setters, then the children, and finally endNode. Each startReusableNode
            // needs its own endNode, closed in reverse order.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only while inserting or when the stored value differs from
            // the current hash, so passes where it is unchanged do no write.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            Modifier iconSize = androidx.compose.foundation.layout.c_2.b(18);
            composerImpl.startReplaceGroup(-1328973476);
            Object cached = composerImpl.rememberedValue();
            // IndexedLambda(8) takes nothing from this call. It is built only while the slot still
            // holds Composer.Companion.getEmpty() and is reused after that.
            if (cached == Composer.Companion.getEmpty()) {
                cached = new app.entertainment.listeners.ValueFormatter(8);
                composerImpl.updateRememberedValue(cached);
            }
            Function1 onDraw = (Function1) cached;
            composerImpl.endReplaceGroup();
            CanvasKt.Canvas(iconSize, onDraw, composerImpl, 54);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The second argument differs per caller: 0 in AssessmentSection, 1 here, 2 in
            // TitleSectionContent and 3 in HearingReportTheme, each paired with its own single
            // argument.
            scope.updateScope(new DelegatingComposable(changed, 1, onBack));
        }
    }

    /**
     * Fills its area with a Canvas drawn by DonutChartDrawer. HearingReportScreen calls it with
     * the current animated values on each pass, so the drawer is rebuilt only when one of those
     * values actually changed.
     */
    private static final void BackgroundGlow(float scale, float alpha, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1392452077);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(scale) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(alpha) ? 32 : 16;
        }
        // Example: with changed 0, an unchanged scale adds 2 and a changed alpha adds 32, so dirty
        // is 34. 34 & 19 is 2, not 18, and the body runs. Two unchanged values give 18 and allow a
        // skip.
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            composerImpl.startReplaceGroup(1522636661);
            // (dirty & 112) == 32 means alpha's slot reads changed, and (dirty & 14) == 4 means
            // scale's does. A static slot (6 or 48) reads as unchanged, so such a value never
            // forces a rebuild after the first. The drawer's constructor takes alpha before scale.
            int invalid = ((dirty & 112) == 32 ? 1 : 0) | ((dirty & 14) != 4 ? 0 : 1);
            Object cached = composerImpl.rememberedValue();
            if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
                cached = new DonutChartDrawer(alpha, scale);
                composerImpl.updateRememberedValue(cached);
            }
            Function1 onDraw = (Function1) cached;
            composerImpl.endReplaceGroup();
            CanvasKt.Canvas(fillMaxSize, onDraw, composerImpl, 6);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FloatPairComposable(scale, alpha, changed));
        }
    }

    /**
     * Draws a 42 circular badge from the ear color, with a 28 Canvas drawn by IconDrawer for the
     * given side.
     */
    private static final void EarIcon(long color, boolean isLeftEar, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1099852990);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(isLeftEar) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier iconSize = androidx.compose.foundation.layout.c_2.b(42);
            Color[] gradientColors = new Color[2];
            // Both gradient stops and the ring color come from the one ear color, through factors
            // 0.24, 0.08 and 0.44, so changing color restyles the whole badge.
            long innerColor = b0.v_2.b(color, 0.24f);
            gradientColors[0] = b0.v_2.box(innerColor);
            long outerColor = b0.v_2.b(color, 0.08f);
            gradientColors[1] = b0.v_2.box(outerColor);
            Brush gradient = b0.p.g(CollectionsKt.listOf(gradientColors), 0.0f, 0.0f, 14);
            RoundedCornerShape circle = A.e_2.a;
            Modifier iconModifier = e3.a_2.e(androidx.compose.foundation.a_2.a(iconSize, gradient, circle), 1.2f, b0.v_2.b(color, 0.44f), circle);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, iconModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            Modifier canvasModifier = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(androidx.compose.foundation.layout.c_2.b(28), layer -> kotlin.Unit.INSTANCE);
            composerImpl.startReplaceGroup(1555283538);
            // The drawer is rebuilt when color's slot reads changed (4 in bits 1 to 3) or
            // isLeftEar's does (32 in bits 4 to 6). When EarResultContent passes its shifted mask,
            // those bits come straight from its own checks.
            int invalid = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0);
            Object cached = composerImpl.rememberedValue();
            if (invalid != 0 || cached == Composer.Companion.getEmpty()) {
                cached = new IconDrawer(color, isLeftEar);
                composerImpl.updateRememberedValue(cached);
            }
            Function1 onDraw = (Function1) cached;
            composerImpl.endReplaceGroup();
            CanvasKt.Canvas(canvasModifier, onDraw, composerImpl, 6);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconTintDrawer(changed, color, isLeftEar));
        }
    }

    /**
     * The defaults bits are 1 modifier, 2 label, 4 averageDb, 8 color, 16 isLeftEar and 32
     * hearingAssessment. Only the modifier gets a substitute value (Modifier.Companion). For the others, a
     * default bit only marks the slot as unchanged, and the passed argument is used as it is.
     */
    private static final void EarResultContent(Modifier modifier, String label, float averageDb, long color, boolean isLeftEar, HearingAssessment hearingAssessment,
            Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-2106301221);
        int modifierDefault = defaults & 1;
        Modifier resolvedModifier;
        int dirty;
        // With the modifier default bit set, the slot is marked static (6) without calling
        // changed. resolvedModifier keeps the passed value until the body replaces it with
        // Modifier.Companion, so a skipped pass hands the passed value and defaults to the
        // restarter instead.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(label) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(averageDb) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(color) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerImpl.changed(isLeftEar) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composerImpl.changed(hearingAssessment) ? 131072 : 65536;
        }
        // 74899 is bit 0 plus the low bit of all six slots (2, 16, 128, 1024, 8192, 65536). The
        // body can be skipped only if each slot reads unchanged or static and bit 0 is clear.
        if ((74899 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier companion = Modifier.Companion;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            Arrangement.Vertical verticalTop = y.h_2.b;
            Alignment.Horizontal alignStart = Alignment.Companion.getStart();
            // The outer column holds the header row, the decibel text, a spacer and a status
            // column, which in turn holds the indicator row and a gradient bar.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, resolvedModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            I.e_2.y(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            I.e_2.y(composerImpl, localMap, setLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            I.e_2.y(composerImpl, materializedModifier, setModifier);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal horizontalStart = y.h_2.a;
            MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
            int headerRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap headerRowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerRowModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, headerRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerRowLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerRowKeyHash, composerImpl, headerRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerRowModifier, setModifier);
            // dirty >> 9 & 126 moves color's slot (bits 10 to 12) and isLeftEar's slot (bits 13 to
            // 15) down to bits 1 to 6, EarIcon's two slots, so EarIcon can skip without comparing
            // again. Example: dirty 3072 | 24576 becomes 6 | 48 = 54.
            EarIcon(color, isLeftEar, composerImpl, dirty >> 9 & 126);
            float gap = 10;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.c(gap), composerImpl, 6);
            long labelSize = TextUnitKt.getSp(14);
            // dirty >> 3 & 14 moves label's slot from bits 4 to 6 into Text's first slot.
            F.y_2.Text__4IGK_g(label, null, accentColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty >> 3 & 14 | 3456, 0, 131058);
            composerImpl.endNode();
            // The endNode above closed the header row, so this spacer and the views after it are
            // children of the outer column.
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, gap), composerImpl, 6);
            // Formats with the default locale and one decimal. An average of 22.75 gives 22.8 dB
            // HL in an English locale, while a locale with a decimal comma gives 22,8 dB HL.
            // Arrays.copyOf only copies the one-element argument array.
            String dbText = String.format(Locale.getDefault(), "%.1f dB HL",
                    Arrays.copyOf(new Object[]{Float.valueOf(averageDb)}, 1));
            long dbTextSize = TextUnitKt.getSp(24);
            FontWeight dbTextWeight = FontWeight.Companion.getBold();
            F.y_2.Text__4IGK_g(dbText, null, textColor, dbTextSize, null, dbTextWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    200064, 0, 131026);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, 12), composerImpl, 6);
            // spacedBy(6) places a 6 gap between the indicator row and the bar below it.
            MeasurePolicy statusColumnPolicy = ColumnKt.columnMeasurePolicy(y.h_2.spacedBy(6), alignStart, composerImpl, 6);
            int statusColumnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap statusColumnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier statusColumnModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, statusColumnPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, statusColumnLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), statusColumnKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(statusColumnKeyHash, composerImpl, statusColumnKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, statusColumnModifier, setModifier);
            MeasurePolicy statusRowPolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, composerImpl, 48);
            int statusRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap statusRowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier statusRowModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, statusRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, statusRowLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), statusRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(statusRowKeyHash, composerImpl, statusRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, statusRowModifier, setModifier);
            Modifier dotSize = androidx.compose.foundation.layout.c_2.b(gap);
            long dotColor = hearingAssessment.indicatorColor;
            RoundedCornerShape circle = A.e_2.a;
            BoxKt.Box(e3.a_2.e(androidx.compose.foundation.a_2.b(dotSize, dotColor, circle), 1, b0.v_2.b(hearingAssessment.indicatorColor, 0.55f), circle), composerImpl, 0);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.c(8), composerImpl, 6);
            // The assessment's labelRes is resolved to text on each pass and drawn in labelColor
            // at 14 sp semi-bold, next to the indicator dot.
            F.y_2.Text__4IGK_g(StringResources_androidKt.stringResource(hearingAssessment.labelRes, composerImpl, 0), null, hearingAssessment.labelColor, TextUnitKt.getSp(14), null, FontWeight.Companion.getSemiBold(), null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026);
            // Closes the indicator row, so the bar below belongs to the status column.
            composerImpl.endNode();
            Modifier barModifier = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.c_2.a, 4);
            Color[] barColors = new Color[2];
            long fadedColor = b0.v_2.b(color, 0.35f);
            barColors[0] = b0.v_2.box(fadedColor);
            barColors[1] = b0.v_2.box(color);
            List barColorList = CollectionsKt.listOf(barColors);
            long gradientStart = OffsetKt.Offset(0.0f, 0.0f);
            long gradientEnd = OffsetKt.Offset(Float.POSITIVE_INFINITY, 0.0f);
            BoxKt.Box(androidx.compose.foundation.a_2.a(barModifier, graphics.GraphicsUtils.linearGradient(barColorList, gradientStart, gradientEnd), A.e_2.a(999)), composerImpl, 0);
            // These two endNode calls close the status column and then the outer column, matching
            // the earlier startReusableNode calls in reverse.
            composerImpl.endNode();
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // resolvedModifier holds Modifier.Companion only if the body ran with the default bit
            // set; otherwise it is the passed value. Because defaults is also passed, the rerun
            // makes the same choice.
            scope.updateScope(new StyledTextComposable(resolvedModifier, label, averageDb, color, isLeftEar, hearingAssessment, changed, defaults));
        }
    }

    /**
     * Defaults bit 1 only marks the text slot as unchanged, while bit 2 replaces the modifier with
     * Modifier.Companion. The chip uses an 18 corner radius with 14 and 10 padding.
     */
    private static final void GlassChip(String text, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-67187434);
        int dirty;
        // A set text default bit marks the slot static (6) without comparing, and the text itself
        // is still used as passed.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            resolvedModifier = modifier;
        } else if ((changed & 48) == 0) {
            resolvedModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        // 19 covers bit 0 and the low bits of both slots. Example: TitleSectionContent passes
        // changed 48 with defaults 0, so only text is compared. An equal text gives 2 | 48 = 50,
        // and 50 & 19 is 18, so the chip may skip.
        if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            float cornerRadius = 18;
            RoundedCornerShape shape = A.e_2.a(cornerRadius);
            Modifier chipModifier = androidx.compose.foundation.layout.b_2.b(e3.a_2.e(androidx.compose.foundation.a_2.b(resolvedModifier, borderColor,
                    shape), 1, glassTint, A.e_2.a(cornerRadius)), 14, 10);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, chipModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            long textSize = TextUnitKt.getSp(14);
            FontWeight textWeight = FontWeight.Companion.getMedium();
            // dirty & 14 forwards text's slot to Text as it is.
            F.y_2.Text__4IGK_g(text, null, textColor, textSize, null, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty & 14 | 200064, 0, 131026);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScorePanelContent(text, resolvedModifier, changed, defaults));
        }
    }

    /**
     * Defaults bits: 1 replaces the modifier with Modifier.Companion, 2 replaces the tint with glassTint, 4
     * replaces the padding with 18, and 8 only marks the content slot. Content has no substitute
     * and is always invoked, so a null content throws.
     */
    private static final void GlassPanel(Modifier modifier, long borderTint, float padding, Function3 content, Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1091527490);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int tintDefault = defaults & 2;
        if (tintDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(borderTint) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(padding) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }
        // 1171 is bit 0 plus the low bits of the four slots (2, 16, 128, 1024). Example: the
        // screen passes 3120 with defaults 5, so nothing is compared: modifier gets 6 and padding
        // 384 from defaults, while tint (48) and content (3072) arrive static. dirty is 3510, and
        // 3510 & 1171 is 1170, so the panel may skip.
        if ((dirty & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Substitution happens after the skip test, so a defaulted parameter's passed value
            // never takes part in a comparison.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (tintDefault != 0) {
                borderTint = glassTint;
            }
            if (paddingDefault != 0) {
                padding = 18;
            }
            // modifier.then dereferences modifier, so it must be non-null here. Callers that pass
            // null rely on defaults bit 1, which the substitution above turns into
            // Modifier.Companion.
            Modifier filledModifier = modifier.then(androidx.compose.foundation.layout.c_2.a);
            Color[] gradientColors = new Color[3];
            // The three gradient stops are fixed literals, the first equal to borderColor's
            // literal, so only the border tint and padding vary between panels.
            long topColor = ColorKt.Color(167772160);
            gradientColors[0] = b0.v_2.box(topColor);
            long middleColor = ColorKt.Color(350022143);
            gradientColors[1] = b0.v_2.box(middleColor);
            long bottomColor = ColorKt.Color(446278143);
            gradientColors[2] = b0.v_2.box(bottomColor);
            Brush gradient = b0.p.g(CollectionsKt.listOf(gradientColors), 0.0f, 0.0f, 14);
            float cornerRadius = 28;
            Modifier panelModifier = androidx.compose.foundation.layout.b_2.a(e3.a_2.e(androidx.compose.foundation.a_2.a(filledModifier, gradient,
                    A.e_2.a(cornerRadius)), 1, borderTint, A.e_2.a(cornerRadius)), padding);
            int contentDirty = dirty & 7168;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(y.h_2.b, Alignment.Companion.getStart(), composerImpl, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, panelModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            // Moves content's slot from bits 10 to 12 down to bits 4 to 6, the slot after the
            // column scope, and marks the scope slot static with 6. Example: a content slot of
            // 3072 becomes 48, so contentChanged is 54.
            Integer contentChanged = contentDirty >> 6 & 112 | 6;
            content.invoke(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, composerImpl, contentChanged);
            composerImpl.endNode();
        }
        // When a default was applied, this already holds Modifier.Companion. The restarter also gets
        // `defaults`, so a rerun applies the same substitutions.
        Modifier resolvedModifier = modifier;
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SectionPanelContent(resolvedModifier, borderTint, padding, content, changed, defaults));
        }
    }

    /**
     * Derives everything from the two level lists in a chain: accepted list, then average, then
     * assessment, then overall assessment. Each step is rebuilt only when its own input is
     * reported changed or its slot still holds Composer.Companion.getEmpty().
     */
    private static final void HearingReportScreen(String reportLabel, List<Float> leftLevels, List<Float> rightLevels, Function0 onBack, Composer composer,
            int changed) {
        // Working copies of the arguments. Only these copies are cleared or replaced, so the
        // restarter below still receives the lists exactly as passed.
        List<Float> leftCandidate = leftLevels;
        List<Float> rightCandidate = rightLevels;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1625842203);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(reportLabel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(leftLevels) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changedInstance(rightLevels) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 2048 : 1024;
        }
        // With changed 0, as from previewHearingReportScreen, all four arguments are compared. A
        // skip needs 2, 16, 128 and 1024 set and bit 0 clear.
        if ((dirty & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Lists whose size doesn't match the frequency labels fall back to the defaults.
            composerImpl.startReplaceGroup(1580097982);
            // Each replace group below reads and writes its own remembered slot, and every changed
            // call also uses a slot. The groups and calls must stay in this order on every pass;
            // reordering them or making one conditional shifts every later slot.
            boolean leftChanged = composerImpl.changed(leftLevels);
            Object cachedLeft = composerImpl.rememberedValue();
            List labels = audiogramLabels;
            Object empty = Composer.Companion.getEmpty();
            List<Float> matchingRight = null;
            if (leftChanged || cachedLeft == empty) {
                // Example: a left list of seven values against the eight labels is discarded and
                // fontSizes is stored, so the left average becomes 22.75. A list of eight values
                // is stored as it is, whatever it holds. An empty list also falls back, while a
                // null list throws at size().
                if (leftLevels.size() != labels.size()) {
                    leftCandidate = null;
                }
                cachedLeft = leftCandidate == null ? fontSizes : leftCandidate;
                composerImpl.updateRememberedValue(cachedLeft);
            }
            List leftValues = (List) cachedLeft;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580101633);
            boolean rightChanged = composerImpl.changed(rightLevels);
            Object cachedRight = composerImpl.rememberedValue();
            if (rightChanged || cachedRight == empty) {
                // Mirrors the left side, with chartLevels as the fallback, so a mismatched right
                // list averages 23.75.
                if (rightLevels.size() == labels.size()) {
                    matchingRight = rightCandidate;
                }
                if (matchingRight == null) {
                    cachedRight = chartLevels;
                } else {
                    cachedRight = matchingRight;
                }
                composerImpl.updateRememberedValue(cachedRight);
            }
            List rightValues = (List) cachedRight;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580105396);
            boolean leftValuesChanged = composerImpl.changed(leftValues);
            Object cachedLeftAverage = composerImpl.rememberedValue();
            if (leftValuesChanged || cachedLeftAverage == empty) {
                // averageOfFloat returns a double, which is narrowed to float and boxed for the
                // slot. The key is the stored list, not the argument, so a different argument that
                // falls back to the same default list keeps the old average.
                cachedLeftAverage = (float) CollectionsKt.averageOfFloat(leftValues);
                composerImpl.updateRememberedValue(cachedLeftAverage);
            }
            float leftAverage = ((Number) cachedLeftAverage).floatValue();
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580107798);
            boolean rightValuesChanged = composerImpl.changed(rightValues);
            Object cachedRightAverage = composerImpl.rememberedValue();
            if (rightValuesChanged || cachedRightAverage == empty) {
                cachedRightAverage = (float) CollectionsKt.averageOfFloat(rightValues);
                composerImpl.updateRememberedValue(cachedRightAverage);
            }
            float rightAverage = ((Number) cachedRightAverage).floatValue();
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580110327);
            // Keyed on the float average, so a pass that yields the same average reuses the stored
            // assessment, although lossCategoryFor would return a new object.
            boolean leftAverageChanged = composerImpl.changed(leftAverage);
            Object cachedLeftAssessment = composerImpl.rememberedValue();
            if (leftAverageChanged || cachedLeftAssessment == empty) {
                cachedLeftAssessment = lossCategoryFor(leftAverage);
                composerImpl.updateRememberedValue(cachedLeftAssessment);
            }
            HearingAssessment leftAssessment = (HearingAssessment) cachedLeftAssessment;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580112921);
            boolean rightAverageChanged = composerImpl.changed(rightAverage);
            Object cachedRightAssessment = composerImpl.rememberedValue();
            if (rightAverageChanged || cachedRightAssessment == empty) {
                cachedRightAssessment = lossCategoryFor(rightAverage);
                composerImpl.updateRememberedValue(cachedRightAssessment);
            }
            HearingAssessment rightAssessment = (HearingAssessment) cachedRightAssessment;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1580115751);
            // The non-short-circuit | runs both changed calls on every pass, so the number of
            // slots used stays the same.
            boolean assessmentsChanged = composerImpl.changed(leftAssessment) | composerImpl.changed(rightAssessment);
            Object cachedOverall = composerImpl.rememberedValue();
            if (assessmentsChanged || cachedOverall == empty) {
                // The side whose severity has the larger ordinal wins, and a tie keeps the left
                // object. Example: two fallback lists both grade HEALTHY, so the left assessment
                // becomes the overall one.
                if (leftAssessment.severity.ordinal() >= rightAssessment.severity.ordinal()) {
                    cachedOverall = leftAssessment;
                } else {
                    cachedOverall = rightAssessment;
                }
                composerImpl.updateRememberedValue(cachedOverall);
            }
            HearingAssessment overallAssessment = (HearingAssessment) cachedOverall;
            composerImpl.endReplaceGroup();
            androidx.compose.foundation.ScrollState scrollState = androidx.compose.foundation.ScrollKt.rememberScrollState(0, composerImpl, 0, 1);
            InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition("breathing", composerImpl, 6, 0);
            Easing easing = EasingKt.getFastOutSlowInEasing();
            // The transition drives two float animations: glowScale between 0.88 and 1.15 on a
            // 3200 ms tween, and glowAlpha between 0.18 and 0.34 on a 2800 ms tween, both with
            // FastOutSlowInEasing.
            TweenSpec scaleTween = new TweenSpec(3200, 0, easing);
            long initialOffset = 0;
            State glowScale = InfiniteTransitionKt.animateFloat(transition, 0.88f, 1.15f, u.v_2.a(scaleTween, initialOffset), "glow-scale", composerImpl, 29112, 0);
            TweenSpec alphaTween = new TweenSpec(2800, 0, easing);
            State glowAlpha = InfiniteTransitionKt.animateFloat(transition, 0.18f, 0.34f, u.v_2.a(alphaTween, initialOffset), "glow-alpha", composerImpl, 29112, 0);
            Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.b;
            Modifier backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, b0.v_2.d, RectangleShapeKt.getRectangleShape());
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int rootKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rootLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rootModifier = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            I.e_2.y(composerImpl, rootPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            I.e_2.y(composerImpl, rootLocalMap, setLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rootKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(rootKeyHash, composerImpl, rootKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            I.e_2.y(composerImpl, rootModifier, setModifier);
            // Both State values are read during this body's composition. BackgroundGlow is called
            // with changed 0, so it compares each float itself and rebuilds its drawer only when a
            // value moved. Meanwhile the derived lists, averages and assessments above stay
            // cached.
            BackgroundGlow(((Number) glowScale.getValue()).floatValue(), ((Number) glowAlpha.getValue()).floatValue(), composerImpl, 0);
            Arrangement.Vertical verticalTop = y.h_2.b;
            Alignment.Horizontal alignStart = Alignment.Companion.getStart();
            MeasurePolicy pagePolicy = ColumnKt.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int pageKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap pageLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier pageModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, pagePolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, pageLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), pageKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(pageKeyHash, composerImpl, pageKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, pageModifier, setModifier);
            Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            WindowInsets.Companion windowInsets = WindowInsets.Companion;
            // statusBarTop plus extraPadding (24) is passed as the header's top value, with 20 on
            // both sides.
            float statusBarTop = ui.layout.S_2.top(WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getStatusBars(windowInsets, composerImpl, 6), composerImpl, 0));
            float extraPadding = 24;
            float endPadding = 20;
            float horizontalPadding = endPadding;
            Modifier headerPadding = androidx.compose.foundation.layout.b_2.d(fillMaxWidth, horizontalPadding, statusBarTop + extraPadding, endPadding, 0.0f, 8);
            MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap headerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(composerImpl, headerPadding);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, headerPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerModifier, setModifier);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(y.h_2.a, centerVertically, composerImpl, 48);
            int headerRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap headerRowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier headerRowModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxWidth);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, headerRowPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, headerRowLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerRowKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(headerRowKeyHash, composerImpl, headerRowKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, headerRowModifier, setModifier);
            // dirty >> 9 & 14 hands onBack's slot (bits 10 to 12) to BackButton's first slot.
            BackButton(onBack, composerImpl, dirty >> 9 & 14);
            composerImpl.endNode();
            // The endNode above closed the row holding BackButton. The title is then aligned to
            // the center of the header box, so the button row and the title share that box.
            String screenTitle = StringResources_androidKt.stringResource(R.string.report_screen_title, composerImpl, 0);
            long titleSize = TextUnitKt.getSp(22);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            Alignment center = Alignment.Companion.getCenter();
            F.y_2.Text__4IGK_g(screenTitle, BoxScopeInstance.INSTANCE.align(Modifier.Companion, center), textColor, titleSize, null, titleWeight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024);
            composerImpl.endNode();
            Modifier scrollElement = androidx.compose.foundation.ScrollKt.verticalScroll(fillMaxSize, scrollState, true, null, false);
            // The bottom value is the navigation-bar inset plus extraPadding, the sides use 20 and
            // the top uses 16.
            Modifier scrollPadding = androidx.compose.foundation.layout.b_2.c(scrollElement, horizontalPadding, 16, horizontalPadding,
                    ui.layout.S_2.bottom(WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(windowInsets, composerImpl, 6), composerImpl, 0)) + extraPadding);
            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(verticalTop, alignStart, composerImpl, 0);
            int contentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap contentLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(composerImpl, scrollPadding);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, contentPolicy, setMeasurePolicy);
            I.e_2.y(composerImpl, contentLocalMap, setLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), contentKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, contentModifier, setModifier);
            TitleSectionContent(reportLabel, composerImpl, dirty & 14);
            Modifier companion = Modifier.Companion;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, horizontalPadding), composerImpl, 6);
            // Defaults 5 (bits 1 and 4) give Modifier.Companion and padding 18 in place of null
            // and 0.0f. 3120 marks tint and content static, so this panel compares nothing and can
            // skip unless forced.
            GlassPanel(null, b0.v_2.b(colorBlue, 0.72f), 0.0f,
                    ComposableLambdaKt.rememberComposableLambda(-1608615019, true, new MetricCardContent(leftValues), composerImpl, 54), composerImpl, 3120, 5);
            float sectionGap = 18;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            // Same call shape as the left panel, with colorLavender and the right-side values.
            GlassPanel(null, b0.v_2.b(colorLavender, 0.72f), 0.0f,
                    ComposableLambdaKt.rememberComposableLambda(-1551990196, true, new ValueCardContent(rightValues), composerImpl, 54), composerImpl, 3120, 5);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            // Called with changed 0, so ResultCards compares all five values itself. The
            // assessments are the stored instances, so they compare unchanged until an average
            // changes.
            ResultCards(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, composerImpl, 0);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(companion, sectionGap), composerImpl, 6);
            AssessmentSection(overallAssessment, composerImpl, 0);
            // These three endNode calls close the content column, the page column and the root
            // box, in that order.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Receives the original arguments, not the candidates, so a rerun repeats the size
            // checks.
            scope.updateScope(new ReportDrawer(reportLabel, leftLevels, rightLevels, onBack, changed));
        }
    }

    /**
     * Wraps content in MaterialTheme, leaving the three leading arguments null.
     */
    private static final void HearingReportTheme(Function2 content, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-791977880);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dirty << 9 & 7168 moves content's slot from bits 1 to 3 to bits 10 to 12, the fourth
            // argument's slot. The 7 sets the defaults bits for the three null arguments.
            androidx.compose.material3.MaterialThemeKt.MaterialTheme(null, null, null, content, composerImpl, dirty << 9 & 7168, 7);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DelegatingComposable(changed, 3, content));
        }
    }

    /**
     * Emits one GlassPanel holding GlassPanelContent, built from both averages and all three
     * assessments and bordered with the overall assessment's cardBorderColor with 0.95.
     */
    private static final void ResultCards(float leftAverage, float rightAverage, HearingAssessment leftAssessment, HearingAssessment rightAssessment,
            HearingAssessment overallAssessment, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1663085088);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(leftAverage) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(rightAverage) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(leftAssessment) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.changed(rightAssessment) ? 2048 : 1024;
        }
        // overallAssessment's slot (16384 or 8192) is added only inside the skip test, which uses
        // the same 9363 mask as AudiogramChart.
        if ((((changed & 24576) == 0 ? dirty | (composerImpl.changed(overallAssessment) ? 16384 : 8192) : dirty) & 9363) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Same GlassPanel arguments as AssessmentSection: defaults 1, padding 0 kept and tint
            // compared.
            GlassPanel(null, b0.v_2.b(overallAssessment.cardBorderColor, 0.95f), 0,
                    ComposableLambdaKt.rememberComposableLambda(-637363496, true,
                            new GlassPanelContent(overallAssessment, leftAverage, leftAssessment, rightAverage, rightAssessment), composerImpl, 54),
                    composerImpl, 3456, 1);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TripleTrackComposable(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, changed));
        }
    }

    /**
     * Shows a full-width, centered column with the report_heading text in colorLabel and a
     * GlassChip showing report_item_format filled with reportLabel.
     */
    private static final void TitleSectionContent(String reportLabel, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(113018399);
        if ((((changed & 6) == 0 ? changed | (composerImpl.changed(reportLabel) ? 4 : 2) : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(y.h_2.b, centerHorizontally, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxWidth);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            I.e_2.y(composerImpl, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            String heading = StringResources_androidKt.stringResource(R.string.report_heading, composerImpl, 0);
            long headingSize = TextUnitKt.getSp(14);
            FontWeight headingWeight = FontWeight.Companion.getSemiBold();
            androidx.compose.ui.text.style.TextAlign headingAlign = L0.f_2.box(3);
            F.y_2.Text__4IGK_g(heading, fillMaxWidth, colorLabel, headingSize, null, headingWeight, null, 0L, null, headingAlign, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 200112, 0, 130512);
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.a(Modifier.Companion, 14), composerImpl, 6);
            // Changed 48 marks the chip's modifier slot static, and defaults 0 keeps the passed
            // modifier, so only the formatted text is compared.
            GlassChip(StringResources_androidKt.stringResource(R.string.report_item_format, new Object[]{reportLabel}, composerImpl, 0),
                    androidx.compose.foundation.layout.c_2.d(), composerImpl, 48, 0);
            composerImpl.endNode();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DelegatingComposable(changed, 2, reportLabel));
        }
    }

    /**
     * Restart entry point that sets bit 0 in the value passed to updateChangedFlags. Every skip
     * test in this file requires bit 0 clear.
     */
    public static void updateAssessmentSection(HearingAssessment hearingAssessment, Composer composer, int changed) {
        AssessmentSection(hearingAssessment, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateBackButton(Function0 onBack, Composer composer, int changed) {
        BackButton(onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateBackgroundGlow(float scale, float alpha, Composer composer, int changed) {
        BackgroundGlow(scale, alpha, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateEarResultContent(Modifier modifier, String label, float averageDb, long color, boolean isLeftEar, HearingAssessment hearingAssessment,
            Composer composer, int changed, int defaults) {
        // defaults passes through unchanged, so the rerun makes the same default substitutions as
        // the first pass.
        EarResultContent(modifier, label, averageDb, color, isLeftEar, hearingAssessment, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    }

    public static void updateGlassPanel(Modifier modifier, long borderTint, float padding, Function3 content, Composer composer, int changed, int defaults) {
        // As with EarResultContent, defaults is forwarded so the rerun substitutes the same
        // parameters.
        GlassPanel(modifier, borderTint, padding, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    }

    public static void updateResultCards(float leftAverage, float rightAverage, HearingAssessment leftAssessment, HearingAssessment rightAssessment,
            HearingAssessment overallAssessment, Composer composer, int changed) {
        ResultCards(leftAverage, rightAverage, leftAssessment, rightAssessment, overallAssessment, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateAudiogramChart(String title, long titleColor, List levels, long chartColor, List pointColors, Composer composer, int changed) {
        AudiogramChart(title, titleColor, levels, chartColor, pointColors, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateGlassChip(String text, Modifier modifier, Composer composer, int changed, int defaults) {
        // defaults is forwarded unchanged, so a chip first drawn with a default modifier gets
        // Modifier.Companion again.
        GlassChip(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    }

    public static void updateEarIcon(long color, boolean isLeftEar, Composer composer, int changed) {
        EarIcon(color, isLeftEar, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateTitleSectionContent(String reportLabel, Composer composer, int changed) {
        TitleSectionContent(reportLabel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateHearingReportScreen(String reportLabel, List leftLevels, List rightLevels, Function0 onBack, Composer composer, int changed) {
        HearingReportScreen(reportLabel, leftLevels, rightLevels, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static void updateHearingReportTheme(Function2 content, Composer composer, int changed) {
        HearingReportTheme(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }

    public static final void previewAudiogramChart(String title, long titleColor, List levels, long chartColor, List pointColors, Composer composer) {
        // 27696 is 16 | 32 | 1024 | 2048 | 8192 | 16384, which marks the titleColor, chartColor
        // and pointColors slots static, so only title and levels are compared. Equal ones give
        // 27826, and 27826 & 9363 is 9362, so the chart may skip.
        AudiogramChart(title, titleColor, levels, chartColor, pointColors, composer, 27696);
    }

    public static final void previewEarResultContent(Modifier modifier, String label, float averageDb, long color, boolean isLeftEar,
            HearingAssessment hearingAssessment, Composer composer) {
        // 27648 is 3072 | 24576, marking color and isLeftEar static. Defaults 0 means the passed
        // modifier is used as it is, even when it is null.
        EarResultContent(modifier, label, averageDb, color, isLeftEar, hearingAssessment, composer, 27648, 0);
    }

    public static final void previewHearingReportScreen(String reportLabel, List leftLevels, List rightLevels, Function0 onBack, Composer composer) {
        // Passes 0, so every argument is compared and the body can skip only when all four match
        // the previous pass.
        HearingReportScreen(reportLabel, leftLevels, rightLevels, onBack, composer, 0);
    }

    public static final void previewHearingReportTheme(androidx.compose.runtime.internal.ComposableLambda content, Composer composer) {
        // Passes 6, marking content static, so dirty is 6. 6 & 3 is 2, so the theme skips whenever
        // the composer is skipping.
        HearingReportTheme(content, composer, 6);
    }

    /**
     * Bands are checked from the highest average down; each band runs from just above the next
     * lower band's top up to its own top, so an average between two whole numbers still finds a
     * band. For example, 70.5 gives SEVERE_LOSS, 70.0 gives MODERATELY_SEVERE_LOSS, 40.5 gives
     * MODERATE_LOSS, 26.0 gives ATTENTION and 25.0 gives HEALTHY. NaN matches no band and returns
     * HEALTHY. Each call returns a new
     * object, so only the screen's stored value keeps one instance across passes.
     */
    public static final HearingAssessment lossCategoryFor(float averageDb) {
        // Compared with >, so an average of exactly 70 falls through to the next band.
        if (averageDb > 70.0f) {
            return new HearingAssessment(HearingLossLevel.SEVERE_LOSS, R.string.report_level_severe, colorCoral, colorCoral, colorDarkRed, R.string.report_advice_severe);
        }
        // Example: 55.0 lands in MODERATE_LOSS below, while 55.1 lands here.
        if (55.0f < averageDb && averageDb <= 70.0f) {
            return new HearingAssessment(HearingLossLevel.MODERATELY_SEVERE_LOSS, R.string.report_level_moderately_severe, colorOrange, ColorKt.Color(4288355377L), colorRose, R.string.report_advice_moderately_severe);
        }
        if (40.0f < averageDb && averageDb <= 55.0f) {
            return new HearingAssessment(HearingLossLevel.MODERATE_LOSS, R.string.report_level_moderate, colorRed, colorRed, colorDeepOrange, R.string.report_advice_moderate);
        }
        if (25.0f < averageDb && averageDb <= 40.0f) {
            return new HearingAssessment(HearingLossLevel.ATTENTION, R.string.report_level_attention, colorAmber, colorAmber, colorLightOrange, R.string.report_advice_attention);
        }
        // Reached for any average at or below 25, including zero and negative averages.
        return new HearingAssessment(HearingLossLevel.HEALTHY, R.string.report_level_healthy, colorGreen, colorGreen, colorCyan, R.string.report_advice_healthy);
    }

}
