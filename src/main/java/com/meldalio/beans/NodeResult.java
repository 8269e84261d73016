/*
 * Holds a single NodeBean that Gson reads from the JSON key result, and prints it in a multi-line
 * toString.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

public class NodeResult {

    @SerializedName("result") private NodeBean result = null;

    /**
     * @return the result
     */
    public NodeBean getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(NodeBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NodeResult {\n");
        // A null result prints as the text null, because StringBuilder appends null that way.
        sb.append("  result: ").append(result).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
