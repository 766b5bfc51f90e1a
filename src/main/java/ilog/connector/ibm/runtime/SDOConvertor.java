/*
 * Converts values between Java fields and arrays and the fields of SDO DataObjects, where an array
 * is never stored directly but inside a wrapper DataObject whose list property holds the items.
 * The static getters fetch the wrapper under a field, read its list under a fixed item name such
 * as "int" or "dateTime", and pass that list to ListConvertUtil to build the Java array. The
 * instance setters turn an array into a list or String array and call setArrayField, which builds
 * a fresh wrapper through the BOFactory and stores it in the field. Characters travel as strings,
 * and only the first character of a string counts.
 */
package ilog.connector.ibm.runtime;

import com.ibm.websphere.bo.BOFactory;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Reading needs no factory, so all getters are static, while every setter is an instance method
 * because array writes must create wrapper objects.
 */
public class SDOConvertor {

    /**
     * Used only by the two setArrayField overloads; it must be non-null before any array setter is
     * called with a non-null object and a non-null array, or create throws a NullPointerException.
     */
    BOFactory boFactory = null;

    /**
     * The factory is stored as given, with no null check.
     */
    public SDOConvertor(BOFactory factory) {
        boFactory = factory;
    }

    /**
     * Keeps only the first character, so "abc" gives 'a'; a null or empty string gives the NUL
     * character (char) 0.
     */
    public static char convertStr2char(String aString) {
        char achar = (char) 0;
        if (aString != null && aString.length() > 0) {
            achar = aString.charAt(0);
        }
        return achar;
    }

    /**
     * Boxed form of convertStr2char: a null or empty string gives null instead of (char) 0.
     */
    public static Character convertStr2Character(String aString) {
        Character achar = null;
        if (aString != null && aString.length() > 0) {
            achar = new Character(aString.charAt(0));
        }
        return achar;
    }

    /**
     * The string read is used only to test whether the field has a value. For a non-empty string,
     * getChar does the conversion; otherwise (char) 0 is returned, so an absent value and a stored
     * NUL character look the same to the caller.
     */
    public static char getcharField(DataObject sdoObj, String fieldName) {
        // SDO can only input/output the String type for Character
        String charStr = sdoObj.getString(fieldName);
        if (charStr != null && charStr.length() > 0) {
            return sdoObj.getChar(fieldName);
        }
        return (char) 0;
    }

    /**
     * Same presence test as getcharField, but an absent or empty value gives null, so callers can
     * tell it apart from a real character.
     */
    public static Character getCharacterField(DataObject sdoObj, String fieldName) {
        // SDO can only input/output the String type for Character
        String charStr = sdoObj.getString(fieldName);
        if (charStr != null && charStr.length() > 0) {
            return new Character(sdoObj.getChar(fieldName));
        }
        return null;
    }

    /**
     * When the field holds no wrapper, the result is null rather than an empty array; every array
     * getter below follows this pattern.
     */
    public static java.util.Date[] getDateArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        // The item name must match the one setSDODateArrayField gives setArrayField, here
        // "dateTime", or the list read will not be the one written.
        List list = wrapperSdo.getList("dateTime");
        return ListConvertUtil.convertDateList(list);

    }

    /**
     * Items are read from the "byte" list, the same name setSDOByteArrayField writes.
     */
    public static Byte[] getByteArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("byte");
        return ListConvertUtil.convertByteList(list);

    }

    public static String[] getStringArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("string");
        return ListConvertUtil.convertStringList(list);

    }

    /**
     * Reads the "int" list whatever the wrapper's type, so a wrapper written by either
     * setSDOintArrayField or setSDOIntegerArrayField can be read back; the same holds for each
     * primitive and boxed pair below.
     */
    public static int[] getintArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("int");
        return ListConvertUtil.convertintList(list);

    }

    /**
     * Shares the "int" item name with getintArray; only the ListConvertUtil method that builds the
     * result differs.
     */
    public static Integer[] getIntegerArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("int");
        return ListConvertUtil.convertIntegerList(list);

    }

    public static short[] getshortArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("short");
        return ListConvertUtil.convertshortList(list);
    }

    public static Short[] getShortArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("short");
        return ListConvertUtil.convertShortList(list);
    }

    public static long[] getlongArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("long");
        return ListConvertUtil.convertlongList(list);
    }

    public static Long[] getLongArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("long");
        return ListConvertUtil.convertLongList(list);
    }

    public static float[] getfloatArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("float");
        return ListConvertUtil.convertfloatList(list);

    }

    public static Float[] getFloatArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("float");
        return ListConvertUtil.convertFloatList(list);
    }

    public static double[] getdoubleArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("double");
        return ListConvertUtil.convertdoubleList(list);
    }

    public static Double[] getDoubleArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("double");
        return ListConvertUtil.convertDoubleList(list);
    }

    public static boolean[] getbooleanArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("boolean");
        return ListConvertUtil.convertbooleanList(list);
    }

    public static Boolean[] getBooleanArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("boolean");
        return ListConvertUtil.convertBooleanList(list);
    }

    /**
     * The item name is "decimal", matching setSDOBigDecimalArrayField.
     */
    public static BigDecimal[] getBigDecimalArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("decimal");
        return ListConvertUtil.convertBigDecimalList(list);
    }

    /**
     * The item name is "integer", which differs from the "int" list used for int and Integer
     * arrays.
     */
    public static BigInteger[] getBigIntegerArray(DataObject sdoObj, String fieldName) {
        DataObject wrapperSdo = sdoObj.getDataObject(fieldName);
        if (wrapperSdo == null) {
            return null;
        }
        List list = wrapperSdo.getList("integer");
        return ListConvertUtil.convertBigIntegerList(list);
    }

    /**
     * Characters are stored as strings, so the array is first read as a String array; when the
     * field has no wrapper, strArray is null and is passed on unchanged.
     */
    public static char[] getcharArray(DataObject sdoObj, String fieldName) {
        String[] strArray = getStringArray(sdoObj, fieldName);

        return ListConvertUtil.convertStrings2charArray(strArray);
    }

    /**
     * Reads the same string list as getcharArray but produces boxed Characters.
     */
    public static Character[] getCharacterArray(DataObject sdoObj, String fieldName) {
        String[] strArray = getStringArray(sdoObj, fieldName);
        return ListConvertUtil.convertStrings2CharacterArray(strArray);
    }

    /**
     * Unlike setSDOCharacterField, this writes through setChar rather than as a string. A null
     * sdoObj is ignored.
     */
    public void setSDOcharField(DataObject sdoObj, String fieldName, char charValue) {
        if (sdoObj == null) {
            return;
        }
        sdoObj.setChar(fieldName, charValue);
    }

    /**
     * The Character is converted to a String first, because the field is handled as a string on
     * the read side (see getCharacterField).
     */
    public void setSDOCharacterField(DataObject sdoObj, String fieldName, Character charValue) {
        if (sdoObj == null) {
            return;
        }
        String wrapper = ListConvertUtil.convertCharacter2String(charValue);
        sdoObj.setString(fieldName, wrapper);
    }

    /**
     * Boxed arrays use the "ArrayOf_xsd_nillable_" wrapper types and primitive arrays the
     * "ArrayOf_xsd_" types. Both use the same item name, which is why one getter per item name can
     * read either.
     */
    public void setSDODateArrayField(DataObject sdoObj, String fieldName, java.util.Date[] arrayValue) {
        setArrayField(
            sdoObj,
            fieldName,
            "http://www.ilog.com/predefined",
            "ArrayOf_xsd_nillable_dateTime",
            "dateTime",
            arrayValue);
    }

    /**
     * Integer[] is an Object[], so this call picks the Object[] overload of setArrayField.
     */
    public void setSDOIntegerArrayField(DataObject sdoObj, String fieldName, Integer[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_int", "int", arrayValue);
    }

    public void setSDOintArrayField(DataObject sdoObj, String fieldName, int[] arrayValue) {
        // A primitive int[] cannot be passed as Object[], so it is turned into a List first, which
        // selects the List overload of setArrayField.
        List list = ListConvertUtil.convertTointList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_int", "int", list);
    }

    public void setSDOLongArrayField(DataObject sdoObj, String fieldName, Long[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_long", "long", arrayValue);
    }

    /**
     * Same primitive-to-list path as setSDOintArrayField, with the non-nillable long wrapper type.
     */
    public void setSDOlongArrayField(DataObject sdoObj, String fieldName, long[] arrayValue) {
        List list = ListConvertUtil.convertTolongList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_long", "long", list);
    }

    public void setSDOShortArrayField(DataObject sdoObj, String fieldName, Short[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_short", "short", arrayValue);
    }

    /**
     * Converts the short[] to a List and writes it with the non-nillable short wrapper type.
     */
    public void setSDOshortArrayField(DataObject sdoObj, String fieldName, short[] arrayValue) {
        List list = ListConvertUtil.convertToshortList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_short", "short", list);
    }

    public void setSDOFloatArrayField(DataObject sdoObj, String fieldName, Float[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_float", "float", arrayValue);
    }

    /**
     * Converts the float[] to a List and writes it with the non-nillable float wrapper type.
     */
    public void setSDOfloatArrayField(DataObject sdoObj, String fieldName, float[] arrayValue) {
        List list = ListConvertUtil.convertTofloatList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_float", "float", list);
    }

    public void setSDODoubleArrayField(DataObject sdoObj, String fieldName, Double[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_double", "double", arrayValue);
    }

    /**
     * Converts the double[] to a List and writes it with the non-nillable double wrapper type.
     */
    public void setSDOdoubleArrayField(DataObject sdoObj, String fieldName, double[] arrayValue) {
        List list = ListConvertUtil.convertTodoubleList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_double", "double", list);
    }

    public void setSDOBooleanArrayField(DataObject sdoObj, String fieldName, Boolean[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_boolean", "boolean", arrayValue);
    }

    /**
     * Converts the boolean[] to a List and writes it with the non-nillable boolean wrapper type.
     */
    public void setSDObooleanArrayField(DataObject sdoObj, String fieldName, boolean[] arrayValue) {
        List list = ListConvertUtil.convertTobooleanList(arrayValue);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_boolean", "boolean", list);
    }

    public void setSDOBigDecimalArrayField(DataObject sdoObj, String fieldName, BigDecimal[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_decimal", "decimal", arrayValue);
    }

    public void setSDOBigIntegerArrayField(DataObject sdoObj, String fieldName, BigInteger[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_integer", "integer", arrayValue);
    }

    public void setSDOStringArrayField(DataObject sdoObj, String fieldName, String[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_string", "string", arrayValue);
    }

    public void setSDOByteArrayField(DataObject sdoObj, String fieldName, Byte[] arrayValue) {
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_nillable_byte", "byte", arrayValue);
    }

    /**
     * A char array is written with the non-nillable string wrapper type, while a Character array
     * goes through setSDOStringArrayField and gets the nillable one; both use the "string" item
     * name that getcharArray reads.
     */
    public void setSDOcharArrayField(DataObject sdoObj, String fieldName, char[] charArray) {
        //convert to String array for character type
        String[] strArray = ListConvertUtil.convertchars2StringArray(charArray);
        setArrayField(sdoObj, fieldName, "http://www.ilog.com/predefined", "ArrayOf_xsd_string", "string", strArray);
    }

    /**
     * The Characters become Strings first, so the wrapper type and the item name are the ones
     * setSDOStringArrayField uses.
     */
    public void setSDOCharacterArrayField(DataObject sdoObj, String fieldName, Character[] arrayValue) {
        String[] strArray = ListConvertUtil.convertCharacters2StringArray(arrayValue);
        setSDOStringArrayField(sdoObj, fieldName, strArray);
    }

    /*
     *Set SDO Field for fieldName
     *create a wrapper SDO of namespace/localName with the BO factory
     *Set array value as a list
     */
    protected void setArrayField(
        DataObject sdoObj,
        String fieldName,
        String namespace,
        String localName,
        String itemName,
        Object[] objArray) {
        // A null target or a null array returns without touching the field, so an old value is
        // kept rather than cleared. An empty array still goes on to create a wrapper with an empty
        // list.
        if (sdoObj == null || objArray == null) {
            return;
        }
        List list = ListConvertUtil.convertToList(objArray);
        // Each call creates a new wrapper, which replaces any wrapper already held in the field.
        DataObject wrapper = boFactory.create(namespace, localName);
        // The item name must be a list property of the wrapper type named by namespace and
        // localName.
        wrapper.setList(itemName, list);
        sdoObj.setDataObject(fieldName, wrapper);
    }

    protected void setArrayField(
        DataObject sdoObj,
        String fieldName,
        String namespace,
        String localName,
        String itemName,
        List listValue) {
        // Same rule as the Object[] overload: a null target or list leaves the field as it is.
        if (sdoObj == null || listValue == null) {
            return;
        }
        // The list is set on the new wrapper as given, with no conversion of its items.
        DataObject wrapper = boFactory.create(namespace, localName);
        wrapper.setList(itemName, listValue);
        sdoObj.setDataObject(fieldName, wrapper);
    }
}
