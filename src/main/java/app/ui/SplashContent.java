/*
 * Draws the splash screen in Compose as a full-screen cropped image inside a centred Box, plus a
 * bottom-centred Column that shows the activity's status text whenever that text is non-empty. It
 * also launches a remembered DownloadState block once per composition. Because the text comes from
 * the activity's MutableState, each new value written there recomposes the screen and shows the
 * new message.
 */
package app.ui;

import F.y_2;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.google.crypto.tink.shaded.protobuf.V_2;
import com.mivotix.solrorel.SplashActivity;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ImageKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import com.mivotix.solrorel.R;

public final class SplashContent implements Function2 {
    public final SplashActivity activity;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Compose passes a bit mask of changed arguments; low bits equal to 2 mean nothing changed, so
     * if the composer also allows skipping, the body is skipped to its group end.
     */
    public void invoke(Composer composer, int changed) {
        // Skip this composition when nothing changed
        if ((changed & 3) == 2) {
            Composer skipComposer = (Composer) composer;
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return;
            }
        }
        SplashActivity splashActivity = this.activity;
        MutableState state = splashActivity.statusText;
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-1403423686);
        boolean activityChanged = composerImpl.changedInstance(splashActivity);
        Object effect = composerImpl.rememberedValue();
        // The block is rebuilt only on first composition, when the slot is empty, or when a
        // different activity instance arrives; otherwise the remembered one is reused across
        // recompositions.
        if (activityChanged || effect == Composer.Companion.getEmpty()) {
            effect = new DownloadState(splashActivity, null);
            composerImpl.updateRememberedValue(effect);
        }
        Function2 effectBlock = (Function2) effect;
        composerImpl.endReplaceGroup();
        // Keyed on Unit, which never changes, so the block launches once when this content enters
        // composition and is cancelled when it leaves.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, effectBlock, composerImpl, 6);
        Modifier fillModifier = androidx.compose.foundation.layout.c_2.b;
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        // Every layout node here follows one order: start it, create it on first insertion or
        // reuse the existing one, apply measure policy, composition locals, key hash and modifier,
        // emit children, then call endNode. The endNode at the very bottom closes this Box.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        I.e_2.y(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        I.e_2.y(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when the remembered value differs, so
        // recompositions with an unchanged hash skip the update.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(keyHash))) {
            V_2.n(keyHash, composerImpl, keyHash, setKeyHash);
        }
        I.e_2.y(composerImpl, boxModifier, ComposeUiNode.Companion.getSetModifier());
        ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.splash_image, composerImpl, 0), "Splash Screen", fillModifier, null, ContentScale.Companion.getCrop(), 0.0F, null, composerImpl, 25008, 104);
        // This replace group brackets the conditional Column so the composer can insert or drop it
        // as the text switches between empty and non-empty.
        composerImpl.startReplaceGroup(1430682757);
        // An empty string hides the Column; once the progress callback writes, say, counts 3 and
        // 10, the length is above zero and the text appears.
        if (((String) state.getValue()).length() > 0) {
            Alignment alignment = Alignment.Companion.getBottomCenter();
            Modifier columnModifier = androidx.compose.foundation.layout.b_2.d(BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment), 0.0F, 0.0F, 0.0F, 48, 7);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(y.h_2.b, horizontalAlignment, composerImpl, 48);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            I.e_2.y(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            I.e_2.y(composerImpl, columnLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                V_2.n(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            I.e_2.y(composerImpl, columnMaterialized, ComposeUiNode.Companion.getSetModifier());
            // Drawn at 15 sp in medium weight with a fixed colour.
            y_2.Text__4IGK_g((String) state.getValue(), null, ColorKt.Color(4279973147L), TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
            // Closes the Column; the Box stays open until the last endNode.
            composerImpl.endNode();
        }
        composerImpl.endReplaceGroup();
        composerImpl.endNode();
    }

    public SplashContent(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
