/*
 * Checks for updates by comparing a version fetched from the update repository, ignoring case,
 * against the version in the plugin's description. hasUpdate and getCachedUpdateVersion are
 * synchronized, so the fetched flag and the cached version are read and set together.
 */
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
        // While the checker is off, fetched stays false, so a later call made after turning it on
        // still fetches. A null from the repository is cached as well and counts as no update.
        if (!this.fetched && this.configService.isUpdateCheckerEnabled()) {
            this.cachedVersion = this.updateRepository.getLatestVersion();
            this.fetched = true;
        }
        return this.cachedVersion != null && !this.cachedVersion.equalsIgnoreCase(getCurrentVersion());
    }

    @Override
    public boolean hasUpdate(String playerName) {
        // The player name plays no part, so every player gets the same answer.
        return hasUpdate();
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
