package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Map;

/**
 * This class is defining the file item
 */
public class FileBean extends BaseStructureBean {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = -4478134289048190054L;

    private FileBean() {
        super();
    }

    /**
     * Read order must match writeToParcel: the base fields first, then status, mimeType,
     * downloadUri.
     */
    @SuppressWarnings("unused")
    FileBean(Parcel _parcel) {
        super(_parcel);
        status = _parcel.readString();
        mimeType = _parcel.readString();
        downloadUri = _parcel.readString();
    }

    /**
     * @param _name
     * @param _properties
     * @param _type
     * @param _size
     * @param _ownerId
     * @param _parentId
     * @param _contentType
     * @param _uri
     * @param _propertiesMap
     * @param _lastModifiedAt
     * @param _createdAt
     * @param _parentUri
     * @param _id
     * @param _status
     * @param _mimeType
     * @param _downloadUri
     * @param _isProtected
     * @param sharingRole
     * @param representation
     */
    public FileBean(String _name, Map<String, Object> _properties, String _type, Long _size, String _ownerId, String _parentId,
            String _contentType, String _uri, Map<String, Object> _propertiesMap, Date _lastModifiedAt, Date _createdAt, String _parentUri,
            String _id, String _status, String _mimeType, String _downloadUri, Boolean _isProtected, String sharingRole, String representation) {
        // Passes false where FolderBean passes its _isShared argument, so every FileBean gets that
        // flag as false.
        super(_name, _properties, _type, _size, _ownerId, _parentId, _contentType, _uri, _propertiesMap, _lastModifiedAt, _createdAt, _parentUri,
                _id, _isProtected, false, sharingRole, representation);
        status = _status;
        mimeType = _mimeType;
        downloadUri = _downloadUri;
    }

    /**
     * Returns the mime type of the content
     */
    @Override
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the node's status
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        // These three writes follow the base fields and must stay in the order the Parcel
        // constructor reads them.
        p.writeString(status);
        p.writeString(mimeType);
        p.writeString(downloadUri);
    }

    /**
     * Used by Android to rebuild a FileBean from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
        public FileBean createFromParcel(Parcel p) {
            return new FileBean(p);
        }

        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
