/*
 * Hot-topic list reused with typeId "gz", which turns on its logged-out login prompt.
 */
package com.melvarel.zycp.fragment.forum;

/**
 * 关注tab
 */
public class ForumFollowFragment extends ForumHotFragment {
	
	public ForumFollowFragment(){
		typeId = "gz";
	}
}
