package ilog.connector.ibm.runtime;

import com.ibm.events.emitter.EmitterFactory;

import commonj.sdo.helper.XSDHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.naming.InitialContext;

import org.junit.jupiter.api.function.Executable;

/**
 * Does the host's part once, as the process server does for a deployed module: defines the
 * predefined schema and the tests' own business object, and binds the emitter factory in JNDI.
 */
class Host {
	static final String NS = "http://test/bo";

	/** The array fields of Item, each named after the predefined wrapper type it holds. */
	static final String[] ARRAY_TYPES = {"int", "nillable_int", "long", "nillable_long", "short", "nillable_short",
			"float", "nillable_float", "double", "nillable_double", "boolean", "nillable_boolean", "nillable_decimal",
			"nillable_integer", "string", "nillable_string", "nillable_byte", "nillable_dateTime"};

	private static boolean started;

	static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		XSDHelper.INSTANCE.define(Host.class.getResourceAsStream("/predefined.xsd"), null);
		StringBuilder schema = new StringBuilder("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
				+ " xmlns:p='http://www.ilog.com/predefined' xmlns:t='" + NS + "' targetNamespace='" + NS + "'>"
				+ "<xsd:complexType name='Item'><xsd:sequence>"
				+ "<xsd:element name='letter' type='xsd:string' minOccurs='0'/>");
		for (String arrayType : ARRAY_TYPES) {
			schema.append("<xsd:element name='" + arrayType + "' type='p:ArrayOf_xsd_" + arrayType + "' minOccurs='0'/>");
		}
		XSDHelper.INSTANCE.define(schema + "</xsd:sequence></xsd:complexType><xsd:element name='Item' type='t:Item'/></xsd:schema>");
		new InitialContext().bind("com/ibm/events/configuration/emitter/Default", new EmitterFactory());
		started = true;
	}

	/** What the stand-in emitter was sent while the action ran. */
	static String emitted(Executable action) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sent, true));
		try {
			action.execute();
		} finally {
			System.setOut(out);
		}
		return sent.toString();
	}
}
