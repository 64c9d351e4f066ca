/*
 * Click handler for a home card that sends its HomeCard to the adapter's callback; the stored kind
 * records whether it came from a grid card, a member card or the member action button.
 */
package app.home.card;

import app.entertainment.listeners.ActionDispatcher;

import android.view.View;

public final class HomeCardClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeCardAdapter adapter;
    public final HomeCard item;

    public HomeCardClickListener(HomeCardAdapter adapter, HomeCard item, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every kind currently makes the same dispatcher call; the cast needs an adapter built in
        // home mode.
        switch (kind) {
            case 0:
                ((ActionDispatcher) adapter.callback).invoke(item);
                return;
            case 1:
                ((ActionDispatcher) adapter.callback).invoke(item);
                return;
            default:
                ((ActionDispatcher) adapter.callback).invoke(item);
                return;
        }
    }
}
