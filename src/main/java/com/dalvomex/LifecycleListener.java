/*
 * Callback interface with one method, onUpdate, for objects that react to lifecycle updates.
 */
package com.dalvomex;

public interface LifecycleListener {
	public void onUpdate();
}
