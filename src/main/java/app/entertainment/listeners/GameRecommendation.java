/*
 * Holds one recommended game as an immutable value, from its card text and colour resources to the
 * links ClickDispatcher tries in order when the card is tapped: the deep link from taptapAppId,
 * one market link per entry of marketPackages, then url. Equality, hashing and string form are
 * each built from all nine fields, so two recommendations with equal data are interchangeable as
 * map keys or list entries.
 */
package app.entertainment.listeners;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GameRecommendation {
    public final String title;
    public final String desc;
    public final String channel;
    public final int iconRes;
    public final int iconTint;
    public final int cardTint;
    public final String url;
    public final List marketPackages;
    public final String taptapAppId;

    /**
     * Only marketPackages is checked here and throws NullPointerException when null; the string
     * fields are stored as given.
     */
    public GameRecommendation(String title, String desc, String channel, int iconRes, int iconTint, int cardTint, String url, List marketPackages, String taptapAppId) {
        Intrinsics.checkNotNullParameter(marketPackages, "marketPackages");
        this.title = title;
        this.desc = desc;
        this.channel = channel;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.cardTint = cardTint;
        this.url = url;
        this.marketPackages = marketPackages;
        this.taptapAppId = taptapAppId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRecommendation)) {
            return false;
        }
        GameRecommendation gameRecommendation = (GameRecommendation) obj;
        // Compares all nine fields; the package lists are compared with List.equals, element by
        // element and in order, so the same packages in another order are not equal.
        return this.title.equals(gameRecommendation.title) && this.desc.equals(gameRecommendation.desc) && this.channel.equals(gameRecommendation.channel) && this.iconRes == gameRecommendation.iconRes && this.iconTint == gameRecommendation.iconTint && this.cardTint == gameRecommendation.cardTint && this.url.equals(gameRecommendation.url) && Intrinsics.areEqual(this.marketPackages, gameRecommendation.marketPackages) && this.taptapAppId.equals(gameRecommendation.taptapAppId);
    }

    @Override
    public final int hashCode() {
        // Folds each field into the running result by multiplying by 31 and adding the next hash;
        // if title hashes to 1 and desc to 2, the value after the second step is 1*31+2 = 33, and
        // later steps may wrap around on int overflow.
        int result = this.title.hashCode();
        result = result * 31 + this.desc.hashCode();
        result = result * 31 + this.channel.hashCode();
        result = result * 31 + this.iconRes;
        result = result * 31 + this.iconTint;
        result = result * 31 + this.cardTint;
        result = result * 31 + this.url.hashCode();
        result = result * 31 + this.marketPackages.hashCode();
        return result * 31 + this.taptapAppId.hashCode();
    }

    @Override
    public final String toString() {
        // Produces GameRecommendation(title=..., desc=..., ...) with every field in declaration
        // order, printing the package list through its own toString.
        StringBuilder sb = new StringBuilder("GameRecommendation(title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", iconTint=");
        sb.append(this.iconTint);
        sb.append(", cardTint=");
        sb.append(this.cardTint);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", marketPackages=");
        sb.append(this.marketPackages);
        sb.append(", taptapAppId=");
        sb.append(this.taptapAppId);
        sb.append(")");
        return sb.toString();
    }
}
