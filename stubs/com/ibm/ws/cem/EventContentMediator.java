// Stand-in for the process server's event content mediator (an outside host's class).
package com.ibm.ws.cem;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class EventContentMediator {
	public static CommonBaseEvent getCBEWithSituation(String name) {
		return new CommonBaseEvent(name);
	}
}
