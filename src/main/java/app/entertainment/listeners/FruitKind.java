/*
 * Lists the seven kinds a FruitSprite can carry, BOMB among them.
 */
package app.entertainment.listeners;

public enum FruitKind {
    APPLE,
    ORANGE,
    WATERMELON,
    PEAR,
    LEMON,
    BANANA,
    BOMB
}
