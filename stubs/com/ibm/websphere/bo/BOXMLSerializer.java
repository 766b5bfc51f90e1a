// Stand-in for the process server's business-object XML serializer: hands on to SDO's XMLHelper.
package com.ibm.websphere.bo;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BOXMLSerializer {
	public void writeDataObject(DataObject dataObject, String namespace, String elementName, OutputStream out) throws IOException {
		XMLHelper.INSTANCE.save(dataObject, namespace, elementName, out);
	}

	public BOXMLDocument readXMLDocument(InputStream in) throws IOException {
		return new BOXMLDocument(XMLHelper.INSTANCE.load(in).getRootObject());
	}
}
