/*
 * Collects named event properties in a sorted map and sends them as one event through
 * EventEmitter.emitEvent. Because it is a TreeMap, keys stay in ascending order, so the extended
 * data elements are added in key order, and a later addEvent with the same key replaces the
 * earlier value.
 */
package ilog.connector.ibm.runtime;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class EventContainer extends TreeMap
{
	private static final long serialVersionUID = 5416803267291334435L;

	public EventContainer()
	{
	}

	public EventContainer(Map m)
	{
		super(m);
	}

	public void addEvent( String key, String value )
	{
		put( key, value );
	}

	/**
	 * The message fills the placeholder {0}.
	 */
	public void addEvent( String key, String format, String message )
	{
		put( key, MessageFormat.format(format, message ) );
	}

	/**
	 * Collection elements fill {0}, {1} and so on in iteration order; for the format "{0} of {1}"
	 * and [3, 5] the value is "3 of 5". A null or empty collection supplies a single empty string.
	 */
	public void addEvent( String key, String format, Collection msgCollection )
	{
		Object[] res = null;
		
		if( msgCollection == null || msgCollection.isEmpty() )
		{
			res = new Object[] {""};
		}
		else
		{
			int size = msgCollection.size();
			res = new Object[ size ];
			int index = 0;
			for( Iterator itr = msgCollection.iterator(); itr.hasNext(); )
			{
				res[index] = itr.next();
				index ++;
			}
		}
		
		put( key,  MessageFormat.format(format, res) );
	}
	
	/**
	 * Every value must be a String, since the emitter casts each one.
	 */
	public void emitEvents(String eventName) throws Exception
	{
		EventEmitter.emitEvent(eventName, this);
	}
	
}
