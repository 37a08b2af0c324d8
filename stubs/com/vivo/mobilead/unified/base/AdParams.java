/* Stand-in for the vivo ad SDK, which no registry serves: only what this project calls. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    final String posId;
    final int splashOrientation;

    private AdParams(Builder builder) {
        posId = builder.posId;
        splashOrientation = builder.splashOrientation;
    }

    public static class Builder {
        private final String posId;
        private int splashOrientation = 1;

        public Builder(String posId) {
            this.posId = posId;
        }

        /** The stand-in shows one fixed creative, so there is nothing to refresh. */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        /** The stand-in answers without fetching, so no timeout applies. */
        public Builder setFetchTimeout(int millis) {
            return this;
        }

        /** 1 portrait, 2 landscape. */
        public Builder setSplashOrientation(int orientation) {
            splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
