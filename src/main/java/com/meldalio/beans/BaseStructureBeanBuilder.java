/*
 * Collects BaseStructureBean fields through chained setters that each return the builder.
 * createBaseStructureBean then passes them to the bean's long constructor and applies mimeType and
 * downloadUri afterwards through setters, because that constructor takes neither. A static helper
 * picks a media representation for a NodeBean and turns it into a URL through UriManager.
 */
package com.meldalio.beans;

import android.text.TextUtils;

import com.meldalio.utils.UriManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BaseStructureBeanBuilder {

    private String name;
    private Map<String, Object> properties;
    private String type;
    private Long size;
    /**
     * owner and parent become the bean's ownerId and parentId.
     */
    private String owner;
    private String parent;
    private String contentType;
    private String uri;
    private Map<String, Object> propertiesMap;
    private Date lastModifiedAt;
    private Date createdAt;
    private String id;
    private String mimeType;
    /**
     * Primitive flags default to false when never set, so beans built here get non-null
     * isProtected and isShared.
     */
    private boolean isProtected;
    private boolean isShared;
    private String role;
    private String downloadUri;
    private String representation;

    public BaseStructureBeanBuilder() {

    }

    public BaseStructureBeanBuilder setName(final String name) {
        this.name = name;
        return this;
    }

    public BaseStructureBeanBuilder setProperties(final Map<String, Object> properties) {
        this.properties = properties;
        return this;
    }

    public BaseStructureBeanBuilder setType(final String type) {
        this.type = type;
        return this;
    }

    public BaseStructureBeanBuilder setSize(final Long size) {
        this.size = size;
        return this;
    }

    public BaseStructureBeanBuilder setOwner(final String owner) {
        this.owner = owner;
        return this;
    }

    public BaseStructureBeanBuilder setParent(final String parent) {
        this.parent = parent;
        return this;
    }

    public BaseStructureBeanBuilder setContentType(final String contentType) {
        this.contentType = contentType;
        return this;
    }

    public BaseStructureBeanBuilder setMimeType(final String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public BaseStructureBeanBuilder setUri(final String uri) {
        this.uri = uri;
        return this;
    }

    public BaseStructureBeanBuilder setPropertiesMap(final Map<String, Object> propertiesMap) {
        this.propertiesMap = propertiesMap;
        return this;
    }

    public BaseStructureBeanBuilder setLastModifiedAt(final Date lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
        return this;
    }

    public BaseStructureBeanBuilder setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public BaseStructureBeanBuilder setId(final String id) {
        this.id = id;
        return this;
    }

    public BaseStructureBeanBuilder setIsProtected(final boolean isProtected) {
        this.isProtected = isProtected;
        return this;
    }

    public BaseStructureBeanBuilder setIsShared(final boolean isShared) {
        this.isShared = isShared;
        return this;
    }

    public BaseStructureBeanBuilder setRole(String role) {
        this.role = role;
        return this;
    }

    public BaseStructureBeanBuilder setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
        return this;
    }

    public BaseStructureBeanBuilder setRepresentation(String representation) {
        this.representation = representation;
        return this;
    }

    /**
     * parentUri is always passed as null, and any field not set stays null. The builder can be
     * called again for a new bean from its current values; the bean clones the dates, but the
     * properties map is shared by reference.
     */
    public BaseStructureBean createBaseStructureBean() {
        final BaseStructureBean bean = new BaseStructureBean(name, properties, type, size, owner, parent,
                contentType, uri, propertiesMap, lastModifiedAt, createdAt, null, id, isProtected, isShared, role, representation);
        bean.setMimeType(mimeType);
        bean.setDownloadUri(downloadUri);
        return bean;
    }

    /**
     * Scans the node's representation names in order and returns the representations URL for the
     * first non-empty name containing "mp4" or "mp3", with the {representation} placeholder
     * replaced. It returns an empty string when the list is null or nothing matches. Example: for
     * ["thumb", "video_mp4"], "thumb" is skipped and "video_mp4" is put into the URL for the
     * node's id.
     */
    public static String getRepresentationFromNode(UriManager uriManager, NodeBean bean) {
        List<String> representations = bean.getRepresentations();

        if (representations != null) {
            // first audio or video representation wins
            for (String representation : representations) {
                if (!TextUtils.isEmpty(representation)) {
                    // contains is a case-sensitive substring test, so "hq-mp4" matches but "MP4"
                    // does not.
                    if (representation.contains("mp4") || representation.contains("mp3")) {
                        return uriManager.getFileRepresentationsUrl(bean.getId()).replace("{representation}", representation);
                    }
                }
            }
        }
        return "";
    }
}
