/*
 * Top-level discovery response as read by Gson, holding a links object and a configuration object;
 * either one is null when its key is absent from the JSON.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * DiscoveryBean
 */
public class DiscoveryBean {
  @SerializedName("links")
  private DiscoveryLinks links = null;

  @SerializedName("configuration")
  private ConfigurationBean configuration = null;

  public DiscoveryLinks getLinks() {
    return links;
  }
  public void setLinks(DiscoveryLinks links) {
    this.links = links;
  }

  public ConfigurationBean getConfiguration() {
    return configuration;
  }
  public void setConfiguration(ConfigurationBean configuration) {
    this.configuration = configuration;
  }


  /**
   * Each nested bean prints through its own toString, so its multi-line block is embedded after
   * the label.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Discovery {\n");
    
    sb.append("  links: ").append(links).append("\n");
    sb.append("  configuration: ").append(configuration).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
