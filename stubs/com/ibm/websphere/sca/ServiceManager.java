// Stand-in for the process server's service manager (an outside host that cannot be had here).
package com.ibm.websphere.sca;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.bo.BOXMLSerializer;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
	public static final ServiceManager INSTANCE = new ServiceManager();

	private final Map<String, Object> services = new HashMap<String, Object>();

	private ServiceManager() {
		services.put("com/ibm/websphere/bo/BOFactory", new BOFactory());
		services.put("com/ibm/websphere/bo/BOXMLSerializer", new BOXMLSerializer());
	}

	/** Lets the host make a service known, such as the component itself under "self". */
	public void register(String name, Object service) {
		services.put(name, service);
	}

	public Object locateService(String name) {
		return services.get(name);
	}
}
