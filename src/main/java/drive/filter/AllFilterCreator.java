/*
 * Rebuilds an AllFilter from a parcel by checking the object header and skipping every field
 * inside it, since an AllFilter holds no state.
 */
package drive.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AllFilterCreator implements Parcelable.Creator<AllFilter> {

  /**
   * {@inheritDoc}
   */
  @Override
  public AllFilter createFromParcel(final Parcel in) {
    final int size = SafeParcelReader.validateObjectHeader(in);

    // Each field found, whatever its id, is skipped so the position reaches the end check.
    while (in.dataPosition() < size) {
      int header = in.readInt();
      SafeParcelReader.skipUnknownField(in, header);
    }

    SafeParcelReader.ensureAtEnd(in, size);
    return new AllFilter();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AllFilter[] newArray(final int size) {
    return new AllFilter[size];
  }
}
