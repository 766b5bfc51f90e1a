/*
 * Checks two conversion helpers. ListConvertUtil converts between primitive arrays, wrapper arrays
 * and lists. SDOConvertor moves values between Java arrays or chars and the fields of an SDO Item
 * object that Host defines, with one array field per predefined wrapper type. Host.start has to
 * run before any item exists, because it defines the Item schema and the predefined array types.
 * JUnit builds a new instance for each test method, so each test starts with an unwritten item.
 */
package ilog.connector.ibm.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConvertTest {
	@BeforeAll
	static void host() throws Exception {
		Host.start();
	}

	private final SDOConvertor convertor = new SDOConvertor((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory"));

	private final DataObject item = new DecisionService().createResponse(Host.NS, "Item");

	@Test
	void convertsArraysAndLists() {
		assertEquals(Arrays.asList(1, 2), ListConvertUtil.convertTointList(new int[] {1, 2}));
		// A null element stays null in the wrapper array instead of failing.
		assertArrayEquals(new Double[] {0.5, null}, ListConvertUtil.convertDoubleList(Arrays.asList(0.5, null)));
		assertEquals(Arrays.asList("a", "b"), ListConvertUtil.convertTocharList(new char[] {'a', 'b'}));
		// Only the first character of each string is kept, and an empty string becomes char 0:
		// "abc" gives 'a' and "" gives 0.
		assertArrayEquals(new char[] {'a', 0}, ListConvertUtil.convertcharList(Arrays.asList("abc", "")));
		assertArrayEquals(new String[] {"x", null}, ListConvertUtil.convertCharacters2StringArray(new Character[] {'x', null}));
		// The wrapper form gives null for an empty string where the primitive form gives 0: "yes"
		// gives 'y' and "" gives null.
		assertArrayEquals(new Character[] {'y', null}, ListConvertUtil.convertStrings2CharacterArray(new String[] {"yes", ""}));
	}

	@Test
	void converterNullRules() {
		assertNull(ListConvertUtil.convertintList(null));
		// One null element makes the whole primitive conversion give null; the element is neither
		// skipped nor unboxed.
		assertNull(ListConvertUtil.convertintList(Arrays.asList(1, null)));
		// An element of the wrong type, here the String "2", also gives null rather than a
		// ClassCastException.
		assertNull(ListConvertUtil.convertIntegerList(Arrays.asList(1, "2")));
		// Null input is handled differently in each direction. Here it gives an empty list or an
		// empty array, while convertchars2StringArray gives null.
		assertTrue(ListConvertUtil.convertTointList(null).isEmpty());
		assertEquals(0, ListConvertUtil.convertStrings2charArray(null).length);
		assertNull(ListConvertUtil.convertchars2StringArray(null));
	}

	@Test
	void writesAndReadsCharFields() {
		convertor.setSDOcharField(item, "letter", 'q');
		assertEquals('q', SDOConvertor.getcharField(item, "letter"));
		// This writes the same field again through the wrapper setter, so the second value
		// replaces the first.
		convertor.setSDOCharacterField(item, "letter", 'r');
		assertEquals('r', SDOConvertor.getCharacterField(item, "letter"));
	}

	@Test
	void sdoConvertorNullRules() {
		// On a field never written, the primitive getter gives char 0 and the wrapper getter gives
		// null.
		assertEquals(0, SDOConvertor.getcharField(item, "letter"));
		assertNull(SDOConvertor.getCharacterField(item, "letter"));
		// A null target object is expected to be ignored quietly, since no exception is asserted
		// for either setter.
		convertor.setSDOcharField(null, "letter", 'q');
		convertor.setSDOintArrayField(null, "int", new int[] {1});
		// A null array is stored as absent and read back as null, not as an empty array.
		convertor.setSDOIntegerArrayField(item, "nillable_int", null);
		assertNull(SDOConvertor.getIntegerArray(item, "nillable_int"));
		// An unset string field read as a char array gives an empty array, unlike the wrapper
		// getters, which give null.
		assertEquals(0, SDOConvertor.getcharArray(item, "string").length);
	}

	@Test
	void writesAndReadsArrayFieldsOfEveryType() {
		Date[] dates = {new Date(0), new Date(86400000L)};
		convertor.setSDODateArrayField(item, "nillable_dateTime", dates);
		assertArrayEquals(dates, SDOConvertor.getDateArray(item, "nillable_dateTime"));
		convertor.setSDOintArrayField(item, "int", new int[] {1, 2});
		assertArrayEquals(new int[] {1, 2}, SDOConvertor.getintArray(item, "int"));
		convertor.setSDOIntegerArrayField(item, "nillable_int", new Integer[] {3, 4});
		assertArrayEquals(new Integer[] {3, 4}, SDOConvertor.getIntegerArray(item, "nillable_int"));
		convertor.setSDOlongArrayField(item, "long", new long[] {5, 6});
		assertArrayEquals(new long[] {5, 6}, SDOConvertor.getlongArray(item, "long"));
		convertor.setSDOLongArrayField(item, "nillable_long", new Long[] {7L, 8L});
		assertArrayEquals(new Long[] {7L, 8L}, SDOConvertor.getLongArray(item, "nillable_long"));
		convertor.setSDOshortArrayField(item, "short", new short[] {9, 10});
		assertArrayEquals(new short[] {9, 10}, SDOConvertor.getshortArray(item, "short"));
		convertor.setSDOShortArrayField(item, "nillable_short", new Short[] {11, 12});
		assertArrayEquals(new Short[] {11, 12}, SDOConvertor.getShortArray(item, "nillable_short"));
		convertor.setSDOfloatArrayField(item, "float", new float[] {1.5f, 2.5f});
		assertArrayEquals(new float[] {1.5f, 2.5f}, SDOConvertor.getfloatArray(item, "float"));
		convertor.setSDOFloatArrayField(item, "nillable_float", new Float[] {3.5f, 4.5f});
		assertArrayEquals(new Float[] {3.5f, 4.5f}, SDOConvertor.getFloatArray(item, "nillable_float"));
		convertor.setSDOdoubleArrayField(item, "double", new double[] {5.5, 6.5});
		assertArrayEquals(new double[] {5.5, 6.5}, SDOConvertor.getdoubleArray(item, "double"));
		convertor.setSDODoubleArrayField(item, "nillable_double", new Double[] {7.5, 8.5});
		assertArrayEquals(new Double[] {7.5, 8.5}, SDOConvertor.getDoubleArray(item, "nillable_double"));
		convertor.setSDObooleanArrayField(item, "boolean", new boolean[] {true, false});
		assertArrayEquals(new boolean[] {true, false}, SDOConvertor.getbooleanArray(item, "boolean"));
		convertor.setSDOBooleanArrayField(item, "nillable_boolean", new Boolean[] {false, true});
		assertArrayEquals(new Boolean[] {false, true}, SDOConvertor.getBooleanArray(item, "nillable_boolean"));
		// assertArrayEquals compares with BigDecimal.equals, which also compares scale, so the
		// field has to keep "1.25" exactly; "1.250" would not match.
		BigDecimal[] decimals = {new BigDecimal("1.25"), new BigDecimal("-3")};
		convertor.setSDOBigDecimalArrayField(item, "nillable_decimal", decimals);
		assertArrayEquals(decimals, SDOConvertor.getBigDecimalArray(item, "nillable_decimal"));
		// 123456789012345678901 has 21 digits, more than Long.MAX_VALUE (9223372036854775807, 19
		// digits), so the field has to keep full BigInteger precision.
		BigInteger[] integers = {BigInteger.ONE, new BigInteger("123456789012345678901")};
		convertor.setSDOBigIntegerArrayField(item, "nillable_integer", integers);
		assertArrayEquals(integers, SDOConvertor.getBigIntegerArray(item, "nillable_integer"));
		convertor.setSDOStringArrayField(item, "nillable_string", new String[] {"s", "t"});
		assertArrayEquals(new String[] {"s", "t"}, SDOConvertor.getStringArray(item, "nillable_string"));
		// The -2 checks that the sign of a byte survives the round trip.
		convertor.setSDOByteArrayField(item, "nillable_byte", new Byte[] {1, -2});
		assertArrayEquals(new Byte[] {1, -2}, SDOConvertor.getByteArray(item, "nillable_byte"));
		convertor.setSDOcharArrayField(item, "string", new char[] {'a', 'b'});
		assertArrayEquals(new char[] {'a', 'b'}, SDOConvertor.getcharArray(item, "string"));
		// This reuses the nillable_string field filled with "s" and "t" above, so the characters
		// overwrite those strings and are read back one per element.
		convertor.setSDOCharacterArrayField(item, "nillable_string", new Character[] {'c', 'd'});
		assertArrayEquals(new Character[] {'c', 'd'}, SDOConvertor.getCharacterArray(item, "nillable_string"));
	}
}
