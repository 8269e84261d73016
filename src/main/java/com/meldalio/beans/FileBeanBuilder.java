/*
 * Collects the nineteen values that FileBean's public constructor takes through chainable setters.
 * Each setter stores its argument and returns the same builder, and createFileBean then passes all
 * the values in one constructor call. Values never set stay null, setters may be called in any
 * order and more than once with the last value winning, and the builder keeps its values after
 * createFileBean, so it can produce several beans from them.
 */
package com.meldalio.beans;

import java.util.Date;
import java.util.Map;

/**
 * Builds FileBean instances.
 */
public class FileBeanBuilder {

    /**
     * Fields match the FileBean constructor parameters one to one; all are reference types, so an
     * unset field reaches the bean as null rather than a primitive default.
     */
    private String              name;
    private Map<String, Object> properties;
    private String              type;
    private Long                size;
    private String              ownerId;
    private String              parentId;
    private String              contentType;
    private String              uri;
    private Map<String, Object> propertiesMap;
    private Date                lastModifiedAt;
    private Date                createdAt;
    private String              parentUri;
    private String              id;
    private String              status;
    private String              mimeType;
    private String              downloadUri;
    private Boolean             isProtected;
    private String              role;
    private String representation;

    public FileBeanBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Stores the map reference as given, not a copy, so later changes the caller makes to that map
     * also reach any bean built from it.
     */
    public FileBeanBuilder setProperties(Map<String, Object> properties) {
        this.properties = properties;
        return this;
    }

    public FileBeanBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public FileBeanBuilder setSize(Long size) {
        this.size = size;
        return this;
    }

    public FileBeanBuilder setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public FileBeanBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public FileBeanBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public FileBeanBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public FileBeanBuilder setPropertiesMap(Map<String, Object> propertiesMap) {
        this.propertiesMap = propertiesMap;
        return this;
    }

    public FileBeanBuilder setLastModifiedAt(Date lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
        return this;
    }

    public FileBeanBuilder setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public FileBeanBuilder setParentUri(String parentUri) {
        this.parentUri = parentUri;
        return this;
    }

    public FileBeanBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public FileBeanBuilder setStatus(String status) {
        this.status = status;
        return this;
    }

    public FileBeanBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public FileBeanBuilder setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
        return this;
    }
    
    public FileBeanBuilder setRepresentation(String representation) {
        this.representation = representation;
        return this;
    }

    public FileBeanBuilder setIsProtected(Boolean isProtected) {
        this.isProtected = isProtected;
        return this;
    }

    /**
     * Arguments are passed by position, so their order here must match the FileBean constructor
     * signature; role fills its sharing-role parameter, and each call creates a new bean.
     */
    public FileBean createFileBean() {
        return new FileBean(name, properties, type, size, ownerId, parentId, contentType, uri, propertiesMap, lastModifiedAt, createdAt, parentUri,
                id, status, mimeType, downloadUri, isProtected, role, representation);
    }

    public FileBeanBuilder setRole(String role) {
        this.role = role;
        return this;
    }

}
