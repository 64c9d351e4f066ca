/*
 * Deferred no-argument action whose meaning comes from kind and two untyped slots. Kinds 0 and 1
 * close a dialog and start a FruitSliceGameActivity round; any other kind forwards a payment
 * result to an order handler. invoke returns Unit whichever branch ran.
 */
package app.entertainment.listeners;

import com.mivotix.solrorel.ui.entertainment.FruitSliceGameActivity;

import app.billing.PaymentResult;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeferredAction implements Function0 {
    public final int kind;

    public final Object first;

    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) first;
                FruitSliceGameActivity fruitSliceGameActivity = (FruitSliceGameActivity) second;

                // The dialog is dismissed before the round starts, so the game begins with the
                // chooser closed. Kind 0 starts SURVIVAL and kind 1 starts TIMED.
                dialog.dismiss();
                fruitSliceGameActivity.startGame(GameMode.SURVIVAL);
                break;
            }
            case 1: {
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) first;
                FruitSliceGameActivity fruitSliceGameActivity = (FruitSliceGameActivity) second;

                dialog.dismiss();
                fruitSliceGameActivity.startGame(GameMode.TIMED);
                break;
            }
            default: {
                // Here first must be the handler and second the result; if they are swapped, this
                // fails with a ClassCastException.
                OrderResultHandler r = (OrderResultHandler) first;
                PaymentResult result = (PaymentResult) second;

                r.invoke(result);
                break;
            }
        }
        return unit;
    }
}
