// Stand-in for the process server's business-object factory: hands on to SDO's DataFactory.
package com.ibm.websphere.bo;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

public class BOFactory {
	public DataObject create(String namespace, String name) {
		return DataFactory.INSTANCE.create(namespace, name);
	}
}
