/*
 * Holds the links section of a discovery response, with each field a string that Gson maps from a
 * dotted JSON key such as res.nodes or oauth2.tokens. Nothing here parses or checks the values,
 * and any key missing from the JSON leaves its field null.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * DiscoveryLinks
 */
public class DiscoveryLinks {
  /**
   * The hw and plain representation keys are separate JSON entries and fill separate fields.
   */
  @SerializedName("res.files.representations.hw")
  private String resFilesRepresentationsHw = null;

  @SerializedName("res.nodes.roles")
  private String resNodesRoles = null;

  @SerializedName("res.files.representations")
  private String resFilesRepresentations = null;

  @SerializedName("res.files")
  private String resFiles = null;

  @SerializedName("res.groups")
  private String resGroups = null;

  /**
   * The revoke, authorize and tokens entries are kept as plain strings without validation.
   */
  @SerializedName("oauth2.revoke")
  private String oauth2Revoke = null;

  @SerializedName("res.users")
  private String resUsers = null;

  @SerializedName("oauth2.authorize")
  private String oauth2Authorize = null;

  @SerializedName("oauth2.tokens")
  private String oauth2Tokens = null;

  /**
   * res.nodes, res.nodes.roles, res.user and res.users are four distinct keys; only the exact key
   * text decides which field Gson fills.
   */
  @SerializedName("res.nodes")
  private String resNodes = null;

  @SerializedName("res.user")
  private String resUser = null;

  /**
   * Getters return the stored string unchanged, or null when its key was missing from the
   * response.
   */
  public String getResFilesRepresentationsHw() {
    return resFilesRepresentationsHw;
  }
  public void setResFilesRepresentationsHw(String resFilesRepresentationsHw) {
    this.resFilesRepresentationsHw = resFilesRepresentationsHw;
  }

  public String getResNodesRoles() {
    return resNodesRoles;
  }
  public void setResNodesRoles(String resNodesRoles) {
    this.resNodesRoles = resNodesRoles;
  }

  public String getResFilesRepresentations() {
    return resFilesRepresentations;
  }
  public void setResFilesRepresentations(String resFilesRepresentations) {
    this.resFilesRepresentations = resFilesRepresentations;
  }

  public String getResFiles() {
    return resFiles;
  }
  public void setResFiles(String resFiles) {
    this.resFiles = resFiles;
  }

  public String getResGroups() {
    return resGroups;
  }
  public void setResGroups(String resGroups) {
    this.resGroups = resGroups;
  }

  public String getOauth2Revoke() {
    return oauth2Revoke;
  }
  public void setOauth2Revoke(String oauth2Revoke) {
    this.oauth2Revoke = oauth2Revoke;
  }

  public String getResUsers() {
    return resUsers;
  }
  public void setResUsers(String resUsers) {
    this.resUsers = resUsers;
  }

  public String getOauth2Authorize() {
    return oauth2Authorize;
  }
  public void setOauth2Authorize(String oauth2Authorize) {
    this.oauth2Authorize = oauth2Authorize;
  }

  public String getOauth2Tokens() {
    return oauth2Tokens;
  }
  public void setOauth2Tokens(String oauth2Tokens) {
    this.oauth2Tokens = oauth2Tokens;
  }

  public String getResNodes() {
    return resNodes;
  }
  public void setResNodes(String resNodes) {
    this.resNodes = resNodes;
  }

  public String getResUser() {
    return resUser;
  }
  public void setResUser(String resUser) {
    this.resUser = resUser;
  }


  /**
   * Prints every field on its own line, with absent ones shown as null, for debugging.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DiscoveryLinks {\n");
    
    sb.append("  resFilesRepresentationsHw: ").append(resFilesRepresentationsHw).append("\n");
    sb.append("  resNodesRoles: ").append(resNodesRoles).append("\n");
    sb.append("  resFilesRepresentations: ").append(resFilesRepresentations).append("\n");
    sb.append("  resFiles: ").append(resFiles).append("\n");
    sb.append("  resGroups: ").append(resGroups).append("\n");
    sb.append("  oauth2Revoke: ").append(oauth2Revoke).append("\n");
    sb.append("  resUsers: ").append(resUsers).append("\n");
    sb.append("  oauth2Authorize: ").append(oauth2Authorize).append("\n");
    sb.append("  oauth2Tokens: ").append(oauth2Tokens).append("\n");
    sb.append("  resNodes: ").append(resNodes).append("\n");
    sb.append("  resUser: ").append(resUser).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
