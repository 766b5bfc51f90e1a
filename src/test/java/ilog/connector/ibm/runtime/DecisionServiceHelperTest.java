/*
 * Checks DecisionServiceHelper, which builds a RuleExecutionTrace from a rule session response,
 * formats throwables and unboxes values. It also checks both constructors of
 * DecisionServiceException. The trace numbers come from EventTest.response, the fixture shared
 * with the event tests.
 */
package ilog.connector.ibm.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.connector.ibm.runtime.exception.DecisionServiceException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DecisionServiceHelperTest {
	@Test
	void buildsTheTraceOfASessionResponse() {
		RuleExecutionTrace trace = DecisionServiceHelper.getExecutionTrace(EventTest.response("checked"));
		String[] rules = trace.getRulesFired();
		// The fixture keeps its rules in a HashMap, so the fired names are sorted before
		// comparing. The not-fired pricing.none is left out, and the 1100-character name stays
		// whole here, unlike in the event, which cuts it to 1024.
		Arrays.sort(rules);
		assertArrayEquals(new String[] {"pricing.discount", "x".repeat(1100)}, rules);
		assertArrayEquals(new String[] {"task1", "task2", "task3", "task4", "task5"}, trace.getTasksFired());
		assertEquals(2, trace.getNumRulesFired());
		assertEquals(5, trace.getNumTasksFired());
		assertEquals(42, trace.getExecutionDuration());
		assertEquals("/app/1.0/rs/1.0", trace.getCanonicalRulesetPath());
	}

	@Test
	void formatsStackTracesAndUnboxesValues() {
		String text = DecisionServiceHelper.format(new IllegalStateException("boom"));
		assertTrue(text.startsWith("java.lang.IllegalStateException: boom") && text.contains("\tat "), text);
		// A null throwable formats as an empty string, not as "null".
		assertEquals("", DecisionServiceHelper.format(null));
		assertEquals(5, DecisionServiceHelper.getIntValue(Integer.valueOf(5)));
		assertEquals('c', DecisionServiceHelper.getCharValue(Character.valueOf('c')));
		// A boxed Integer given where a long is read is cast, not widened, so it throws a
		// ClassCastException.
		assertThrows(ClassCastException.class, () -> DecisionServiceHelper.getLongValue(Integer.valueOf(5)));
	}

	@Test
	void carriesAFailureWithItsDetails() {
		Exception cause = new Exception("cause");
		DecisionServiceException failure = new DecisionServiceException("main", "trace", cause);
		// The message joins the main text and the cause's message with the platform line
		// separator.
		assertEquals("main" + System.lineSeparator() + "cause", failure.getMessage());
		assertSame(cause, failure.getCause());
		assertEquals("main", failure.getDetailMessage());
		assertEquals("trace", failure.getDetailStackTrace());
		// In the three-string form the first string is the message and the other two are the
		// details; no cause is set.
		failure = new DecisionServiceException("thrown", "main", "trace");
		assertEquals("thrown", failure.getMessage());
		assertEquals("main", failure.getDetailMessage());
		assertEquals("trace", failure.getDetailStackTrace());
	}
}
