/*
 * Checked exception that keeps a main message and a detail string apart from its standard message,
 * so callers can read them separately; the first constructor builds the standard message from the
 * main message and the cause's message.
 */
package ilog.connector.ibm.runtime.exception;

public class DecisionServiceException extends Exception {
	private static final long serialVersionUID = 3206093459760846456L;
	private String detailStackTrace;
	private String detailMessage;

	public DecisionServiceException(String mainMsg, String detailMsg, Exception ex) {
		
		// ex must be non-null; "Call failed" and cause "timeout" give "Call failed", line
		// separator, "timeout".
		super(mainMsg + System.getProperty("line.separator") + ex.getMessage(), ex);
		detailStackTrace = detailMsg;
		detailMessage = mainMsg;
	}
	
	/**
	 * Sets no cause, and the standard message is independent of mainMsg.
	 */
	public DecisionServiceException(String message, String mainMsg, String detailMsg) {
		super(message);
		detailStackTrace = detailMsg;
		detailMessage = mainMsg;
	}

	@Override
	public String getMessage() {
		return super.getMessage();
	}

    /**
     * some context for the exception
     *
     * @return the detailMessage
     */
    public String getDetailMessage() {
        // Holds the mainMsg constructor argument.
        return this.detailMessage;
    }
    
    /**
     * @return the detailStackTrace
     */
    public String getDetailStackTrace() {
        // Holds the detailMsg constructor argument.
        return this.detailStackTrace;
    }
}
