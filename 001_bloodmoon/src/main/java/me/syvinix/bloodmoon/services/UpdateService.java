package me.syvinix.bloodmoon.services;

import me.syvinix.bloodmoon.BloodmoonCore;
import me.syvinix.bloodmoon.interfaces.repositories.IUpdateRepository;
import me.syvinix.bloodmoon.interfaces.services.IConfigService;
import me.syvinix.bloodmoon.interfaces.services.IUpdateService;

/**
 * The latest version is fetched once, when first asked with the update checker on, and cached.
 */
public class UpdateService implements IUpdateService {

    private final IUpdateRepository updateRepository;
    private final BloodmoonCore bloodmoonCore;
    private final IConfigService configService;
    private boolean fetched;
    private String cachedVersion;

    public UpdateService(IUpdateRepository updateRepository, BloodmoonCore bloodmoonCore, IConfigService configService) {
        this.updateRepository = updateRepository;
        this.bloodmoonCore = bloodmoonCore;
        this.configService = configService;
    }

    @Override
    public synchronized boolean hasUpdate() {
        if (!this.fetched && this.configService.isUpdateCheckerEnabled()) {
            this.cachedVersion = this.updateRepository.getLatestVersion();
            this.fetched = true;
        }
        return hasUpdate(this.cachedVersion);
    }

    /**
     * Whether the given version differs from the running one.
     */
    @Override
    public boolean hasUpdate(String version) {
        return version != null && !version.equalsIgnoreCase(getCurrentVersion());
    }

    @Override
    public String getCurrentVersion() {
        return this.bloodmoonCore.getDescription().getVersion();
    }

    @Override
    public synchronized String getCachedUpdateVersion() {
        return this.cachedVersion;
    }
}
