// Stand-in for the event infrastructure's situation of an event (an outside host's class).
package org.eclipse.hyades.logging.events.cbe;

public class Situation {
	private String request;

	public void setRequestSituation(String scope, String disposition, String qualifier) {
		request = scope + " / " + disposition + " / " + qualifier;
	}

	public String toString() {
		return request;
	}
}
