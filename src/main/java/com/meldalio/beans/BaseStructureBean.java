/*
 * Describes a stored item with its name, type, size, owner, parent, timestamps and sharing and
 * role flags, which can travel as a Parcelable, be serialized, and be identified through
 * BaseElement.getId. Instances come from the field-by-field constructor, for example through
 * BaseStructureBeanBuilder, or from a Parcel. Dates are copied in the constructor and in both date
 * getters, so callers never share a Date with the bean. Some values change on a Parcel round trip:
 * a null date comes back as epoch 0, a null size as 0, and a null isFavourite as false.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseStructureBean implements Parcelable, BaseElement, Serializable {

	private static final long serialVersionUID = -4828862787584411926L;
	/**
	 * Role strings for the role field; nothing in this class checks role against them.
	 */
	public static final String ROLE_FOLDER_ADMIN = "fadmin";
	public static final String ROLE_AUTHOR = "author";
	public static final String ROLE_READER = "reader";
	public static final String ROLE_NONE = "none";

	protected String name;
	/**
	 * getProperties and getPropertiesMap both return this same map, not a copy.
	 */
	protected Map<String, Object> properties;
	protected Long totalObjects;
	protected String type;
	protected Long size;
	protected String ownerId;
	protected String parentId;
	protected String contentType;
	protected String uri;
	protected String mimeType;
	protected String downloadUri;
	protected String representation;

	protected Date lastModifiedAt;
	protected Boolean isFavourite;
	protected Date createdAt;
	protected String parentUri;
	protected String id;
	protected String status;
	protected Boolean isProtected;
	protected Boolean isShared;
	protected String role;

	protected List<BaseStructureBean> list;

	public BaseStructureBean() {
	}

	/**
	 * Taking isProtected and isShared as primitives means the boxed fields are non-null on this
	 * path, which writeToParcel needs when it unboxes them.
	 */
	public BaseStructureBean(final String name, final Map<String, Object> properties, final String type,
			final Long size, final String ownerId, final String parentId, final String contentType, final String uri,
			final Map<String, Object> propertiesMap, final Date lastModifiedAt, final Date createdAt,
			final String parentUri, final String id, final boolean isProtected, final boolean isShared,
			final String role, final String representation) {

		this.name = name;
		this.properties = properties;
		this.type = type;
		this.size = size;
		this.parentId = parentId;
		this.ownerId = ownerId;
		this.contentType = contentType;
		this.uri = uri;
		this.isProtected = isProtected;
		this.isShared = isShared;

		if (lastModifiedAt != null) {
			// Clones the Date so that later changes to the caller's object do not reach this bean.
			this.lastModifiedAt = (Date) lastModifiedAt.clone();
		}

		if (createdAt != null) {
			this.createdAt = (Date) createdAt.clone();
		}

		this.parentUri = parentUri;
		this.id = id;
		this.role = role;
		this.representation = representation;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public String getType() {
		return type;
	}

	public Long getSize() {
		return size;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getParentId() {
		return parentId;
	}

	public String getUri() {
		return uri;
	}

	public String getRepresentation() {
		return representation;
	}

	public Map<String, Object> getPropertiesMap() {
		return properties;
	}

	public Date getLastModifiedAt() {
		// Returns a copy; getCreatedAt copies through getTime instead of clone, with the same
		// effect.
		return this.lastModifiedAt != null ? (Date) lastModifiedAt.clone() : null;
	}

	public Boolean getIsProtected() {
		return this.isProtected;
	}

	public Boolean getIsShared() {
		return this.isShared;
	}

	public String getRole() {
		return role;
	}

	public Date getCreatedAt() {
		return createdAt != null ? new Date(createdAt.getTime()) : null;
	}

	public String getParentUri() {
		return parentUri;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getDownloadUri() {
		return downloadUri;
	}

	public void setDownloadUri(String downloadUri) {
		this.downloadUri = downloadUri;
	}

	public List<BaseStructureBean> getList() {
		return list;
	}

	public Long getTotalObjects() {
		return totalObjects;
	}

	/**
	 * Parses the stored raw string on each call; a null or unrecognised value maps to DEFAULT.
	 */
	public ContentType getContentType() {
		return ContentType.fromValue(contentType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor exactly. isProtected and isShared are
	 * unboxed, so they must be non-null before writing; a null size is written as 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeMap(properties);
		dest.writeString(type);
		dest.writeLong(size != null ? size : 0L);
		dest.writeString(ownerId);
		dest.writeString(parentId);
		dest.writeString(contentType);
		dest.writeString(uri);
		// A null date is written as 0, and the Parcel constructor reads it back as a Date at epoch
		// 0 rather than null.
		if (lastModifiedAt != null) {
			dest.writeLong(lastModifiedAt.getTime());
		} else {
			dest.writeLong(0L);
		}
		// Boolean.TRUE.equals treats a null isFavourite as false, so nothing is unboxed here.
		dest.writeByte((byte) (Boolean.TRUE.equals(isFavourite) ? 1 : 0));

		if (createdAt != null) {
			dest.writeLong(createdAt.getTime());
		} else {
			dest.writeLong(0L);
		}

		dest.writeString(parentUri);
		dest.writeString(id);
		dest.writeString(status);
		dest.writeString(mimeType);
		dest.writeString(downloadUri);
		dest.writeByte((byte) (isProtected ? 1 : 0));
		dest.writeByte((byte) (isShared ? 1 : 0));
		dest.writeString(role);
		dest.writeString(representation);
	}

	public static final Creator<BaseStructureBean> CREATOR = new Creator<BaseStructureBean>() {
		@Override
		public BaseStructureBean createFromParcel(final Parcel in) {
			return new BaseStructureBean(in);
		}

		@Override
		public BaseStructureBean[] newArray(final int size) {
			return new BaseStructureBean[size];
		}
	};

	/**
	 * Protected, so a subclass constructor can chain to it and then read any fields it writes
	 * after these.
	 */
	protected BaseStructureBean(final Parcel in) {
		name = in.readString();
		// readMap adds entries into the map it is given, so an empty map has to exist first.
		properties = new HashMap<String, Object>();
		in.readMap(properties, String.class.getClassLoader());
		type = in.readString();
		size = in.readLong();
		ownerId = in.readString();
		parentId = in.readString();
		contentType = in.readString();
		uri = in.readString();
		// Reads follow writeToParcel's order value by value; the long here is the lastModifiedAt
		// time, and 0 becomes epoch 0.
		lastModifiedAt = new Date(in.readLong());
		isFavourite = (in.readByte() == 1);

		createdAt = new Date(in.readLong());
		parentUri = in.readString();
		id = in.readString();
		status = in.readString();
		mimeType = in.readString();
		downloadUri = in.readString();
		isProtected = (in.readByte() == 1);
		isShared = (in.readByte() == 1);
		role = in.readString();
		representation = in.readString();
	}
}
