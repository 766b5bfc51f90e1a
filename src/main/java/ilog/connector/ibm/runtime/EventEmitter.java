/*
 * Builds Common Base Events from situation templates and sends them through the default emitter
 * found by a JNDI lookup. populateEventFields supplies shared header values for the events that
 * DecisionService assembles. The two emitEvent methods here send a template-based event carrying
 * either a map of properties or a single key and value as extended data. Each send opens its own
 * naming context and emitter and closes both in a finally block.
 */
package ilog.connector.ibm.runtime;

import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.ws.cem.EventContentMediator;

import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

public class EventEmitter
{

   /**
    * Called by DecisionService.emitEvent after the event is created from its template and before
    * the situation is set.
    */
   public static void populateEventFields( CommonBaseEvent event )
   {
      // set priority
      event.setPriority( (short)10 );
      // use current system time as the creation time stamp
      event.setCreationTimeAsLong( System.currentTimeMillis() );
      // Set the source component's identification.
      ComponentIdentification componentidentification = EventFactory.eINSTANCE.createComponentIdentification();
      componentidentification.setComponentIdType( "ILOG JRules" );
      event.setSourceComponentId( componentidentification );
   }

   /**
    * Keys and values of eventProperties must be Strings; they become extended data elements in the
    * map's iteration order.
    */
   public static void emitEvent( String eventName, Map eventProperties ) throws Exception
   {      
      Context context = new InitialContext();
      EmitterFactory emitterFactory = (EmitterFactory) context.lookup( "com/ibm/events/configuration/emitter/Default");
      Emitter emitter = emitterFactory.getEmitter();
      try
      {
      CommonBaseEvent event = EventContentMediator.getCBEWithSituation( eventName );

      //set extended data elements
      Iterator itr = eventProperties.keySet().iterator();
      while( itr.hasNext() )
      {
  		 String key=(String) itr.next();
  		 String value=(String) eventProperties.get(key);
		 event.addExtendedDataElement(key, value);
      }
      emitter.sendEvent( event, 2, 11);
      }
      finally
      {
      emitter.close();
      context.close();
      }
   }

   /**
    * Sends an event that carries exactly one extended data element.
    */
   public static void emitEvent( String eventName, String key, String value ) throws Exception {
		Emitter emitter = null;
	  	InitialContext ictx = new InitialContext();
	  	EmitterFactory ef = (EmitterFactory) ictx.lookup("com/ibm/events/configuration/emitter/Default");
	  	emitter = ef.getEmitter();
		try {
	    	
	    CommonBaseEvent event = EventContentMediator.getCBEWithSituation( eventName );
		//set extended data elements
		event.addExtendedDataElement(key, value);

		emitter.sendEvent(event, 2, 11);
		} finally {
		emitter.close();		
		ictx.close();
		}
   }
}
