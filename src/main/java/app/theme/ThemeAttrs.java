/*
 * Array of attribute ids for reading styled attributes, in which each entry's position is its
 * TypedArray index. Entries must keep this order, or values will be read from the wrong index.
 */
package app.theme;

import com.mivotix.solrorel.R;

/**
 * Styleable attribute ids (RecyclerView's: orientation, clipToPadding, descendantFocusability, then its own attrs).
 */
public abstract class ThemeAttrs
{
  public static final int[] attrIds = {
      16842948,
      16842987,
      16842993,

      R.attr.fastScrollEnabled,
      R.attr.fastScrollHorizontalThumbDrawable,
      R.attr.fastScrollHorizontalTrackDrawable,
      R.attr.fastScrollVerticalThumbDrawable,
      R.attr.fastScrollVerticalTrackDrawable,
      R.attr.layoutManager,
      R.attr.reverseLayout,
      R.attr.spanCount,
      R.attr.stackFromEnd};
}
