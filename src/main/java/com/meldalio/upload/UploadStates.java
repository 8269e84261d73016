/*
 * Lifecycle states of an upload item, whose ordinals are written into parcels.
 */
package com.meldalio.upload;

public enum UploadStates {
	PENDING, 
	RUNNING, 
	DONE, 
	ERROR, 
	NO_QUOTA_ERROR,
    FILE_IO_ERROR,
}
