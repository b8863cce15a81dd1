// Tests the Shopify Storefront stand-in with the GraphQL that the app's own code builds.
package stubs.server;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class StorefrontTest {
    private static final String SHOP = "demo-store.myshopify.example";

    /** The operation document that the app's Apollo FiltersForCollectionQuery sends. */
    private static String appDocument() throws Exception {
        String source = Files.readString(Path.of("../../src/main/java/app/norsanor/storelabcore/FiltersForCollectionQuery.kt"));
        Matcher m = Pattern.compile("get\\(\\) = \"(query FiltersForCollection.*)\"").matcher(source);
        m.find();
        return m.group(1).replace("${'$'}", "$");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filtersForCollectionGetsProductsAndFacetsComputedFromTheStore() throws Exception {
        Storefront storefront = new Storefront(Path.of("data/storefront"));
        Map<String, Object> variables = Map.of("collectionHandle", "all-shoes", "sortKey", "PRICE",
            "filters", List.of(Map.of("variantOption", Map.of("name", "size", "value", "8")), Map.of("available", true)));
        Map<String, Object> result = storefront.execute(SHOP, appDocument(), "FiltersForCollection", variables);

        Map<String, Object> products = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) result.get("data")).get("collection")).get("products");
        // size 8 in stock: the brogue (8 / Tan has 4) and the Chelsea boot (size 8 has none, so it drops out)
        assertEquals(List.of(Map.of("id", "gid://shopify/Product/1001", "handle", "oxford-brogue")), products.get("nodes"));
        List<Map<String, Object>> filters = (List<Map<String, Object>>) products.get("filters");
        Map<String, Object> inStock = ((List<Map<String, Object>>) filters.get(0).get("values")).get(0);
        assertEquals(3, inStock.get("count"));
        assertEquals("{\"available\":true}", inStock.get("input"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutTotalsFollowDiscountShippingAndGiftCard() throws Exception {
        Storefront storefront = new Storefront(Path.of("data/storefront"));
        String fields = "{checkout{id,subtotalPrice{amount},totalTax{amount},totalPrice{amount},paymentDue{amount}}}";
        Map<String, Object> created = storefront.execute(SHOP, "mutation{checkoutCreate(input:{lineItems:[{variantId:\"gid://shopify/ProductVariant/2031\",quantity:3}],"
            + "shippingAddress:{address1:\"1 High St\",city:\"York\",zip:\"YO1\",country:\"GB\"}})" + fields + "}", null, Map.of());
        String id = (String) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) created.get("data")).get("checkoutCreate")).get("checkout")).get("id");
        storefront.execute(SHOP, "mutation{checkoutShippingLineUpdate(checkoutId:\"" + id + "\",shippingRateHandle:\"express\")" + fields + "}", null, Map.of());
        storefront.execute(SHOP, "mutation{checkoutDiscountCodeApplyV2(checkoutId:\"" + id + "\",discountCode:\"FIVEOFF\")" + fields + "}", null, Map.of());
        Map<String, Object> paid = storefront.execute(SHOP, "mutation{checkoutGiftCardsAppend(checkoutId:\"" + id + "\",giftCardCodes:[\"gift 0000 0000 2500\"])" + fields + "}", null, Map.of());
        Map<String, Object> checkout = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) paid.get("data")).get("checkoutGiftCardsAppend")).get("checkout");
        // 3 x 24.00 = 72.00, less 5.00 (over the 50.00 minimum) = 67.00; express 9.95; VAT 20% included; gift card 25.00
        assertEquals(Map.of("amount", "67.00"), without(checkout.get("subtotalPrice")));
        assertEquals(Map.of("amount", "76.95"), without(checkout.get("totalPrice")));
        assertEquals(Map.of("amount", "12.83"), without(checkout.get("totalTax")));
        assertEquals(Map.of("amount", "51.95"), without(checkout.get("paymentDue")));
    }

    private static Map<String, Object> without(Object money) {
        return Map.of("amount", ((Map<?, ?>) money).get("amount"));
    }
}
