package com.meldalio.beans;

import com.meldalio.upload.MediencenterUploadItem;

import java.util.Date;
import java.util.Map;

/**
 * FileBean which is related to an storage item.
 */
public class StorageFileBean extends FileBean {

    private static final long  serialVersionUID = -7980791590920058211L;

    /**
     * Not written by the inherited writeToParcel, so it is not part of the parcelled data.
     */
    private MediencenterUploadItem mUploadItem;

    /**
     * Creates a new file bean
     * 
     * @param name
     * @param properties
     * @param type
     * @param size
     * @param ownerId
     * @param parentId
     * @param contentType
     * @param uri
     * @param propertiesMap
     * @param lastModifiedAt
     * @param createdAt
     * @param parentUri
     * @param id
     * @param status
     * @param mimeType
     * @param downloadUri
     * @param uploadItem
     */
    public StorageFileBean(String name, Map<String, Object> properties, String type, Long size, String ownerId, String parentId,
            String contentType, String uri, Map<String, Object> propertiesMap, Date lastModifiedAt, Date createdAt, String parentUri, String id,
            String status, String mimeType, String downloadUri, MediencenterUploadItem uploadItem) {
        // Storage files always pass false for protection, "none" as the role and a null
        // representation.
        super(name, properties, type, size, ownerId, parentId, contentType, uri, propertiesMap, lastModifiedAt, createdAt, parentUri, id, status,
                mimeType, downloadUri, false, "none", null);
        this.mUploadItem = uploadItem;
    }

    public MediencenterUploadItem getUploadItem() {
        return mUploadItem;
    }

}
