/*
 * Tells a GridLayoutManager how many columns each home-card position takes, reading the member
 * flag from the card list it was given.
 */
package app.home.card;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class HomeCardSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList items;

    public HomeCardSpanLookup(ArrayList arrayList) {
        this.items = arrayList;
    }

    // Member cards span both columns
    @Override
    public final int getSpanSize(int i) {
        return ((HomeCard) items.get(i)).isMember ? 2 : 1;
    }
}
