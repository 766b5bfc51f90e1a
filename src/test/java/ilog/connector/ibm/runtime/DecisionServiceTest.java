/*
 * Checks DecisionService's handling of business objects against the Item schema that Host defines.
 * It covers creating an object by type name, round-tripping one object or a list through XML, and
 * null or empty input. It also checks that "unknownElement" is renamed to the type, and that the
 * component registered as "self" can be found again. Host.start has to run before any test creates
 * an item.
 */
package ilog.connector.ibm.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DecisionServiceTest {
	@BeforeAll
	static void host() throws Exception {
		Host.start();
	}

	private final DecisionService service = new DecisionService();

	/**
	 * Only the letter field is set, which keeps the XML that the tests search small.
	 */
	private DataObject item(String letter) {
		DataObject item = service.createResponse(Host.NS, "Item");
		item.setString("letter", letter);
		return item;
	}

	@Test
	void createsAResponseOfTheNamedType() {
		assertEquals("Item", service.createResponse(Host.NS, "Item").getType().getName());
	}

	@Test
	void serializesAndDeserializesOneObject() throws Exception {
		// The XML root takes the element name passed in; reading it back with "Item" maps it to
		// the Item type.
		String xml = service.serialize(item("a"), Host.NS, "unknownElement");
		assertTrue(xml.contains("<letter>a</letter>"), xml);
		DataObject back = service.deserialize(xml, "Item");
		assertEquals("Item", back.getType().getName());
		assertEquals("a", back.getString("letter"));
	}

	@Test
	void serializesAndDeserializesLists() throws Exception {
		// Each object becomes its own XML string, and reading them back keeps the list order.
		String[] xml = service.serialize(Arrays.asList(item("a"), item("b")), Host.NS, "unknownElement");
		List back = service.deserialize(xml, "Item");
		assertEquals(2, back.size());
		assertEquals("a", ((DataObject) back.get(0)).getString("letter"));
		assertEquals("b", ((DataObject) back.get(1)).getString("letter"));
	}

	@Test
	void nullOrEmptyInputGivesAnEmptyResult() throws Exception {
		// The casts pick the List overload of serialize and the String[] overload of deserialize,
		// since a bare null would fit more than one overload.
		assertEquals(0, service.serialize((List) null, Host.NS, "Item").length);
		assertEquals(0, service.serialize(new ArrayList(), Host.NS, "Item").length);
		assertTrue(service.deserialize((String[]) null).isEmpty());
		assertTrue(service.deserialize(new String[0], "Item").isEmpty());
	}

	@Test
	void unknownElementIsRenamedToTheTypeName() throws Exception {
		String xml = "<t:unknownElement xmlns:t='" + Host.NS + "'><letter>c</letter></t:unknownElement>";
		DataObject renamed = service.deserialize(xml, "Item");
		assertEquals("Item", renamed.getType().getName());
		assertEquals("c", renamed.getString("letter"));
		// Without a type name no renaming takes place, so the root keeps a type other than Item.
		assertNotEquals("Item", service.deserialize(xml).getType().getName());
	}

	@Test
	void locatesTheComponentItself() {
		// getMyService is expected to give back exactly the object registered under "self".
		ServiceManager.INSTANCE.register("self", service);
		assertSame(service, service.getMyService());
	}
}
