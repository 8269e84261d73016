/*
 * Holds the configuration section of a discovery response as Gson maps it from dotted JSON keys:
 * upload concurrency per sync, the sync polling interval, and the default and maximum upload chunk
 * sizes. Every field starts null, so a key missing from the JSON leaves its getter returning null.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * ConfigurationBean
 */
public class ConfigurationBean {
  @SerializedName("max.concurrent.uploads.per.sync")
  private Long maxConcurrentUploadsPerSync = null;

  @SerializedName("sync.polling.interval")
  private Long syncPollingInterval = null;

  @SerializedName("upload.chunksize.default")
  private Long uploadChunksizeDefault = null;

  @SerializedName("upload.chunksize.max")
  private Long uploadChunksizeMax = null;

  /**
   * Boxed Long getters return null for absent keys; unboxing such a value throws
   * NullPointerException.
   */
  public Long getMaxConcurrentUploadsPerSync() {
    return maxConcurrentUploadsPerSync;
  }
  public void setMaxConcurrentUploadsPerSync(Long maxConcurrentUploadsPerSync) {
    this.maxConcurrentUploadsPerSync = maxConcurrentUploadsPerSync;
  }

  public Long getSyncPollingInterval() {
    return syncPollingInterval;
  }
  public void setSyncPollingInterval(Long syncPollingInterval) {
    this.syncPollingInterval = syncPollingInterval;
  }

  public Long getUploadChunksizeDefault() {
    return uploadChunksizeDefault;
  }
  public void setUploadChunksizeDefault(Long uploadChunksizeDefault) {
    this.uploadChunksizeDefault = uploadChunksizeDefault;
  }

  public Long getUploadChunksizeMax() {
    return uploadChunksizeMax;
  }
  public void setUploadChunksizeMax(Long uploadChunksizeMax) {
    this.uploadChunksizeMax = uploadChunksizeMax;
  }


  /**
   * Multi-line debug text; StringBuilder.append(Object) prints a null field as the word null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Configuration {\n");
    
    sb.append("  maxConcurrentUploadsPerSync: ").append(maxConcurrentUploadsPerSync).append("\n");
    sb.append("  syncPollingInterval: ").append(syncPollingInterval).append("\n");
    sb.append("  uploadChunksizeDefault: ").append(uploadChunksizeDefault).append("\n");
    sb.append("  uploadChunksizeMax: ").append(uploadChunksizeMax).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
