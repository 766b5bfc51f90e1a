// Stand-in for the process server's read XML document: holds the business object read.
package com.ibm.websphere.bo;

import commonj.sdo.DataObject;

public class BOXMLDocument {
	private final DataObject dataObject;

	public BOXMLDocument(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public DataObject getDataObject() {
		return dataObject;
	}
}
