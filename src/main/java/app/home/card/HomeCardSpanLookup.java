package app.home.card;

import java.util.ArrayList;

public final class HomeCardSpanLookup extends a2.f_2 {
    public final ArrayList items;

    /**
     * Pass the adapter's own list so that span positions match adapter positions.
     */
    public HomeCardSpanLookup(ArrayList arrayList) {
        super(2);
        this.items = arrayList;
    }

    // Member cards span both columns
    @Override
    public final int m(int i) {
        // Any index must be valid for items, or get() throws.
        return ((HomeCard) items.get(i)).isMember ? 2 : 1;
    }
}
