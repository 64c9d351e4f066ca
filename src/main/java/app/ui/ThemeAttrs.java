/*
 * A static array of five integer ids, shared app-wide through an abstract holder class.
 */
package app.ui;

public abstract class ThemeAttrs {
    public static final int[] themeAttributes = {2130904298, 2130904299, 2130904301, 2130904302, 2130904308};
}
