package app.test.ui;

import androidx.compose.foundation.layout.FillElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Card body for a loss category. It shows a tinted chip with a centred title, then the category
 * description with fixed keywords highlighted.
 */
public final class InfoCardContent implements f3.f_2 {
    public final LossCategory category;

    public InfoCardContent(LossCategory category) {
        this.category = category;
    }

    @Override
    public final Object c(Object o, Object o1, Serializable serializable) {
        invoke((y.s_2) o, (I.o_2) o1, ((Number) serializable).intValue());
        return T2.m_2.a;
    }

    public final void invoke(y.s_2 columnScope, I.o_2 composer, int changed) {
        // If the change bits report nothing relevant and the composer allows skipping, the whole
        // body is skipped instead of being emitted again.
        if ((changed & 0x11) == 16) {
            I.s_2 composerImpl = (I.s_2) composer;
            if (composerImpl.z()) {
                composerImpl.N();
                return;
            }
        }
        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        LossCategory category = this.category;
        // The chip background is the category color at 15% alpha.
        long chipBackground = b0.v_2.b(category.color, 0.15F);
        float cornerRadius = 28;
        U.o_2 backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxWidth, chipBackground,
                A.e_2.b(cornerRadius, cornerRadius));
        float horizontalPadding = 20;
        U.o_2 chipModifier = androidx.compose.foundation.layout.b_2.b(backgroundModifier, horizontalPadding, 12);
        r0.l_2 boxMeasurePolicy = y.l_2.d(U.a_2.a, false);
        int compositeKeyHash = I.l_2.getCurrentCompositeKeyHash(composer, 0);
        I.s_2 composerImpl = (I.s_2) composer;
        I.s0_2 localMap = composerImpl.n();
        U.o_2 boxModifier = U.p.b(composer, chipModifier);
        t0.j nodeFactory = t0.e_2.b;
        I.a_2 applier = composerImpl.a_5;
        // Node setup order matters. First start the node, then create or reuse it, then set the
        // measure policy, locals, key hash and modifier before any children. The matching r(true)
        // closes the node.
        composerImpl.V();
        if (composerImpl.O) {
            composerImpl.m(nodeFactory);
        } else {
            composerImpl.e0();
        }
        t0.d_2 setMeasurePolicy = t0.e_2.e;
        I.e_2.y(composer, boxMeasurePolicy, setMeasurePolicy);
        t0.d_2 setLocalMap = t0.e_2.d;
        I.e_2.y(composer, localMap, setLocalMap);
        t0.d_2 setCompositeKeyHash = t0.e_2.f;
        // The key hash is written only on insert or when it differs from the value stored last
        // time.
        if (composerImpl.O || !g3.j.a(composerImpl.I(), compositeKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(compositeKeyHash, composerImpl, compositeKeyHash,
                    setCompositeKeyHash);
        }
        t0.d_2 setModifier = t0.e_2.c;
        I.e_2.y(composer, boxModifier, setModifier);
        String title = x0.g_2.stringResource(2131887553, composer, 0);
        long titleColor = category.color;
        long titleSize = i3.a_2.w(18);
        F0.m_2 titleWeight = F0.m_2.f;
        U.g_2 center = U.a_2.d;
        F.y_2.Text__4IGK_g(title, androidx.compose.foundation.layout.a_2.a.a(center), titleColor, titleSize, null,
                titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
        // Closes the chip box, so the description column below is a sibling of the chip, not a
        // child.
        composerImpl.r(true);
        U.o_2 columnModifier = androidx.compose.foundation.layout.b_2.a(U.l_2.a, horizontalPadding);
        r0.l_2 columnMeasurePolicy = y.p.columnMeasurePolicy(y.h_2.b, U.a_2.l, composer, 0);
        int columnKeyHash = I.l_2.getCurrentCompositeKeyHash(composer, 0);
        I.s0_2 columnLocalMap = composerImpl.n();
        U.o_2 columnMaterialized = U.p.b(composer, columnModifier);
        composerImpl.V();
        if (composerImpl.O) {
            composerImpl.m(nodeFactory);
        } else {
            composerImpl.e0();
        }
        I.e_2.y(composer, columnMeasurePolicy, setMeasurePolicy);
        I.e_2.y(composer, columnLocalMap, setLocalMap);
        if (composerImpl.O || !g3.j.a(composerImpl.I(), columnKeyHash)) {
            com.google.crypto.tink.shaded.protobuf.V_2.n(columnKeyHash, composerImpl, columnKeyHash,
                    setCompositeKeyHash);
        }
        I.e_2.y(composer, columnMaterialized, setModifier);
        String description = x0.g_2.stringResource(category.descriptionRes, composer, 0);
        // Java regex tries alternatives in the listed order. Reordering them can change which
        // phrase is highlighted when one phrase contains another.
        o3.e_2 keywordRegex = new o3.e_2("60\u5c81|3\u4e2a\u6708|1\u4e2a\u6708|2\u5468|1\u5468|\u4e2d\u5ea6\u542c\u635f|\u4e2d\u91cd\u5ea6\u542c\u635f|\u91cd\u5ea6\u542c\u635f|\u9700\u5173\u6ce8");
        if (description.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + description.length());
        }
        B.o_2 firstMatch = new B.o_2(5, keywordRegex, description);
        o3.d_2 nextMatch = o3.d_2.i;
        // All matches are collected up front. When the list is empty, the description is appended
        // without styling.
        List matches = n3.g_2.Y(new d3.h_2(firstMatch, nextMatch));
        B0.c_2 builder = new B0.c_2();
        boolean noMatches = matches.isEmpty();
        StringBuilder text = builder.a;
        if (noMatches) {
            text.append(description);
        } else {
            Iterator iterator = matches.iterator();
            int nextStart = 0;
            // Style every keyword match with the highlight color.
            while (iterator.hasNext()) {
                o3.c_2 match = (o3.c_2) iterator.next();
                Matcher rangeMatcher = match.a;
                Matcher matcher = match.a;
                // Plain text between the previous match and this one is copied before the
                // highlight.
                if (h2.a_2.P(rangeMatcher.start(), rangeMatcher.end()).a > nextStart) {
                    String before = description.substring(nextStart, h2.a_2.P(matcher.start(), matcher.end()).a);
                    text.append(before);
                }
                B0.A_2 highlightStyle = new B0.A_2(HearingReportUi.colorHighlight, 0L, F0.m_2.f, null, null, null, null,
                        0L, null, null, null, 0L, null, null, 65530);
                // Opens a style range at the current end of the text. Its end is set after the
                // match is appended, so the highlight covers exactly the matched keyword.
                B0.b_2 styleRange = new B0.b_2(highlightStyle, text.length(), 0, 12);
                ArrayList styleStack = builder.e;
                styleStack.add(styleRange);
                builder.b.add(styleRange);
                styleStack.size();
                String matched = matcher.group();
                text.append(matched);
                if (styleStack.isEmpty()) {
                    throw new IllegalStateException("Nothing to pop.");
                }
                ((B0.b_2) styleStack.remove(styleStack.size() - 1)).c = text.length();
                // Moves past this match so the next gap, or the trailing copy, starts after it.
                nextStart = h2.a_2.P(matcher.start(), matcher.end()).b + 1;
            }
            // Any text after the last match is appended without styling.
            if (nextStart < description.length()) {
                String rest = description.substring(nextStart);
                text.append(rest);
            }
        }
        B0.f_2 annotatedText = builder.c();
        long bodyColor = HearingReportUi.audiogramLabels;
        long bodySize = i3.a_2.w(15);
        long lineHeight = i3.a_2.w(26);
        F.y_2.Text_IbK3jfQ(annotatedText, null, bodyColor, bodySize, null, null, null, 0L, null, new L0.f_2(5),
                lineHeight, 0, false, 0, 0, null, null, null, composer, 3456, 6, 260594);
        composerImpl.r(true);
    }
}
