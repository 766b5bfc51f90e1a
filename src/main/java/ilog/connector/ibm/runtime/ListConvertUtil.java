/*
 * Converts between Java arrays and untyped java.util.List values in both directions, and between
 * single chars and Strings. Primitive-array-to-list methods box each element into a new ArrayList,
 * and a null array gives an empty list. char values are carried as one-character Strings rather
 * than Character objects, and the char-list readers expect that form. List-to-array methods size
 * the array from size(), cast each element to the expected type, and on any exception print the
 * stack trace and return null. A null result therefore means either a null list or a failed
 * conversion. The single-value char helpers near the end are reused by the String and char array
 * conversions.
 */
package ilog.connector.ibm.runtime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class that contains a set of methods 
 * to convert between elementary Java types 
 * and their wrappers to/from java.util.List 
 *
 */
public class ListConvertUtil {

	/**
	 * Holds no state, and every method is static, so no instance is needed to call any of them.
	 */
	public ListConvertUtil() {
    }

    /**
     * Boxes each element in order, so index i of the result holds booleans[i]; a null array yields
     * an empty list rather than null.
     */
    public static ArrayList convertTobooleanList(boolean[] booleans)
    {
        ArrayList res = new ArrayList();
        
        Boolean sdoboolean = null;
        if (booleans!=null)
        {
            for (int i =0; i<booleans.length; i++)
            {
                sdoboolean = new Boolean(booleans[i]);
                res.add(sdoboolean);
            }
        }
        return res;
    }

    /**
     * Each char becomes a one-character String built by concatenation, not a Character, which is
     * the form convertcharList and convertCharacterList read back; {'a','b'} gives ["a","b"].
     */
    public static ArrayList convertTocharList(char[] chars)
    {
        ArrayList res = new ArrayList();
        
        String acharStr = null;
        if (chars!=null)
        {
            for (int i =0; i<chars.length; i++)
            {
            	acharStr = chars[i]+"";
                res.add(acharStr);
            }
        }
        return res;
    }
    
    /**
     * Uses the same string form as convertTocharList but for wrapper arrays: a null element is
     * kept as a null entry so positions still line up, e.g. {'x', null} becomes ["x", null]. The
     * list is pre-sized to the array length, or zero for a null array.
     */
    public static ArrayList convertCharacterArray2StrList(Character[] chars) {
		ArrayList res = new ArrayList(chars != null ? chars.length : 0);

		String acharStr = null;
		if (chars != null) {
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] != null) {
					acharStr = chars[i].toString();
					res.add(acharStr);
				} else {
					res.add(null);
				}
			}
		}
		return res;
	}

    /**
     * Boxes each short in array order; a null array gives an empty list.
     */
    public static ArrayList convertToshortList(short[] shorts)
    {
        ArrayList res = new ArrayList();
        
        Short ashort = null;
        if (shorts!=null)
        {
            for (int i =0; i<shorts.length; i++){
            	ashort = new Short(shorts[i]);
                res.add(ashort);
            }
        }
        return res;
    }
    
    /**
     * Same boxing pattern for doubles; a null array gives an empty list.
     */
    public static ArrayList convertTodoubleList(double[] doubles)
    {
        ArrayList res = new ArrayList();
        
        Double adouble = null;
        if (doubles!=null)
        {
            for (int i =0; i<doubles.length; i++){
            	adouble = new Double(doubles[i]);
                res.add(adouble);
            }
        }
        return res;
    }

    public static ArrayList convertTofloatList(float[] floats)
    {
        ArrayList res = new ArrayList();
        
        if (floats!=null)
        {
            for (int i =0; i<floats.length; i++){
            	Float afloat = new Float(floats[i]);
                res.add(afloat);
            }
        }
        return res;
    }
    
    public static ArrayList convertTolongList(long[] longs)
    {
        ArrayList res = new ArrayList();
        
        Long along = null;
        if (longs!=null)
        {
            for (int i =0; i<longs.length; i++){
                along = new Long(longs[i]);
            	res.add(along);
            }
        }
        return res;
    }
   
    /**
     * Same boxing pattern for ints; for {3, 4} the result is [3, 4].
     */
    public static ArrayList convertTointList(int[] ints)
    {
        ArrayList res = new ArrayList();
        
        Integer aint = null;
        if (ints!=null)
        {
            for (int i =0; i<ints.length; i++){
                aint = new Integer(ints[i]);
                res.add(aint);
            }
        }
        return res;
    }
    
	/**
	 * Unboxes each Boolean into the slot given by a running index, after sizing the array from
	 * size() before iterating. A null element makes unboxing throw, and a non-Boolean element
	 * makes the cast throw. Either way the exception is caught here and the caller gets null, as
	 * for a null list. An empty list gives a zero-length array.
	 */
	public static boolean[] convertbooleanList(List booleansList) {
		boolean[] booleans = null;
		if (booleansList != null){
			try {
				int iNumberOfbooleans = booleansList.size();
				booleans = new boolean[iNumberOfbooleans];

				int i = 0;
				Boolean aboolean = null;
                
				for (Iterator it = booleansList.iterator(); it.hasNext();) {
					aboolean = (Boolean) it.next();
					booleans[i++] = aboolean.booleanValue();
				}
			} catch (Exception e) {
				e.printStackTrace();
				booleans = null;
			}
		}
		return booleans;
	}

    /**
     * Follows the convertbooleanList pattern: for [1, null] unboxing the second element throws,
     * the partly filled array is dropped and null is returned.
     */
    public static int[] convertintList(List intsList){
    	int ints[] = null;
        if (intsList!=null){
        	try{
	        	int iNumberOfints = intsList.size();
	        	ints = new int[iNumberOfints];
	
	            int i = 0;
	            Integer aint = null;
                
	            for (Iterator it = intsList.iterator(); it.hasNext(); ) {   	
	                aint = (Integer)it.next();              	
	                ints[i++] = aint.intValue();
	        	} 
        	}catch (Exception e){
        		e.printStackTrace();
        		ints = null;
        	}
        }
        return ints;
    }    

    /**
     * Elements must be Short objects: an Integer such as 5 fails the cast and makes the result
     * null instead of being narrowed to a short.
     */
    public static short[] convertshortList(List shortsList){
    	short shorts[]= null;
        if (shortsList!=null){
        	try{
	        	int iNumberOfshorts = shortsList.size();
	        	shorts = new short[iNumberOfshorts];
	        			
	            int i = 0;
	            Short ashort = null;
                
	            for (Iterator it = shortsList.iterator(); it.hasNext(); ) {   	
	                ashort = (Short)it.next();              	
	                shorts[i++] = ashort.shortValue();
	        	} 
        	}catch (Exception e){
        		e.printStackTrace();
        		shorts = null;
        	}
        }
        return shorts;
    }
            
	/**
	 * Elements must be Double objects; a Float or Integer in the list fails the cast, and the
	 * method returns null.
	 */
	public static double[] convertdoubleList(List doublesList) {
		double[] doubles = null;
		if (doublesList != null) {
			try {
				int iNumberOfdoubles = doublesList.size();
				doubles = new double[iNumberOfdoubles];

				int i = 0;
				Double adouble = null;
				for (Iterator it = doublesList.iterator(); it.hasNext();) {
					adouble = (Double) it.next();
					doubles[i++] = adouble.doubleValue();
				}
			} catch (Exception e) {
				e.printStackTrace();
				doubles = null;
			}
		}
		return doubles;
	}

	public static float[] convertfloatList(List floatsList) {
		float[] floats = null;
		if (floatsList != null) {
			try {
				int iNumberOffloats = floatsList.size();
				floats = new float[iNumberOffloats];

				int i = 0;
				Float afloat = null;
				for (Iterator it = floatsList.iterator(); it.hasNext();) {
					afloat = (Float) it.next();
					floats[i++] = afloat.floatValue();
				}
			} catch (Exception e) {
				e.printStackTrace();
				floats = null;
			}
		}
		return floats;
	}
	
	/**
	 * Elements must be Long objects; an Integer fails the cast, and the whole result becomes null.
	 */
	public static long[] convertlongList(List longsList) {
		long[] longs = null;
		if (longsList != null) {
			try {
				int iNumberOflongs = longsList.size();
				longs = new long[iNumberOflongs];

				int i = 0;
				Long along = null;
				for (Iterator it = longsList.iterator(); it.hasNext();) {
					along = (Long) it.next();
					longs[i++] = along.longValue();
				}
			} catch (Exception e) {
				e.printStackTrace();
				longs = null;
			}
		}
		return longs;
	}
	
	/**
	 * Picks the conversion from the first element only. A Character there sends the whole array
	 * through convertCharacterArray2StrList, so {'a'} becomes ["a"]. A null first element is not
	 * an instance of Character, so such an array is wrapped as is. Other arrays go through
	 * Arrays.asList, a fixed-size list backed by the array: writes through it change the array,
	 * and add or remove throw UnsupportedOperationException. A null or empty array gives a new,
	 * modifiable ArrayList.
	 */
	public static List convertToList(Object[] objArray){
		if ((objArray==null)||(objArray.length==0)){
			return new ArrayList();
		}
		if (objArray[0] instanceof Character){
			return convertCharacterArray2StrList((Character[])objArray);
		}else{  
		   return Arrays.asList(objArray);
		}
	}

	/**
	 * Reads back the string form made by convertTocharList: each element must be a String, and its
	 * first character is taken, so ["ab", "", null] gives {'a', 0, 0}. A non-String element such
	 * as a Character fails the cast, and null is returned.
	 */
	public static char[] convertcharList(List charsList) {
		char[] chars = null;
		if (charsList != null) {
			try {
				int iNumberOfchars = charsList.size();
				chars = new char[iNumberOfchars];

				int i = 0;
				char achar = 0;
				String tmpStr = null;
				for (Iterator it = charsList.iterator(); it.hasNext();) {
					tmpStr = (String) it.next();
					// Reset on each pass so that an empty or null string stores 0 rather than the
					// previous element's character.
					achar = 0;
					if (tmpStr != null && tmpStr.length() > 0) {
						achar = tmpStr.charAt(0);
					}
					chars[i++] = achar;
				}
			} catch (Exception e) {
				e.printStackTrace();
				chars = null;
			}
		}
		return chars;
	}
     
	/**
	 * Like convertcharList, except that an empty or null string becomes a null entry. This
	 * reverses convertCharacterArray2StrList: ["x", null] gives {'x', null}.
	 */
	public static Character[] convertCharacterList(List charsList) {
		Character[] chars = null;
		if (charsList != null) {
			try {
				int iNumberOfchars = charsList.size();
				chars = new Character[iNumberOfchars];

				int i = 0;
				Character achar = null;
				String tmpStr = null;
				for (Iterator it = charsList.iterator(); it.hasNext();) {
					tmpStr = (String) it.next();
					achar = null;
					if (tmpStr != null && tmpStr.length() > 0) {
						achar = new Character(tmpStr.charAt(0));
					}
					chars[i++] = achar;
				}
			} catch (Exception e) {
				e.printStackTrace();
				chars = null;
			}
		}
		return chars;
	}

    /**
     * Copies references without unboxing, so null elements pass through as nulls; only an element
     * of the wrong type makes the result null.
     */
    public static Boolean[] convertBooleanList(List booleansList){
		Boolean[] booleans = null;
		if (booleansList != null){
			try {
				int iNumberOfbooleans = booleansList.size();
				booleans = new Boolean[iNumberOfbooleans];

				int i = 0;
				Boolean aboolean = null;
				for (Iterator it = booleansList.iterator(); it.hasNext();) {
					aboolean = (Boolean) it.next();
					booleans[i++] = aboolean;
				}
			} catch (Exception e) {
				e.printStackTrace();
				booleans = null;
			}
		}
		return booleans;
	}   
	

    /**
     * Same reference copy for Short elements; a null entry stays null, and an Integer entry makes
     * the result null.
     */
    public static Short[] convertShortList(List shortsList){
		Short[] shorts = null;
		if (shortsList != null){
			try {
				int iNumberOfshorts = shortsList.size();
				shorts = new Short[iNumberOfshorts];

				int i = 0;
				Short ashort = null;
				for (Iterator it = shortsList.iterator(); it.hasNext();) {
					ashort = (Short) it.next();
					shorts[i++] = ashort;
				}
			} catch (Exception e) {
				e.printStackTrace();
				shorts = null;
			}
		}
		return shorts;
	}     

    /**
     * Each element must already be a String; no toString conversion is applied, so an Integer
     * entry makes the whole result null.
     */
    public static String[] convertStringList(List stringsList){
		String[] strings = null;
		if (stringsList != null){
			try {
				int iNumberOfstrings = stringsList.size();
				strings = new String[iNumberOfstrings];

				int i = 0;
				String astring = null;
				for (Iterator it = stringsList.iterator(); it.hasNext();) {
					astring = (String) it.next();
					strings[i++] = astring;
				}
			} catch (Exception e) {
				e.printStackTrace();
				strings = null;
			}
		}
		return strings;
	}     
        
    /**
     * Copies Double references; nulls are kept as nulls, and a Float entry fails the cast and
     * yields null.
     */
    public static Double[] convertDoubleList(List doublesList){
		Double[] doubles = null;
		if (doublesList != null){
			try {
				int iNumberOfdoubles = doublesList.size();
				doubles = new Double[iNumberOfdoubles];

				int i = 0;
				Double adouble = null;
				for (Iterator it = doublesList.iterator(); it.hasNext();) {
					adouble = (Double) it.next();
					doubles[i++] = adouble;
				}
			} catch (Exception e) {
				e.printStackTrace();
				doubles = null;
			}
		}
		return doubles;
	}

    public static Float[] convertFloatList(List floatsList){
		Float[] floats = null;
		if (floatsList != null){
			try {
				int iNumberOffloats = floatsList.size();
				floats = new Float[iNumberOffloats];

				int i = 0;
				Float afloat = null;
				for (Iterator it = floatsList.iterator(); it.hasNext();) {
					afloat = (Float) it.next();
					floats[i++] = afloat;
				}
			} catch (Exception e) {
				e.printStackTrace();
				floats = null;
			}
		}
		return floats;
	}
	
    /**
     * Copies Long references in iteration order; a wrong element type makes the result null.
     */
    public static Long[] convertLongList(List longsList){
		Long[] longs = null;
		if (longsList != null){
			try {
				int iNumberOflongs = longsList.size();
				longs = new Long[iNumberOflongs];

				int i = 0;
				Long along = null;
				for (Iterator it = longsList.iterator(); it.hasNext();) {
					along = (Long) it.next();
					longs[i++] = along;
				}
			} catch (Exception e) {
				e.printStackTrace();
				longs = null;
			}
		}
		return longs;
	}
        
    /**
     * Copies Integer references; for [7, null] the result is {7, null}.
     */
    public static Integer[] convertIntegerList(List integersList){
		Integer[] arrayValue = null;
		if (integersList != null){
			try {
				int iNumberOfintegers = integersList.size();
				arrayValue = new Integer[iNumberOfintegers];

				int i = 0;
				Integer avalue = null;
				for (Iterator it = integersList.iterator(); it.hasNext();) {
					avalue = (Integer) it.next();
					arrayValue[i++] = avalue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				arrayValue = null;
			}
		}
		return arrayValue;
	}   
        
    /**
     * The Date objects themselves go into the array, not copies, so a later change to one is also
     * seen through the list.
     */
    public static Date[] convertDateList(List datesList){
		Date[] dates = null;
		if (datesList != null){
			try {
				int iNumberOfdates = datesList.size();
				dates = new Date[iNumberOfdates];

				int i = 0;
				Date adate = null;
				for (Iterator it = datesList.iterator(); it.hasNext();) {
					adate = (Date) it.next();
					dates[i++] = adate;
				}
			} catch (Exception e) {
				e.printStackTrace();
				dates = null;
			}
		}
		return dates;
	}   
        
    /**
     * Copies BigDecimal references unchanged, keeping each value's scale; a Double entry fails the
     * cast and returns null.
     */
    public static BigDecimal[] convertBigDecimalList(List bigDecimalsList){
		BigDecimal[] bigDecimals = null;
		if (bigDecimalsList != null){
			try {
				int iNumberOfbigDecimals = bigDecimalsList.size();
				bigDecimals = new BigDecimal[iNumberOfbigDecimals];

				int i = 0;
				BigDecimal abigDecimal = null;
				for (Iterator it = bigDecimalsList.iterator(); it.hasNext();) {
					abigDecimal = (BigDecimal) it.next();
					bigDecimals[i++] = abigDecimal;
				}
			} catch (Exception e) {
				e.printStackTrace();
				bigDecimals = null;
			}
		}
		return bigDecimals;
	}   
        
    /**
     * Copies BigInteger references; a Long entry is not converted and makes the result null.
     */
    public static BigInteger[] convertBigIntegerList(List bigIntegersList){
		BigInteger[] bigIntegers = null;
		if (bigIntegersList != null){
			try {
				int iNumberOfbigIntegers = bigIntegersList.size();
				bigIntegers = new BigInteger[iNumberOfbigIntegers];

				int i = 0;
				BigInteger abigInteger = null;
				for (Iterator it = bigIntegersList.iterator(); it.hasNext();) {
					abigInteger = (BigInteger) it.next();
					bigIntegers[i++] = abigInteger;
				}
			} catch (Exception e) {
				e.printStackTrace();
				bigIntegers = null;
			}
		}
		return bigIntegers;
	}      
        
    /**
     * Same as the other wrapper conversions: the index advances in its own statement but still
     * fills positions 0 to size-1 in iteration order.
     */
    public static Byte[] convertByteList(List byteList){
		Byte[] bytes = null;
		if (byteList != null){
			try {
				int iNumberOfbytes = byteList.size();
				bytes = new Byte[iNumberOfbytes];

				int i = 0;
				Byte abyte = null;
				for (Iterator it = byteList.iterator(); it.hasNext();) {
					abyte = (Byte) it.next();
					bytes[i] = abyte;
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				bytes = null;
			}
		}
		return bytes;
	}        
	
	/**
	 * Returns the first character, or 0 for a null or empty string; later characters are ignored,
	 * so "yes" gives 'y'.
	 */
	public static char convertString2char(String astring)
	{
		char res = 0;
		if ((astring!=null) && (astring.length()>0))
		{
        	res = astring.charAt(0);
		}
		return res;
	}
	
	/**
	 * Always yields a one-character string, including for char 0.
	 */
	public static String convertchar2String(char achar)
	{   
	        return Character.toString(achar);
	}

	/**
	 * Builds on convertString2char, so a null or empty string gives a Character holding 0, not
	 * null. convertString2Character returns null in that case instead.
	 */
	public static Character convertString2charWrapper(String s)
	{
		return new Character(convertString2char(s));
	}
		
	/**
	 * Null-preserving counterpart of convertchar2String, applied element by element by
	 * convertCharacters2StringArray.
	 */
	public static String convertCharacter2String(Character aChar){
		if (aChar == null){
			return null;
		}
		return aChar.toString();
	}

	/**
	 * Takes only the first character and returns null, not 0, for a null or empty string, so ""
	 * gives null and "hi" gives 'h'.
	 */
	public static Character convertString2Character(String aString)
	{
		Character res = null;
		if ((aString!=null) && (aString.length()>0))
		{
			res = new Character(aString.charAt(0));
		}
		return res;
	}

	/**
	 * Converts each string with convertString2Character, so null or empty entries become null. A
	 * null or empty input array gives a zero-length array rather than null.
	 */
	public static Character[] convertStrings2CharacterArray(String[] aStrings){
		if ((aStrings==null) || (aStrings.length==0)){
			return new Character[0];
		}
		int length= aStrings.length;
		Character[] res = new Character[length];
		for (int i=0; i<length; i++){
			res[i] = convertString2Character(aStrings[i]);
		}
		return res;
	}
	
	/**
	 * Applies convertString2char to each element, so {"ab", null} gives {'a', 0}; a null or empty
	 * input array gives a zero-length array.
	 */
	public static char[] convertStrings2charArray(String[] aStrings){
		if ((aStrings==null) || (aStrings.length==0)){
			return new char[0];
		}
		int length= aStrings.length;
		char[] res = new char[length];
		for (int i=0; i<length; i++){
			res[i] = convertString2char(aStrings[i]);
		}
		return res;
	}

	/**
	 * Unlike the String-to-char conversions above, a null input array returns null here, and only
	 * a zero-length array gives an empty result.
	 */
	public static String[] convertchars2StringArray(char[] achars){
		if (achars==null){
			return null;
		}
		if (achars.length==0){
			return new String[0];
		}
		int length= achars.length;
		String[] res = new String[length];
		for (int i=0; i<length; i++){
			res[i] = convertchar2String(achars[i]);
		}
		return res;
	}

    /**
     * Null elements stay null through convertCharacter2String, so {'q', null} gives {"q", null}; a
     * null input array returns null.
     */
    public static String[] convertCharacters2StringArray(Character[] achars){
        if (achars==null){
            return null;
        }
        if (achars.length==0){
            return new String[0];
        }
        int length= achars.length;
        String[] res = new String[length];
        for (int i=0; i<length; i++){
            res[i] = convertCharacter2String(achars[i]);
        }
        return res;
    }
}
