// Stand-in for com.yandex.metrica.IReporter (AppMetrica SDK, legacy package): the reporter of one API key, which opens and closes sessions.
package com.yandex.metrica;

public interface IReporter {
    void resumeSession();

    void pauseSession();
}
