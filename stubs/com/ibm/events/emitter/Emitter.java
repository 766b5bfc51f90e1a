// Stand-in for the event server's emitter: does its visible part by writing each event it is sent,
// whole, to standard output, and a line when it is closed.
package com.ibm.events.emitter;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class Emitter {
	private final String userId;

	public Emitter(String userId) {
		this.userId = userId;
	}

	public void sendEvent(CommonBaseEvent event, int synchronizationMode, int transactionMode) {
		System.out.println("event sent for user " + userId + "\n" + event);
	}

	public void close() {
		System.out.println("emitter closed");
	}
}
