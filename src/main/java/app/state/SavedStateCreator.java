/*
 * Parcelable creator shared by several saved-state types, with kind choosing which one each call
 * builds. Kind 0 builds SavedState, kinds 1 to 5 build other state types from the parcel, and any
 * other kind expects an empty superstate. Both createFromParcel overloads and newArray follow the
 * same kind mapping, so each array matches the element type the creator produces.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.J1_2;
import androidx.appcompat.widget.p1_2;
import androidx.fragment.app.C_2;
import androidx.recyclerview.widget.e0_2;

import viewstate.BaseViewState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // SavedState's constructor takes no class loader; in this overload null is passed
                // only for kinds 1 to 5.
                return new SavedState(parcel);
            case 1:
                return new p1_2(parcel, null);
            case 2:
                return new J1_2(parcel, null);
            case 3:
                return new androidx.coordinatorlayout.widget.h_2(parcel, null);
            case 4:
                return new C_2(parcel, null);
            case 5:
                return new e0_2(parcel, null);
            default:
                // The default kind reads a nested superstate and accepts only null, returning the
                // shared EMPTY_STATE; any non-null value throws IllegalStateException.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return BaseViewState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new SavedState[i];
            case 1:
                return new p1_2[i];
            case 2:
                return new J1_2[i];
            case 3:
                return new androidx.coordinatorlayout.widget.h_2[i];
            case 4:
                return new C_2[i];
            case 5:
                return new e0_2[i];
            default:
                return new BaseViewState[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the supplied class loader here as well.
                return new SavedState(parcel);
            case 1:
                return new p1_2(parcel, classLoader);
            case 2:
                return new J1_2(parcel, classLoader);
            case 3:
                return new androidx.coordinatorlayout.widget.h_2(parcel, classLoader);
            case 4:
                return new C_2(parcel, classLoader);
            case 5:
                return new e0_2(parcel, classLoader);
            default:
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return BaseViewState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
        }
    }
}
