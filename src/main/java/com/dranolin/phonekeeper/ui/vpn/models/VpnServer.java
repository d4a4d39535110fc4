/*
 * Describes one VPN server: an image resource id, a display name and an id, with getters only.
 * Instances come from newBuilder, whose inner Builder writes straight into the fields of the
 * enclosing VpnServer it was created with. build returns that same object, so calling build twice
 * returns one instance, and setters called after build change it.
 */
package com.dranolin.phonekeeper.ui.vpn.models;

public class VpnServer {

    private int resourceImage;
    private String name;
    private int id;

    private VpnServer() {
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public static Builder newBuilder() {
        // The inner Builder is created on a fresh VpnServer; fields not set keep their defaults, 0
        // for ints and null for name.
        return new VpnServer().new Builder();
    }

    public class Builder {

        private Builder() {
        }

        public Builder setResourceImage(int resIntImage) {
            resourceImage = resIntImage;
            return this;
        }

        public Builder setName(String strName) {
            name = strName;
            return this;
        }

        public Builder setId(int intId) {
            id = intId;
            return this;
        }

        public VpnServer build() {
            return VpnServer.this;
        }
    }
}
