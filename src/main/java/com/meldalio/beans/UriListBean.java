package com.meldalio.beans;

/**
 * Represents a list of nodes.
 */
public class UriListBean extends NodesResult {

}
