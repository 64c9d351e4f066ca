/*
 * Immutable value describing one home-screen card: icon and colour resource ids, texts, and
 * whether it is the wide member card. Equality, hashing and the text form all cover the same six
 * fields, so two cards built from equal arguments compare equal and hash alike.
 */
package app.home.card;

import B.r_2;

import com.google.crypto.tink.shaded.protobuf.V_2;
import kotlin.jvm.internal.Intrinsics;

// ── Home Card Data Class ───────────────────────────────────────────────────

public final class HomeCard {
    public final String actionText;
    public final int colorRes;
    public final int iconRes;
    public final boolean isMember;
    public final String subtitle;
    public final String title;

    public HomeCard(int iconRes, int colorRes, String title, String subtitle, String actionText, boolean isMember) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.isMember = isMember;
        this.actionText = actionText;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits to true; otherwise every field must match, with the
        // nullable-tolerant comparison used for the three strings.
        if (this != obj) {
            if (obj instanceof HomeCard) {
                HomeCard card = (HomeCard) obj;
                if (Intrinsics.areEqual(this.title, card.title) && Intrinsics.areEqual(this.subtitle, card.subtitle) && this.iconRes == card.iconRes && this.colorRes == card.colorRes && this.isMember == card.isMember && Intrinsics.areEqual(this.actionText, card.actionText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the title hash, then the subtitle, icon, colour and member flag, each step scaled
        // by 31 through helper calls; the action text is added last and counts as 0 when null.
        int hashCode = V_2.e(r_2.d(this.colorRes, r_2.d(this.iconRes, r_2.f(this.title.hashCode() * 31, this.subtitle, 31), 31), 31), 31, this.isMember);
        String str = this.actionText;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // Labels the subtitle as "sub" rather than by its field name.
        StringBuilder sb = new StringBuilder("HomeCard(title=");
        sb.append(this.title);
        sb.append(", sub=");
        sb.append(this.subtitle);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", colorRes=");
        sb.append(this.colorRes);
        sb.append(", isMember=");
        sb.append(this.isMember);
        sb.append(", actionText=");
        sb.append(this.actionText);
        sb.append(")");
        return sb.toString();
    }
}
