/*
 * Read-only Gson model for the shop. It holds a list of special items, a single lucky item, a
 * market_rsa string, and titled product groups that each hold their own Items. special, lucky and
 * every group reuse the same Products.Items type.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shop {
    @SerializedName("special")
    private List<Products.Items> special;
    @SerializedName("lucky")
    private Products.Items lucky;
    @SerializedName("market_rsa")
    private String market_rsa;
    @SerializedName("products")
    private List<Products> products;

    public static class Products {
        /**
         * Package-private, with no setter.
         */
        @SerializedName("title")
        String title;
        @SerializedName("items")
        List<Items> items;

        /**
         * One purchasable entry; id and expire_time are parsed but have no getters, and getCoin
         * reads "get_coin" while getRealCoin reads "real_coin".
         */
        public static class Items {
            @SerializedName("id")
            private String id;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private String type;
            @SerializedName("sku")
            private String sku;
            @SerializedName("get_coin")
            private int get_coin;
            @SerializedName("real_coin")
            private int real_coin;
            @SerializedName("price")
            private int price;
            @SerializedName("expire_time")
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
         * The purchasable items of this product group.
         */
        public final List<Items> getItems() {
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

    public final List<Products> getProducts() {
        return this.products;
    }

    public final List<Products.Items> getSpecial() {
        return this.special;
    }
}
