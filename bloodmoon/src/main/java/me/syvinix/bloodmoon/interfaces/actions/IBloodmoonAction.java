/*
 * An action run on untyped data, set up by string arguments it can validate and describe.
 */
package me.syvinix.bloodmoon.interfaces.actions;

public interface IBloodmoonAction {

    void executeAction(Object data);

    void setArgs(String[] args);

    String getName();

    String[] getArgs();

    boolean isValidArgs(String[] args);

    String getArgsUsage();
}
