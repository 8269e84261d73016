/*
 * Holds a list of NodeBean read from the JSON key result and a parent node read from the key
 * parentNode, both null until set.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NodesResult {

    @SerializedName("result") private List<NodeBean> result = null;
    @SerializedName("parentNode") private NodeBean parent = null;

    /**
     * @return the result
     */
    public List<NodeBean> getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(List<NodeBean> result) {
        this.result = result;
    }

    /**
     * @return the parent
     */
    public NodeBean getParent() {
        return parent;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(NodeBean parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header text reads class NodeResult; the list prints through its own toString, and
        // null fields print as null.
        sb.append("class NodeResult {\n");

        sb.append("  result: ").append(result).append("\n");
        sb.append("  parent: ").append(parent).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
