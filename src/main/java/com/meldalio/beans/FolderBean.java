/*
 * Represents a folder node that holds its child nodes and a total object count, and writes them to
 * an Android parcel after the fields its base class writes. setItemTypes walks the current
 * children and rebuilds each one as a concrete FolderBean or FileBean through the two builders,
 * dropping entries whose type is neither. getList never returns null, so the rebuild loop and
 * other callers can iterate without a check.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class is defining the folder item
 */
public class FolderBean extends BaseStructureBean {

    private static final long      serialVersionUID = -8783577645758152544L;

    public FolderBean() {
        super();
    }

    @SuppressWarnings("unused")
    FolderBean(Parcel _parcel) {
        // Base fields are read first, then the count, then the child array, in the same order
        // writeToParcel writes them; changing only one side misaligns the parcel.
        super(_parcel);
        totalObjects = _parcel.readLong();
        // The class loader lets the parcel instantiate child subclasses, and each element is cast
        // to BaseStructureBean; a null array, written when the list was null, leaves list
        // unassigned here.
        Parcelable[] parclabletmp = _parcel.readParcelableArray(BaseStructureBean.class.getClassLoader());

        if (parclabletmp != null) {

            list = new ArrayList<BaseStructureBean>();
            for (int i = 0; i < parclabletmp.length; i++) {
                list.add((BaseStructureBean) parclabletmp[i]);
            }

        }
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
     * @param _list
     * @param _totalObjects
     * @param _isProtected
     * @param _isShared
     * @param sharingRole
     */
    public FolderBean(String _name, Map<String, Object> _properties, String _type, Long _size, String _ownerId, String _parentId,
            String _contentType, String _uri, Map<String, Object> _propertiesMap, Date _lastModifiedAt, Date _createdAt, String _parentUri,
            String _id, List<BaseStructureBean> _list, Long _totalObjects, Boolean _isProtected, Boolean _isShared, String sharingRole) {
        super(_name, _properties, _type, _size, _ownerId, _parentId, _contentType, _uri, _propertiesMap, _lastModifiedAt, _createdAt, _parentUri,
                _id, _isProtected, _isShared, sharingRole, null);

        list = _list;
        totalObjects = _totalObjects;
    }

    @Override
    public List<BaseStructureBean> getList() {
        // When list is null an immutable empty list is returned, so callers can iterate it but
        // adding to it throws; otherwise the live list itself is returned.
        return list != null ? list : Collections.<BaseStructureBean> emptyList();
    }

    @Override
    public Long getTotalObjects() {
        return totalObjects;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        super.writeToParcel(p, flags);
        // A null count is written as 0, so after a parcel round trip getTotalObjects returns 0
        // instead of null.
        p.writeLong(totalObjects != null ? totalObjects : 0L);
        final BaseStructureBean[] listarray = list != null ? list.toArray(new BaseStructureBean[list.size()]) : null;
        p.writeParcelableArray(listarray, flags);
    }

    public static final Parcelable.Creator<FolderBean> CREATOR = new Parcelable.Creator<FolderBean>() {
        public FolderBean createFromParcel(Parcel p) {
            return new FolderBean(p);
        }

        public FolderBean[] newArray(int size) {
            return new FolderBean[size];
        }
    };

    /**
     * Create the list of files in order to serve the views
     * */
    public void setItemTypes() {
        List<BaseStructureBean> newlist = new ArrayList<BaseStructureBean>();
        BaseStructureBean subitem = null;

        for (BaseStructureBean item : getList()) {

            // Type matching ignores case, so "Folder" and "FOLDER" also take this branch.
            if ("folder".equalsIgnoreCase(item.getType())) {
                subitem = new FolderBeanBuilder().setName(item.getName()).setProperties(item.getProperties()).setType(item.getType())
                        .setSize(item.getSize()).setOwnerId(item.getOwnerId()).setParentId(item.getParentId()).setUri(item.getUri())
                        .setPropertiesMap(item.getPropertiesMap()).setLastModifiedAt(item.getLastModifiedAt()).setCreatedAt(item.getCreatedAt())
                        .setParentUri(item.getParentUri()).setId(item.getId()).setList(item.getList()).setTotalObjects(item.getTotalObjects())
                        .setIsProtected(item.getIsProtected()).setIsShared(item.getIsShared()).setRole(item.getRole()).createFolderBean();

            } else if ("file".equalsIgnoreCase(item.getType())) {
                // File entries need a non-null content type here, because its value() is read and
                // stored as a string.
                subitem = new FileBeanBuilder().setName(item.getName()).setProperties(item.getProperties()).setType(item.getType())
                        .setSize(item.getSize()).setOwnerId(item.getOwnerId()).setParentId(item.getParentId())
                        .setContentType(item.getContentType().value()).setUri(item.getUri()).setRole(item.getRole())
                        .setDownloadUri(item.getDownloadUri()).setRepresentation(item.getRepresentation())
                        .setPropertiesMap(item.getPropertiesMap()).setLastModifiedAt(item.getLastModifiedAt()).setCreatedAt(item.getCreatedAt())
                        .setParentUri(item.getParentUri()).setId(item.getId()).setStatus(item.getStatus()).setMimeType(item.getMimeType())
                        .setIsProtected(item.getIsProtected()).createFileBean();
            } else {
                // Needed because subitem is declared outside the loop; without the reset an
                // unknown type would add the previous entry's bean again. Example: children of
                // type folder, file and link give a new list of one FolderBean and one FileBean.
                subitem = null;
            }
            if (subitem != null) {
                newlist.add(subitem);
            }
        }
        // The field is pointed at a new list instead of editing the old one, so a list taken
        // earlier from getList keeps its old entries.
        list = newlist;

    }
}
