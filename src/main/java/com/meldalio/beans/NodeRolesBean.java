/*
 * Gson fills result and, inside it, roles; either level stays null when its key is absent, so a
 * reader of getResult().getRoles() has to check both.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Roles held on a node: {"result":{"roles":[NodeRoleBean...]}}.
 */
public class NodeRolesBean {

    /**
     * Filled from the JSON key "result"; null when it is absent.
     */
    @SerializedName("result") private Result result = null;

    public Result getResult() {
        return result;
    }

    /**
     * The object under "result".
     */
    public static class Result {

        @SerializedName("roles") private List<NodeRoleBean> roles = null;

        public List<NodeRoleBean> getRoles() {
            return roles;
        }
    }
}
