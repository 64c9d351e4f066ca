/*
 * Saved view state that adds a boolean flag and an int count to the base state. Both are written
 * to the parcel after the superclass data and must be read back in the same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import viewstate.BaseViewState;

public final class SavedState extends BaseViewState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
    public boolean flag;
    public int count;

    public SavedState(Parcel parcel) {
        super(parcel, null);
        // The flag travels as an int, 1 for true and 0 for false, and any nonzero value reads back
        // as true.
        flag = parcel.readInt() != 0;
        count = parcel.readInt();
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeInt(count);
    }
}
