// Stand-in for the rule engine's task information (the engine is not rebuilt): a plain holder.
package ilog.rules.res.session.ruleset;

public class IlrTaskInformation {
	private final String name;

	public IlrTaskInformation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
