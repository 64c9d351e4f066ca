/*
 * The two round types FruitSliceGameActivity.startGame accepts, chosen through DeferredAction.
 */
package app.entertainment.listeners;

public enum GameMode {
    SURVIVAL,
    TIMED
}
