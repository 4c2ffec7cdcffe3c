/*
 * Stand-in for the U8SDK host's share plug-in interface.
 */
package com.u8.sdk;

public interface IShare {

	void setupWithParams(String params);

	boolean isSupportMethod(String method);

	String getSubChannelId();

	boolean isPluginInited();

	void share(String data);
}
