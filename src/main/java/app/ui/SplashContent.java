package app.ui;

import F.y_2;

import I.Q_2;
import I.n_2;
import I.o0_2;
import I.o_2;
import I.s0_2;
import I.s_2;

import T2.m_2;

import U.p;

import androidx.compose.foundation.layout.FillElement;

import app.graphics.P_2;

import com.google.crypto.tink.shaded.protobuf.V_2;
import com.mivotix.solrorel.SplashActivity;

import r0.l_2;

import t0.j;

import v.b0_2;

/**
 * Splash screen content: a full-size image, and the status text is added only while it is
 * non-empty.
 */
public final class SplashContent implements f3.e_2 {
    public final SplashActivity activity;

    @Override
    public Object d(Object obj, Object obj2) {
        invoke((o_2) obj, ((Number) obj2).intValue());
        return m_2.a;
    }

    public void invoke(o_2 composer, int changed) {
        // Skip this composition when nothing changed
        if ((changed & 3) == 2) {
            s_2 skipComposer = (s_2) composer;
            if (skipComposer.z()) {
                skipComposer.N();
                return;
            }
        }
        SplashActivity splashActivity = this.activity;
        o0_2 state = splashActivity.statusText;
        s_2 composerImpl = (s_2) composer;
        composerImpl.S(-1403423686);
        // The effect block is rebuilt only when the activity instance changes or nothing has been
        // remembered yet.
        boolean activityChanged = composerImpl.i(splashActivity);
        Object effect = composerImpl.I();
        if (activityChanged || effect == n_2.a) {
            effect = new DownloadState(splashActivity, null);
            composerImpl.b0(effect);
        }
        f3.e_2 effectBlock = (f3.e_2) effect;
        composerImpl.r(false);
        // Keyed on a constant unit value, so the effect starts once when this enters composition
        // and is not restarted by recomposition.
        Q_2.LaunchedEffect(m_2.a, effectBlock, composerImpl, 6);
        FillElement fillModifier = androidx.compose.foundation.layout.c_2.b;
        l_2 boxPolicy = y.l_2.d(U.a_2.e, false);
        int keyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
        s0_2 localMap = composerImpl.n();
        U.o_2 boxModifier = p.b(composerImpl, fillModifier);
        j nodeConstructor = t0.e_2.b;
        composerImpl.V();
        // A new layout node is created only while inserting; otherwise the existing node is
        // reused.
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor);
        } else {
            composerImpl.e0();
        }
        I.e_2.y(composerImpl, boxPolicy, t0.e_2.e);
        I.e_2.y(composerImpl, localMap, t0.e_2.d);
        t0.d_2 setKeyHash = t0.e_2.f;
        // The key hash is written only on insertion or when the stored value differs, so unchanged
        // recompositions skip the write.
        if (composerImpl.O || !g3.j.a(composerImpl.I(), Integer.valueOf(keyHash))) {
            V_2.n(keyHash, composerImpl, keyHash, setKeyHash);
        }
        I.e_2.y(composerImpl, boxModifier, t0.e_2.c);
        b0_2.Image(x0.d_2.painterResource(2131165715, composerImpl, 0), "Splash Screen", fillModifier, null, r0.e_2.a, 0.0F, null, composerImpl, 25008, 104);
        composerImpl.S(1430682757);
        // An empty status string adds no column at all, so the image is shown alone.
        if (((String) state.getValue()).length() > 0) {
            U.g_2 alignment = U.a_2.h;
            U.o_2 columnModifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.layout.a_2.a.a(alignment), 0.0F, 0.0F, 0.0F, 48, 7);
            U.e_2 horizontalAlignment = U.a_2.m;
            l_2 columnPolicy = y.p.columnMeasurePolicy(y.h_2.b, horizontalAlignment, composerImpl, 48);
            int columnKeyHash = I.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            s0_2 columnLocalMap = composerImpl.n();
            U.o_2 columnMaterialized = p.b(composerImpl, columnModifier);
            composerImpl.V();
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor);
            } else {
                composerImpl.e0();
            }
            I.e_2.y(composerImpl, columnPolicy, t0.e_2.e);
            I.e_2.y(composerImpl, columnLocalMap, t0.e_2.d);
            if (composerImpl.O || !g3.j.a(composerImpl.I(), Integer.valueOf(columnKeyHash))) {
                V_2.n(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            I.e_2.y(composerImpl, columnMaterialized, t0.e_2.c);
            y_2.Text__4IGK_g((String) state.getValue(), null, P_2.c(4279973147L), i3.a_2.w(15), null, F0.m_2.d, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026);
            // Closes the column node. The next two calls close the group started at 1430682757 and
            // then the box node, matching their starts in reverse order.
            composerImpl.r(true);
        }
        composerImpl.r(false);
        composerImpl.r(true);
    }

    public SplashContent(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
