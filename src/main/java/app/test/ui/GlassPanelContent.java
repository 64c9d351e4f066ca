/*
 * Composable body of a results panel, invoked with a column scope, a composer and change flags. It
 * emits a header box with the overall title in the overall assessment's label color, then a column
 * holding one row. The row shows the first ear's result, a thin vertical divider and the second
 * ear's result. Each layout node follows the same emit sequence: start a reusable node, create or
 * reuse it, set measure policy, locals, key hash and modifier, emit children, end the node. The
 * end calls must mirror the start calls in reverse order.
 */
package app.test.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowScopeInstance;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import com.mivotix.solrorel.R;

public final class GlassPanelContent implements Function3 {
    /**
     * Supplies the header title color and, through its label color, the panel background color.
     */
    public final HearingAssessment overallAssessment;
    /**
     * Value handed to HearingReportUi.previewEarResultContent for the left-ear cell; its unit is
     * decided there.
     */
    public final float firstEarValue;
    public final HearingAssessment firstEarAssessment;
    /**
     * Value for the right-ear cell, used the same way as firstEarValue.
     */
    public final float secondEarValue;
    public final HearingAssessment secondEarAssessment;

    public GlassPanelContent(HearingAssessment overallAssessment,
                             float firstEarValue,
                             HearingAssessment firstEarAssessment,
                             float secondEarValue,
                             HearingAssessment secondEarAssessment) {
        this.overallAssessment = overallAssessment;
        this.firstEarValue = firstEarValue;
        this.firstEarAssessment = firstEarAssessment;
        this.secondEarValue = secondEarValue;
        this.secondEarAssessment = secondEarAssessment;
    }

    @Override
    public final Object invoke(Object obj,
                          Object obj2,
                          Object serializable) {
        // Generic entry point: unboxes the third argument to an int flag word, delegates to the
        // typed overload and returns Unit.
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) serializable).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope glassPanelScope,
                             Composer composer,
                             int changed)
    {
        // Compose skip check: with changed = 16, 16 & 0x11 is 16, so a skipping composer jumps to
        // the group end and reuses the previous output; with changed = 17 the test fails and the
        // panel recomposes.
        if ((changed & 0x11) == 16) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // This one modifier is reused both as the base of the header background and as the row's
        // modifier.
        Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        HearingAssessment overall = overallAssessment;
        // The panel color is derived from the overall label color and the factor 0.15, so the
        // header tint follows the assessment.
        long panelColor = b0.v_2.b(overall.labelColor, 0.15F);
        // The same value 28 is passed for both arguments of the shape.
        float cornerRadius = 28;
        Modifier backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxWidth, panelColor, A.e_2.b(cornerRadius, cornerRadius));
        float spacing = 20;
        // The header modifier builds on the background modifier using the spacing value 20 and 12.
        Modifier headerModifier = androidx.compose.foundation.layout.b_2.b(backgroundModifier, spacing, 12);

        // Header box with the overall title
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // Key hash, locals and modifier are captured before the node starts so they describe the
        // header box's position in the composition.
        int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        Composer composerImpl = (Composer) composer;
        CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, headerModifier);
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        Applier applier = composerImpl.getApplier();
        composerImpl.startReusableNode();
        // A new node is created only on first insertion; on recomposition the existing node is
        // reused in place.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        I.e_2.y(composer, boxPolicy, setMeasurePolicy);
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        I.e_2.y(composer, boxLocals, setLocalMap);
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value,
        // so an unchanged hash skips the update.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        I.e_2.y(composer, boxModifier, setModifier);
        String title = StringResources_androidKt.stringResource(R.string.report_overall_title, composer, 0);
        long titleColor = overall.labelColor;
        long titleSize = TextUnitKt.getSp(18);
        FontWeight titleWeight = FontWeight.Companion.getBold();
        Alignment titleAlignment = Alignment.Companion.getCenterStart();
        // The title is aligned center-start inside the box and drawn at 18 sp in bold, in the
        // overall label color.
        F.y_2.Text__4IGK_g(title, BoxScopeInstance.INSTANCE.align(Modifier.Companion, titleAlignment), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        // Closing the header box here makes the following column its sibling rather than its
        // child.
        composerImpl.endNode();

        // Column holding the row of both ear results
        Modifier columnModifier = androidx.compose.foundation.layout.b_2.a(Modifier.Companion, spacing);
        // The column reuses the node constructor and setter functions fetched for the header box.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(y.h_2.b, Alignment.Companion.getStart(), composer, 0);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        I.e_2.y(composer, columnPolicy, setMeasurePolicy);
        I.e_2.y(composer, columnLocals, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
        }
        I.e_2.y(composer, materializedColumnModifier, setModifier);

        // The row places children spaced by 20 and aligned to the top; its own modifier is the
        // shared full-width modifier.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(y.h_2.spacedBy(spacing), Alignment.Companion.getTop(), composer, 6);
        int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        I.e_2.y(composer, rowPolicy, setMeasurePolicy);
        I.e_2.y(composer, rowLocals, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
        }
        I.e_2.y(composer, rowModifier, setModifier);

        // Both ear cells take weight 1 with fill true, so they split the width left after the
        // divider equally.
        Modifier firstEarModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
        String firstEarTitle = StringResources_androidKt.stringResource(R.string.report_left_ear, composer, 0);
        long firstColor = HearingReportUi.colorBrightBlue;
        // The left-ear cell passes true as its flag, uses the bright blue color and gets the first
        // ear's value and assessment.
        HearingReportUi.previewEarResultContent(firstEarModifier, firstEarTitle, this.firstEarValue, firstColor, true, this.firstEarAssessment, composer);

        // Vertical divider between the two ear results
        BoxKt.Box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.c_2.c(1),
                120), b0.v_2.b(b0.v_2.c, 0.2F), RectangleShapeKt.getRectangleShape()).then(RowScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterVertically())), composer, 0);

        Modifier secondEarModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true);
        String secondEarTitle = StringResources_androidKt.stringResource(R.string.report_right_ear, composer, 0);
        long secondColor = HearingReportUi.colorIndigo;
        // The right-ear cell mirrors the left one but passes false and uses the indigo color.
        HearingReportUi.previewEarResultContent(secondEarModifier, secondEarTitle, secondEarValue, secondColor, false, secondEarAssessment, composer);
        // Closes the row; the next call closes the column, matching the two starts in reverse
        // order.
        composerImpl.endNode();
        composerImpl.endNode();
    }
}
