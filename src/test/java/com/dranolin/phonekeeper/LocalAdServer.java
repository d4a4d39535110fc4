package com.dranolin.phonekeeper;

import com.dranolin.phonekeeper.domain.data.source.remote.NetworkManager;

import adserver.NativeAdServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** Points the program's ad server client (NetworkManager) at the stand-in server on this machine for a test. */
public final class LocalAdServer extends ExternalResource {
    private NativeAdServer server;

    @Override
    protected void before() throws IOException {
        server = NativeAdServer.start();
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, server.baseUrl());
    }

    public NativeAdServer server() {
        return server;
    }

    @Override
    protected void after() {
        System.clearProperty(NetworkManager.BASE_URL_PROPERTY);
        server.close();
    }
}
