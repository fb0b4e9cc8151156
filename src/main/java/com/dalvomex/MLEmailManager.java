/*
 * Sends an MLEmail on DalvoMex's shared executor so that the caller's thread is not blocked; the
 * outcome arrives through SendEmailCallback.
 */
package com.dalvomex;

import com.dalvomex.sdk.EmailRequest;

public final class MLEmailManager {
	/**
	 * Private so that the class is only used through its static method.
	 */
	private MLEmailManager() {

	}

	public static void sendEmailByProviderInBackground(final MLEmail email, final SendEmailCallback callback) {
		DalvoMex.executor.execute(new Runnable() {
			@Override
			public void run() {
				// The request is created and sent on the executor thread, so the callback is
				// invoked from that thread's work.
				EmailRequest.create(email, callback).send();
			}
		});
	}
}
