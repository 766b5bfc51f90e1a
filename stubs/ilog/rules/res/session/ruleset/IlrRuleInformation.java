// Stand-in for the rule engine's rule information (the engine is not rebuilt): a plain holder.
package ilog.rules.res.session.ruleset;

public class IlrRuleInformation {
	private final String name;

	public IlrRuleInformation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
