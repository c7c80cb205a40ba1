package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

import java.util.List;

/**
 * The special items and the single lucky item reuse Products.Items, the same type as catalogue
 * entries. Each list may be null when absent.
 */
public class Shop {
    @wd1("special")
    private List<Products.Items> special;
    @wd1("lucky")
    private Products.Items lucky;
    @wd1("market_rsa")
    private String market_rsa;
    @wd1("products")
    private List<Products> products;

    public static class Products {
        @wd1("title")
        String title;
        @wd1("items")
        List<Items> items;

        /**
         * expire_time and id have no getters here. get_coin and real_coin are exposed separately
         * through getCoin and getRealCoin.
         */
        public static class Items {
            @wd1("id")
            private String id;
            @wd1("title")
            private String title;
            @wd1("type")
            private String type;
            @wd1("sku")
            private String sku;
            @wd1("get_coin")
            private int get_coin;
            @wd1("real_coin")
            private int real_coin;
            @wd1("price")
            private int price;
            @wd1("expire_time")
            private String expire_time;

            public final int getCoin() {
                return this.get_coin;
            }

            public final int getPrice() {
                return this.price;
            }

            public final int getRealCoin() {
                return this.real_coin;
            }

            public final String getSku() {
                return this.sku;
            }

            public final String getTitle() {
                return this.title;
            }

            public final String getType() {
                return this.type;
            }
        }

        /**
         * The raw List type leaves callers to cast each element to Items.
         */
        public final List getItems() {
            return this.items;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    public final Products.Items getLucky() {
        return this.lucky;
    }

    public final String getMarketRsa() {
        return this.market_rsa;
    }

    public final List getProducts() {
        return this.products;
    }

    public final List getSpecial() {
        return this.special;
    }
}
