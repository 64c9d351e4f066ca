package app.theme;

/**
 * Styleable attribute ids.
 */
public abstract class ThemeAttrs
{
  public static final int[] attrIds = {
      16842948,
      16842987,
      16842993,

      2130903521,
      2130903522,
      2130903523,
      2130903524,
      2130903525,
      2130903679,
      2130904001,
      2130904061,
      2130904077};
}
