// Stand-in for the Shopify Mobile Buy SDK's generated Storefront API classes (com.shopify.buy3.Storefront),
// built on com.shopify.graphql.support: the XQuery builders write the GraphQL text (Query, Arguments),
// the response classes read the JSON reply (AbstractResponse; each field is read by the type its getter
// returns), the input classes write their values, the enums read and write GraphQL enum values. As in
// the SDK, the query of a Node type selects its id without being asked.
// Only the types and members the app calls; field names and argument order follow the Storefront API.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Storefront {
    public static QueryRootQuery query(List<? extends Directive> directives, QueryRootQueryDefinition queryDef) {
        StringBuilder b = open("query", directives);
        QueryRootQuery query = new QueryRootQuery(b);
        queryDef.define(query);
        b.append('}');
        return query;
    }

    public static MutationQuery mutation(List<? extends Directive> directives, MutationQueryDefinition queryDef) {
        StringBuilder b = open("mutation", directives);
        MutationQuery query = new MutationQuery(b);
        queryDef.define(query);
        b.append('}');
        return query;
    }

    private static StringBuilder open(String operation, List<? extends Directive> directives) {
        StringBuilder b = new StringBuilder();
        if (operation.equals("mutation") || !directives.isEmpty()) b.append(operation);
        for (Directive d : directives) b.append(' ').append(d);
        return b.append('{');
    }

    public interface Directive {}

    /** `@inContext(country:, language:)`: prices, availability and translations for that country and language. */
    public static class InContextDirective implements Directive {
        private final CountryCode country;
        private final LanguageCode language;
        public InContextDirective(CountryCode country, LanguageCode language) { this.country = country; this.language = language; }
        @Override public String toString() {
            StringBuilder b = new StringBuilder("@inContext(");
            if (country != null) b.append("country:").append(country.name());
            if (language != null) b.append(country != null ? "," : "").append("language:").append(language.name());
            return b.append(')').toString();
        }
    }

    static void lit(StringBuilder b, Object v) {
        if (v == null) b.append("null");
        else if (v instanceof String) Query.appendQuotedString(b, (String) v);
        else if (v instanceof ID) Query.appendQuotedString(b, v.toString());
        else if (v instanceof Enum) b.append(((Enum<?>) v).name());
        else if (v instanceof In) ((In<?>) v).appendTo(b);
        else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) { b.append(sep); lit(b, o); sep = ","; }
            b.append(']');
        } else b.append(v);
    }

    static <E extends Enum<E>> E en(Class<E> type, String value) {
        // A null value also gives UNKNOWN_VALUE here, because Enum.valueOf throws
        // NullPointerException and that is caught. The SDK's generated fromGraphQl returns null
        // for null. Reading a reply never gets here with null, since R.convert returns null for a
        // JSON null first, so the two differ only for direct calls.
        try { return Enum.valueOf(type, value); } catch (IllegalArgumentException | NullPointerException e) { return Enum.valueOf(type, "UNKNOWN_VALUE"); }
    }

    /** Selection builder base: plain fields, fields with a sub-selection, with arguments, inline fragments. */
    public abstract static class Q<T extends Q<T>> extends Query<T> {
        protected Q(StringBuilder b) { super(b); }
        @SuppressWarnings("unchecked") protected T f(String name) { startField(name); return (T) this; }
        protected T f(String name, Runnable body) { return f(name, null, null, body); }
        protected T f(String name, Object[] args, Runnable body) {
            startField(name);
            // Every pair is written as name:value, even when the value is null, so a null required
            // argument such as a node id goes out as the literal null. The SDK's generated methods
            // write these arguments by calling toString or appendTo on them, so a null there
            // throws NullPointerException while the query is being built.
            for (int i = 0; i < args.length; i += 2) { _queryBuilder.append(i == 0 ? '(' : ',').append(args[i]).append(':'); lit(_queryBuilder, args[i + 1]); }
            _queryBuilder.append(')');
            return sub(body);
        }
        protected T f(String name, Arguments args, Runnable argsDef, Runnable body) {
            startField(name);
            if (args != null) { argsDef.run(); Arguments.end(args); }
            return sub(body);
        }
        @SuppressWarnings("unchecked") private T sub(Runnable body) { _queryBuilder.append('{'); body.run(); _queryBuilder.append('}'); return (T) this; }
        @SuppressWarnings("unchecked") protected T on(String type, Runnable body) { startInlineFragment(type); body.run(); _queryBuilder.append('}'); return (T) this; }
    }

    /** Arguments base: an argument given null is left out. */
    public abstract static class Args<A extends Args<A>> extends Arguments {
        private final StringBuilder b;
        protected Args(StringBuilder b) { super(b, true); this.b = b; }
        @SuppressWarnings("unchecked") protected A arg(String name, Object value) { if (value != null) { startArgument(name); lit(b, value); } return (A) this; }
    }

    /** Response base: reads every field of the JSON object by the type its getter returns. */
    public abstract static class R<T extends R<T>> extends AbstractResponse<T> {
        protected R(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) responseData.put(e.getKey(), read(e.getKey(), e.getValue()));
        }
        @SuppressWarnings("unchecked") protected <V> V v(String field) { return (V) get(field); }
        public String getGraphQlTypeName() { Object t = responseData.get("__typename"); return t instanceof String ? (String) t : getClass().getSimpleName(); }
        /**
         * This is always false in this stub. The SDK's generated response classes answer true for
         * fields whose value is a GraphQL object, such as a cart's cost, and false for scalars and
         * enums.
         */
        @Override public boolean unwrapsToObject(String key) { return false; }

        private Object read(String key, JsonElement json) throws SchemaViolationError {
            String field = getFieldName(key);
            if (field.equals("__typename")) return jsonAsString(json, key);
            Method getter;
            // A key with no matching getter keeps its raw JsonElement, so a selected field that
            // has no getter here, such as an image's id, reads without error. The SDK's generated
            // constructors know every field of their type and throw SchemaViolationError on a key
            // they don't know.
            try { getter = getClass().getMethod("get" + Character.toUpperCase(field.charAt(0)) + field.substring(1)); } catch (NoSuchMethodException e) { return json; }
            return convert(json, getter.getGenericReturnType(), key);
        }

        private Object convert(JsonElement json, Type type, String key) throws SchemaViolationError {
            if (json == null || json.isJsonNull()) return null;
            if (type instanceof ParameterizedType) {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : jsonAsArray(json, key)) list.add(convert(e, ((ParameterizedType) type).getActualTypeArguments()[0], key));
                return list;
            }
            Class<?> c = (Class<?>) type;
            if (c == String.class) return jsonAsString(json, key);
            if (c == Integer.class) return jsonAsInteger(json, key);
            if (c == Double.class) return jsonAsDouble(json, key);
            if (c == Boolean.class) return jsonAsBoolean(json, key);
            if (c == ID.class) return new ID(jsonAsString(json, key));
            try {
                if (c.isEnum()) return c.getMethod("fromGraphQl", String.class).invoke(null, jsonAsString(json, key));
                JsonObject o = jsonAsObject(json, key);
                if (c.isInterface()) {
                    JsonElement t = o.get("__typename");
                    Class<?> k = null;
                    try { k = Class.forName(Storefront.class.getName() + "$" + t.getAsString()); } catch (ClassNotFoundException | RuntimeException e) { }
                    // A __typename that names no class here, or a class that doesn't implement the
                    // expected interface, reads as that interface's Unknown class. For example, a
                    // MediaImage under Media gives UnknownMedia. The SDK's generated code maps
                    // each type that implements the interface to its own class.
                    if (k == null || !c.isAssignableFrom(k)) k = Class.forName(Storefront.class.getName() + "$Unknown" + c.getSimpleName());
                    c = k;
                }
                return c.getConstructor(JsonObject.class).newInstance(o);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof SchemaViolationError) throw (SchemaViolationError) e.getCause();
                throw new SchemaViolationError(this, key, json);
            } catch (ReflectiveOperationException e) {
                throw new SchemaViolationError(this, key, json);
            }
        }
    }

    /** Input object base: writes the fields that were set, in the order they were set. */
    public abstract static class In<I extends In<I>> implements Serializable {
        private final Map<String, Input<?>> fields = new LinkedHashMap<>();
        /**
         * set goes through Input.optional, so a null value leaves the field out of the written
         * object. The SDK's plain setters mark the field as given even for null and write it as
         * name:null.
         */
        protected I set(String name, Object value) { return setInput(name, Input.optional(value)); }
        /**
         * A null Input is stored as it is. It fails only when the input is written, with a
         * NullPointerException in appendTo. The SDK's setXInput methods throw
         * IllegalArgumentException as soon as they get null.
         */
        @SuppressWarnings("unchecked") protected I setInput(String name, Input<?> value) { fields.put(name, value); return (I) this; }
        /**
         * Fields come out in the order they were first set, since LinkedHashMap keeps a name's
         * first position when it is set again. The SDK's generated appendTo writes them in the
         * schema's field order.
         */
        public void appendTo(StringBuilder b) {
            b.append('{');
            String sep = "";
            for (Map.Entry<String, Input<?>> e : fields.entrySet()) {
                if (!e.getValue().isDefined()) continue;
                b.append(sep).append(e.getKey()).append(':');
                lit(b, e.getValue().getValue());
                sep = ",";
            }
            b.append('}');
        }
    }

    public interface Node extends com.shopify.graphql.support.Node {}
    public interface DiscountApplication {}

    // ---- roots

    public interface QueryRootQueryDefinition { void define(QueryRootQuery _queryBuilder); }
    public static class QueryRootQuery extends Q<QueryRootQuery> {
        QueryRootQuery(StringBuilder b) { super(b); }
        public QueryRootQuery node(ID id, NodeQueryDefinition q) { return f("node", new Object[]{"id", id}, () -> q.define(new NodeQuery(_queryBuilder))); }
        public QueryRootQuery cart(ID id, CartQueryDefinition q) { return f("cart", new Object[]{"id", id}, () -> q.define(new CartQuery(_queryBuilder))); }
        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition q) { return f("customer", new Object[]{"customerAccessToken", customerAccessToken}, () -> q.define(new CustomerQuery(_queryBuilder))); }
        public QueryRootQuery products(ProductsArgumentsDefinition a, ProductConnectionQueryDefinition q) { ProductsArguments x = new ProductsArguments(_queryBuilder); return f("products", x, () -> a.define(x), () -> q.define(new ProductConnectionQuery(_queryBuilder))); }
        public QueryRootQuery page(PageArgumentsDefinition a, PageQueryDefinition q) { PageArguments x = new PageArguments(_queryBuilder); return f("page", x, () -> a.define(x), () -> q.define(new PageQuery(_queryBuilder))); }
        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition q) { return f("nodes", new Object[]{"ids", ids}, () -> q.define(new NodeQuery(_queryBuilder))); }
        public QueryRootQuery product(ProductArgumentsDefinition a, ProductQueryDefinition q) { ProductArguments x = new ProductArguments(_queryBuilder); return f("product", x, () -> a.define(x), () -> q.define(new ProductQuery(_queryBuilder))); }
        public QueryRootQuery productRecommendations(ID productId, ProductRecommendationsArgumentsDefinition a, ProductQueryDefinition q) { ProductRecommendationsArguments x = new ProductRecommendationsArguments(_queryBuilder); return f("productRecommendations", x, () -> { x.arg("productId", productId); a.define(x); }, () -> q.define(new ProductQuery(_queryBuilder))); }
        public QueryRootQuery shop(ShopQueryDefinition q) { return f("shop", () -> q.define(new ShopQuery(_queryBuilder))); }
        public QueryRootQuery localization(LocalizationQueryDefinition q) { return f("localization", () -> q.define(new LocalizationQuery(_queryBuilder))); }
        @Override public String toString() { return _queryBuilder.toString(); }

        public interface ProductsArgumentsDefinition { void define(ProductsArguments args); }
        public static class ProductsArguments extends Args<ProductsArguments> {
            ProductsArguments(StringBuilder b) { super(b); }
            public ProductsArguments first(Integer value) { return arg("first", value); }
            public ProductsArguments query(String value) { return arg("query", value); }
            public ProductsArguments after(String value) { return arg("after", value); }
            public ProductsArguments sortKey(ProductSortKeys value) { return arg("sortKey", value); }
            public ProductsArguments reverse(Boolean value) { return arg("reverse", value); }
        }
        public interface PageArgumentsDefinition { void define(PageArguments args); }
        public static class PageArguments extends Args<PageArguments> {
            PageArguments(StringBuilder b) { super(b); }
            public PageArguments handle(String value) { return arg("handle", value); }
            public PageArguments id(ID value) { return arg("id", value); }
        }
        public interface ProductArgumentsDefinition { void define(ProductArguments args); }
        public static class ProductArguments extends Args<ProductArguments> {
            ProductArguments(StringBuilder b) { super(b); }
            public ProductArguments id(ID value) { return arg("id", value); }
        }
        public interface ProductRecommendationsArgumentsDefinition { void define(ProductRecommendationsArguments args); }
        public static class ProductRecommendationsArguments extends Args<ProductRecommendationsArguments> {
            ProductRecommendationsArguments(StringBuilder b) { super(b); }
            public ProductRecommendationsArguments intent(ProductRecommendationIntent value) { return arg("intent", value); }
        }
    }
    public static class QueryRoot extends R<QueryRoot> {
        public QueryRoot(JsonObject o) throws SchemaViolationError { super(o); }
        public Node getNode() { return v("node"); }
        public Cart getCart() { return v("cart"); }
        public Customer getCustomer() { return v("customer"); }
        public ProductConnection getProducts() { return v("products"); }
        public Page getPage() { return v("page"); }
        public List<Node> getNodes() { return v("nodes"); }
        public Product getProduct() { return v("product"); }
        public List<Product> getProductRecommendations() { return v("productRecommendations"); }
        public Shop getShop() { return v("shop"); }
        public Localization getLocalization() { return v("localization"); }
    }

    public interface MutationQueryDefinition { void define(MutationQuery _queryBuilder); }
    public static class MutationQuery extends Q<MutationQuery> {
        MutationQuery(StringBuilder b) { super(b); }
        public MutationQuery cartCreate(CartCreateArgumentsDefinition a, CartCreatePayloadQueryDefinition q) { CartCreateArguments x = new CartCreateArguments(_queryBuilder); return f("cartCreate", x, () -> a.define(x), () -> q.define(new CartCreatePayloadQuery(_queryBuilder))); }
        public MutationQuery cartBuyerIdentityUpdate(ID cartId, CartBuyerIdentityInput buyerIdentity, CartBuyerIdentityUpdatePayloadQueryDefinition q) { return f("cartBuyerIdentityUpdate", new Object[]{"cartId", cartId, "buyerIdentity", buyerIdentity}, () -> q.define(new CartBuyerIdentityUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery cartLinesAdd(ID cartId, List<CartLineInput> lines, CartLinesAddPayloadQueryDefinition q) { return f("cartLinesAdd", new Object[]{"cartId", cartId, "lines", lines}, () -> q.define(new CartLinesAddPayloadQuery(_queryBuilder))); }
        public MutationQuery cartLinesUpdate(ID cartId, List<CartLineUpdateInput> lines, CartLinesUpdatePayloadQueryDefinition q) { return f("cartLinesUpdate", new Object[]{"cartId", cartId, "lines", lines}, () -> q.define(new CartLinesUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery cartLinesRemove(ID cartId, List<ID> lineIds, CartLinesRemovePayloadQueryDefinition q) { return f("cartLinesRemove", new Object[]{"cartId", cartId, "lineIds", lineIds}, () -> q.define(new CartLinesRemovePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition q) { return f("checkoutCreate", new Object[]{"input", input}, () -> q.define(new CheckoutCreatePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutLineItemsAdd(List<CheckoutLineItemInput> lineItems, ID checkoutId, CheckoutLineItemsAddPayloadQueryDefinition q) { return f("checkoutLineItemsAdd", new Object[]{"lineItems", lineItems, "checkoutId", checkoutId}, () -> q.define(new CheckoutLineItemsAddPayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutLineItemsRemove(ID checkoutId, List<ID> lineItemIds, CheckoutLineItemsRemovePayloadQueryDefinition q) { return f("checkoutLineItemsRemove", new Object[]{"checkoutId", checkoutId, "lineItemIds", lineItemIds}, () -> q.define(new CheckoutLineItemsRemovePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutLineItemsUpdate(ID checkoutId, List<CheckoutLineItemUpdateInput> lineItems, CheckoutLineItemsUpdatePayloadQueryDefinition q) { return f("checkoutLineItemsUpdate", new Object[]{"checkoutId", checkoutId, "lineItems", lineItems}, () -> q.define(new CheckoutLineItemsUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, CheckoutDiscountCodeApplyV2PayloadQueryDefinition q) { return f("checkoutDiscountCodeApplyV2", new Object[]{"discountCode", discountCode, "checkoutId", checkoutId}, () -> q.define(new CheckoutDiscountCodeApplyV2PayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutDiscountCodeRemove(ID checkoutId, CheckoutDiscountCodeRemovePayloadQueryDefinition q) { return f("checkoutDiscountCodeRemove", new Object[]{"checkoutId", checkoutId}, () -> q.define(new CheckoutDiscountCodeRemovePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutGiftCardsAppend(List<String> giftCardCodes, ID checkoutId, CheckoutGiftCardsAppendPayloadQueryDefinition q) { return f("checkoutGiftCardsAppend", new Object[]{"giftCardCodes", giftCardCodes, "checkoutId", checkoutId}, () -> q.define(new CheckoutGiftCardsAppendPayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutGiftCardRemoveV2(ID appliedGiftCardId, ID checkoutId, CheckoutGiftCardRemoveV2PayloadQueryDefinition q) { return f("checkoutGiftCardRemoveV2", new Object[]{"appliedGiftCardId", appliedGiftCardId, "checkoutId", checkoutId}, () -> q.define(new CheckoutGiftCardRemoveV2PayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, CheckoutShippingLineUpdatePayloadQueryDefinition q) { return f("checkoutShippingLineUpdate", new Object[]{"checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle}, () -> q.define(new CheckoutShippingLineUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutShippingAddressUpdateV2(MailingAddressInput shippingAddress, ID checkoutId, CheckoutShippingAddressUpdateV2PayloadQueryDefinition q) { return f("checkoutShippingAddressUpdateV2", new Object[]{"shippingAddress", shippingAddress, "checkoutId", checkoutId}, () -> q.define(new CheckoutShippingAddressUpdateV2PayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutAttributesUpdateV2(ID checkoutId, CheckoutAttributesUpdateV2Input input, CheckoutAttributesUpdateV2PayloadQueryDefinition q) { return f("checkoutAttributesUpdateV2", new Object[]{"checkoutId", checkoutId, "input", input}, () -> q.define(new CheckoutAttributesUpdateV2PayloadQuery(_queryBuilder))); }
        public MutationQuery checkoutEmailUpdateV2(ID checkoutId, String email, CheckoutEmailUpdateV2PayloadQueryDefinition q) { return f("checkoutEmailUpdateV2", new Object[]{"checkoutId", checkoutId, "email", email}, () -> q.define(new CheckoutEmailUpdateV2PayloadQuery(_queryBuilder))); }
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition q) { return f("customerAccessTokenCreate", new Object[]{"input", input}, () -> q.define(new CustomerAccessTokenCreatePayloadQuery(_queryBuilder))); }
        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition q) { return f("customerCreate", new Object[]{"input", input}, () -> q.define(new CustomerCreatePayloadQuery(_queryBuilder))); }
        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, CustomerUpdatePayloadQueryDefinition q) { return f("customerUpdate", new Object[]{"customerAccessToken", customerAccessToken, "customer", customer}, () -> q.define(new CustomerUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, CustomerAddressCreatePayloadQueryDefinition q) { return f("customerAddressCreate", new Object[]{"customerAccessToken", customerAccessToken, "address", address}, () -> q.define(new CustomerAddressCreatePayloadQuery(_queryBuilder))); }
        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, CustomerAddressUpdatePayloadQueryDefinition q) { return f("customerAddressUpdate", new Object[]{"customerAccessToken", customerAccessToken, "id", id, "address", address}, () -> q.define(new CustomerAddressUpdatePayloadQuery(_queryBuilder))); }
        public MutationQuery customerAddressDelete(ID id, String customerAccessToken, CustomerAddressDeletePayloadQueryDefinition q) { return f("customerAddressDelete", new Object[]{"id", id, "customerAccessToken", customerAccessToken}, () -> q.define(new CustomerAddressDeletePayloadQuery(_queryBuilder))); }
        public MutationQuery customerDefaultAddressUpdate(String customerAccessToken, ID addressId, CustomerDefaultAddressUpdatePayloadQueryDefinition q) { return f("customerDefaultAddressUpdate", new Object[]{"customerAccessToken", customerAccessToken, "addressId", addressId}, () -> q.define(new CustomerDefaultAddressUpdatePayloadQuery(_queryBuilder))); }
        @Override public String toString() { return _queryBuilder.toString(); }

        public interface CartCreateArgumentsDefinition { void define(CartCreateArguments args); }
        public static class CartCreateArguments extends Args<CartCreateArguments> {
            CartCreateArguments(StringBuilder b) { super(b); }
            public CartCreateArguments input(CartInput value) { return arg("input", value); }
        }
    }
    public static class Mutation extends R<Mutation> {
        public Mutation(JsonObject o) throws SchemaViolationError { super(o); }
        public CartCreatePayload getCartCreate() { return v("cartCreate"); }
        public CartLinesAddPayload getCartLinesAdd() { return v("cartLinesAdd"); }
        public CartLinesUpdatePayload getCartLinesUpdate() { return v("cartLinesUpdate"); }
        public CartLinesRemovePayload getCartLinesRemove() { return v("cartLinesRemove"); }
        public CheckoutCreatePayload getCheckoutCreate() { return v("checkoutCreate"); }
        public CheckoutLineItemsAddPayload getCheckoutLineItemsAdd() { return v("checkoutLineItemsAdd"); }
        public CheckoutLineItemsRemovePayload getCheckoutLineItemsRemove() { return v("checkoutLineItemsRemove"); }
        public CheckoutLineItemsUpdatePayload getCheckoutLineItemsUpdate() { return v("checkoutLineItemsUpdate"); }
        public CheckoutDiscountCodeApplyV2Payload getCheckoutDiscountCodeApplyV2() { return v("checkoutDiscountCodeApplyV2"); }
        public CheckoutDiscountCodeRemovePayload getCheckoutDiscountCodeRemove() { return v("checkoutDiscountCodeRemove"); }
        public CheckoutGiftCardsAppendPayload getCheckoutGiftCardsAppend() { return v("checkoutGiftCardsAppend"); }
        public CheckoutGiftCardRemoveV2Payload getCheckoutGiftCardRemoveV2() { return v("checkoutGiftCardRemoveV2"); }
        public CheckoutShippingLineUpdatePayload getCheckoutShippingLineUpdate() { return v("checkoutShippingLineUpdate"); }
        public CheckoutShippingAddressUpdateV2Payload getCheckoutShippingAddressUpdateV2() { return v("checkoutShippingAddressUpdateV2"); }
        public CheckoutAttributesUpdateV2Payload getCheckoutAttributesUpdateV2() { return v("checkoutAttributesUpdateV2"); }
        public CheckoutEmailUpdateV2Payload getCheckoutEmailUpdateV2() { return v("checkoutEmailUpdateV2"); }
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return v("customerAccessTokenCreate"); }
        public CustomerCreatePayload getCustomerCreate() { return v("customerCreate"); }
        public CustomerUpdatePayload getCustomerUpdate() { return v("customerUpdate"); }
        public CustomerAddressCreatePayload getCustomerAddressCreate() { return v("customerAddressCreate"); }
        public CustomerAddressUpdatePayload getCustomerAddressUpdate() { return v("customerAddressUpdate"); }
        public CustomerAddressDeletePayload getCustomerAddressDelete() { return v("customerAddressDelete"); }
        public CustomerDefaultAddressUpdatePayload getCustomerDefaultAddressUpdate() { return v("customerDefaultAddressUpdate"); }
    }

    // ---- node

    public interface NodeQueryDefinition { void define(NodeQuery _queryBuilder); }
    public static class NodeQuery extends Q<NodeQuery> {
        NodeQuery(StringBuilder b) { super(b); startField("__typename"); startField("id"); }
        public NodeQuery onArticle(ArticleQueryDefinition q) { return on("Article", () -> q.define(new ArticleQuery(_queryBuilder))); }
        public NodeQuery onBlog(BlogQueryDefinition q) { return on("Blog", () -> q.define(new BlogQuery(_queryBuilder))); }
        public NodeQuery onCheckout(CheckoutQueryDefinition q) { return on("Checkout", () -> q.define(new CheckoutQuery(_queryBuilder))); }
        public NodeQuery onCollection(CollectionQueryDefinition q) { return on("Collection", () -> q.define(new CollectionQuery(_queryBuilder))); }
        public NodeQuery onProduct(ProductQueryDefinition q) { return on("Product", () -> q.define(new ProductQuery(_queryBuilder))); }
    }
    public static class UnknownNode extends R<UnknownNode> implements Node {
        public UnknownNode(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
    }

    // ---- cart

    public interface CartQueryDefinition { void define(CartQuery _queryBuilder); }
    public static class CartQuery extends Q<CartQuery> {
        CartQuery(StringBuilder b) { super(b); startField("id"); }
        public CartQuery id() { return f("id"); }
        public CartQuery checkoutUrl() { return f("checkoutUrl"); }
        public CartQuery totalQuantity() { return f("totalQuantity"); }
        public CartQuery cost(CartCostQueryDefinition q) { return f("cost", () -> q.define(new CartCostQuery(_queryBuilder))); }
        public CartQuery lines(LinesArgumentsDefinition a, BaseCartLineConnectionQueryDefinition q) { LinesArguments x = new LinesArguments(_queryBuilder); return f("lines", x, () -> a.define(x), () -> q.define(new BaseCartLineConnectionQuery(_queryBuilder))); }

        public interface LinesArgumentsDefinition { void define(LinesArguments args); }
        public static class LinesArguments extends Args<LinesArguments> {
            LinesArguments(StringBuilder b) { super(b); }
            public LinesArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class Cart extends R<Cart> implements Node {
        public Cart(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getCheckoutUrl() { return v("checkoutUrl"); }
        public Integer getTotalQuantity() { return v("totalQuantity"); }
        public CartCost getCost() { return v("cost"); }
        public BaseCartLineConnection getLines() { return v("lines"); }
    }

    public abstract static class CartPayloadQuery<T extends CartPayloadQuery<T>> extends Q<T> {
        CartPayloadQuery(StringBuilder b) { super(b); }
        public T cart(CartQueryDefinition q) { return f("cart", () -> q.define(new CartQuery(_queryBuilder))); }
        public T userErrors(CartUserErrorQueryDefinition q) { return f("userErrors", () -> q.define(new CartUserErrorQuery(_queryBuilder))); }
    }
    public abstract static class CartPayload<T extends CartPayload<T>> extends R<T> {
        CartPayload(JsonObject o) throws SchemaViolationError { super(o); }
        public Cart getCart() { return v("cart"); }
        public List<CartUserError> getUserErrors() { return v("userErrors"); }
    }
    public interface CartCreatePayloadQueryDefinition { void define(CartCreatePayloadQuery _queryBuilder); }
    public static class CartCreatePayloadQuery extends CartPayloadQuery<CartCreatePayloadQuery> { CartCreatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CartCreatePayload extends CartPayload<CartCreatePayload> { public CartCreatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CartBuyerIdentityUpdatePayloadQueryDefinition { void define(CartBuyerIdentityUpdatePayloadQuery _queryBuilder); }
    public static class CartBuyerIdentityUpdatePayloadQuery extends CartPayloadQuery<CartBuyerIdentityUpdatePayloadQuery> { CartBuyerIdentityUpdatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CartBuyerIdentityUpdatePayload extends CartPayload<CartBuyerIdentityUpdatePayload> { public CartBuyerIdentityUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CartLinesAddPayloadQueryDefinition { void define(CartLinesAddPayloadQuery _queryBuilder); }
    public static class CartLinesAddPayloadQuery extends CartPayloadQuery<CartLinesAddPayloadQuery> { CartLinesAddPayloadQuery(StringBuilder b) { super(b); } }
    public static class CartLinesAddPayload extends CartPayload<CartLinesAddPayload> { public CartLinesAddPayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CartLinesUpdatePayloadQueryDefinition { void define(CartLinesUpdatePayloadQuery _queryBuilder); }
    public static class CartLinesUpdatePayloadQuery extends CartPayloadQuery<CartLinesUpdatePayloadQuery> { CartLinesUpdatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CartLinesUpdatePayload extends CartPayload<CartLinesUpdatePayload> { public CartLinesUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CartLinesRemovePayloadQueryDefinition { void define(CartLinesRemovePayloadQuery _queryBuilder); }
    public static class CartLinesRemovePayloadQuery extends CartPayloadQuery<CartLinesRemovePayloadQuery> { CartLinesRemovePayloadQuery(StringBuilder b) { super(b); } }
    public static class CartLinesRemovePayload extends CartPayload<CartLinesRemovePayload> { public CartLinesRemovePayload(JsonObject o) throws SchemaViolationError { super(o); } }

    // ---- user errors

    public abstract static class UserErrorQuery<T extends UserErrorQuery<T>> extends Q<T> {
        UserErrorQuery(StringBuilder b) { super(b); }
        public T code() { return f("code"); }
        public T field() { return f("field"); }
        public T message() { return f("message"); }
    }
    /**
     * Only the message has a getter here, so a selected code or field is kept as raw JSON by
     * R.read. The SDK's user error classes return the code as an enum and the field as a list of
     * strings.
     */
    public abstract static class UserError<T extends UserError<T>> extends R<T> {
        UserError(JsonObject o) throws SchemaViolationError { super(o); }
        public String getMessage() { return v("message"); }
    }
    public interface CartUserErrorQueryDefinition { void define(CartUserErrorQuery _queryBuilder); }
    public static class CartUserErrorQuery extends UserErrorQuery<CartUserErrorQuery> { CartUserErrorQuery(StringBuilder b) { super(b); } }
    public static class CartUserError extends UserError<CartUserError> { public CartUserError(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutUserErrorQueryDefinition { void define(CheckoutUserErrorQuery _queryBuilder); }
    public static class CheckoutUserErrorQuery extends UserErrorQuery<CheckoutUserErrorQuery> { CheckoutUserErrorQuery(StringBuilder b) { super(b); } }
    public static class CheckoutUserError extends UserError<CheckoutUserError> { public CheckoutUserError(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CustomerUserErrorQueryDefinition { void define(CustomerUserErrorQuery _queryBuilder); }
    public static class CustomerUserErrorQuery extends UserErrorQuery<CustomerUserErrorQuery> { CustomerUserErrorQuery(StringBuilder b) { super(b); } }
    public static class CustomerUserError extends UserError<CustomerUserError> { public CustomerUserError(JsonObject o) throws SchemaViolationError { super(o); } }

    // ---- checkout

    public interface CheckoutQueryDefinition { void define(CheckoutQuery _queryBuilder); }
    public static class CheckoutQuery extends Q<CheckoutQuery> {
        CheckoutQuery(StringBuilder b) { super(b); startField("id"); }
        public CheckoutQuery id() { return f("id"); }
        public CheckoutQuery webUrl() { return f("webUrl"); }
        public CheckoutQuery currencyCode() { return f("currencyCode"); }
        public CheckoutQuery completedAt() { return f("completedAt"); }
        public CheckoutQuery createdAt() { return f("createdAt"); }
        public CheckoutQuery updatedAt() { return f("updatedAt"); }
        public CheckoutQuery email() { return f("email"); }
        public CheckoutQuery ready() { return f("ready"); }
        public CheckoutQuery order(OrderQueryDefinition q) { return f("order", () -> q.define(new OrderQuery(_queryBuilder))); }
        public CheckoutQuery totalTax(MoneyV2QueryDefinition q) { return f("totalTax", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public CheckoutQuery totalPrice(MoneyV2QueryDefinition q) { return f("totalPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public CheckoutQuery paymentDue(MoneyV2QueryDefinition q) { return f("paymentDue", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public CheckoutQuery subtotalPrice(MoneyV2QueryDefinition q) { return f("subtotalPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public CheckoutQuery lineItems(LineItemsArgumentsDefinition a, CheckoutLineItemConnectionQueryDefinition q) { LineItemsArguments x = new LineItemsArguments(_queryBuilder); return f("lineItems", x, () -> a.define(x), () -> q.define(new CheckoutLineItemConnectionQuery(_queryBuilder))); }
        public CheckoutQuery shippingAddress(MailingAddressQueryDefinition q) { return f("shippingAddress", () -> q.define(new MailingAddressQuery(_queryBuilder))); }
        public CheckoutQuery shippingLine(ShippingRateQueryDefinition q) { return f("shippingLine", () -> q.define(new ShippingRateQuery(_queryBuilder))); }
        public CheckoutQuery appliedGiftCards(AppliedGiftCardQueryDefinition q) { return f("appliedGiftCards", () -> q.define(new AppliedGiftCardQuery(_queryBuilder))); }
        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition q) { return f("availableShippingRates", () -> q.define(new AvailableShippingRatesQuery(_queryBuilder))); }
        public CheckoutQuery customAttributes(AttributeQueryDefinition q) { return f("customAttributes", () -> q.define(new AttributeQuery(_queryBuilder))); }
        public CheckoutQuery discountApplications(DiscountApplicationsArgumentsDefinition a, DiscountApplicationConnectionQueryDefinition q) { DiscountApplicationsArguments x = new DiscountApplicationsArguments(_queryBuilder); return f("discountApplications", x, () -> a.define(x), () -> q.define(new DiscountApplicationConnectionQuery(_queryBuilder))); }
        public CheckoutQuery shippingDiscountAllocations(DiscountAllocationQueryDefinition q) { return f("shippingDiscountAllocations", () -> q.define(new DiscountAllocationQuery(_queryBuilder))); }

        public interface LineItemsArgumentsDefinition { void define(LineItemsArguments args); }
        public static class LineItemsArguments extends Args<LineItemsArguments> {
            LineItemsArguments(StringBuilder b) { super(b); }
            public LineItemsArguments first(Integer value) { return arg("first", value); }
        }
        public interface DiscountApplicationsArgumentsDefinition { void define(DiscountApplicationsArguments args); }
        public static class DiscountApplicationsArguments extends Args<DiscountApplicationsArguments> {
            DiscountApplicationsArguments(StringBuilder b) { super(b); }
            public DiscountApplicationsArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class Checkout extends R<Checkout> implements Node {
        public Checkout(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getWebUrl() { return v("webUrl"); }
        public CurrencyCode getCurrencyCode() { return v("currencyCode"); }
        public String getCompletedAt() { return v("completedAt"); }
        public String getCreatedAt() { return v("createdAt"); }
        public String getUpdatedAt() { return v("updatedAt"); }
        public String getEmail() { return v("email"); }
        public Boolean getReady() { return v("ready"); }
        public Order getOrder() { return v("order"); }
        public MoneyV2 getTotalTax() { return v("totalTax"); }
        public MoneyV2 getTotalPrice() { return v("totalPrice"); }
        public MoneyV2 getPaymentDue() { return v("paymentDue"); }
        public MoneyV2 getSubtotalPrice() { return v("subtotalPrice"); }
        public CheckoutLineItemConnection getLineItems() { return v("lineItems"); }
        public MailingAddress getShippingAddress() { return v("shippingAddress"); }
        public ShippingRate getShippingLine() { return v("shippingLine"); }
        public List<AppliedGiftCard> getAppliedGiftCards() { return v("appliedGiftCards"); }
        public AvailableShippingRates getAvailableShippingRates() { return v("availableShippingRates"); }
        public List<Attribute> getCustomAttributes() { return v("customAttributes"); }
        public DiscountApplicationConnection getDiscountApplications() { return v("discountApplications"); }
        public List<DiscountAllocation> getShippingDiscountAllocations() { return v("shippingDiscountAllocations"); }
    }

    public abstract static class CheckoutPayloadQuery<T extends CheckoutPayloadQuery<T>> extends Q<T> {
        CheckoutPayloadQuery(StringBuilder b) { super(b); }
        public T checkout(CheckoutQueryDefinition q) { return f("checkout", () -> q.define(new CheckoutQuery(_queryBuilder))); }
        public T checkoutUserErrors(CheckoutUserErrorQueryDefinition q) { return f("checkoutUserErrors", () -> q.define(new CheckoutUserErrorQuery(_queryBuilder))); }
    }
    public abstract static class CheckoutPayload<T extends CheckoutPayload<T>> extends R<T> {
        CheckoutPayload(JsonObject o) throws SchemaViolationError { super(o); }
        public Checkout getCheckout() { return v("checkout"); }
        public List<CheckoutUserError> getCheckoutUserErrors() { return v("checkoutUserErrors"); }
    }
    public interface CheckoutCreatePayloadQueryDefinition { void define(CheckoutCreatePayloadQuery _queryBuilder); }
    public static class CheckoutCreatePayloadQuery extends CheckoutPayloadQuery<CheckoutCreatePayloadQuery> { CheckoutCreatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutCreatePayload extends CheckoutPayload<CheckoutCreatePayload> { public CheckoutCreatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutLineItemsAddPayloadQueryDefinition { void define(CheckoutLineItemsAddPayloadQuery _queryBuilder); }
    public static class CheckoutLineItemsAddPayloadQuery extends CheckoutPayloadQuery<CheckoutLineItemsAddPayloadQuery> { CheckoutLineItemsAddPayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutLineItemsAddPayload extends CheckoutPayload<CheckoutLineItemsAddPayload> { public CheckoutLineItemsAddPayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutLineItemsRemovePayloadQueryDefinition { void define(CheckoutLineItemsRemovePayloadQuery _queryBuilder); }
    public static class CheckoutLineItemsRemovePayloadQuery extends CheckoutPayloadQuery<CheckoutLineItemsRemovePayloadQuery> { CheckoutLineItemsRemovePayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutLineItemsRemovePayload extends CheckoutPayload<CheckoutLineItemsRemovePayload> { public CheckoutLineItemsRemovePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutLineItemsUpdatePayloadQueryDefinition { void define(CheckoutLineItemsUpdatePayloadQuery _queryBuilder); }
    public static class CheckoutLineItemsUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutLineItemsUpdatePayloadQuery> { CheckoutLineItemsUpdatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutLineItemsUpdatePayload extends CheckoutPayload<CheckoutLineItemsUpdatePayload> { public CheckoutLineItemsUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutDiscountCodeApplyV2PayloadQueryDefinition { void define(CheckoutDiscountCodeApplyV2PayloadQuery _queryBuilder); }
    public static class CheckoutDiscountCodeApplyV2PayloadQuery extends CheckoutPayloadQuery<CheckoutDiscountCodeApplyV2PayloadQuery> { CheckoutDiscountCodeApplyV2PayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutDiscountCodeApplyV2Payload extends CheckoutPayload<CheckoutDiscountCodeApplyV2Payload> { public CheckoutDiscountCodeApplyV2Payload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutDiscountCodeRemovePayloadQueryDefinition { void define(CheckoutDiscountCodeRemovePayloadQuery _queryBuilder); }
    public static class CheckoutDiscountCodeRemovePayloadQuery extends CheckoutPayloadQuery<CheckoutDiscountCodeRemovePayloadQuery> { CheckoutDiscountCodeRemovePayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutDiscountCodeRemovePayload extends CheckoutPayload<CheckoutDiscountCodeRemovePayload> { public CheckoutDiscountCodeRemovePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutGiftCardsAppendPayloadQueryDefinition { void define(CheckoutGiftCardsAppendPayloadQuery _queryBuilder); }
    public static class CheckoutGiftCardsAppendPayloadQuery extends CheckoutPayloadQuery<CheckoutGiftCardsAppendPayloadQuery> { CheckoutGiftCardsAppendPayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutGiftCardsAppendPayload extends CheckoutPayload<CheckoutGiftCardsAppendPayload> { public CheckoutGiftCardsAppendPayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutGiftCardRemoveV2PayloadQueryDefinition { void define(CheckoutGiftCardRemoveV2PayloadQuery _queryBuilder); }
    public static class CheckoutGiftCardRemoveV2PayloadQuery extends CheckoutPayloadQuery<CheckoutGiftCardRemoveV2PayloadQuery> { CheckoutGiftCardRemoveV2PayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutGiftCardRemoveV2Payload extends CheckoutPayload<CheckoutGiftCardRemoveV2Payload> { public CheckoutGiftCardRemoveV2Payload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutShippingLineUpdatePayloadQueryDefinition { void define(CheckoutShippingLineUpdatePayloadQuery _queryBuilder); }
    public static class CheckoutShippingLineUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutShippingLineUpdatePayloadQuery> { CheckoutShippingLineUpdatePayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutShippingLineUpdatePayload extends CheckoutPayload<CheckoutShippingLineUpdatePayload> { public CheckoutShippingLineUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutShippingAddressUpdateV2PayloadQueryDefinition { void define(CheckoutShippingAddressUpdateV2PayloadQuery _queryBuilder); }
    public static class CheckoutShippingAddressUpdateV2PayloadQuery extends CheckoutPayloadQuery<CheckoutShippingAddressUpdateV2PayloadQuery> { CheckoutShippingAddressUpdateV2PayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutShippingAddressUpdateV2Payload extends CheckoutPayload<CheckoutShippingAddressUpdateV2Payload> { public CheckoutShippingAddressUpdateV2Payload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutAttributesUpdateV2PayloadQueryDefinition { void define(CheckoutAttributesUpdateV2PayloadQuery _queryBuilder); }
    public static class CheckoutAttributesUpdateV2PayloadQuery extends CheckoutPayloadQuery<CheckoutAttributesUpdateV2PayloadQuery> { CheckoutAttributesUpdateV2PayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutAttributesUpdateV2Payload extends CheckoutPayload<CheckoutAttributesUpdateV2Payload> { public CheckoutAttributesUpdateV2Payload(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface CheckoutEmailUpdateV2PayloadQueryDefinition { void define(CheckoutEmailUpdateV2PayloadQuery _queryBuilder); }
    public static class CheckoutEmailUpdateV2PayloadQuery extends CheckoutPayloadQuery<CheckoutEmailUpdateV2PayloadQuery> { CheckoutEmailUpdateV2PayloadQuery(StringBuilder b) { super(b); } }
    public static class CheckoutEmailUpdateV2Payload extends CheckoutPayload<CheckoutEmailUpdateV2Payload> { public CheckoutEmailUpdateV2Payload(JsonObject o) throws SchemaViolationError { super(o); } }

    public interface CheckoutLineItemConnectionQueryDefinition { void define(CheckoutLineItemConnectionQuery _queryBuilder); }
    public static class CheckoutLineItemConnectionQuery extends Q<CheckoutLineItemConnectionQuery> {
        CheckoutLineItemConnectionQuery(StringBuilder b) { super(b); }
        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemEdgeQueryDefinition q) { return f("edges", () -> q.define(new CheckoutLineItemEdgeQuery(_queryBuilder))); }
    }
    public static class CheckoutLineItemConnection extends R<CheckoutLineItemConnection> {
        public CheckoutLineItemConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<CheckoutLineItemEdge> getEdges() { return v("edges"); }
    }
    public interface CheckoutLineItemEdgeQueryDefinition { void define(CheckoutLineItemEdgeQuery _queryBuilder); }
    public static class CheckoutLineItemEdgeQuery extends Q<CheckoutLineItemEdgeQuery> {
        CheckoutLineItemEdgeQuery(StringBuilder b) { super(b); }
        public CheckoutLineItemEdgeQuery node(CheckoutLineItemQueryDefinition q) { return f("node", () -> q.define(new CheckoutLineItemQuery(_queryBuilder))); }
    }
    public static class CheckoutLineItemEdge extends R<CheckoutLineItemEdge> {
        public CheckoutLineItemEdge(JsonObject o) throws SchemaViolationError { super(o); }
        public CheckoutLineItem getNode() { return v("node"); }
    }
    public interface CheckoutLineItemQueryDefinition { void define(CheckoutLineItemQuery _queryBuilder); }
    public static class CheckoutLineItemQuery extends Q<CheckoutLineItemQuery> {
        CheckoutLineItemQuery(StringBuilder b) { super(b); startField("id"); }
        public CheckoutLineItemQuery id() { return f("id"); }
        public CheckoutLineItemQuery quantity() { return f("quantity"); }
        public CheckoutLineItemQuery title() { return f("title"); }
        public CheckoutLineItemQuery variant(ProductVariantQueryDefinition q) { return f("variant", () -> q.define(new ProductVariantQuery(_queryBuilder))); }
        public CheckoutLineItemQuery discountAllocations(DiscountAllocationQueryDefinition q) { return f("discountAllocations", () -> q.define(new DiscountAllocationQuery(_queryBuilder))); }
        public CheckoutLineItemQuery customAttributes(AttributeQueryDefinition q) { return f("customAttributes", () -> q.define(new AttributeQuery(_queryBuilder))); }
    }
    public static class CheckoutLineItem extends R<CheckoutLineItem> implements Node {
        public CheckoutLineItem(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public Integer getQuantity() { return v("quantity"); }
        public String getTitle() { return v("title"); }
        public ProductVariant getVariant() { return v("variant"); }
        public List<DiscountAllocation> getDiscountAllocations() { return v("discountAllocations"); }
        public List<Attribute> getCustomAttributes() { return v("customAttributes"); }
    }

    public interface AvailableShippingRatesQueryDefinition { void define(AvailableShippingRatesQuery _queryBuilder); }
    public static class AvailableShippingRatesQuery extends Q<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery(StringBuilder b) { super(b); }
        public AvailableShippingRatesQuery ready() { return f("ready"); }
        public AvailableShippingRatesQuery shippingRates(ShippingRateQueryDefinition q) { return f("shippingRates", () -> q.define(new ShippingRateQuery(_queryBuilder))); }
    }
    public static class AvailableShippingRates extends R<AvailableShippingRates> {
        public AvailableShippingRates(JsonObject o) throws SchemaViolationError { super(o); }
        public Boolean getReady() { return v("ready"); }
        public List<ShippingRate> getShippingRates() { return v("shippingRates"); }
    }
    public interface ShippingRateQueryDefinition { void define(ShippingRateQuery _queryBuilder); }
    public static class ShippingRateQuery extends Q<ShippingRateQuery> {
        ShippingRateQuery(StringBuilder b) { super(b); }
        public ShippingRateQuery handle() { return f("handle"); }
        public ShippingRateQuery title() { return f("title"); }
        public ShippingRateQuery price(MoneyV2QueryDefinition q) { return f("price", () -> q.define(new MoneyV2Query(_queryBuilder))); }
    }
    public static class ShippingRate extends R<ShippingRate> {
        public ShippingRate(JsonObject o) throws SchemaViolationError { super(o); }
        public String getHandle() { return v("handle"); }
        public String getTitle() { return v("title"); }
        public MoneyV2 getPrice() { return v("price"); }
    }

    public interface AppliedGiftCardQueryDefinition { void define(AppliedGiftCardQuery _queryBuilder); }
    public static class AppliedGiftCardQuery extends Q<AppliedGiftCardQuery> {
        AppliedGiftCardQuery(StringBuilder b) { super(b); startField("id"); }
        public AppliedGiftCardQuery id() { return f("id"); }
        public AppliedGiftCardQuery presentmentAmountUsed(MoneyV2QueryDefinition q) { return f("presentmentAmountUsed", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public AppliedGiftCardQuery balance(MoneyV2QueryDefinition q) { return f("balance", () -> q.define(new MoneyV2Query(_queryBuilder))); }
    }
    public static class AppliedGiftCard extends R<AppliedGiftCard> implements Node {
        public AppliedGiftCard(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public MoneyV2 getPresentmentAmountUsed() { return v("presentmentAmountUsed"); }
        public MoneyV2 getBalance() { return v("balance"); }
    }

    public interface DiscountAllocationQueryDefinition { void define(DiscountAllocationQuery _queryBuilder); }
    public static class DiscountAllocationQuery extends Q<DiscountAllocationQuery> {
        DiscountAllocationQuery(StringBuilder b) { super(b); }
        public DiscountAllocationQuery allocatedAmount(MoneyV2QueryDefinition q) { return f("allocatedAmount", () -> q.define(new MoneyV2Query(_queryBuilder))); }
    }
    public static class DiscountAllocation extends R<DiscountAllocation> {
        public DiscountAllocation(JsonObject o) throws SchemaViolationError { super(o); }
        public MoneyV2 getAllocatedAmount() { return v("allocatedAmount"); }
    }
    public interface DiscountApplicationConnectionQueryDefinition { void define(DiscountApplicationConnectionQuery _queryBuilder); }
    public static class DiscountApplicationConnectionQuery extends Q<DiscountApplicationConnectionQuery> {
        DiscountApplicationConnectionQuery(StringBuilder b) { super(b); }
        public DiscountApplicationConnectionQuery nodes(DiscountApplicationQueryDefinition q) { return f("nodes", () -> q.define(new DiscountApplicationQuery(_queryBuilder))); }
    }
    public static class DiscountApplicationConnection extends R<DiscountApplicationConnection> {
        public DiscountApplicationConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<DiscountApplication> getNodes() { return v("nodes"); }
    }
    public interface DiscountApplicationQueryDefinition { void define(DiscountApplicationQuery _queryBuilder); }
    public static class DiscountApplicationQuery extends Q<DiscountApplicationQuery> {
        DiscountApplicationQuery(StringBuilder b) { super(b); startField("__typename"); }
        public DiscountApplicationQuery onDiscountCodeApplication(DiscountCodeApplicationQueryDefinition q) { return on("DiscountCodeApplication", () -> q.define(new DiscountCodeApplicationQuery(_queryBuilder))); }
        public DiscountApplicationQuery onAutomaticDiscountApplication(AutomaticDiscountApplicationQueryDefinition q) { return on("AutomaticDiscountApplication", () -> q.define(new AutomaticDiscountApplicationQuery(_queryBuilder))); }
    }
    public static class UnknownDiscountApplication extends R<UnknownDiscountApplication> implements DiscountApplication {
        public UnknownDiscountApplication(JsonObject o) throws SchemaViolationError { super(o); }
    }
    public interface DiscountCodeApplicationQueryDefinition { void define(DiscountCodeApplicationQuery _queryBuilder); }
    public static class DiscountCodeApplicationQuery extends Q<DiscountCodeApplicationQuery> {
        DiscountCodeApplicationQuery(StringBuilder b) { super(b); }
        public DiscountCodeApplicationQuery code() { return f("code"); }
        public DiscountCodeApplicationQuery applicable() { return f("applicable"); }
    }
    public static class DiscountCodeApplication extends R<DiscountCodeApplication> implements DiscountApplication {
        public DiscountCodeApplication(JsonObject o) throws SchemaViolationError { super(o); }
        public String getCode() { return v("code"); }
        public Boolean getApplicable() { return v("applicable"); }
    }
    public interface AutomaticDiscountApplicationQueryDefinition { void define(AutomaticDiscountApplicationQuery _queryBuilder); }
    public static class AutomaticDiscountApplicationQuery extends Q<AutomaticDiscountApplicationQuery> {
        AutomaticDiscountApplicationQuery(StringBuilder b) { super(b); }
        public AutomaticDiscountApplicationQuery title() { return f("title"); }
    }
    public static class AutomaticDiscountApplication extends R<AutomaticDiscountApplication> implements DiscountApplication {
        public AutomaticDiscountApplication(JsonObject o) throws SchemaViolationError { super(o); }
        public String getTitle() { return v("title"); }
    }

    public interface OrderQueryDefinition { void define(OrderQuery _queryBuilder); }
    public static class OrderQuery extends Q<OrderQuery> {
        OrderQuery(StringBuilder b) { super(b); startField("id"); }
        public OrderQuery id() { return f("id"); }
        public OrderQuery orderNumber() { return f("orderNumber"); }
        public OrderQuery processedAt() { return f("processedAt"); }
        public OrderQuery statusUrl() { return f("statusUrl"); }
        public OrderQuery cancelReason() { return f("cancelReason"); }
        public OrderQuery fulfillmentStatus() { return f("fulfillmentStatus"); }
        public OrderQuery totalShippingPrice(MoneyV2QueryDefinition q) { return f("totalShippingPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public OrderQuery subtotalPrice(MoneyV2QueryDefinition q) { return f("subtotalPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public OrderQuery totalTax(MoneyV2QueryDefinition q) { return f("totalTax", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public OrderQuery lineItems(LineItemsArgumentsDefinition a, OrderLineItemConnectionQueryDefinition q) { LineItemsArguments x = new LineItemsArguments(_queryBuilder); return f("lineItems", x, () -> a.define(x), () -> q.define(new OrderLineItemConnectionQuery(_queryBuilder))); }

        public interface LineItemsArgumentsDefinition { void define(LineItemsArguments args); }
        public static class LineItemsArguments extends Args<LineItemsArguments> {
            LineItemsArguments(StringBuilder b) { super(b); }
            public LineItemsArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class Order extends R<Order> implements Node {
        public Order(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public Integer getOrderNumber() { return v("orderNumber"); }
        public String getProcessedAt() { return v("processedAt"); }
        public String getStatusUrl() { return v("statusUrl"); }
        public OrderCancelReason getCancelReason() { return v("cancelReason"); }
        public OrderFulfillmentStatus getFulfillmentStatus() { return v("fulfillmentStatus"); }
        public MoneyV2 getTotalShippingPrice() { return v("totalShippingPrice"); }
        public MoneyV2 getSubtotalPrice() { return v("subtotalPrice"); }
        public MoneyV2 getTotalTax() { return v("totalTax"); }
        public OrderLineItemConnection getLineItems() { return v("lineItems"); }
    }
    public interface OrderConnectionQueryDefinition { void define(OrderConnectionQuery _queryBuilder); }
    public static class OrderConnectionQuery extends Q<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder b) { super(b); }
        public OrderConnectionQuery nodes(OrderQueryDefinition q) { return f("nodes", () -> q.define(new OrderQuery(_queryBuilder))); }
    }
    public static class OrderConnection extends R<OrderConnection> {
        public OrderConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<Order> getNodes() { return v("nodes"); }
    }

    // ---- common objects

    public interface MoneyV2QueryDefinition { void define(MoneyV2Query _queryBuilder); }
    public static class MoneyV2Query extends Q<MoneyV2Query> {
        MoneyV2Query(StringBuilder b) { super(b); }
        public MoneyV2Query amount() { return f("amount"); }
        public MoneyV2Query currencyCode() { return f("currencyCode"); }
    }
    public static class MoneyV2 extends R<MoneyV2> {
        public MoneyV2(JsonObject o) throws SchemaViolationError { super(o); }
        public String getAmount() { return v("amount"); }
        public CurrencyCode getCurrencyCode() { return v("currencyCode"); }
    }
    public interface MailingAddressQueryDefinition { void define(MailingAddressQuery _queryBuilder); }
    public static class MailingAddressQuery extends Q<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) { super(b); startField("id"); }
        public MailingAddressQuery id() { return f("id"); }
        public MailingAddressQuery firstName() { return f("firstName"); }
        public MailingAddressQuery lastName() { return f("lastName"); }
        public MailingAddressQuery company() { return f("company"); }
        public MailingAddressQuery address1() { return f("address1"); }
        public MailingAddressQuery address2() { return f("address2"); }
        public MailingAddressQuery city() { return f("city"); }
        public MailingAddressQuery province() { return f("province"); }
        public MailingAddressQuery zip() { return f("zip"); }
        public MailingAddressQuery country() { return f("country"); }
        public MailingAddressQuery phone() { return f("phone"); }
    }
    public static class MailingAddress extends R<MailingAddress> implements Node {
        public MailingAddress(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getFirstName() { return v("firstName"); }
        public String getLastName() { return v("lastName"); }
        public String getCompany() { return v("company"); }
        public String getAddress1() { return v("address1"); }
        public String getAddress2() { return v("address2"); }
        public String getCity() { return v("city"); }
        public String getProvince() { return v("province"); }
        public String getZip() { return v("zip"); }
        public String getCountry() { return v("country"); }
        public String getPhone() { return v("phone"); }
    }
    public interface MailingAddressConnectionQueryDefinition { void define(MailingAddressConnectionQuery _queryBuilder); }
    public static class MailingAddressConnectionQuery extends Q<MailingAddressConnectionQuery> {
        MailingAddressConnectionQuery(StringBuilder b) { super(b); }
        public MailingAddressConnectionQuery edges(MailingAddressEdgeQueryDefinition q) { return f("edges", () -> q.define(new MailingAddressEdgeQuery(_queryBuilder))); }
    }
    public static class MailingAddressConnection extends R<MailingAddressConnection> {
        public MailingAddressConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<MailingAddressEdge> getEdges() { return v("edges"); }
    }
    public interface MailingAddressEdgeQueryDefinition { void define(MailingAddressEdgeQuery _queryBuilder); }
    public static class MailingAddressEdgeQuery extends Q<MailingAddressEdgeQuery> {
        MailingAddressEdgeQuery(StringBuilder b) { super(b); }
        public MailingAddressEdgeQuery node(MailingAddressQueryDefinition q) { return f("node", () -> q.define(new MailingAddressQuery(_queryBuilder))); }
    }
    public static class MailingAddressEdge extends R<MailingAddressEdge> {
        public MailingAddressEdge(JsonObject o) throws SchemaViolationError { super(o); }
        public MailingAddress getNode() { return v("node"); }
    }
    public interface AttributeQueryDefinition { void define(AttributeQuery _queryBuilder); }
    public static class AttributeQuery extends Q<AttributeQuery> {
        AttributeQuery(StringBuilder b) { super(b); }
        public AttributeQuery key() { return f("key"); }
        public AttributeQuery value() { return f("value"); }
    }
    public static class Attribute extends R<Attribute> {
        public Attribute(JsonObject o) throws SchemaViolationError { super(o); }
        public String getKey() { return v("key"); }
        public String getValue() { return v("value"); }
    }
    public interface ImageQueryDefinition { void define(ImageQuery _queryBuilder); }
    public static class ImageQuery extends Q<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }
        public ImageQuery id() { return f("id"); }
        public ImageQuery url() { return f("url"); }
    }
    public static class Image extends R<Image> {
        public Image(JsonObject o) throws SchemaViolationError { super(o); }
        public String getUrl() { return v("url"); }
    }

    // ---- products and collections

    public interface ProductConnectionQueryDefinition { void define(ProductConnectionQuery _queryBuilder); }
    public static class ProductConnectionQuery extends Q<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder b) { super(b); }
        public ProductConnectionQuery edges(ProductEdgeQueryDefinition q) { return f("edges", () -> q.define(new ProductEdgeQuery(_queryBuilder))); }
        public ProductConnectionQuery nodes(ProductQueryDefinition q) { return f("nodes", () -> q.define(new ProductQuery(_queryBuilder))); }
        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition q) { return f("pageInfo", () -> q.define(new PageInfoQuery(_queryBuilder))); }
    }
    public static class ProductConnection extends R<ProductConnection> {
        public ProductConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<ProductEdge> getEdges() { return v("edges"); }
        public List<Product> getNodes() { return v("nodes"); }
        public PageInfo getPageInfo() { return v("pageInfo"); }
    }
    public interface ProductEdgeQueryDefinition { void define(ProductEdgeQuery _queryBuilder); }
    public static class ProductEdgeQuery extends Q<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder b) { super(b); }
        public ProductEdgeQuery node(ProductQueryDefinition q) { return f("node", () -> q.define(new ProductQuery(_queryBuilder))); }
    }
    public static class ProductEdge extends R<ProductEdge> {
        public ProductEdge(JsonObject o) throws SchemaViolationError { super(o); }
        public Product getNode() { return v("node"); }
    }
    public interface ProductQueryDefinition { void define(ProductQuery _queryBuilder); }
    public static class ProductQuery extends Q<ProductQuery> {
        ProductQuery(StringBuilder b) { super(b); startField("id"); }
        public ProductQuery id() { return f("id"); }
        public ProductQuery title() { return f("title"); }
        public ProductQuery productType() { return f("productType"); }
        public ProductQuery handle() { return f("handle"); }
        public ProductQuery description() { return f("description"); }
        public ProductQuery descriptionHtml() { return f("descriptionHtml"); }
        public ProductQuery vendor() { return f("vendor"); }
        public ProductQuery tags() { return f("tags"); }
        public ProductQuery onlineStoreUrl() { return f("onlineStoreUrl"); }
        public ProductQuery requiresSellingPlan() { return f("requiresSellingPlan"); }
        public ProductQuery options(OptionsArgumentsDefinition a, ProductOptionQueryDefinition q) { OptionsArguments x = new OptionsArguments(_queryBuilder); return f("options", x, () -> a.define(x), () -> q.define(new ProductOptionQuery(_queryBuilder))); }
        public ProductQuery priceRange(ProductPriceRangeQueryDefinition q) { return f("priceRange", () -> q.define(new ProductPriceRangeQuery(_queryBuilder))); }
        public ProductQuery compareAtPriceRange(ProductPriceRangeQueryDefinition q) { return f("compareAtPriceRange", () -> q.define(new ProductPriceRangeQuery(_queryBuilder))); }
        public ProductQuery images(ImagesArgumentsDefinition a, ImageConnectionQueryDefinition q) { ImagesArguments x = new ImagesArguments(_queryBuilder); return f("images", x, () -> a.define(x), () -> q.define(new ImageConnectionQuery(_queryBuilder))); }
        public ProductQuery media(MediaArgumentsDefinition a, MediaConnectionQueryDefinition q) { MediaArguments x = new MediaArguments(_queryBuilder); return f("media", x, () -> a.define(x), () -> q.define(new MediaConnectionQuery(_queryBuilder))); }
        public ProductQuery variantBySelectedOptions(List<SelectedOptionInput> selectedOptions, ProductVariantQueryDefinition q) { return f("variantBySelectedOptions", new Object[]{"selectedOptions", selectedOptions}, () -> q.define(new ProductVariantQuery(_queryBuilder))); }
        public ProductQuery sellingPlanGroups(SellingPlanGroupsArgumentsDefinition a, SellingPlanGroupConnectionQueryDefinition q) { SellingPlanGroupsArguments x = new SellingPlanGroupsArguments(_queryBuilder); return f("sellingPlanGroups", x, () -> a.define(x), () -> q.define(new SellingPlanGroupConnectionQuery(_queryBuilder))); }
        public ProductQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition q) { return f("metafields", new Object[]{"identifiers", identifiers}, () -> q.define(new MetafieldQuery(_queryBuilder))); }

        public interface OptionsArgumentsDefinition { void define(OptionsArguments args); }
        public static class OptionsArguments extends Args<OptionsArguments> {
            OptionsArguments(StringBuilder b) { super(b); }
            public OptionsArguments first(Integer value) { return arg("first", value); }
        }
        public interface ImagesArgumentsDefinition { void define(ImagesArguments args); }
        public static class ImagesArguments extends Args<ImagesArguments> {
            ImagesArguments(StringBuilder b) { super(b); }
            public ImagesArguments first(Integer value) { return arg("first", value); }
        }
        public interface MediaArgumentsDefinition { void define(MediaArguments args); }
        public static class MediaArguments extends Args<MediaArguments> {
            MediaArguments(StringBuilder b) { super(b); }
            public MediaArguments first(Integer value) { return arg("first", value); }
        }
        public interface SellingPlanGroupsArgumentsDefinition { void define(SellingPlanGroupsArguments args); }
        public static class SellingPlanGroupsArguments extends Args<SellingPlanGroupsArguments> {
            SellingPlanGroupsArguments(StringBuilder b) { super(b); }
            public SellingPlanGroupsArguments first(Integer value) { return arg("first", value); }
        }
        public ProductQuery variants(VariantsArgumentsDefinition a, ProductVariantConnectionQueryDefinition q) { VariantsArguments x = new VariantsArguments(_queryBuilder); return f("variants", x, () -> a.define(x), () -> q.define(new ProductVariantConnectionQuery(_queryBuilder))); }

        public interface VariantsArgumentsDefinition { void define(VariantsArguments args); }
        public static class VariantsArguments extends Args<VariantsArguments> {
            VariantsArguments(StringBuilder b) { super(b); }
            public VariantsArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class Product extends R<Product> implements Node {
        public Product(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getTitle() { return v("title"); }
        public String getProductType() { return v("productType"); }
        public ProductVariantConnection getVariants() { return v("variants"); }
        public String getHandle() { return v("handle"); }
        public String getDescription() { return v("description"); }
        public String getDescriptionHtml() { return v("descriptionHtml"); }
        public String getVendor() { return v("vendor"); }
        public List<String> getTags() { return v("tags"); }
        public String getOnlineStoreUrl() { return v("onlineStoreUrl"); }
        public Boolean getRequiresSellingPlan() { return v("requiresSellingPlan"); }
        public List<ProductOption> getOptions() { return v("options"); }
        public ProductPriceRange getPriceRange() { return v("priceRange"); }
        public ProductPriceRange getCompareAtPriceRange() { return v("compareAtPriceRange"); }
        public ImageConnection getImages() { return v("images"); }
        public MediaConnection getMedia() { return v("media"); }
        public ProductVariant getVariantBySelectedOptions() { return v("variantBySelectedOptions"); }
        public SellingPlanGroupConnection getSellingPlanGroups() { return v("sellingPlanGroups"); }
        public List<Metafield> getMetafields() { return v("metafields"); }
    }
    public interface ProductVariantConnectionQueryDefinition { void define(ProductVariantConnectionQuery _queryBuilder); }
    public static class ProductVariantConnectionQuery extends Q<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder b) { super(b); }
        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition q) { return f("edges", () -> q.define(new ProductVariantEdgeQuery(_queryBuilder))); }
        public ProductVariantConnectionQuery nodes(ProductVariantQueryDefinition q) { return f("nodes", () -> q.define(new ProductVariantQuery(_queryBuilder))); }
    }
    public static class ProductVariantConnection extends R<ProductVariantConnection> {
        public ProductVariantConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<ProductVariantEdge> getEdges() { return v("edges"); }
        public List<ProductVariant> getNodes() { return v("nodes"); }
    }
    public interface ProductVariantEdgeQueryDefinition { void define(ProductVariantEdgeQuery _queryBuilder); }
    public static class ProductVariantEdgeQuery extends Q<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder b) { super(b); }
        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition q) { return f("node", () -> q.define(new ProductVariantQuery(_queryBuilder))); }
    }
    public static class ProductVariantEdge extends R<ProductVariantEdge> {
        public ProductVariantEdge(JsonObject o) throws SchemaViolationError { super(o); }
        public ProductVariant getNode() { return v("node"); }
    }
    public interface ProductVariantQueryDefinition { void define(ProductVariantQuery _queryBuilder); }
    public static class ProductVariantQuery extends Q<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) { super(b); startField("id"); }
        public ProductVariantQuery id() { return f("id"); }
        public ProductVariantQuery title() { return f("title"); }
        public ProductVariantQuery price(MoneyV2QueryDefinition q) { return f("price", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public ProductVariantQuery image(ImageQueryDefinition q) { return f("image", () -> q.define(new ImageQuery(_queryBuilder))); }
        public ProductVariantQuery sku() { return f("sku"); }
        public ProductVariantQuery availableForSale() { return f("availableForSale"); }
        public ProductVariantQuery quantityAvailable() { return f("quantityAvailable"); }
        public ProductVariantQuery requiresShipping() { return f("requiresShipping"); }
        public ProductVariantQuery compareAtPrice(MoneyV2QueryDefinition q) { return f("compareAtPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition q) { return f("selectedOptions", () -> q.define(new SelectedOptionQuery(_queryBuilder))); }
        public ProductVariantQuery product(ProductQueryDefinition q) { return f("product", () -> q.define(new ProductQuery(_queryBuilder))); }
        public ProductVariantQuery sellingPlanAllocations(SellingPlanAllocationsArgumentsDefinition a, SellingPlanAllocationConnectionQueryDefinition q) { SellingPlanAllocationsArguments x = new SellingPlanAllocationsArguments(_queryBuilder); return f("sellingPlanAllocations", x, () -> a.define(x), () -> q.define(new SellingPlanAllocationConnectionQuery(_queryBuilder))); }

        public interface SellingPlanAllocationsArgumentsDefinition { void define(SellingPlanAllocationsArguments args); }
        public static class SellingPlanAllocationsArguments extends Args<SellingPlanAllocationsArguments> {
            SellingPlanAllocationsArguments(StringBuilder b) { super(b); }
            public SellingPlanAllocationsArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class ProductVariant extends R<ProductVariant> implements Node, Merchandise {
        public ProductVariant(JsonObject o) throws SchemaViolationError { super(o); }
        public String getSku() { return v("sku"); }
        public Boolean getAvailableForSale() { return v("availableForSale"); }
        public Integer getQuantityAvailable() { return v("quantityAvailable"); }
        public Boolean getRequiresShipping() { return v("requiresShipping"); }
        public MoneyV2 getCompareAtPrice() { return v("compareAtPrice"); }
        public List<SelectedOption> getSelectedOptions() { return v("selectedOptions"); }
        public Product getProduct() { return v("product"); }
        public SellingPlanAllocationConnection getSellingPlanAllocations() { return v("sellingPlanAllocations"); }
        public ID getId() { return v("id"); }
        public String getTitle() { return v("title"); }
        public MoneyV2 getPrice() { return v("price"); }
        public Image getImage() { return v("image"); }
    }

    public interface CollectionQueryDefinition { void define(CollectionQuery _queryBuilder); }
    public static class CollectionQuery extends Q<CollectionQuery> {
        CollectionQuery(StringBuilder b) { super(b); startField("id"); }
        public CollectionQuery title() { return f("title"); }
        public CollectionQuery handle() { return f("handle"); }
        public CollectionQuery description() { return f("description"); }
        public CollectionQuery image(ImageQueryDefinition q) { return f("image", () -> q.define(new ImageQuery(_queryBuilder))); }
        public CollectionQuery products(ProductsArgumentsDefinition a, ProductConnectionQueryDefinition q) { ProductsArguments x = new ProductsArguments(_queryBuilder); return f("products", x, () -> a.define(x), () -> q.define(new ProductConnectionQuery(_queryBuilder))); }

        public interface ProductsArgumentsDefinition { void define(ProductsArguments args); }
        public static class ProductsArguments extends Args<ProductsArguments> {
            ProductsArguments(StringBuilder b) { super(b); }
            public ProductsArguments first(Integer value) { return arg("first", value); }
            public ProductsArguments after(String value) { return arg("after", value); }
            public ProductsArguments sortKey(ProductCollectionSortKeys value) { return arg("sortKey", value); }
            public ProductsArguments reverse(Boolean value) { return arg("reverse", value); }
        }
    }
    public static class Collection extends R<Collection> implements Node {
        public Collection(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getTitle() { return v("title"); }
        public String getHandle() { return v("handle"); }
        public ProductConnection getProducts() { return v("products"); }
    }

    // ---- blogs and pages

    public interface BlogQueryDefinition { void define(BlogQuery _queryBuilder); }
    public static class BlogQuery extends Q<BlogQuery> {
        BlogQuery(StringBuilder b) { super(b); startField("id"); }
        public BlogQuery title() { return f("title"); }
        public BlogQuery articles(ArticlesArgumentsDefinition a, ArticleConnectionQueryDefinition q) { ArticlesArguments x = new ArticlesArguments(_queryBuilder); return f("articles", x, () -> a.define(x), () -> q.define(new ArticleConnectionQuery(_queryBuilder))); }

        public interface ArticlesArgumentsDefinition { void define(ArticlesArguments args); }
        public static class ArticlesArguments extends Args<ArticlesArguments> {
            ArticlesArguments(StringBuilder b) { super(b); }
            public ArticlesArguments first(Integer value) { return arg("first", value); }
            public ArticlesArguments sortKey(ArticleSortKeys value) { return arg("sortKey", value); }
            public ArticlesArguments reverse(Boolean value) { return arg("reverse", value); }
        }
    }
    public static class Blog extends R<Blog> implements Node {
        public Blog(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getTitle() { return v("title"); }
        public ArticleConnection getArticles() { return v("articles"); }
    }
    public interface ArticleConnectionQueryDefinition { void define(ArticleConnectionQuery _queryBuilder); }
    public static class ArticleConnectionQuery extends Q<ArticleConnectionQuery> {
        ArticleConnectionQuery(StringBuilder b) { super(b); }
        public ArticleConnectionQuery nodes(ArticleQueryDefinition q) { return f("nodes", () -> q.define(new ArticleQuery(_queryBuilder))); }
    }
    public static class ArticleConnection extends R<ArticleConnection> {
        public ArticleConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<Article> getNodes() { return v("nodes"); }
    }
    public interface ArticleQueryDefinition { void define(ArticleQuery _queryBuilder); }
    public static class ArticleQuery extends Q<ArticleQuery> {
        ArticleQuery(StringBuilder b) { super(b); startField("id"); }
        public ArticleQuery title() { return f("title"); }
        public ArticleQuery content() { return f("content"); }
        public ArticleQuery contentHtml() { return f("contentHtml"); }
        public ArticleQuery excerpt() { return f("excerpt"); }
        public ArticleQuery publishedAt() { return f("publishedAt"); }
        public ArticleQuery image(ImageQueryDefinition q) { return f("image", () -> q.define(new ImageQuery(_queryBuilder))); }
        public ArticleQuery authorV2(ArticleAuthorQueryDefinition q) { return f("authorV2", () -> q.define(new ArticleAuthorQuery(_queryBuilder))); }
        public ArticleQuery blog(BlogQueryDefinition q) { return f("blog", () -> q.define(new BlogQuery(_queryBuilder))); }
    }
    public static class Article extends R<Article> implements Node {
        public Article(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getTitle() { return v("title"); }
        public String getContent() { return v("content"); }
        public String getContentHtml() { return v("contentHtml"); }
        public String getExcerpt() { return v("excerpt"); }
        public String getPublishedAt() { return v("publishedAt"); }
        public Image getImage() { return v("image"); }
        public ArticleAuthor getAuthorV2() { return v("authorV2"); }
        public Blog getBlog() { return v("blog"); }
    }
    public interface ArticleAuthorQueryDefinition { void define(ArticleAuthorQuery _queryBuilder); }
    public static class ArticleAuthorQuery extends Q<ArticleAuthorQuery> {
        ArticleAuthorQuery(StringBuilder b) { super(b); }
        public ArticleAuthorQuery name() { return f("name"); }
    }
    public static class ArticleAuthor extends R<ArticleAuthor> {
        public ArticleAuthor(JsonObject o) throws SchemaViolationError { super(o); }
        public String getName() { return v("name"); }
    }
    public interface PageQueryDefinition { void define(PageQuery _queryBuilder); }
    public static class PageQuery extends Q<PageQuery> {
        PageQuery(StringBuilder b) { super(b); startField("id"); }
        public PageQuery title() { return f("title"); }
        public PageQuery body() { return f("body"); }
    }
    public static class Page extends R<Page> implements Node {
        public Page(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getBody() { return v("body"); }
    }

    // ---- customer

    public interface CustomerQueryDefinition { void define(CustomerQuery _queryBuilder); }
    public static class CustomerQuery extends Q<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); }
        public CustomerQuery id() { return f("id"); }
        public CustomerQuery firstName() { return f("firstName"); }
        public CustomerQuery lastName() { return f("lastName"); }
        public CustomerQuery email() { return f("email"); }
        public CustomerQuery phone() { return f("phone"); }
        public CustomerQuery defaultAddress(MailingAddressQueryDefinition q) { return f("defaultAddress", () -> q.define(new MailingAddressQuery(_queryBuilder))); }
        public CustomerQuery addresses(AddressesArgumentsDefinition a, MailingAddressConnectionQueryDefinition q) { AddressesArguments x = new AddressesArguments(_queryBuilder); return f("addresses", x, () -> a.define(x), () -> q.define(new MailingAddressConnectionQuery(_queryBuilder))); }
        public CustomerQuery orders(OrdersArgumentsDefinition a, OrderConnectionQueryDefinition q) { OrdersArguments x = new OrdersArguments(_queryBuilder); return f("orders", x, () -> a.define(x), () -> q.define(new OrderConnectionQuery(_queryBuilder))); }

        public interface AddressesArgumentsDefinition { void define(AddressesArguments args); }
        public static class AddressesArguments extends Args<AddressesArguments> {
            AddressesArguments(StringBuilder b) { super(b); }
            public AddressesArguments first(Integer value) { return arg("first", value); }
            public AddressesArguments after(String value) { return arg("after", value); }
        }
        public interface OrdersArgumentsDefinition { void define(OrdersArguments args); }
        public static class OrdersArguments extends Args<OrdersArguments> {
            OrdersArguments(StringBuilder b) { super(b); }
            public OrdersArguments first(Integer value) { return arg("first", value); }
            public OrdersArguments reverse(Boolean value) { return arg("reverse", value); }
        }
    }
    public static class Customer extends R<Customer> {
        public Customer(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getFirstName() { return v("firstName"); }
        public String getLastName() { return v("lastName"); }
        public String getEmail() { return v("email"); }
        public String getPhone() { return v("phone"); }
        public MailingAddress getDefaultAddress() { return v("defaultAddress"); }
        public MailingAddressConnection getAddresses() { return v("addresses"); }
        public OrderConnection getOrders() { return v("orders"); }
    }
    public interface CustomerAccessTokenQueryDefinition { void define(CustomerAccessTokenQuery _queryBuilder); }
    public static class CustomerAccessTokenQuery extends Q<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenQuery accessToken() { return f("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return f("expiresAt"); }
    }
    public static class CustomerAccessToken extends R<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject o) throws SchemaViolationError { super(o); }
        public String getAccessToken() { return v("accessToken"); }
        public String getExpiresAt() { return v("expiresAt"); }
    }
    public interface CustomerAccessTokenCreatePayloadQueryDefinition { void define(CustomerAccessTokenCreatePayloadQuery _queryBuilder); }
    public static class CustomerAccessTokenCreatePayloadQuery extends Q<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition q) { return f("customerAccessToken", () -> q.define(new CustomerAccessTokenQuery(_queryBuilder))); }
        public CustomerAccessTokenCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition q) { return f("customerUserErrors", () -> q.define(new CustomerUserErrorQuery(_queryBuilder))); }
    }
    public static class CustomerAccessTokenCreatePayload extends R<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public CustomerAccessToken getCustomerAccessToken() { return v("customerAccessToken"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }
    public interface CustomerCreatePayloadQueryDefinition { void define(CustomerCreatePayloadQuery _queryBuilder); }
    public static class CustomerCreatePayloadQuery extends Q<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition q) { return f("customer", () -> q.define(new CustomerQuery(_queryBuilder))); }
        public CustomerCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition q) { return f("customerUserErrors", () -> q.define(new CustomerUserErrorQuery(_queryBuilder))); }
    }
    public static class CustomerCreatePayload extends R<CustomerCreatePayload> {
        public CustomerCreatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public Customer getCustomer() { return v("customer"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }
    public interface CustomerUpdatePayloadQueryDefinition { void define(CustomerUpdatePayloadQuery _queryBuilder); }
    public static class CustomerUpdatePayloadQuery extends Q<CustomerUpdatePayloadQuery> {
        CustomerUpdatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerUpdatePayloadQuery customer(CustomerQueryDefinition q) { return f("customer", () -> q.define(new CustomerQuery(_queryBuilder))); }
        public CustomerUpdatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition q) { return f("customerUserErrors", () -> q.define(new CustomerUserErrorQuery(_queryBuilder))); }
    }
    public static class CustomerUpdatePayload extends R<CustomerUpdatePayload> {
        public CustomerUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public Customer getCustomer() { return v("customer"); }
        public CustomerAccessToken getCustomerAccessToken() { return v("customerAccessToken"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }

    // ---- shop and localization

    public interface ShopQueryDefinition { void define(ShopQuery _queryBuilder); }
    public static class ShopQuery extends Q<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b); startField("id"); }
        public ShopQuery id() { return f("id"); }
        public ShopQuery shipsToCountries() { return f("shipsToCountries"); }
        public ShopQuery privacyPolicy(ShopPolicyQueryDefinition q) { return f("privacyPolicy", () -> q.define(new ShopPolicyQuery(_queryBuilder))); }
        public ShopQuery refundPolicy(ShopPolicyQueryDefinition q) { return f("refundPolicy", () -> q.define(new ShopPolicyQuery(_queryBuilder))); }
        public ShopQuery termsOfService(ShopPolicyQueryDefinition q) { return f("termsOfService", () -> q.define(new ShopPolicyQuery(_queryBuilder))); }
    }
    public static class Shop extends R<Shop> implements Node {
        public Shop(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public List<CountryCode> getShipsToCountries() { return v("shipsToCountries"); }
        public ShopPolicy getPrivacyPolicy() { return v("privacyPolicy"); }
        public ShopPolicy getRefundPolicy() { return v("refundPolicy"); }
        public ShopPolicy getTermsOfService() { return v("termsOfService"); }
    }
    public interface ShopPolicyQueryDefinition { void define(ShopPolicyQuery _queryBuilder); }
    public static class ShopPolicyQuery extends Q<ShopPolicyQuery> {
        ShopPolicyQuery(StringBuilder b) { super(b); startField("id"); }
        public ShopPolicyQuery id() { return f("id"); }
        public ShopPolicyQuery handle() { return f("handle"); }
        public ShopPolicyQuery title() { return f("title"); }
        public ShopPolicyQuery body() { return f("body"); }
        public ShopPolicyQuery url() { return f("url"); }
    }
    public static class ShopPolicy extends R<ShopPolicy> implements Node {
        public ShopPolicy(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getHandle() { return v("handle"); }
        public String getTitle() { return v("title"); }
        public String getBody() { return v("body"); }
        public String getUrl() { return v("url"); }
    }
    public interface LocalizationQueryDefinition { void define(LocalizationQuery _queryBuilder); }
    public static class LocalizationQuery extends Q<LocalizationQuery> {
        LocalizationQuery(StringBuilder b) { super(b); }
        public LocalizationQuery availableCountries(CountryQueryDefinition q) { return f("availableCountries", () -> q.define(new CountryQuery(_queryBuilder))); }
    }
    public static class Localization extends R<Localization> {
        public Localization(JsonObject o) throws SchemaViolationError { super(o); }
        public List<Country> getAvailableCountries() { return v("availableCountries"); }
    }
    public interface CountryQueryDefinition { void define(CountryQuery _queryBuilder); }
    public static class CountryQuery extends Q<CountryQuery> {
        CountryQuery(StringBuilder b) { super(b); }
        public CountryQuery isoCode() { return f("isoCode"); }
        public CountryQuery name() { return f("name"); }
        public CountryQuery currency(CurrencyQueryDefinition q) { return f("currency", () -> q.define(new CurrencyQuery(_queryBuilder))); }
        public CountryQuery availableLanguages(LanguageQueryDefinition q) { return f("availableLanguages", () -> q.define(new LanguageQuery(_queryBuilder))); }
    }
    public static class Country extends R<Country> {
        public Country(JsonObject o) throws SchemaViolationError { super(o); }
        public CountryCode getIsoCode() { return v("isoCode"); }
        public String getName() { return v("name"); }
        public Currency getCurrency() { return v("currency"); }
        public List<Language> getAvailableLanguages() { return v("availableLanguages"); }
    }
    public interface CurrencyQueryDefinition { void define(CurrencyQuery _queryBuilder); }
    public static class CurrencyQuery extends Q<CurrencyQuery> {
        CurrencyQuery(StringBuilder b) { super(b); }
        public CurrencyQuery isoCode() { return f("isoCode"); }
        public CurrencyQuery name() { return f("name"); }
        public CurrencyQuery symbol() { return f("symbol"); }
    }
    public static class Currency extends R<Currency> {
        public Currency(JsonObject o) throws SchemaViolationError { super(o); }
        public CurrencyCode getIsoCode() { return v("isoCode"); }
        public String getName() { return v("name"); }
        public String getSymbol() { return v("symbol"); }
    }
    public interface LanguageQueryDefinition { void define(LanguageQuery _queryBuilder); }
    public static class LanguageQuery extends Q<LanguageQuery> {
        LanguageQuery(StringBuilder b) { super(b); }
        public LanguageQuery isoCode() { return f("isoCode"); }
        public LanguageQuery endonymName() { return f("endonymName"); }
    }
    public static class Language extends R<Language> {
        public Language(JsonObject o) throws SchemaViolationError { super(o); }
        public LanguageCode getIsoCode() { return v("isoCode"); }
        public String getEndonymName() { return v("endonymName"); }
    }

    // ---- cart lines

    public interface CartCostQueryDefinition { void define(CartCostQuery _queryBuilder); }
    public static class CartCostQuery extends Q<CartCostQuery> {
        CartCostQuery(StringBuilder b) { super(b); }
        public CartCostQuery subtotalAmount(MoneyV2QueryDefinition q) { return f("subtotalAmount", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public CartCostQuery totalAmount(MoneyV2QueryDefinition q) { return f("totalAmount", () -> q.define(new MoneyV2Query(_queryBuilder))); }
    }
    public static class CartCost extends R<CartCost> {
        public CartCost(JsonObject o) throws SchemaViolationError { super(o); }
        public MoneyV2 getSubtotalAmount() { return v("subtotalAmount"); }
        public MoneyV2 getTotalAmount() { return v("totalAmount"); }
    }
    public interface BaseCartLineConnectionQueryDefinition { void define(BaseCartLineConnectionQuery _queryBuilder); }
    public static class BaseCartLineConnectionQuery extends Q<BaseCartLineConnectionQuery> {
        BaseCartLineConnectionQuery(StringBuilder b) { super(b); }
        public BaseCartLineConnectionQuery edges(BaseCartLineEdgeQueryDefinition q) { return f("edges", () -> q.define(new BaseCartLineEdgeQuery(_queryBuilder))); }
    }
    public static class BaseCartLineConnection extends R<BaseCartLineConnection> {
        public BaseCartLineConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<BaseCartLineEdge> getEdges() { return v("edges"); }
    }
    public interface BaseCartLineEdgeQueryDefinition { void define(BaseCartLineEdgeQuery _queryBuilder); }
    public static class BaseCartLineEdgeQuery extends Q<BaseCartLineEdgeQuery> {
        BaseCartLineEdgeQuery(StringBuilder b) { super(b); }
        public BaseCartLineEdgeQuery node(BaseCartLineQueryDefinition q) { return f("node", () -> q.define(new BaseCartLineQuery(_queryBuilder))); }
    }
    public static class BaseCartLineEdge extends R<BaseCartLineEdge> {
        public BaseCartLineEdge(JsonObject o) throws SchemaViolationError { super(o); }
        public CartLine getNode() { return v("node"); }
    }
    public interface BaseCartLineQueryDefinition { void define(BaseCartLineQuery _queryBuilder); }
    public static class BaseCartLineQuery extends Q<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder b) { super(b); }
        public BaseCartLineQuery id() { return f("id"); }
        public BaseCartLineQuery quantity() { return f("quantity"); }
        public BaseCartLineQuery attributes(AttributeQueryDefinition q) { return f("attributes", () -> q.define(new AttributeQuery(_queryBuilder))); }
        public BaseCartLineQuery merchandise(MerchandiseQueryDefinition q) { return f("merchandise", () -> q.define(new MerchandiseQuery(_queryBuilder))); }
        public BaseCartLineQuery sellingPlanAllocation(SellingPlanAllocationQueryDefinition q) { return f("sellingPlanAllocation", () -> q.define(new SellingPlanAllocationQuery(_queryBuilder))); }
    }
    public static class CartLine extends R<CartLine> implements Node {
        public CartLine(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public Integer getQuantity() { return v("quantity"); }
        public List<Attribute> getAttributes() { return v("attributes"); }
        public Merchandise getMerchandise() { return v("merchandise"); }
        public SellingPlanAllocation getSellingPlanAllocation() { return v("sellingPlanAllocation"); }
    }
    public interface Merchandise {}
    public interface MerchandiseQueryDefinition { void define(MerchandiseQuery _queryBuilder); }
    public static class MerchandiseQuery extends Q<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder b) { super(b); startField("__typename"); }
        public MerchandiseQuery onProductVariant(ProductVariantQueryDefinition q) { return on("ProductVariant", () -> q.define(new ProductVariantQuery(_queryBuilder))); }
    }
    public static class UnknownMerchandise extends R<UnknownMerchandise> implements Merchandise {
        public UnknownMerchandise(JsonObject o) throws SchemaViolationError { super(o); }
    }

    // ---- selling plans

    public interface SellingPlanAllocationQueryDefinition { void define(SellingPlanAllocationQuery _queryBuilder); }
    public static class SellingPlanAllocationQuery extends Q<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationQuery sellingPlan(SellingPlanQueryDefinition q) { return f("sellingPlan", () -> q.define(new SellingPlanQuery(_queryBuilder))); }
    }
    public static class SellingPlanAllocation extends R<SellingPlanAllocation> {
        public SellingPlanAllocation(JsonObject o) throws SchemaViolationError { super(o); }
        public SellingPlan getSellingPlan() { return v("sellingPlan"); }
    }
    public interface SellingPlanAllocationConnectionQueryDefinition { void define(SellingPlanAllocationConnectionQuery _queryBuilder); }
    public static class SellingPlanAllocationConnectionQuery extends Q<SellingPlanAllocationConnectionQuery> {
        SellingPlanAllocationConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationConnectionQuery nodes(SellingPlanAllocationQueryDefinition q) { return f("nodes", () -> q.define(new SellingPlanAllocationQuery(_queryBuilder))); }
    }
    public static class SellingPlanAllocationConnection extends R<SellingPlanAllocationConnection> {
        public SellingPlanAllocationConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<SellingPlanAllocation> getNodes() { return v("nodes"); }
    }
    public interface SellingPlanQueryDefinition { void define(SellingPlanQuery _queryBuilder); }
    public static class SellingPlanQuery extends Q<SellingPlanQuery> {
        SellingPlanQuery(StringBuilder b) { super(b); }
        public SellingPlanQuery id() { return f("id"); }
        public SellingPlanQuery name() { return f("name"); }
        public SellingPlanQuery description() { return f("description"); }
        public SellingPlanQuery recurringDeliveries() { return f("recurringDeliveries"); }
    }
    public static class SellingPlan extends R<SellingPlan> {
        public SellingPlan(JsonObject o) throws SchemaViolationError { super(o); }
        public ID getId() { return v("id"); }
        public String getName() { return v("name"); }
        public String getDescription() { return v("description"); }
        public Boolean getRecurringDeliveries() { return v("recurringDeliveries"); }
    }
    public interface SellingPlanConnectionQueryDefinition { void define(SellingPlanConnectionQuery _queryBuilder); }
    public static class SellingPlanConnectionQuery extends Q<SellingPlanConnectionQuery> {
        SellingPlanConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanConnectionQuery nodes(SellingPlanQueryDefinition q) { return f("nodes", () -> q.define(new SellingPlanQuery(_queryBuilder))); }
    }
    public static class SellingPlanConnection extends R<SellingPlanConnection> {
        public SellingPlanConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<SellingPlan> getNodes() { return v("nodes"); }
    }
    public interface SellingPlanGroupConnectionQueryDefinition { void define(SellingPlanGroupConnectionQuery _queryBuilder); }
    public static class SellingPlanGroupConnectionQuery extends Q<SellingPlanGroupConnectionQuery> {
        SellingPlanGroupConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupConnectionQuery nodes(SellingPlanGroupQueryDefinition q) { return f("nodes", () -> q.define(new SellingPlanGroupQuery(_queryBuilder))); }
    }
    public static class SellingPlanGroupConnection extends R<SellingPlanGroupConnection> {
        public SellingPlanGroupConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<SellingPlanGroup> getNodes() { return v("nodes"); }
    }
    public interface SellingPlanGroupQueryDefinition { void define(SellingPlanGroupQuery _queryBuilder); }
    public static class SellingPlanGroupQuery extends Q<SellingPlanGroupQuery> {
        SellingPlanGroupQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupQuery name() { return f("name"); }
        public SellingPlanGroupQuery sellingPlans(SellingPlansArgumentsDefinition a, SellingPlanConnectionQueryDefinition q) { SellingPlansArguments x = new SellingPlansArguments(_queryBuilder); return f("sellingPlans", x, () -> a.define(x), () -> q.define(new SellingPlanConnectionQuery(_queryBuilder))); }

        public interface SellingPlansArgumentsDefinition { void define(SellingPlansArguments args); }
        public static class SellingPlansArguments extends Args<SellingPlansArguments> {
            SellingPlansArguments(StringBuilder b) { super(b); }
            public SellingPlansArguments first(Integer value) { return arg("first", value); }
        }
    }
    public static class SellingPlanGroup extends R<SellingPlanGroup> {
        public SellingPlanGroup(JsonObject o) throws SchemaViolationError { super(o); }
        public String getName() { return v("name"); }
        public SellingPlanConnection getSellingPlans() { return v("sellingPlans"); }
    }

    // ---- product parts

    public interface ProductOptionQueryDefinition { void define(ProductOptionQuery _queryBuilder); }
    public static class ProductOptionQuery extends Q<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder b) { super(b); }
        public ProductOptionQuery name() { return f("name"); }
        public ProductOptionQuery values() { return f("values"); }
    }
    public static class ProductOption extends R<ProductOption> {
        public ProductOption(JsonObject o) throws SchemaViolationError { super(o); }
        public String getName() { return v("name"); }
        public List<String> getValues() { return v("values"); }
    }
    public interface ProductPriceRangeQueryDefinition { void define(ProductPriceRangeQuery _queryBuilder); }
    public static class ProductPriceRangeQuery extends Q<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder b) { super(b); }
        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition q) { return f("minVariantPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition q) { return f("maxVariantPrice", () -> q.define(new MoneyV2Query(_queryBuilder))); }
    }
    public static class ProductPriceRange extends R<ProductPriceRange> {
        public ProductPriceRange(JsonObject o) throws SchemaViolationError { super(o); }
        public MoneyV2 getMinVariantPrice() { return v("minVariantPrice"); }
        public MoneyV2 getMaxVariantPrice() { return v("maxVariantPrice"); }
    }
    public interface ImageConnectionQueryDefinition { void define(ImageConnectionQuery _queryBuilder); }
    public static class ImageConnectionQuery extends Q<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder b) { super(b); }
        public ImageConnectionQuery nodes(ImageQueryDefinition q) { return f("nodes", () -> q.define(new ImageQuery(_queryBuilder))); }
    }
    public static class ImageConnection extends R<ImageConnection> {
        public ImageConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<Image> getNodes() { return v("nodes"); }
    }
    public interface Media {}
    public interface MediaConnectionQueryDefinition { void define(MediaConnectionQuery _queryBuilder); }
    public static class MediaConnectionQuery extends Q<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder b) { super(b); }
        public MediaConnectionQuery nodes(MediaQueryDefinition q) { return f("nodes", () -> q.define(new MediaQuery(_queryBuilder))); }
    }
    public static class MediaConnection extends R<MediaConnection> {
        public MediaConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<Media> getNodes() { return v("nodes"); }
    }
    public interface MediaQueryDefinition { void define(MediaQuery _queryBuilder); }
    public static class MediaQuery extends Q<MediaQuery> {
        MediaQuery(StringBuilder b) { super(b); startField("__typename"); }
        public MediaQuery mediaContentType() { return f("mediaContentType"); }
        public MediaQuery previewImage(ImageQueryDefinition q) { return f("previewImage", () -> q.define(new ImageQuery(_queryBuilder))); }
        public MediaQuery onVideo(VideoQueryDefinition q) { return on("Video", () -> q.define(new VideoQuery(_queryBuilder))); }
        public MediaQuery onExternalVideo(ExternalVideoQueryDefinition q) { return on("ExternalVideo", () -> q.define(new ExternalVideoQuery(_queryBuilder))); }
    }
    public abstract static class MediaBase<T extends MediaBase<T>> extends R<T> implements Media {
        MediaBase(JsonObject o) throws SchemaViolationError { super(o); }
        public MediaContentType getMediaContentType() { return v("mediaContentType"); }
        public Image getPreviewImage() { return v("previewImage"); }
    }
    public static class UnknownMedia extends MediaBase<UnknownMedia> { public UnknownMedia(JsonObject o) throws SchemaViolationError { super(o); } }
    public interface VideoQueryDefinition { void define(VideoQuery _queryBuilder); }
    public static class VideoQuery extends Q<VideoQuery> {
        VideoQuery(StringBuilder b) { super(b); }
        public VideoQuery sources(VideoSourceQueryDefinition q) { return f("sources", () -> q.define(new VideoSourceQuery(_queryBuilder))); }
    }
    public static class Video extends MediaBase<Video> {
        public Video(JsonObject o) throws SchemaViolationError { super(o); }
        public List<VideoSource> getSources() { return v("sources"); }
    }
    public interface VideoSourceQueryDefinition { void define(VideoSourceQuery _queryBuilder); }
    public static class VideoSourceQuery extends Q<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder b) { super(b); }
        public VideoSourceQuery url() { return f("url"); }
    }
    public static class VideoSource extends R<VideoSource> {
        public VideoSource(JsonObject o) throws SchemaViolationError { super(o); }
        public String getUrl() { return v("url"); }
    }
    public interface ExternalVideoQueryDefinition { void define(ExternalVideoQuery _queryBuilder); }
    public static class ExternalVideoQuery extends Q<ExternalVideoQuery> {
        ExternalVideoQuery(StringBuilder b) { super(b); }
        public ExternalVideoQuery originUrl() { return f("originUrl"); }
    }
    public static class ExternalVideo extends MediaBase<ExternalVideo> {
        public ExternalVideo(JsonObject o) throws SchemaViolationError { super(o); }
        public String getOriginUrl() { return v("originUrl"); }
    }
    public interface SelectedOptionQueryDefinition { void define(SelectedOptionQuery _queryBuilder); }
    public static class SelectedOptionQuery extends Q<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }
        public SelectedOptionQuery name() { return f("name"); }
        public SelectedOptionQuery value() { return f("value"); }
    }
    public static class SelectedOption extends R<SelectedOption> {
        public SelectedOption(JsonObject o) throws SchemaViolationError { super(o); }
        public String getName() { return v("name"); }
        public String getValue() { return v("value"); }
    }
    public interface MetafieldQueryDefinition { void define(MetafieldQuery _queryBuilder); }
    public static class MetafieldQuery extends Q<MetafieldQuery> {
        MetafieldQuery(StringBuilder b) { super(b); }
        public MetafieldQuery namespace() { return f("namespace"); }
        public MetafieldQuery key() { return f("key"); }
        public MetafieldQuery value() { return f("value"); }
    }
    public static class Metafield extends R<Metafield> {
        public Metafield(JsonObject o) throws SchemaViolationError { super(o); }
        public String getKey() { return v("key"); }
        public String getValue() { return v("value"); }
    }
    public interface PageInfoQueryDefinition { void define(PageInfoQuery _queryBuilder); }
    public static class PageInfoQuery extends Q<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }
        public PageInfoQuery hasNextPage() { return f("hasNextPage"); }
        public PageInfoQuery endCursor() { return f("endCursor"); }
    }
    public static class PageInfo extends R<PageInfo> {
        public PageInfo(JsonObject o) throws SchemaViolationError { super(o); }
        public Boolean getHasNextPage() { return v("hasNextPage"); }
        public String getEndCursor() { return v("endCursor"); }
    }
    public interface OrderLineItemConnectionQueryDefinition { void define(OrderLineItemConnectionQuery _queryBuilder); }
    public static class OrderLineItemConnectionQuery extends Q<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder b) { super(b); }
        public OrderLineItemConnectionQuery nodes(OrderLineItemQueryDefinition q) { return f("nodes", () -> q.define(new OrderLineItemQuery(_queryBuilder))); }
    }
    public static class OrderLineItemConnection extends R<OrderLineItemConnection> {
        public OrderLineItemConnection(JsonObject o) throws SchemaViolationError { super(o); }
        public List<OrderLineItem> getNodes() { return v("nodes"); }
    }
    public interface OrderLineItemQueryDefinition { void define(OrderLineItemQuery _queryBuilder); }
    public static class OrderLineItemQuery extends Q<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }
        public OrderLineItemQuery variant(ProductVariantQueryDefinition q) { return f("variant", () -> q.define(new ProductVariantQuery(_queryBuilder))); }
    }
    public static class OrderLineItem extends R<OrderLineItem> {
        public OrderLineItem(JsonObject o) throws SchemaViolationError { super(o); }
        public ProductVariant getVariant() { return v("variant"); }
    }

    // ---- customer addresses

    public abstract static class CustomerAddressPayloadQuery<T extends CustomerAddressPayloadQuery<T>> extends Q<T> {
        CustomerAddressPayloadQuery(StringBuilder b) { super(b); }
        public T customerUserErrors(CustomerUserErrorQueryDefinition q) { return f("customerUserErrors", () -> q.define(new CustomerUserErrorQuery(_queryBuilder))); }
    }
    public interface CustomerAddressCreatePayloadQueryDefinition { void define(CustomerAddressCreatePayloadQuery _queryBuilder); }
    public static class CustomerAddressCreatePayloadQuery extends CustomerAddressPayloadQuery<CustomerAddressCreatePayloadQuery> {
        CustomerAddressCreatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerAddressCreatePayloadQuery customerAddress(MailingAddressQueryDefinition q) { return f("customerAddress", () -> q.define(new MailingAddressQuery(_queryBuilder))); }
    }
    public static class CustomerAddressCreatePayload extends R<CustomerAddressCreatePayload> {
        public CustomerAddressCreatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public MailingAddress getCustomerAddress() { return v("customerAddress"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }
    public interface CustomerAddressUpdatePayloadQueryDefinition { void define(CustomerAddressUpdatePayloadQuery _queryBuilder); }
    public static class CustomerAddressUpdatePayloadQuery extends CustomerAddressPayloadQuery<CustomerAddressUpdatePayloadQuery> {
        CustomerAddressUpdatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerAddressUpdatePayloadQuery customerAddress(MailingAddressQueryDefinition q) { return f("customerAddress", () -> q.define(new MailingAddressQuery(_queryBuilder))); }
    }
    public static class CustomerAddressUpdatePayload extends R<CustomerAddressUpdatePayload> {
        public CustomerAddressUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public MailingAddress getCustomerAddress() { return v("customerAddress"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }
    public interface CustomerAddressDeletePayloadQueryDefinition { void define(CustomerAddressDeletePayloadQuery _queryBuilder); }
    public static class CustomerAddressDeletePayloadQuery extends CustomerAddressPayloadQuery<CustomerAddressDeletePayloadQuery> {
        CustomerAddressDeletePayloadQuery(StringBuilder b) { super(b); }
        public CustomerAddressDeletePayloadQuery deletedCustomerAddressId() { return f("deletedCustomerAddressId"); }
    }
    public static class CustomerAddressDeletePayload extends R<CustomerAddressDeletePayload> {
        public CustomerAddressDeletePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public String getDeletedCustomerAddressId() { return v("deletedCustomerAddressId"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }
    public interface CustomerDefaultAddressUpdatePayloadQueryDefinition { void define(CustomerDefaultAddressUpdatePayloadQuery _queryBuilder); }
    public static class CustomerDefaultAddressUpdatePayloadQuery extends CustomerAddressPayloadQuery<CustomerDefaultAddressUpdatePayloadQuery> {
        CustomerDefaultAddressUpdatePayloadQuery(StringBuilder b) { super(b); }
        public CustomerDefaultAddressUpdatePayloadQuery customer(CustomerQueryDefinition q) { return f("customer", () -> q.define(new CustomerQuery(_queryBuilder))); }
    }
    public static class CustomerDefaultAddressUpdatePayload extends R<CustomerDefaultAddressUpdatePayload> {
        public CustomerDefaultAddressUpdatePayload(JsonObject o) throws SchemaViolationError { super(o); }
        public Customer getCustomer() { return v("customer"); }
        public List<CustomerUserError> getCustomerUserErrors() { return v("customerUserErrors"); }
    }

    // ---- inputs
    public static class SelectedOptionInput extends In<SelectedOptionInput> {
        public SelectedOptionInput(String name, String value) { setInput("name", Input.value(name)); setInput("value", Input.value(value)); }
    }
    public static class HasMetafieldsIdentifier extends In<HasMetafieldsIdentifier> {
        public HasMetafieldsIdentifier(String namespace, String key) { setInput("namespace", Input.value(namespace)); setInput("key", Input.value(key)); }
    }

    public static class AttributeInput extends In<AttributeInput> {
        public AttributeInput(String key, String value) { setInput("key", Input.value(key)); setInput("value", Input.value(value)); }
    }
    public static class CartInput extends In<CartInput> {
        public CartInput setLinesInput(Input<List<CartLineInput>> lines) { return setInput("lines", lines); }
    }
    public static class CartLineInput extends In<CartLineInput> {
        public CartLineInput(ID merchandiseId) { setInput("merchandiseId", Input.value(merchandiseId)); }
        public CartLineInput setQuantityInput(Input<Integer> quantity) { return setInput("quantity", quantity); }
        public CartLineInput setAttributes(List<AttributeInput> attributes) { return set("attributes", attributes); }
        public CartLineInput setSellingPlanId(ID sellingPlanId) { return set("sellingPlanId", sellingPlanId); }
    }
    public static class CartLineUpdateInput extends In<CartLineUpdateInput> {
        public CartLineUpdateInput(ID id) { setInput("id", Input.value(id)); }
        public CartLineUpdateInput setQuantityInput(Input<Integer> quantity) { return setInput("quantity", quantity); }
        public CartLineUpdateInput setMerchandiseId(ID merchandiseId) { return set("merchandiseId", merchandiseId); }
        public CartLineUpdateInput setAttributes(List<AttributeInput> attributes) { return set("attributes", attributes); }
    }
    public static class CartBuyerIdentityInput extends In<CartBuyerIdentityInput> {
        public CartBuyerIdentityInput setCountryCode(CountryCode countryCode) { return set("countryCode", countryCode); }
    }
    public static class CheckoutCreateInput extends In<CheckoutCreateInput> {
        public CheckoutCreateInput setLineItemsInput(Input<List<CheckoutLineItemInput>> lineItems) { return setInput("lineItems", lineItems); }
    }
    public static class CheckoutLineItemInput extends In<CheckoutLineItemInput> {
        public CheckoutLineItemInput(Integer quantity, ID variantId) { setInput("quantity", Input.value(quantity)); setInput("variantId", Input.value(variantId)); }
        public CheckoutLineItemInput setCustomAttributes(List<AttributeInput> customAttributes) { return set("customAttributes", customAttributes); }
    }
    public static class CheckoutLineItemUpdateInput extends In<CheckoutLineItemUpdateInput> {
        public CheckoutLineItemUpdateInput setId(ID id) { return set("id", id); }
        public CheckoutLineItemUpdateInput setVariantId(ID variantId) { return set("variantId", variantId); }
        public CheckoutLineItemUpdateInput setQuantity(Integer quantity) { return set("quantity", quantity); }
        public CheckoutLineItemUpdateInput setCustomAttributes(List<AttributeInput> customAttributes) { return set("customAttributes", customAttributes); }
    }
    public static class CheckoutAttributesUpdateV2Input extends In<CheckoutAttributesUpdateV2Input> {
        public CheckoutAttributesUpdateV2Input setCustomAttributes(List<AttributeInput> customAttributes) { return set("customAttributes", customAttributes); }
    }
    public static class MailingAddressInput extends In<MailingAddressInput> {
        public MailingAddressInput setAddress1(String v) { return set("address1", v); }
        public MailingAddressInput setAddress2(String v) { return set("address2", v); }
        public MailingAddressInput setCity(String v) { return set("city", v); }
        public MailingAddressInput setCompany(String v) { return set("company", v); }
        public MailingAddressInput setCountry(String v) { return set("country", v); }
        public MailingAddressInput setFirstName(String v) { return set("firstName", v); }
        public MailingAddressInput setLastName(String v) { return set("lastName", v); }
        public MailingAddressInput setPhone(String v) { return set("phone", v); }
        public MailingAddressInput setProvince(String v) { return set("province", v); }
        public MailingAddressInput setZip(String v) { return set("zip", v); }
    }
    public static class CustomerAccessTokenCreateInput extends In<CustomerAccessTokenCreateInput> {
        public CustomerAccessTokenCreateInput(String email, String password) { setInput("email", Input.value(email)); setInput("password", Input.value(password)); }
    }
    public static class CustomerCreateInput extends In<CustomerCreateInput> {
        public CustomerCreateInput(String email, String password) { setInput("email", Input.value(email)); setInput("password", Input.value(password)); }
        public CustomerCreateInput setFirstName(String v) { return set("firstName", v); }
        public CustomerCreateInput setLastName(String v) { return set("lastName", v); }
        public CustomerCreateInput setAcceptsMarketing(Boolean v) { return set("acceptsMarketing", v); }
    }
    public static class CustomerUpdateInput extends In<CustomerUpdateInput> {
        public CustomerUpdateInput setEmail(String v) { return set("email", v); }
        public CustomerUpdateInput setFirstName(String v) { return set("firstName", v); }
        public CustomerUpdateInput setLastName(String v) { return set("lastName", v); }
        public CustomerUpdateInput setPhone(String v) { return set("phone", v); }
    }

    // ---- enums (constant names are the GraphQL values; a value this build doesn't know reads as UNKNOWN_VALUE)

    public enum ProductSortKeys {
        BEST_SELLING, CREATED_AT, PRICE, RELEVANCE, UNKNOWN_VALUE;
        public static ProductSortKeys fromGraphQl(String value) { return en(ProductSortKeys.class, value); }
    }
    public enum ProductCollectionSortKeys {
        BEST_SELLING, COLLECTION_DEFAULT, CREATED, PRICE, UNKNOWN_VALUE;
        public static ProductCollectionSortKeys fromGraphQl(String value) { return en(ProductCollectionSortKeys.class, value); }
    }
    public enum ArticleSortKeys {
        PUBLISHED_AT, UNKNOWN_VALUE;
        public static ArticleSortKeys fromGraphQl(String value) { return en(ArticleSortKeys.class, value); }
    }

    public enum CountryCode {
        AC, AD, AE, AF, AG, AI, AL, AM, AN, AO, AR, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG, BH, BI, BJ, BL, BM, BN, BO, BQ, BR, BS,
        BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH, CI, CK, CL, CM, CN, CO, CR, CU, CV, CW, CX, CY, CZ, DE, DJ, DK, DM, DO, DZ, EC, EE,
        EG, EH, ER, ES, ET, FI, FJ, FK, FO, FR, GA, GB, GD, GE, GF, GG, GH, GI, GL, GM, GN, GP, GQ, GR, GS, GT, GW, GY, HK, HM, HN, HR,
        HT, HU, ID, IE, IL, IM, IN, IO, IQ, IR, IS, IT, JE, JM, JO, JP, KE, KG, KH, KI, KM, KN, KP, KR, KW, KY, KZ, LA, LB, LC, LI, LK,
        LR, LS, LT, LU, LV, LY, MA, MC, MD, ME, MF, MG, MK, ML, MM, MN, MO, MQ, MR, MS, MT, MU, MV, MW, MX, MY, MZ, NA, NC, NE, NF, NG,
        NI, NL, NO, NP, NR, NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PS, PT, PY, QA, RE, RO, RS, RU, RW, SA, SB, SC, SD, SE, SG,
        SH, SI, SJ, SK, SL, SM, SN, SO, SR, SS, ST, SV, SX, SY, SZ, TA, TC, TD, TF, TG, TH, TJ, TK, TL, TM, TN, TO, TR, TT, TV, TW, TZ,
        UA, UG, UM, US, UY, UZ, VA, VC, VE, VG, VN, VU, WF, WS, XK, YE, YT, ZA, ZM, ZW, ZZ, UNKNOWN_VALUE;
        public static CountryCode fromGraphQl(String value) { return en(CountryCode.class, value); }
    }

    public enum LanguageCode {
        AF, AK, AM, AR, AS, AZ, BE, BG, BM, BN, BO, BR, BS, CA, CE, CKB, CS, CU, CY, DA, DE, DZ, EE, EL, EN, EO, ES, ET, EU, FA, FF, FI,
        FIL, FO, FR, FY, GA, GD, GL, GU, GV, HA, HE, HI, HR, HU, HY, IA, ID, IG, II, IS, IT, JA, JV, KA, KI, KK, KL, KM, KN, KO, KS, KU,
        KW, KY, LA, LB, LG, LN, LO, LT, LU, LV, MG, MI, MK, ML, MN, MO, MR, MS, MT, MY, NB, ND, NE, NL, NN, NO, OM, OR, OS, PA, PL, PS,
        PT, PT_BR, PT_PT, QU, RM, RN, RO, RU, RW, SA, SC, SD, SE, SG, SH, SI, SK, SL, SN, SO, SQ, SR, SU, SV, SW, TA, TE, TG, TH, TI, TK,
        TO, TR, TT, UG, UK, UR, UZ, VI, VO, WO, XH, YI, YO, ZH, ZH_CN, ZH_TW, ZU, UNKNOWN_VALUE;
        public static LanguageCode fromGraphQl(String value) { return en(LanguageCode.class, value); }
    }

    public enum OrderCancelReason {
        CUSTOMER, DECLINED, FRAUD, INVENTORY, OTHER, STAFF, UNKNOWN_VALUE;
        public static OrderCancelReason fromGraphQl(String value) { return en(OrderCancelReason.class, value); }
    }

    public enum OrderFulfillmentStatus {
        FULFILLED, IN_PROGRESS, ON_HOLD, OPEN, PARTIALLY_FULFILLED, PENDING_FULFILLMENT, RESTOCKED, SCHEDULED, UNFULFILLED, UNKNOWN_VALUE;
        public static OrderFulfillmentStatus fromGraphQl(String value) { return en(OrderFulfillmentStatus.class, value); }
    }

    public enum MediaContentType {
        EXTERNAL_VIDEO, IMAGE, MODEL_3D, VIDEO, UNKNOWN_VALUE;
        public static MediaContentType fromGraphQl(String value) { return en(MediaContentType.class, value); }
    }

    public enum ProductRecommendationIntent {
        COMPLEMENTARY, RELATED, UNKNOWN_VALUE;
        public static ProductRecommendationIntent fromGraphQl(String value) { return en(ProductRecommendationIntent.class, value); }
    }

    public enum CurrencyCode {
        AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BRL, BSD, BTN, BWP, BYN, BYR, BZD,
        CAD, CDF, CHF, CLP, CNY, COP, CRC, CVE, CZK, DJF, DKK, DOP, DZD, EGP, ERN, ETB, EUR, FJD, FKP, GBP, GEL, GHS, GIP, GMD, GNF, GTQ,
        GYD, HKD, HNL, HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR, ISK, JEP, JMD, JOD, JPY, KES, KGS, KHR, KID, KMF, KRW, KWD, KYD, KZT, LAK,
        LBP, LKR, LRD, LSL, LTL, LVL, LYD, MAD, MDL, MGA, MKD, MMK, MNT, MOP, MRU, MUR, MVR, MWK, MXN, MYR, MZN, NAD, NGN, NIO, NOK, NPR,
        NZD, OMR, PAB, PEN, PGK, PHP, PKR, PLN, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP, SLL, SOS, SRD, SSP, STD,
        STN, SYP, SZL, THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, UYU, UZS, VED, VEF, VES, VND, VUV, WST, XAF, XCD, XOF,
        XPF, XXX, YER, ZAR, ZMW, UNKNOWN_VALUE;
        public static CurrencyCode fromGraphQl(String value) { return en(CurrencyCode.class, value); }
    }
}
