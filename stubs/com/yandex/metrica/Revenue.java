// Stand-in for com.yandex.metrica.Revenue (AppMetrica SDK, legacy package): one revenue record for YandexMetrica.reportRevenue.
package com.yandex.metrica;

import java.util.Currency;

public class Revenue {
    public final long priceMicros;
    public final Currency currency;
    public final String productID;
    public final String payload;
    public final Integer quantity;

    private Revenue(Builder builder) {
        priceMicros = builder.priceMicros;
        currency = builder.currency;
        productID = builder.productID;
        payload = builder.payload;
        quantity = builder.quantity;
    }

    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    public static class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID;
        private String payload;
        private Integer quantity;

        private Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
