/*
 * Converts a res-package session response into a RuleExecutionTrace value, and offers small
 * conversion utilities: stack-trace text for an exception and unboxing of wrapper objects to
 * primitives. getExecutionTrace reuses DecisionService.getFiredElements to pick the fired rules
 * and executed tasks, so it shares that method's filtering by value.
 */
package ilog.connector.ibm.runtime;

import ilog.rules.res.session.IlrSessionResponse;
import ilog.rules.res.session.ruleset.IlrExecutionTrace;
import ilog.rules.res.session.ruleset.IlrRuleInformation;
import ilog.rules.res.session.ruleset.IlrTaskInformation;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DecisionServiceHelper {

	private static final int INDEX_RULENAME = 2;
    private static final int INDEX_TASKNAME = 2;

	/**
	 * Unlike the event emitters, this keeps every executed task name and does not truncate rule
	 * names. The rule and task arrays are set only when their totals are positive; otherwise they
	 * stay as RuleExecutionTrace initialises them. Name order follows HashMap iteration and is
	 * unspecified.
	 */
	public static RuleExecutionTrace getExecutionTrace(IlrSessionResponse response) {
		
		RuleExecutionTrace trace = new RuleExecutionTrace();

		IlrExecutionTrace executionTrace = response.getRulesetExecutionTrace();
		
		if( executionTrace.getTotalRulesFired() > 0 )
	    {
	         Map rulesFired=DecisionService.getFiredElements(executionTrace.getRules(), executionTrace.getRulesNotFired() );
	         List<String> ruleNames = new ArrayList<String>();
	         
	         for( Iterator iter = rulesFired.keySet().iterator(); iter.hasNext(); )
	         {
	        	 String key = (String)iter.next();
	             IlrRuleInformation rule = (IlrRuleInformation)rulesFired.get(key);
	             ruleNames.add(rule.getName());
	         }
	         trace.setRulesFired(ruleNames.toArray(new String[0]));
	    }
	    
	    if( executionTrace.getTotalTasksExecuted() > 0 )
	    {
	         Map taskExecuted = DecisionService.getFiredElements(executionTrace.getTasks(), executionTrace.getTasksNotExecuted() );
	         List<String> taskNames = new ArrayList<String>();
	         for( Iterator iter = taskExecuted.keySet().iterator(); iter.hasNext(); )
	         {
	        	String key = (String)iter.next();
	        	IlrTaskInformation task = (IlrTaskInformation)taskExecuted.get(key);
	        	taskNames.add(task.getName());
	         }
	         trace.setTasksFired(taskNames.toArray(new String[0]));
	    }
	  
	    trace.setNumRulesFired(executionTrace.getTotalRulesFired());
        
	    trace.setNumTasksFired(executionTrace.getTotalTasksExecuted());
        
        trace.setExecutionDuration(executionTrace.getExecutionDuration());
                         
        trace.setCanonicalRulesetPath(response.getCanonicalRulesetPath().toString());
        
		return trace;
	}
	/**
	 * Splits on '|' and returns the field at the given zero-based index, or an empty string when
	 * there are too few fields; with "a|b" and location 2 it returns "".
	 */
	private static String getFullName(String trace, int location) {

		String[] arr = trace.split("\\|");

		return arr.length -1 < location ? "" : arr[location];
	}
	/**
	 * Returns the full stack trace as text, or an empty string for null.
	 */
	public static String format(Exception e) {
		if( null == e) {
			return "";
		}
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));

		return sw.toString();
	}
    /**
     * Each getXValue unboxes by casting to the matching wrapper, so a wrong wrapper type throws
     * ClassCastException and null throws NullPointerException. No numeric widening is done; for
     * example, an Integer passed to getLongValue fails.
     */
    public static byte getByteValue(Object obj) {
        return ((Byte)obj).byteValue();
    }
    public static int getIntValue(Object obj) {
        return ((Integer)obj).intValue();
    }
    public static short getShortValue(Object obj) {
        return ((Short)obj).shortValue();
    }
    public static long getLongValue(Object obj) {
        return ((Long)obj).longValue();
    }
    public static float getFloatValue(Object obj) {
        return ((Float)obj).floatValue();
    }
    public static double getDoubleValue(Object obj) {
        return ((Double)obj).doubleValue();
    }
    public static char getCharValue(Object obj) {
        return ((Character)obj).charValue();
    }
    public static boolean getBooleanValue(Object obj) {
        return ((Boolean)obj).booleanValue();
    }	
}
