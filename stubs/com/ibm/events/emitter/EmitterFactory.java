// Stand-in for the event server's emitter factory, which the host binds in JNDI under
// "com/ibm/events/configuration/emitter/Default".
package com.ibm.events.emitter;

public class EmitterFactory {
	public Emitter getEmitter() {
		return new Emitter(null);
	}

	public Emitter getEmitter(String userId, String password) {
		return new Emitter(userId);
	}
}
