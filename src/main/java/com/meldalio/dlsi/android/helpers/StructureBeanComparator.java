/*
 * Orders files and folders for display, with folders before files. Two folders compare by locale
 * collation of their lower-cased names. Two files compare either by name or by creation date,
 * depending on a stored user preference. The collator and the injected preferences are transient,
 * so readObject rebuilds both after deserialization, and only the descending flag is serialized.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FileBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.utils.SortType;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import javax.inject.Inject;

/**
 * This helper class compares two {@link BaseStructureBean} instances,
 * e.g. for sorting a list of files and folders.
 */
public class StructureBeanComparator implements Comparator, Serializable {

    /**
     * Transient, because readObject fetches it again from the application graph instead of reading
     * it from the stream.
     */
    @Inject
    protected transient UserSpecificPreferences userPreferences;

    transient Collator collator;

    /**
     * compare never reverses the order based on this flag. It only selects whether the show-files
     * or the upload-from-storage sort preference applies to pairs of files.
     */
    private boolean descending;

    public StructureBeanComparator(final boolean descending) {
        super();
        // The collator is bound to the default locale at construction time, and readObject
        // recreates it the same way because the field is transient.
        this.collator = Collator.getInstance(Locale.getDefault());
        BaseApplication.getGraph().inject(this);
        this.descending = descending;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(final Object structure1, final Object structure2) {

        BaseStructureBean structureBean1 = (BaseStructureBean) structure1;
        BaseStructureBean structureBean2 = (BaseStructureBean) structure2;

        int result = 0;

        //folders are always above files
        if (!(structureBean1 instanceof FolderBean && structureBean2 instanceof FolderBean)) {

             // Reached when at least one side is not a folder. With one folder and one file, a
             // folder on the left gives -1 and a file on the left gives 1, which keeps folders
             // first.
             if (structureBean1 instanceof FileBean && structureBean2 instanceof FileBean) {

                 // Both lookups pass the name-sort value as their default argument. descending
                 // true reads the show-files setting, and false reads the upload-from-storage
                 // setting.
                 SortType sortType = descending ?
                         userPreferences.getSortTypeForShowFiles(SortType.SORT_BY_NAME.value) :
                         userPreferences.getSortTypeForUploadFromStorage(SortType.SORT_BY_NAME.value);

                 if (sortType == SortType.SORT_BY_NAME) {
                     result = compareByName(structureBean1, structureBean2);
                 } else {
                     // Any sort type other than name compares the getCreatedAt values with their
                     // own compareTo.
                     result = structureBean1.getCreatedAt().compareTo(structureBean2.getCreatedAt());
                 }

             } else if (structureBean1 instanceof FolderBean) {
                 result = -1;
             } else {
                 result = 1;
             }
        } else {
            // Two folders are always compared by name, whatever the file sort preference says.
            result = compareByName(structureBean1, structureBean2);
        }


        return result;
    }

    /**
     * Without this restore step, compare would hit a null collator or null preferences after
     * deserialization, because both fields are transient.
     */
    private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {

        stream.defaultReadObject();
        collator = Collator.getInstance(Locale.getDefault());
        BaseApplication.getGraph().inject(this);
    }

    private int compareByName(final BaseStructureBean structureBean1, final BaseStructureBean structureBean2) {
        // Both names are lower-cased with the default locale before collation, so "Report.pdf" and
        // "report.pdf" compare as 0.
        return collator.compare(
                structureBean1.getName().toLowerCase(Locale.getDefault()),
                structureBean2.getName().toLowerCase(Locale.getDefault()));
    }
}
