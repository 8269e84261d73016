/*
 * Builds request bodies as JSON strings for node operations: a list of node ids under one parent,
 * a new folder, and a role message. An empty parent id is sent as "0". Every builder passes
 * through toJsonString, which rejects an empty result.
 */
package com.meldalio.utils;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

	/**
	 * One object is added per id, in the Set's iteration order. With ids {"a"} and parent "", the
	 * result is {"nodes":[{"id":"a","parent":"0"}]}. A null parent leaves the parent key out,
	 * because org.json drops keys put with null.
	 */
	public static String buildNodesJson(Set<String> nodesIds, String parentNodeId) throws JSONException {
		JSONArray nodesArray = new JSONArray();
		for (String itemId : nodesIds) {
			JSONObject param = new JSONObject();
			param.put("id", itemId);
			param.put("parent", "".equals(parentNodeId) ? "0" : parentNodeId);
			nodesArray.put(param);
		}
		JSONObject nodes = new JSONObject();
		nodes.put("nodes", nodesArray);

		return toJsonString(nodes);
	}

	/**
	 * Produces exactly the same body as buildNodesJson.
	 */
	public static String buildNodeListJson(Set<String> nodesIds, String parentNodeId) throws JSONException {

		return buildNodesJson(nodesIds, parentNodeId);
	}

	/* avoids producing an empty string, raises JSONException otherwise */
	private static String toJsonString(JSONObject json) throws JSONException {
		String result = json.toString();
		if (result.equals("")) {
			throw new JSONException("construction of string produced an empty result!");
		}
		return result;
	}

	/**
	 * Rejects null or empty names before building anything. With "Docs" and parent "", the result
	 * is a one-element nodes array holding name "Docs", type "folder" and parent "0".
	 */
	public static String buildFolderJson(String folderName, String parentNodeId) throws JSONException {
		if (folderName == null || "".equals(folderName)) {
			throw new JSONException("Illegal argument folderName: " + folderName);
		}

		JSONObject nodes = new JSONObject();
		nodes.put("name", folderName);
		nodes.put("type", "folder");
		if ("".equals(parentNodeId)) {
			nodes.put("parent", "0");
		} else {
			nodes.put("parent", parentNodeId);
		}
		JSONArray nodesArray = new JSONArray();
		nodesArray.put(nodes);

		JSONObject json = new JSONObject();
		json.put("nodes", nodesArray);

		return toJsonString(json);
	}

	/**
	 * The arguments are not checked, so any null value simply drops its key from the object.
	 */
	public static String buildMessageJson(String role, String folder, String message) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("role", role);
		result.put("folder", folder);
		result.put("message", message);

		return toJsonString(result);
	}
}
