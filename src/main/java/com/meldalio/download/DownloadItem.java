/*
 * A mutable record of one item to download, copied from a BaseStructureBean and extended with
 * started and finished flags and a local path.
 */
package com.meldalio.download;

import com.meldalio.beans.BaseStructureBean;

public class DownloadItem {
        private String type;
        public String name;
        public String mimeType;
        public String downloadUri;
        public boolean finished;
        public boolean started;
        public String localPath;
        public String itemId;

        /**
         * localPath is not set here and stays null; both flags start false.
         */
        public DownloadItem(final BaseStructureBean item) {
            this.downloadUri = item.getDownloadUri();
            this.name = item.getName();
            this.mimeType = item.getMimeType();
            this.type = item.getType();
            this.started = false;
            this.finished = false;
            this.itemId = item.getId();
        }
    }
