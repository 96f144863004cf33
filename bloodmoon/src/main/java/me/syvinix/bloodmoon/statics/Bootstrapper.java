/*
 * Builds and holds one process-wide set of the plugin's repositories and services, and wires each
 * service to the repositories and other services it needs. Callers get the shared instance with
 * getBootstrapper, call runBootstrapper once with the plugin core, and then read services through
 * the getters. Every getter returns null until that run has happened. Build order matters because
 * most services take their dependencies as constructor arguments. The mob and schedule services
 * and the central bloodmoon service depend on each other, so they are joined afterwards through
 * setters.
 */
package me.syvinix.bloodmoon.statics;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.interfaces.repositories.IActionRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IBloodmoonRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IConfigRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IItemRepository;
import me.syvinix.bloodmoon.interfaces.repositories.ILifeCycleRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IMobRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IScheduleRepository;
import me.syvinix.bloodmoon.interfaces.repositories.IUpdateRepository;
import me.syvinix.bloodmoon.interfaces.services.IActionService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonScheduleService;
import me.syvinix.bloodmoon.interfaces.services.IBloodmoonService;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IItemService;
import me.syvinix.bloodmoon.interfaces.services.ILifeCycleService;
import me.syvinix.bloodmoon.interfaces.services.IMessageService;
import me.syvinix.bloodmoon.interfaces.services.IMobService;
import me.syvinix.bloodmoon.interfaces.services.IResourcePackService;
import me.syvinix.bloodmoon.interfaces.services.ISoundService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;
import me.syvinix.bloodmoon.repositories.ActionRepository;
import me.syvinix.bloodmoon.repositories.BloodmoonRepository;
import me.syvinix.bloodmoon.repositories.BloodmoonScheduleRepository;
import me.syvinix.bloodmoon.repositories.ConfigRepository;
import me.syvinix.bloodmoon.repositories.ItemRepository;
import me.syvinix.bloodmoon.repositories.LifeCycleRepository;
import me.syvinix.bloodmoon.repositories.MessageRepository;
import me.syvinix.bloodmoon.repositories.MobRepository;
import me.syvinix.bloodmoon.repositories.UpdateRepository;
import me.syvinix.bloodmoon.services.ActionService;
import me.syvinix.bloodmoon.services.BloodmoonScheduleService;
import me.syvinix.bloodmoon.services.BloodmoonService;
import me.syvinix.bloodmoon.services.ConfigService;
import me.syvinix.bloodmoon.services.ItemService;
import me.syvinix.bloodmoon.services.LifeCycleService;
import me.syvinix.bloodmoon.services.MessageService;
import me.syvinix.bloodmoon.services.MobService;
import me.syvinix.bloodmoon.services.ResourcePackService;
import me.syvinix.bloodmoon.services.SoundService;
import me.syvinix.bloodmoon.services.UpdateService;

public class Bootstrapper {

    /**
     * Created lazily on the first getBootstrapper call and reused by every later call.
     */
    private static Bootstrapper bootstrapper;

    /**
     * Assigned last in runBootstrapper, after the services that need it have already been built,
     * which is why those services receive it again through setters.
     */
    private IBloodmoonService bloodmoonService;
    private IBloodmoonRepository bloodmoonRepository;

    private IConfigRepository configRepository;
    private IConfigService configService;

    private IMobRepository mobRepository;
    private IMobService mobService;

    private IItemRepository itemRepository;
    private IItemService itemService;

    private ILifeCycleRepository lifeCycleRepository;
    private ILifeCycleService lifeCycleService;

    private IActionRepository actionRepository;
    private IActionService actionService;

    /**
     * Declared through the generic IRepository with String type arguments rather than a dedicated
     * repository interface like the other fields.
     */
    private IRepository<String,String> messageRepository;
    private IMessageService messageService;

    private ISoundService soundService;

    private IUpdateService updateService;
    private IUpdateRepository updateRepository;

    private IResourcePackService resourcePackService;

    private IScheduleRepository bloodmoonScheduleRepository;
    private IBloodmoonScheduleService bloodmoonScheduleService;

    private BloodmoonCore bloodmoonCore;

    /**
     * Private so that instances come only from getBootstrapper.
     */
    private Bootstrapper() {

    }

    /**
     * Returns the same instance for every call, creating it on the first.
     */
    public static Bootstrapper getBootstrapper() {
        if(bootstrapper == null)
            bootstrapper = new Bootstrapper();
        return bootstrapper;
    }

    /**
     * Assigns a new instance to every service and repository field, so calling it again builds a
     * fresh object graph rather than reusing the old one.
     */
    public void runBootstrapper(BloodmoonCore bloodmoonCore) {
        this.bloodmoonCore = bloodmoonCore;

        bloodmoonRepository = new BloodmoonRepository();

        configRepository = new ConfigRepository(bloodmoonCore);
        // Config is built early because the mob, update and resource-pack services and the
        // bloodmoon service all receive configService.
        configService = new ConfigService(configRepository);

        itemRepository = new ItemRepository();
        itemService = new ItemService(itemRepository);

        actionRepository = new ActionRepository();
        actionService = new ActionService(actionRepository);
        lifeCycleRepository = new LifeCycleRepository();
        lifeCycleService = new LifeCycleService(lifeCycleRepository);

        mobRepository = new MobRepository(bloodmoonCore);
        // bloodmoonService has not been assigned yet at this point, so on the first run this
        // argument is null. The setter call after the bloodmoon service is built supplies the real
        // instance.
        mobService = new MobService(mobRepository,itemService,lifeCycleService,configService,bloodmoonService);

        messageRepository = new MessageRepository();
        messageService = new MessageService(messageRepository);

        soundService = new SoundService();

        updateRepository =  new UpdateRepository("75095");
        updateService = new UpdateService(updateRepository,bloodmoonCore,configService);

        resourcePackService = new ResourcePackService(configService);

        this.bloodmoonScheduleRepository = new BloodmoonScheduleRepository(bloodmoonCore);
        // Like the mob service, it receives the bloodmoon service before that service exists and
        // is given the real one once it is constructed below.
        this.bloodmoonScheduleService = new BloodmoonScheduleService(bloodmoonScheduleRepository,bloodmoonService);

        // Built last because it takes most of the other services, including the schedule and mob
        // services, as constructor arguments. The two casts that follow require mobService and
        // bloodmoonScheduleService to remain the concrete MobService and BloodmoonScheduleService,
        // since the setters are called on those classes and any other implementation would throw
        // ClassCastException.
        this.bloodmoonService = new BloodmoonService(bloodmoonRepository
                ,configService
                ,bloodmoonCore
                ,mobService
                ,itemService
                ,mobRepository
                ,lifeCycleService
                ,actionService
                ,messageService
                ,updateService
                ,bloodmoonScheduleService);
        ((MobService) mobService).setBloodmoonService(bloodmoonService);
        ((BloodmoonScheduleService) bloodmoonScheduleService).setBloodmoonService(bloodmoonService);
    }


    /**
     * Like every getter here, returns null until runBootstrapper has run.
     */
    public IBloodmoonService getBloodmoonService() {
        return this.bloodmoonService;
    }

    public IConfigService getConfigService() {
        return this.configService;
    }

    public IMobService getMobService() {
        return this.mobService;
    }

    public IItemService getItemService() {
        return itemService;
    }

    public ILifeCycleService getLifeCycleService() {
        return lifeCycleService;
    }

    public IActionService getActionService() {
        return actionService;
    }

    public IMessageService getMessageService() {
        return messageService;
    }

    public ISoundService getSoundService() {
        return soundService;
    }

    public IUpdateService getUpdateService() {
        return updateService;
    }

    public IResourcePackService getResourcePackService() {
        return resourcePackService;
    }

    public IBloodmoonScheduleService getBloodmoonScheduleService() {
        return bloodmoonScheduleService;
    }
}
