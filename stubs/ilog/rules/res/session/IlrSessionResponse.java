// Stand-in for the rule engine's session response (the engine is not rebuilt): a plain holder of
// what an engine would report.
package ilog.rules.res.session;

import ilog.rules.res.session.ruleset.IlrExecutionTrace;

public class IlrSessionResponse {
	private final String canonicalRulesetPath;
	private final IlrExecutionTrace rulesetExecutionTrace;
	private final String rulesetExecutionOutput;

	public IlrSessionResponse(String canonicalRulesetPath, IlrExecutionTrace rulesetExecutionTrace, String rulesetExecutionOutput) {
		this.canonicalRulesetPath = canonicalRulesetPath;
		this.rulesetExecutionTrace = rulesetExecutionTrace;
		this.rulesetExecutionOutput = rulesetExecutionOutput;
	}

	public String getCanonicalRulesetPath() {
		return canonicalRulesetPath;
	}

	public IlrExecutionTrace getRulesetExecutionTrace() {
		return rulesetExecutionTrace;
	}

	public String getRulesetExecutionOutput() {
		return rulesetExecutionOutput;
	}
}
