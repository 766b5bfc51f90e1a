// Stand-in for the event infrastructure's Common Base Event (an outside host's class): keeps what
// is set on it and renders it whole for the stand-in emitter.
package org.eclipse.hyades.logging.events.cbe;

import java.util.ArrayList;
import java.util.List;

public class CommonBaseEvent {
	private final String name;
	private Short priority;
	private Long creationTime;
	private Long elapsedTime;
	private ComponentIdentification sourceComponentId;
	private Situation situation;
	private final List<String> extendedDataElements = new ArrayList<String>();

	public CommonBaseEvent(String name) {
		this.name = name;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public void setCreationTimeAsLong(long creationTime) {
		this.creationTime = creationTime;
	}

	public void setSourceComponentId(ComponentIdentification sourceComponentId) {
		this.sourceComponentId = sourceComponentId;
	}

	public void setSituation(Situation situation) {
		this.situation = situation;
	}

	/**
	 * The element is kept only as a "name=value" string, unlike the library's event, where
	 * extended data elements are typed objects that can be read back.
	 */
	public void addExtendedDataElement(String name, String value) {
		extendedDataElements.add(name + "=" + value);
	}

	public String toString() {
		StringBuilder text = new StringBuilder("name=" + name + "\npriority=" + priority + "\ncreationTime=" + creationTime
				+ "\nelapsedTime=" + elapsedTime + "\nsourceComponent=" + sourceComponentId + "\nsituation=" + situation);
		for (String element : extendedDataElements) {
			text.append('\n').append(element);
		}
		return text.toString();
	}
}
