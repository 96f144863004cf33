package me.syvinix.bloodmoon.interfaces.repositories;

public interface IUpdateRepository {

    /**
     * Returns null when the version could not be fetched.
     */
    String getLatestVersion();
}
