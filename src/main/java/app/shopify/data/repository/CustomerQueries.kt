/*
 * Storefront query and mutation definitions for customer sign-in, sign-up, details, orders and
 * addresses, selecting the fields the customer callbacks map. Every mutation asks for code, field
 * and message on customerUserErrors so the callbacks can report them. Address mutations are split
 * in two: an object defines the payload selection, and a mutation class passes the token, id and
 * address along with that object. Domain addresses are converted with toStorefrontMailingAddress,
 * and string ids are wrapped in ID before sending.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForAddress
import app.shopify.data.helpers.fragmentForOrder
import app.shopify.data.mapper.toStorefrontMailingAddress
import app.norsanor.domain.model.shopify.ShippingAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/** customerAccessTokenCreate: the token and its expiry, or why the email and password were refused. */
class SignInCustomerMutationQuery(
    private val input: Storefront.CustomerAccessTokenCreateInput
) : Storefront.MutationQueryDefinition {
    /**
     * Selects the token and its expiry, plus code, field and message for each user error;
     * resumeWith reports only the message.
     */
    override fun define(query: Storefront.MutationQuery) {
        query.customerAccessTokenCreate(input) { payload ->
            payload.customerAccessToken { it.accessToken().expiresAt() }
                .customerUserErrors { it.code().field().message() }
        }
    }
}

/** customerCreate: the new customer, or why the details were refused. */
class SignUpCustomerMutationQuery(
    private val input: Storefront.CustomerCreateInput
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // The customer fields selected here are the ones toCustomer can read after sign-up.
        query.customerCreate(input) { payload ->
            payload.customer { it.id().firstName().lastName().email().phone() }
                .customerUserErrors { it.code().field().message() }
        }
    }
}

/** The signed-in customer's own details. */
class GetCustomerDetailsQuery(private val accessToken: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // Selects only id, email, phone and names, the fields the local customer copy reads.
        query.customer(accessToken) { it.id().email().phone().firstName().lastName() }
    }
}

/** The signed-in customer's orders, newest first. */
class GetCustomerOrdersQuery(private val accessToken: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // first(250) fetches a single page with no cursor, so a customer with more orders gets
        // only the newest 250.
        query.customer(accessToken) { customer ->
            customer.orders({ it.first(250).reverse(true) }) { orders -> orders.nodes { it.fragmentForOrder() } }
        }
    }
}

/** The newest order with the product of its first line, which recommendations are based on. */
class GetLatestCustomerOrderIdQuery(private val accessToken: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // first(1) with reverse(true) yields only the newest order, and first(1) on its lines only
        // its first line. Only the product id is selected along that path.
        query.customer(accessToken) { customer ->
            customer.orders({ it.first(1).reverse(true) }) { orders ->
                orders.nodes { order ->
                    order.id().lineItems({ it.first(1) }) { lines ->
                        lines.nodes { line -> line.variant { variant -> variant.product { it.id() } } }
                    }
                }
            }
        }
    }
}

/** customerUpdate: the customer as updated. */
class UpdateCustomerDetailsMutationQuery(
    private val accessToken: String,
    private val input: Storefront.CustomerUpdateInput
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // Selects the same customer fields as GetCustomerDetailsQuery, so both map to the local
        // customer.
        query.customerUpdate(accessToken, input) { payload ->
            payload.customer { it.id().email().phone().firstName().lastName() }
                .customerUserErrors { it.code().field().message() }
        }
    }
}

/** The customer with one page of addresses (limit from cursor) and the default address. */
class FetchCustomerAddressesCustomerQuery(
    private val limit: Int,
    private val cursor: String?
) : Storefront.CustomerQueryDefinition {
    override fun define(query: Storefront.CustomerQuery) {
        // A null cursor starts from the first page. The default address is selected separately
        // from the list, so it is known even when it falls outside this page.
        query.id().firstName().lastName().email().phone()
            .defaultAddress { it.fragmentForAddress() }
            .addresses({ it.first(limit).after(cursor) }) { addresses ->
                addresses.edges { edge -> edge.node { it.fragmentForAddress() } }
            }
    }
}

class FetchCustomerAddressesQuery(
    private val accessToken: String,
    private val customerQuery: Storefront.CustomerQueryDefinition
) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // Pairs the access token with a customer selection built elsewhere, such as
        // FetchCustomerAddressesCustomerQuery.
        query.customer(accessToken, customerQuery)
    }
}

object CreateCustomerAddressAddressQuery : Storefront.CustomerAddressCreatePayloadQueryDefinition {
    override fun define(query: Storefront.CustomerAddressCreatePayloadQuery) {
        // Selects the created address through the shared address fragment together with the user
        // errors; CreateCustomerAddressCallback reads both.
        query.customerAddress { it.fragmentForAddress() }.customerUserErrors { it.code().field().message() }
    }
}

class CreateCustomerAddressMutationQuery(
    private val accessToken: String,
    private val address: ShippingAddress,
    private val addressQuery: Storefront.CustomerAddressCreatePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // The domain address is converted to a mailing address input when the query is defined,
        // not when the object is built.
        query.customerAddressCreate(accessToken, address.toStorefrontMailingAddress(), addressQuery)
    }
}

object UpdateCustomerAddressAddressQuery : Storefront.CustomerAddressUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CustomerAddressUpdatePayloadQuery) {
        // Same selection as address creation, so update and create return the same address shape.
        query.customerAddress { it.fragmentForAddress() }.customerUserErrors { it.code().field().message() }
    }
}

class UpdateCustomerAddressMutationQuery(
    private val accessToken: String,
    private val addressId: String,
    private val address: ShippingAddress,
    private val addressQuery: Storefront.CustomerAddressUpdatePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // addressId is wrapped in ID and names the stored address whose fields are replaced by the
        // given address.
        query.customerAddressUpdate(accessToken, ID(addressId), address.toStorefrontMailingAddress(), addressQuery)
    }
}

object DeleteCustomerAddressAddressQuery : Storefront.CustomerAddressDeletePayloadQueryDefinition {
    override fun define(query: Storefront.CustomerAddressDeletePayloadQuery) {
        // Only the deleted id is selected, since the address no longer exists to be read back.
        query.deletedCustomerAddressId().customerUserErrors { it.code().field().message() }
    }
}

class DeleteCustomerAddressMutationQuery(
    private val addressId: String,
    private val accessToken: String,
    private val addressQuery: Storefront.CustomerAddressDeletePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // This call takes the id before the token, unlike customerAddressUpdate.
        query.customerAddressDelete(ID(addressId), accessToken, addressQuery)
    }
}

object UpdateCustomerDefaultAddressAddressUpdateQuery : Storefront.CustomerDefaultAddressUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CustomerDefaultAddressUpdatePayloadQuery) {
        // This payload returns the customer rather than the address, so the default address is
        // read through the customer.
        query.customer { customer -> customer.id().defaultAddress { it.fragmentForAddress() } }
            .customerUserErrors { it.code().field().message() }
    }
}

class UpdateCustomerDefaultAddressMutationQuery(
    private val accessToken: String,
    private val addressId: String,
    private val addressQuery: Storefront.CustomerDefaultAddressUpdatePayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // Only the id is sent; the address becomes the default without its fields changing.
        query.customerDefaultAddressUpdate(accessToken, ID(addressId), addressQuery)
    }
}
