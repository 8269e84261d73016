/*
 * Carries one file upload's identity, target folder, progress counters and state, and can cross
 * process boundaries as a Parcelable. Items built from arguments start PENDING. The Parcel
 * constructor reads fields back in exactly the order writeToParcel writes them. Equality and
 * hashing depend on itemId alone.
 */
package com.meldalio.upload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meldalio.beans.BaseElement;

import java.util.Properties;

public class MediencenterUploadItem implements Parcelable, BaseElement {
	public Uri uri;
	public String itemName;
	public String itemId;
	
	public long size;
	public int order;
	public long lastModified;
	public String filePath;
	public String folderId;
	public UploadStates state;
	public Properties properties;
    public long bytesTotal;
	public long bytesSent;
	public long chunkSize;
	public boolean overwrite;
    public long timestamp;
    public long createdAt;
    public long updatedAt;

	/**
	 * itemName must be non-null, but itemId is not checked here.
	 */
	public MediencenterUploadItem(Uri uri, String itemName, String itemId, long size, int order, String folderId) {
		if (itemName == null)
			throw new IllegalStateException("ItemName should not be null");
		
		this.uri = uri;
		this.itemName = itemName;
		this.itemId = itemId;
		this.size = size;
		this.order = order;
		this.folderId = folderId;
		this.state = UploadStates.PENDING;
		this.overwrite = false;
	}

	/**
	 * Same as the six-argument constructor, except that overwrite is taken from the last argument.
	 */
	public MediencenterUploadItem(Uri uri, String itemName, String itemId, long size, int order, String folderId, boolean override) {
		this(uri, itemName, itemId, size, order, folderId);
		this.overwrite = override;
		this.state = UploadStates.PENDING;
	}

    @Override
    public String getId() {
        return itemId;
    }
	
	@Override
	public boolean equals(Object o) {
		// Two distinct items are equal when their itemIds match, so entries with the same id
		// collapse in sets and maps whatever their progress or state.
		if((o != null) && (o instanceof MediencenterUploadItem)) {
			if(o == this) {
				return true;
			}
			else {
				return itemId.equals(((MediencenterUploadItem)o).getId());
			}
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		// Kept consistent with equals by deriving it only from itemId, giving 0 when the id is
		// null.
		return itemId != null ? itemId.hashCode() : 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is a contract with the Parcel constructor, so a new field must be
		// written and read at the same position in both. properties, createdAt and updatedAt are
		// not parcelled.
		dest.writeParcelable(uri, 1);
		dest.writeString(itemName);
		dest.writeString(itemId);
		dest.writeLong(size);
		dest.writeInt(order);
		dest.writeLong(lastModified);
		dest.writeString(folderId);
		// State is stored as its ordinal, so reordering the UploadStates constants changes how
		// already parcelled items are read back.
		dest.writeInt(state.ordinal());
		dest.writeLong(bytesTotal);
		dest.writeLong(bytesSent);
		dest.writeLong(chunkSize);
		dest.writeInt(overwrite ? 1 : 0);
		dest.writeString(filePath);
		dest.writeLong(timestamp);
	}
	
	/**
	 * Android uses this creator to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<MediencenterUploadItem> CREATOR = new Parcelable.Creator<MediencenterUploadItem>() {
			public MediencenterUploadItem createFromParcel(Parcel in) {
				return new MediencenterUploadItem(in);
			}

			public MediencenterUploadItem[] newArray(int size) {
				return new MediencenterUploadItem[size];
			}
		};

	public MediencenterUploadItem(Parcel in) {
		uri = in.readParcelable(Uri.class.getClassLoader());
		itemName = in.readString();
		itemId = in.readString();
		size = in.readLong();
		order = in.readInt();
		lastModified = in.readLong();
		folderId = in.readString();
		// Maps the stored ordinal back to a constant, which relies on UploadStates keeping the
		// order used when writing.
		state = UploadStates.values()[in.readInt()];
		bytesTotal = in.readLong();
		bytesSent = in.readLong();
		chunkSize = in.readLong();
		overwrite = in.readInt() != 0;
		filePath = in.readString();
		timestamp = in.readLong();
	}
}
