/*
 * Checks the events emitted for rule session responses from both engine APIs, the res one and the
 * older bres one. It also covers values collected in an EventContainer and a single value sent
 * through EventEmitter. Each emission runs inside Host.emitted, which captures standard output.
 * The Emitter bound by Host writes "event sent for user" plus the user, then the event's field
 * lines, then "emitter closed", and the assertions match that text. The response fixture is shared
 * with DecisionServiceHelperTest.
 */
package ilog.connector.ibm.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ws.cem.EventContentMediator;

import ilog.rules.bres.session.IlrSessionExecutionProperties;
import ilog.rules.bres.session.IlrSessionExecutionResult;
import ilog.rules.res.session.IlrSessionResponse;
import ilog.rules.res.session.ruleset.IlrExecutionTrace;
import ilog.rules.res.session.ruleset.IlrRuleInformation;
import ilog.rules.res.session.ruleset.IlrTaskInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EventTest {
	@BeforeAll
	static void host() throws Exception {
		Host.start();
	}

	/**
	 * One shared instance is put both in the rule map and in the not-fired set, so the same object
	 * is in both.
	 */
	static final IlrRuleInformation NOT_FIRED = new IlrRuleInformation("pricing.none");

	/** Two rules fired (one with a long name), one not; five tasks executed. */
	static IlrSessionResponse response(String output) {
		Map<String, IlrRuleInformation> rules = new HashMap<String, IlrRuleInformation>();
		rules.put("r1", new IlrRuleInformation("pricing.discount"));
		rules.put("r2", NOT_FIRED);
		// This 1100-character name is longer than the 1024-character cut checked below.
		rules.put("r3", new IlrRuleInformation("x".repeat(1100)));
		Map<String, IlrTaskInformation> tasks = new HashMap<String, IlrTaskInformation>();
		for (int i = 1; i <= 5; i++) {
			tasks.put("" + i, new IlrTaskInformation("task" + i));
		}
		// The totals are 2 rules and 5 tasks, with a 42 ms duration; no task is marked as not
		// executed.
		IlrExecutionTrace trace = new IlrExecutionTrace(2, 5, 42, rules, Set.of(NOT_FIRED), tasks, Collections.emptySet());
		return new IlrSessionResponse("/app/1.0/rs/1.0", trace, output);
	}

	@Test
	void emitsTheEventOfASessionResponse() throws Throwable {
		String sent = Host.emitted(() -> DecisionService.emitEvent(response("checked")));
		// The form without credentials uses a null user, and the event carries priority 10.
		assertTrue(sent.startsWith("event sent for user null\nname=/app/1.0/rs/1.0\npriority=10\n"), sent);
		assertTrue(sent.contains("elapsedTime=42\nsourceComponent=ILOG JRules\n"
				+ "situation=ILOG JRules SCA Component / Request completed / Successful\n"), sent);
		for (String element : new String[] {"rulesetVersion=/app/1.0/rs/1.0", "numOfRulesFired=2", "numOfTasksExecuted=5",
				"engineOutput=checked", "=pricing.discount"}) {
			assertTrue(sent.contains(element + "\n"), element);
		}
		assertTrue(sent.endsWith("\nemitter closed\n"), sent);
	}

	@Test
	void sessionResponseEventRules() throws Throwable {
		// With a user and a password, the event is sent for that user.
		String sent = Host.emitted(() -> DecisionService.emitEvent(response(null), "alice", "secret"));
		assertTrue(sent.startsWith("event sent for user alice\n"), sent);
		// A null engine output is sent as an empty value, not as "null".
		assertTrue(sent.contains("engineOutput=\n"), sent);
		assertTrue(sent.contains("=" + "x".repeat(1024) + "\n"), "rule names are cut to 1024 characters");
		// The not-fired rule is left out, so only two ruleFired entries appear.
		assertFalse(sent.contains("pricing.none") || sent.contains("ruleFired-3"), sent);
		// Only every other task is reported: tasks 1, 3 and 5 of the five become taskExecuted-1 to
		// taskExecuted-3.
		assertTrue(sent.contains("taskExecuted-1=task1\ntaskExecuted-2=task3\ntaskExecuted-3=task5\n"), sent);
		assertFalse(sent.contains("taskExecuted-4") || sent.contains("task2"), sent);
		// A null password gives a null user even though a user name is given.
		assertTrue(Host.emitted(() -> DecisionService.emitEvent(response(""), "alice", null)).startsWith("event sent for user null\n"));
	}

	@Test
	void emitsTheEventOfAnOlderSessionResponse() throws Throwable {
		// Each name is "a|b|" followed by a dotted path. The event shows the path with " > " in
		// place of each dot and of a task's "#", so "a|b|flow.sub#t3" becomes "flow > sub > t3".
		IlrSessionExecutionResult result = new IlrSessionExecutionResult(2, 3, "done", 7,
				new ArrayList(Arrays.asList("a|b|pkg.rule1", "a|b|pkg.sub.rule2")),
				new ArrayList(Arrays.asList("a|b|flow#t1", "a|b|flow#t2", "a|b|flow.sub#t3")));
		String sent = Host.emitted(() -> DecisionService.emitEvent(new ilog.rules.bres.session.IlrSessionResponse(result,
				new IlrSessionExecutionProperties("/app/rs")), "bob", "pw"));
		assertTrue(sent.startsWith("event sent for user bob\nname=/app/rs\npriority=10\n"), sent);
		assertTrue(sent.contains("elapsedTime=7\n"), sent);
		for (String element : new String[] {"rulesetVersion=/app/rs", "numOfRulesFired=2", "numOfTasksExecuted=3",
				"engineOutput=done", "ruleFired-1=pkg > rule1", "ruleFired-2=pkg > sub > rule2",
				"taskExecuted-1=flow > t1", "taskExecuted-2=flow > sub > t3"}) {
			assertTrue(sent.contains(element + "\n"), element);
		}
		assertFalse(sent.contains("flow > t2"), sent);
		assertTrue(sent.endsWith("\nemitter closed\n"), sent);
		// The entry c|d|flow.t1 is dropped. getExecutedTasks keeps both flow tasks, although the
		// event above left out t2.
		assertEquals(Arrays.asList("flow > t1", "flow > t2"),
				DecisionService.getExecutedTasks(new ArrayList(Arrays.asList("a|b|flow#t1", "c|d|flow.t1", "a|b|flow#t2"))));
	}

	@Test
	void emitsCollectedValuesAsOneEvent() throws Throwable {
		EventContainer events = new EventContainer();
		events.addEvent("d.plain", "value");
		events.addEvent("a.one", "Order {0} checked", "42");
		events.addEvent("c.many", "{0} and {1}", Arrays.asList("x", "y"));
		events.addEvent("b.none", "none:{0}", Collections.emptyList());
		String sent = Host.emitted(() -> events.emitEvents("checks"));
		assertTrue(sent.startsWith("event sent for user null\nname=checks\n"), sent);
		// Elements come out sorted by key (a, b, c, d), not in the order they were added.
		// Placeholders are filled from a single value or from a list in order, and an empty list
		// leaves "none:{0}" as "none:".
		assertTrue(sent.endsWith("a.one=Order 42 checked\nb.none=none:\nc.many=x and y\nd.plain=value\nemitter closed\n"), sent);
	}

	@Test
	void emitsOneValueAndFillsEventFields() throws Throwable {
		String sent = Host.emitted(() -> EventEmitter.emitEvent("one", "key", "value"));
		// EventEmitter.emitEvent leaves the priority unset (null), unlike the session-response
		// events, which send 10.
		assertTrue(sent.startsWith("event sent for user null\nname=one\npriority=null\n"), sent);
		assertTrue(sent.endsWith("\nkey=value\nemitter closed\n"), sent);
		CommonBaseEvent event = EventContentMediator.getCBEWithSituation("filled");
		// After this call the event has priority 10, a numeric creation time and a source
		// component.
		EventEmitter.populateEventFields(event);
		assertTrue(event.toString().matches("(?s)name=filled\npriority=10\ncreationTime=\\d+\n.*sourceComponent=ILOG JRules\n.*"), event.toString());
	}
}
