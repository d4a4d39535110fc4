/*
 * Contract for recording the latest update time and asking whether another update is due.
 */
package com.dranolin.phonekeeper.models.security;

public interface  SecuritySettingsController {
    void installLatestDate();

    boolean isNeedUpdate();
}
