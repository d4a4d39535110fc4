/*
 * Event carrying one temperature reading as a float.
 */
package com.dranolin.phonekeeper.events;

public class TemperatureEvent {
    public float temperature;

    public TemperatureEvent(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperature() {
        return temperature;
    }
}
