/*
 * Gathers the eighteen values of FolderBean's public constructor through chainable setters, each
 * storing its argument and returning this builder, and createFolderBean passes them over in one
 * call. Unset values arrive as null, the last call to a setter wins, and the builder keeps its
 * values after building, so it can create more folders from them.
 */
package com.meldalio.beans;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Builds FolderBean instances.
 */
public class FolderBeanBuilder {

    private String                 name;
    private Map<String, Object>    properties;
    private String                 type;
    private Long                   size;
    private String                 ownerId;
    private String                 parentId;
    private String                 contentType;
    private String                 uri;
    private Map<String, Object>    propertiesMap;
    private Date                   lastModifiedAt;
    private Date                   createdAt;
    private String                 parentUri;
    private String                 id;
    /**
     * The list reference passes through unchanged, so the built folder and the caller share one
     * list object and changes on either side show in both.
     */
    private List<BaseStructureBean>        list;
    /**
     * Stays null unless set; FolderBean keeps that null, and only its parcel writing turns it into
     * 0.
     */
    private Long                   totalObjects;
    private Boolean                isProtected;
    private Boolean                isShared;
    private String                 role;

    public FolderBeanBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public FolderBeanBuilder setProperties(Map<String, Object> properties) {
        this.properties = properties;
        return this;
    }

    public FolderBeanBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public FolderBeanBuilder setSize(Long size) {
        this.size = size;
        return this;
    }

    public FolderBeanBuilder setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public FolderBeanBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public FolderBeanBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public FolderBeanBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public FolderBeanBuilder setPropertiesMap(Map<String, Object> propertiesMap) {
        this.propertiesMap = propertiesMap;
        return this;
    }

    public FolderBeanBuilder setLastModifiedAt(Date lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
        return this;
    }

    public FolderBeanBuilder setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public FolderBeanBuilder setParentUri(String parentUri) {
        this.parentUri = parentUri;
        return this;
    }

    public FolderBeanBuilder setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stores the list as given; a null list still gives a folder whose getList returns an empty
     * list.
     */
    public FolderBeanBuilder setList(List<BaseStructureBean> list) {
        this.list = list;
        return this;
    }

    public FolderBeanBuilder setTotalObjects(Long totalObjects) {
        this.totalObjects = totalObjects;
        return this;
    }

    public FolderBeanBuilder setIsProtected(Boolean isProtected) {
        this.isProtected = isProtected;
        return this;
    }

    public FolderBeanBuilder setIsShared(Boolean isShared) {
        this.isShared = isShared;
        return this;
    }

    public FolderBeanBuilder setRole(String role) {
        this.role = role;
        return this;
    }

    /**
     * Arguments go by position and must follow the FolderBean constructor order; role becomes the
     * sharing role, and each call creates a new folder.
     */
    public FolderBean createFolderBean() {
        return new FolderBean(name, properties, type, size, ownerId, parentId, contentType, uri, propertiesMap, lastModifiedAt, createdAt,
                parentUri, id, list, totalObjects, isProtected, isShared, role);
    }
}
