// Stand-in for the vivo ads SDK's ad request params: carries the code id; the banner refresh
// interval is accepted and not used.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String codeId;

    private AdParams(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final String codeId;

        public Builder(String codeId) {
            this.codeId = codeId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(codeId);
        }
    }
}
