// Stand-in for the event infrastructure's component identification (an outside host's class).
package org.eclipse.hyades.logging.events.cbe;

public class ComponentIdentification {
	private String componentIdType;

	public void setComponentIdType(String componentIdType) {
		this.componentIdType = componentIdType;
	}

	public String toString() {
		return componentIdType;
	}
}
