/*
 * Holds one node as Gson reads it from JSON: each field is filled from the key named in its
 * SerializedName, and the getters hand values back unchanged except size, role and the two flags,
 * which fall back to 0, "none" and false when the field is null. Gson creates the object through
 * the no-argument constructor, so the field initializers run first and stay in place for any key
 * the JSON omits.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One node (file or folder) as the server lists it: an element of NodesResult and NodeResult.
 * Size, role and the two flags never come out null, because the builders unbox them or call
 * toUpperCase on them.
 */
public class NodeBean {

    @SerializedName("id") private String id;

    @SerializedName("name") private String name;

    /** "folder" or "file". */
    @SerializedName("type") private String type;

    /** "-1" for nodes in the recycle bin. */
    @SerializedName("parentId") private String parentId;

    @SerializedName("createdAt") private Date createdAt;

    @SerializedName("lastModifiedAt") private Date lastModifiedAt;

    /**
     * The initializer covers a missing key only; a JSON null for size sets the field to null,
     * which is why getSize checks again.
     */
    @SerializedName("size") private Long size = 0L;

    /** fadmin, author, reader or none. */
    @SerializedName("role") private String role = "none";

    @SerializedName("isProtected") private Boolean isProtected = Boolean.FALSE;

    @SerializedName("isShared") private Boolean isShared = Boolean.FALSE;

    /** The MIME type, e.g. image/jpeg. */
    @SerializedName("contentType") private String contentType;

    /** audio, video, image, archive or file. */
    @SerializedName("subType") private String subType;

    /**
     * Values keep the types Gson picks for Object, so a JSON number arrives as a Double, not an
     * Integer or Long.
     */
    @SerializedName("properties") private Map<String, Object> properties;

    /** Representation names such as mp3 or mp4_720. */
    @SerializedName("representations") private List<String> representations;

    public NodeBean() {
        // Constructor used from Gson library
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getParentId() {
        return parentId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getLastModifiedAt() {
        return lastModifiedAt;
    }

    public Long getSize() {
        // Example: {"size":null} leaves size null and this returns 0; {"size":2048} returns 2048.
        return size != null ? size : Long.valueOf(0L);
    }

    public String getRole() {
        return role != null ? role : "none";
    }

    public Boolean getIsProtected() {
        return isProtected != null ? isProtected : Boolean.FALSE;
    }

    public Boolean getIsShared() {
        return isShared != null ? isShared : Boolean.FALSE;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSubType() {
        return subType;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public List<String> getRepresentations() {
        return representations;
    }
}
