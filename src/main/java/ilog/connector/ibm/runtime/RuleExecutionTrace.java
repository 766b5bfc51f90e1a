package ilog.connector.ibm.runtime;

/**
 * Holds trace information about a rule execution.
 */
public class RuleExecutionTrace {
    
    /** The number of rules fired. */
    private long numRulesFired;
    
    /** The number of tasks fired. */
    private long numTasksFired;
    
    /** The execution duration. */
    private long executionDuration;
    
    /** The rules fired  */
    private String[] rulesFired;

    /** The tasks fired*/
    private String[] tasksFired;
    
    /** The canonical ruleset path. */
    private String canonicalRulesetPath;

    /**
     * Gets the canonical ruleset path.
     *   
     * @return the canonical ruleset path
     */
    public String getCanonicalRulesetPath() {
        return canonicalRulesetPath;
    }

    /**
     * Sets the canonical ruleset path.
     * 
     * @param canonicalRulesetPath the new canonical ruleset path
     */
    public void setCanonicalRulesetPath(String canonicalRulesetPath) {
        this.canonicalRulesetPath = canonicalRulesetPath;
    }

    /**
     * Gets the execution duration.
     *    
     * @return the execution duration
     */
    public long getExecutionDuration() {
        // Returns 0 until set. No unit is fixed here; it is whatever the setter was given.
        return executionDuration;
    }

    /**
     * Sets the execution duration.
     * 
     * @param executionDuration the new execution duration
     */
    public void setExecutionDuration(long executionDuration) {
        this.executionDuration = executionDuration;
    }

    /**
     * Gets the number of rules fired.
     * 
     * @return the number of rules fired
     */
    public long getNumRulesFired() {
        // Returns 0 until set; nothing checks it against the length of rulesFired.
        return numRulesFired;
    }

    /**
     * Sets the number of rules fired.
     *  
     * @param numRulesFired the new number of rules fired
     */
    public void setNumRulesFired(long numRulesFired) {
        this.numRulesFired = numRulesFired;
    }

    /**
     * Gets the number of tasks fired.
     * 
     * @return the number of tasks fired
     */
    public long getNumTasksFired() {
        return numTasksFired;
    }

    /**
     * Sets the number of tasks fired.
     *
     * @param numTasksFired the new number of tasks fired
     */
    public void setNumTasksFired(long numTasksFired) {
        this.numTasksFired = numTasksFired;
    }

    /**
     * Gets the rules fired.
     *  
     * @return the rules fired
     */
    public String[] getRulesFired() {
        // The stored array itself is returned, not a copy, so a caller's changes show up in this
        // trace.
        return rulesFired;
    }

    /**
     * Sets the rules fired.
     * 
     * @param rulesFired the new rules fired
     */
    public void setRulesFired(String[] rulesFired) {
        // Keeps the caller's array reference, so later changes to that array are seen through
        // getRulesFired.
        this.rulesFired = rulesFired;
    }

    /**
     * Gets the tasks fired.
     *   
     * @return the tasks fired
     */
    public String[] getTasksFired() {
        // Returns the stored array itself, or null if it was never set.
        return tasksFired;
    }

    /**
     * Sets the tasks fired.
     * 
     * @param tasksFired the new tasks fired
     */
    public void setTasksFired(String[] tasksFired) {
        // Keeps the caller's array reference without copying.
        this.tasksFired = tasksFired;
    }
}
