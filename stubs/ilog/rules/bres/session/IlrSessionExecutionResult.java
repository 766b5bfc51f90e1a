// Stand-in for the older rule engine's execution result (the engine is not rebuilt): a plain holder
// of what an engine would report; fired rules and executed tasks are "a|b|name" strings.
package ilog.rules.bres.session;

import java.util.ArrayList;

public class IlrSessionExecutionResult {
	private final int numRulesFired;
	private final int numTasksExecuted;
	private final String outputString;
	private final long executionDuration;
	private final ArrayList rulesFired;
	private final ArrayList tasksExecuted;

	public IlrSessionExecutionResult(int numRulesFired, int numTasksExecuted, String outputString, long executionDuration, ArrayList rulesFired, ArrayList tasksExecuted) {
		this.numRulesFired = numRulesFired;
		this.numTasksExecuted = numTasksExecuted;
		this.outputString = outputString;
		this.executionDuration = executionDuration;
		this.rulesFired = rulesFired;
		this.tasksExecuted = tasksExecuted;
	}

	public int getNumRulesFired() {
		return numRulesFired;
	}

	public int getNumTasksExecuted() {
		return numTasksExecuted;
	}

	public String getOutputString() {
		return outputString;
	}

	public long getExecutionDuration() {
		return executionDuration;
	}

	public ArrayList getRulesFired() {
		return rulesFired;
	}

	public ArrayList getTasksExecuted() {
		return tasksExecuted;
	}
}
