package com.garvoto.social.pedometer;

import android.os.Binder;

/**
 * Binder that hands a bound client the service running in this process.
 */
public class LocalBinder<S> extends Binder {

	private final S service;

	/**
	 * Only clients in the same process can use this, since they receive this object directly.
	 */
	public LocalBinder(S service) {
		this.service = service;
	}

	public S getService() {
		return service;
	}
}
