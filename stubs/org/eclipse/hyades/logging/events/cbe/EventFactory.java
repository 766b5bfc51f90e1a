// Stand-in for the event infrastructure's event factory (an outside host's class).
package org.eclipse.hyades.logging.events.cbe;

public class EventFactory {
	public static final EventFactory eINSTANCE = new EventFactory();

	public Situation createSituation() {
		return new Situation();
	}

	public ComponentIdentification createComponentIdentification() {
		return new ComponentIdentification();
	}
}
