/*
 * Rebuilds a ParcelItem by reading field headers until the end position given by
 * ParcelReader.readHeader, keeping field 2 as the string and field 3 as the number.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		String string = null;
		int number = 0;
		
		while (parcel.dataPosition() < end) {
			int headerInt = parcel.readInt();
			
			// The low 16 bits of the header are the field id; other ids are skipped, and absent
			// fields stay null and 0.
			switch ((char) headerInt) {
				default: ParcelReader.skipField(parcel, headerInt); break;
				case 2: string = ParcelReader.readString(parcel, headerInt); break;
				case 3: number = ParcelReader.readInt(parcel, headerInt); break;
			}
		}
		
		ParcelReader.checkEnd(parcel, end);
		return new ParcelItem(string, number);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new ParcelItem[size];
	}
}
