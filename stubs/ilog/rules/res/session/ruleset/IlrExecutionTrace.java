// Stand-in for the rule engine's execution trace (the engine is not rebuilt): a plain holder of
// what an engine would report.
package ilog.rules.res.session.ruleset;

import java.util.Map;
import java.util.Set;

public class IlrExecutionTrace {
	private final long totalRulesFired;
	private final long totalTasksExecuted;
	private final long executionDuration;
	private final Map<String, IlrRuleInformation> rules;
	private final Set<IlrRuleInformation> rulesNotFired;
	private final Map<String, IlrTaskInformation> tasks;
	private final Set<IlrTaskInformation> tasksNotExecuted;

	public IlrExecutionTrace(long totalRulesFired, long totalTasksExecuted, long executionDuration,
			Map<String, IlrRuleInformation> rules, Set<IlrRuleInformation> rulesNotFired, Map<String, IlrTaskInformation> tasks, Set<IlrTaskInformation> tasksNotExecuted) {
		this.totalRulesFired = totalRulesFired;
		this.totalTasksExecuted = totalTasksExecuted;
		this.executionDuration = executionDuration;
		this.rules = rules;
		this.rulesNotFired = rulesNotFired;
		this.tasks = tasks;
		this.tasksNotExecuted = tasksNotExecuted;
	}

	public long getTotalRulesFired() {
		return totalRulesFired;
	}

	public long getTotalTasksExecuted() {
		return totalTasksExecuted;
	}

	public long getExecutionDuration() {
		return executionDuration;
	}

	public Map<String, IlrRuleInformation> getRules() {
		return rules;
	}

	public Set<IlrRuleInformation> getRulesNotFired() {
		return rulesNotFired;
	}

	public Map<String, IlrTaskInformation> getTasks() {
		return tasks;
	}

	public Set<IlrTaskInformation> getTasksNotExecuted() {
		return tasksNotExecuted;
	}
}
