/*
 * Converts business objects to and from XML text, and reports rules-engine executions as Common
 * Base Events. An instance resolves a BO factory and an XML serializer through the SCA
 * ServiceManager when it is built, and serialize, deserialize and createResponse depend on those
 * two services. The static emitEvent methods take a session response of either the res or the bres
 * package type and read its ruleset path, counts, duration, output, and fired rules and tasks.
 * They fill an event created from a situation template named by the ruleset path, stamp it through
 * EventEmitter.populateEventFields, and send it through an emitter obtained from the JNDI default
 * emitter factory. getRuleName, getTaskName and getFiredElements turn raw engine data into the
 * names placed on the event.
 */
package ilog.connector.ibm.runtime;

import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.ws.cem.EventContentMediator;

import commonj.sdo.DataObject;

import ilog.rules.bres.session.IlrSessionExecutionProperties;
import ilog.rules.bres.session.IlrSessionExecutionResult;
import ilog.rules.res.session.IlrSessionResponse;
import ilog.rules.res.session.ruleset.IlrExecutionTrace;
import ilog.rules.res.session.ruleset.IlrRuleInformation;
import ilog.rules.res.session.ruleset.IlrTaskInformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.Situation;

public class DecisionService {
	/**
	 * Holds ServiceManager.INSTANCE; getMyService and the BO factory lookup go through it.
	 */
	protected ServiceManager serviceManager = null;

	/**
	 * Creates empty business objects for createResponse and is handed to the SDOConvertor.
	 */
	protected BOFactory boFactory = null;
	
	/**
	 * Does the XML reading and writing for every serialize and deserialize call, and stays null
	 * until initialize runs.
	 */
	protected BOXMLSerializer xmlser = null;

	protected SDOConvertor sdoConvertor = null;

	public DecisionService() {
		// Runs the service lookups at construction, so a subclass that overrides initialize runs
		// its version before its own field initializers.
		initialize();
	}
	
	protected void initialize() {
		serviceManager = ServiceManager.INSTANCE;
	
		boFactory = (BOFactory) serviceManager.locateService("com/ibm/websphere/bo/BOFactory");
		xmlser = (BOXMLSerializer)ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");	
		
		// Constructed after boFactory is assigned because it receives the factory.
		sdoConvertor = new SDOConvertor(boFactory);
	}
	
	protected Object getMyService() {
		// Resolves the reference named "self" through the ServiceManager on each call instead of
		// caching it.
		return serviceManager.locateService("self");
	}

	/**
	 * Writes the object as an XML element with the given namespace and name into an in-memory
	 * buffer. It returns the buffer decoded with the platform default charset, the same charset
	 * deserialize uses to turn text back into bytes.
	 */
	public String serialize(DataObject dataObject, String namespace, String elementName) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		xmlser.writeDataObject(dataObject, namespace, elementName, bos);
		bos.close();
	    
	    return bos.toString();
	}

	public String[] serialize(List dataObjects, String namespace, String elementName) throws Exception {
		// A null or empty list yields an empty array, not null, so callers can iterate the result
		// directly.
		if( dataObjects == null || dataObjects.isEmpty() ) {
			return new String[0];
		}
		else {
			int size = dataObjects.size();
			String[] res = new String[size];
			for(int i=0; i<size; i++) {
				// Each element must be a DataObject or the cast throws; the results keep the
				// list's order and all use the same namespace and element name.
				res[i] = serialize((DataObject)dataObjects.get(i), namespace, elementName);
			}
			
			return res;
		}
	}

	public List deserialize(String[] serializedData) throws Exception {

		// Delegates with no type name, so no placeholder replacement is done.
		return deserialize( serializedData, null);
	}

	public List deserialize(String[] serializedData, String typeName) throws Exception {

		ArrayList res = new ArrayList();
		// Null or empty input yields an empty, mutable list.
		if( serializedData == null || serializedData.length == 0 ) {
			return res;
		}
		else {
			int length = serializedData.length;
			for(int i=0; i<length; i++) {
				// A failure on any element propagates, and the items already read are discarded.
				DataObject dobj = deserialize(serializedData[i], typeName);
				res.add(dobj);
			}
			
			return res;
		}
	}

	public DataObject deserialize(String serializedData, String typeName) throws Exception {

		// When a type name is given, every occurrence of the text unknownElement is replaced by it
		// before parsing; replaceAll interprets a dollar sign or backslash in typeName instead of
		// copying it.
		if (typeName != null ) {
			serializedData = serializedData.replaceAll("unknownElement", typeName);
		}
		// Encodes with the platform default charset, matching serialize.
		ByteArrayInputStream bin = new ByteArrayInputStream(serializedData.getBytes());

		// Parses a whole XML document and returns its root business object.
		DataObject result = xmlser.readXMLDocument(bin).getDataObject();
		bin.close();
		return result;
	}

	public DataObject deserialize(String serializedData) throws Exception {

		return deserialize( serializedData, null );
	}

	public DataObject createResponse(String namespace, String elementName) {
		// Returns a new, empty business object of the named type for the caller to fill.
		return boFactory.create(namespace,elementName);
	}
	
 	/**
 	 * Reports one completed execution for the res-package response type. Credentials are used only
 	 * when both userId and password are non-null; otherwise the factory's default emitter is used.
 	 * Any lookup, build or send failure is thrown to the caller.
 	 */
 	public static void emitEvent( IlrSessionResponse response, String userId, String password ) throws Exception {

      HashMap eventProperties = new HashMap();
      String canonicalRulesetPath = response.getCanonicalRulesetPath().toString();
      if( canonicalRulesetPath != null )
      {
         eventProperties.put("rulesetVersion", canonicalRulesetPath);
      }
      IlrExecutionTrace executionTrace = response.getRulesetExecutionTrace();
      
      // Counts are turned into strings with "" + because the loop below casts every property value
      // to String.
      eventProperties.put("numOfRulesFired", "" + executionTrace.getTotalRulesFired());
      eventProperties.put("numOfTasksExecuted", "" + executionTrace.getTotalTasksExecuted());
      // A null engine output is reported as an empty string.
      eventProperties.put("engineOutput", "" + (response.getRulesetExecutionOutput() == null ? "" : response.getRulesetExecutionOutput()) );

      // The ruleset path also names the situation template the event is built from.
      String eventName = canonicalRulesetPath;
      Context context = new InitialContext();
      EmitterFactory emitterFactory = (EmitterFactory) context.lookup( "com/ibm/events/configuration/emitter/Default");
      Emitter emitter = null;
      try
      {
      if( userId != null && password != null )
      {
    	  emitter = emitterFactory.getEmitter( userId, password);
      }
      else
      {
    	  emitter = emitterFactory.getEmitter();
      }
      // Builds the event from the template named eventName, and then elapsed time, common fields
      // and the situation are added to it.
      CommonBaseEvent event = EventContentMediator.getCBEWithSituation( eventName );
      event.setElapsedTime( executionTrace.getExecutionDuration() );
      EventEmitter.populateEventFields( event );
      Situation situation = EventFactory.eINSTANCE.createSituation();
      situation.setRequestSituation("ILOG JRules SCA Component", "Request completed", "Successful");
      event.setSituation( situation );
      //set extended data elements
      Iterator itr = eventProperties.keySet().iterator();
      while( itr.hasNext() )
      {
  		 String key=(String) itr.next();
  		 String value=(String) eventProperties.get(key);
		 event.addExtendedDataElement(key, value);
      }

      if( executionTrace.getTotalRulesFired() > 0 )
      {
         // Keeps only the rules whose information object is absent from the not-fired set; the
         // numbering ruleFired-1, ruleFired-2 follows the map's unspecified iteration order.
         Map rulesFired=getFiredElements(executionTrace.getRules(), executionTrace.getRulesNotFired() );
         int i = 0;
         for( Iterator iter = rulesFired.keySet().iterator(); iter.hasNext(); )
         {
        	 String key = (String)iter.next();
             IlrRuleInformation rule = (IlrRuleInformation)rulesFired.get(key);
             String ruleName = rule.getName();
             // Rule names longer than 1024 characters are cut to their first 1024 before being
             // attached.
             if( ruleName.length() > 1024 ) {
            	 ruleName = ruleName.substring(0, 1024);
             }
             event.addExtendedDataElement( "ruleFired-" + (i+1), ruleName );
             i++;
         }
      }
      if( executionTrace.getTotalTasksExecuted() > 0 )
      {
         Map taskExecuted = getFiredElements(executionTrace.getTasks(), executionTrace.getTasksNotExecuted() );
         int i = 0;
         for( Iterator iter = taskExecuted.keySet().iterator(); iter.hasNext(); )
         {
        	String key = (String)iter.next();
        	// only every other entry is reported
        	if( i % 2 == 0 )
        	{
        		IlrTaskInformation task = (IlrTaskInformation)taskExecuted.get(key);
        		// The index i/2+1 numbers the reported names without gaps: entries at i = 0, 2, 4
        		// become taskExecuted-1, -2, -3.
        		event.addExtendedDataElement( "taskExecuted-" + (i/2+1), task.getName() );
        	}
        	i++;
        }
      }
      
      emitter.sendEvent( event, 2, 11);
      }
      finally
      {
         // The emitter is closed only if it was obtained, so a failing getEmitter call still
         // reaches context.close.
         if( emitter != null ) emitter.close();
         context.close();
      }
}
 	
 	public static void emitEvent( IlrSessionResponse response ) throws Exception {
		
		// Passes null credentials, which selects the factory's default emitter.
		emitEvent( response, null, null );
		
	}
 	
 	public static void emitEvent( ilog.rules.bres.session.IlrSessionResponse response ) throws Exception {
		
		// Takes the same default-emitter path for the bres-package response type.
		emitEvent( response, null, null );
		
	}

	/**
	 * Builds the same event as the res-package variant, but counts, output and duration come from
	 * the execution result and the ruleset path from the execution properties. Fired rules and
	 * executed tasks arrive as delimited strings, which getRuleName and getTaskName turn into
	 * readable names.
	 */
	public static void emitEvent( ilog.rules.bres.session.IlrSessionResponse response, String userId, String password ) throws Exception {

	      HashMap eventProperties = new HashMap();
	      IlrSessionExecutionResult result = response.getExecutionResult();
	      IlrSessionExecutionProperties executionProperties = response.getExecutionProperties();
	      String canonicalRulesetPath = executionProperties.getCanonicalRulesetPath();
	      if( canonicalRulesetPath != null )
	      {
	         eventProperties.put("rulesetVersion", canonicalRulesetPath);
	      }
	            
	      eventProperties.put("numOfRulesFired", "" + result.getNumRulesFired());
	      eventProperties.put("numOfTasksExecuted", "" + result.getNumTasksExecuted());
	      eventProperties.put("engineOutput", "" + (result.getOutputString() == null ? "" : result.getOutputString()) );

	      String eventName = canonicalRulesetPath;
	      Context context = new InitialContext();
	      EmitterFactory emitterFactory = (EmitterFactory) context.lookup( "com/ibm/events/configuration/emitter/Default");
	      Emitter emitter = null;
	      try
	      {
	      if( userId != null && password != null )
	      {
	    	  emitter = emitterFactory.getEmitter( userId, password);
	      }
	      else
	      {
	    	  emitter = emitterFactory.getEmitter();
	      }
	      CommonBaseEvent event = EventContentMediator.getCBEWithSituation( eventName );
	      event.setElapsedTime( result.getExecutionDuration() );
	      EventEmitter.populateEventFields( event );
	      Situation situation = EventFactory.eINSTANCE.createSituation();
	      situation.setRequestSituation("ILOG JRules SCA Component", "Request completed", "Successful");
	      event.setSituation( situation );
	      //set extended data elements
	      Iterator itr = eventProperties.keySet().iterator();
	      while( itr.hasNext() )
	      {
	  		 String key=(String) itr.next();
	  		 String value=(String) eventProperties.get(key);
			 event.addExtendedDataElement(key, value);
	      }

	      if( result.getNumRulesFired() > 0 )
	      {
	         // Rules are numbered in list order; each entry is parsed by getRuleName and then cut
	         // to 1024 characters when longer.
	         ArrayList rulesFired = result.getRulesFired();
	         String rulesFiredString = null;
	         
	         for(int i=0; i<rulesFired.size(); i++)
	         {
	        	 rulesFiredString = getRuleName((String)rulesFired.get(i));
	             if( rulesFiredString.length() > 1024 ) {
	            	 rulesFiredString = rulesFiredString.substring(0, 1024);
	             }
	             event.addExtendedDataElement( "ruleFired-" + (i+1), rulesFiredString );
	         }
	      }
	      if( result.getNumTasksExecuted() > 0 )
	      {
	         ArrayList taskExecuted = result.getTasksExecuted();
	         for(int i=0; i<taskExecuted.size(); i++)
	         {
	        	// only every other entry is reported
	        	if( i % 2 == 0 )
	        	{
	        		// Task entries are parsed by getTaskName; the even-index entries become
	        		// taskExecuted-1, -2 and so on, as in the other variant.
	        		event.addExtendedDataElement( "taskExecuted-" + (i/2+1), getTaskName((String)taskExecuted.get(i)) );
	        	}
	        }
	      }
	      
	      emitter.sendEvent( event, 2, 11);
	      }
	      finally
	      {
	         if( emitter != null ) emitter.close();
	         context.close();
	      }
	}

	/**
	 * Splits on the '|' character, takes the third field and replaces each dot with " > "; for
	 * "a|b|pkg.rule" the result is "pkg > rule". An entry with fewer than three fields throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static String getRuleName( String ruleEvent ) {
		String[] ruleEventTokens = ruleEvent.split("\\|");
		String ruleName = ruleEventTokens[2];
		ruleName = ruleName.replaceAll("\\.", " > ");
		return ruleName;
	}
	
	/**
	 * Parses like getRuleName but also turns '#' into " > "; for "a|b|flow#task.sub" the result is
	 * "flow > task > sub".
	 */
	protected static String getTaskName( String taskEvent ) {
		String[] taskEventTokens = taskEvent.split("\\|");
		String taskName = taskEventTokens[2];
		taskName = taskName.replaceAll("\\.", " > ");
		taskName = taskName.replaceAll("#", " > ");

		return taskName;
	}	
	/**
	 * Returns the distinct parsed task names in first-seen order; the Hashtable records names
	 * already added, so a name that repeats later in the list is dropped. Each entry must be a
	 * String in the format getTaskName expects.
	 */
	protected static ArrayList getExecutedTasks( ArrayList tasks ) {
		ArrayList executedTasks = new ArrayList();
		Hashtable taskTable = new Hashtable();

		for( int i=0; i<tasks.size(); i++ ) {
			String task = (String) tasks.get(i);
			String taskName = getTaskName(task);
			if( taskTable.get(taskName) == null ) {
				taskTable.put(taskName, taskName);
				executedTasks.add(taskName);
			}
		}

		return executedTasks;
	}
	/**
	 * Returns a new HashMap of the entries of allRules whose value, not key, is absent from
	 * rulesNotFired. For example, rules {r1:A, r2:B} with the not-fired set {B} yield {r1:A}.
	 * Neither input is modified, and an empty allRules yields an empty map.
	 */
	public static Map<String, ?> getFiredElements(Map<String, ?> allRules, Set<?> rulesNotFired)
   {
   	Map<String, Object> firedRules = new HashMap<String, Object>();
   	String key;
   	for( Iterator iter = allRules.keySet().iterator(); iter.hasNext();)
   	{
   		key = (String)iter.next();
   		Object value = allRules.get(key);
   		if( !rulesNotFired.contains(value) )
   		{
   			firedRules.put(key, value);
   		}
   	}
   	return firedRules;
   }

}
