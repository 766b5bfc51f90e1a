// Stand-in for the older rule engine's session response (the engine is not rebuilt): a plain
// holder of what an engine would report.
package ilog.rules.bres.session;

public class IlrSessionResponse {
	private final IlrSessionExecutionResult executionResult;
	private final IlrSessionExecutionProperties executionProperties;

	public IlrSessionResponse(IlrSessionExecutionResult executionResult, IlrSessionExecutionProperties executionProperties) {
		this.executionResult = executionResult;
		this.executionProperties = executionProperties;
	}

	public IlrSessionExecutionResult getExecutionResult() {
		return executionResult;
	}

	public IlrSessionExecutionProperties getExecutionProperties() {
		return executionProperties;
	}
}
