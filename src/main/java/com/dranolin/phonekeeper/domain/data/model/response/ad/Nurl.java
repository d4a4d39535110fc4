/*
 * Immutable holder for one string sent through INativeAd.sendNurl.
 */
package com.dranolin.phonekeeper.domain.data.model.response.ad;

public class Nurl {

    private final String data;

    public Nurl(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
