/*
 * Rebuilds an OwnedByMeFilter from a parcel; the filter has no state, so every field in the object
 * is skipped.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OwnedByMeCreator implements Parcelable.Creator<OwnedByMeFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public OwnedByMeFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Each field, whatever its id, is skipped until the position reaches the end given by the
    // header.
    while (in.dataPosition() < size) {
      int header = in.readInt();
      SafeParcelReader.skipUnknownField(in, header);
    }

    SafeParcelReader.ensureAtEnd(in, size);
    return new OwnedByMeFilter();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public OwnedByMeFilter[] newArray(final int size) {
    return new OwnedByMeFilter[size];
  }
}
