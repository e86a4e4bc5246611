/*
 * Empty marker interface that declares no members for implementers.
 */
package com.melvarel.zycp.live.tool.model;

public interface Expandable {
}
