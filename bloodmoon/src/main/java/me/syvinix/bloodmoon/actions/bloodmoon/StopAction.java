/*
 * Ends the bloodmoon in a world by handing that world to the bloodmoon service. It takes no
 * arguments: any list is valid, and the usage string is null.
 */
package me.syvinix.bloodmoon.actions.bloodmoon;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.statics.Statics;

import org.bukkit.World;

public class StopAction implements IBloodmoonAction {

    private final IBloodmoonService bloodmoonService;
    private String[] args;

    public StopAction(IBloodmoonService bloodmoonService) {

        this.bloodmoonService = bloodmoonService;
    }

    @Override
    public void executeAction(Object param) {
        // Only a World param is acted on; any other object, null included, returns without calling
        // the service.
        if(!(param instanceof World))
            return;

        bloodmoonService.stopBloodmoon((World) param);
    }

    @Override
    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String getName() {
        return Statics.STOP_ACTION;
    }

    @Override
    public String[] getArgs() {
        return this.args;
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
