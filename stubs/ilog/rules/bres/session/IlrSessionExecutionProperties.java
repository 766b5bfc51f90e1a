// Stand-in for the older rule engine's execution properties (the engine is not rebuilt): a plain holder.
package ilog.rules.bres.session;

public class IlrSessionExecutionProperties {
	private final String canonicalRulesetPath;

	public IlrSessionExecutionProperties(String canonicalRulesetPath) {
		this.canonicalRulesetPath = canonicalRulesetPath;
	}

	public String getCanonicalRulesetPath() {
		return canonicalRulesetPath;
	}
}
