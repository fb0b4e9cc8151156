/*
 * Callback that hands a located MLGeoPoint, or an error, to done.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public abstract class LocationCallback extends MLCallback<MLGeoPoint>{
	/**
	 * 回调方法
	 * @param location
	 * @param e
	 */
	public abstract void done(MLGeoPoint location, MLException e);

	@Override
	public final void internalDone(MLGeoPoint location, MLException e){
		done(location, e);
	}
}
