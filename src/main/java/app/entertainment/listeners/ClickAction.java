/*
 * Click listener that ignores the clicked view and calls its stored no-argument function. All five
 * branches of the switch make the same call, so kind does not change the behaviour.
 */
package app.entertainment.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickAction implements View.OnClickListener {
    public final int kind;

    public final Function0 action;

    public ClickAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Function0 runnable = this.action;
        // The value returned by invoke is discarded in every branch.
        switch (kind) {
            case 0:
                runnable.invoke();
                break;
            case 1:
                runnable.invoke();
                break;
            case 2:
                runnable.invoke();
                break;
            case 3:
                runnable.invoke();
                break;
            default:
                runnable.invoke();
                break;
        }
    }
}
