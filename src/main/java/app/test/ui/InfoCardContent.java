/*
 * Renders the body of an advice card for one HearingAssessment inside a column. First comes a
 * rounded, tinted chip with the bold localized title, then a padded column with the assessment's
 * description. Each piece is emitted by hand through the Composer in the same order: start node,
 * apply measure policy, composition locals, key hash and modifier, emit children, end node. The
 * description is scanned with a fixed keyword regex. Every match gets the label color in bold, and
 * the rest keeps the body style.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import com.mivotix.solrorel.R;

public final class InfoCardContent implements Function3 {
    /**
     * Supplies labelColor for the chip and title, and assessmentTextRes for the body text.
     */
    public final HearingAssessment category;

    public InfoCardContent(HearingAssessment category) {
        this.category = category;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object serializable) {
        // The third argument arrives boxed and is unboxed to the int changed flags.
        invoke((ColumnScope) o, (Composer) o1, ((Number) serializable).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // When the flags have bit 16 set and bit 1 clear and the composer reports it may skip, the
        // whole body is skipped and no nodes are emitted or updated.
        if ((changed & 0x11) == 16) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        HearingAssessment category = this.category;
        // The chip background is derived from labelColor and 0.15, and the same 28 is passed as
        // both arguments of the corner shape.
        long chipBackground = b0.v_2.b(category.labelColor, 0.15F);
        float cornerRadius = 28;
        Modifier backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxWidth, chipBackground,
                A.e_2.b(cornerRadius, cornerRadius));
        float horizontalPadding = 20;
        // horizontalPadding is reused for the column node below.
        Modifier chipModifier = androidx.compose.foundation.layout.b_2.b(backgroundModifier, horizontalPadding, 12);
        MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        Composer composerImpl = (Composer) composer;
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, chipModifier);
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Applier applier = composerImpl.getApplier();
        // On first composition (inserting) a node is created from the factory, otherwise the
        // existing node is reused. The setters that follow must run between startReusableNode and
        // endNode so that they target this node.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        I.e_2.y(composer, boxMeasurePolicy, setMeasurePolicy);
        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        I.e_2.y(composer, localMap, setLocalMap);
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so unchanged recompositions do not rewrite it.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash,
                    setCompositeKeyHash);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        I.e_2.y(composer, boxModifier, setModifier);
        String title = StringResources_androidKt.stringResource(R.string.report_advice_title, composer, 0);
        long titleColor = category.labelColor;
        long titleSize = TextUnitKt.getSp(18);
        FontWeight titleWeight = FontWeight.Companion.getBold();
        Alignment center = Alignment.Companion.getCenterStart();
        // The title is aligned center-start inside the box, at 18sp in bold and labelColor.
        F.y_2.Text__4IGK_g(title, BoxScopeInstance.INSTANCE.align(Modifier.Companion, center), titleColor, titleSize, null,
                titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        // The chip node is closed before the column starts, so the column is the chip's sibling
        // and not its child.
        composerImpl.endNode();
        Modifier columnModifier = androidx.compose.foundation.layout.b_2.a(Modifier.Companion, horizontalPadding);
        // The column reuses nodeFactory and the three setters captured for the chip, and follows
        // the same emission steps.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(y.h_2.b, Alignment.Companion.getStart(), composer, 0);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        I.e_2.y(composer, columnMeasurePolicy, setMeasurePolicy);
        I.e_2.y(composer, columnLocalMap, setLocalMap);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(columnKeyHash, composerImpl, columnKeyHash,
                    setCompositeKeyHash);
        }
        I.e_2.y(composer, columnMaterialized, setModifier);
        String description = StringResources_androidKt.stringResource(category.assessmentTextRes, composer, 0);
        // Alternatives are tried left to right at each position, so their order decides which
        // keyword wins where two could match.
        kotlin.text.Regex keywordRegex = new kotlin.text.Regex("60\u5c81|3\u4e2a\u6708|1\u4e2a\u6708|2\u5468|1\u5468|\u4e2d\u5ea6\u542c\u635f|\u4e2d\u91cd\u5ea6\u542c\u635f|\u91cd\u5ea6\u542c\u635f|\u9700\u5173\u6ce8");
        if (description.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + description.length());
        }
        kotlin.sequences.Sequence firstMatch = keywordRegex.findAll(description, 0);
        kotlin.sequences.Sequence nextMatch = firstMatch;
        // findAll yields non-overlapping matches in increasing order. The loop relies on this, so
        // nextStart never passes a later match's start.
        List matches = kotlin.sequences.SequencesKt.toList(nextMatch);
        androidx.compose.ui.text.AnnotatedString.Builder builder = new androidx.compose.ui.text.AnnotatedString.Builder();
        boolean noMatches = matches.isEmpty();
        androidx.compose.ui.text.AnnotatedString.Builder text = builder;
        // With no match, the description is appended unstyled in one piece.
        if (noMatches) {
            text.append(description);
        } else {
            Iterator iterator = matches.iterator();
            int nextStart = 0;
            // Style every keyword match with the highlight color.
            while (iterator.hasNext()) {
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) iterator.next();
                IntRange rangeMatcher = match.getRange();
                IntRange matcher = match.getRange();
                // Text between the previous match and this one is copied plain. For a 10-character
                // description with one match over 3..4, this appends 0..2, then the styled 3..4,
                // and nextStart becomes 5.
                if (rangeMatcher.getFirst() > nextStart) {
                    String before = description.substring(nextStart, matcher.getFirst());
                    text.append(before);
                }
                androidx.compose.ui.text.SpanStyle highlightStyle = B0.A_2.a(HearingReportUi.colorLabel, FontWeight.Companion.getBold());
                // pushStyle and pop bracket only the matched text, so the style ends at the
                // match's end.
                int styleRange = builder.pushStyle(highlightStyle);
                String matched = match.getValue();
                text.append(matched);
                builder.pop(styleRange);
                nextStart = matcher.getLast() + 1;
            }
            // Any tail after the last match is appended plain, 5..9 in the example above. Nothing
            // is added if the last match ends the string.
            if (nextStart < description.length()) {
                String rest = description.substring(nextStart);
                text.append(rest);
            }
        }
        androidx.compose.ui.text.AnnotatedString annotatedText = builder.toAnnotatedString();
        long bodyColor = HearingReportUi.textColor;
        long bodySize = TextUnitKt.getSp(15);
        long lineHeight = TextUnitKt.getSp(26);
        // The annotated string keeps its per-match spans, while the rest of the text takes
        // textColor at 15sp with a 26sp line height.
        F.y_2.Text_IbK3jfQ(annotatedText, null, bodyColor, bodySize, null, null, null, 0L, null, L0.f_2.box(5),
                lineHeight, 0, false, 0, 0, null, null, null, composer, 3456, 6, 260594);
        // Closes the column node. Each startReusableNode above is paired with exactly one endNode.
        composerImpl.endNode();
    }
}
