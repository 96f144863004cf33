/*
 * Implements the action contract with no effect: execution and argument storage do nothing, any
 * argument array is accepted, and both the name and the usage text are returned as null.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;

public class NoAction implements IBloodmoonAction {
    @Override
    public void executeAction(Object param) {

    }

    @Override
    public void setArgs(String[] args) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String[] getArgs() {
        return new String[0];
    }

    @Override
    public boolean isValidArgs(String[] args) {
        return true;
    }

    @Override
    public String getArgsUsage() {
        return null;
    }
}
