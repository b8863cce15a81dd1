/*
 * Defines a fixed analytics vocabulary as types nested in SLAnalytics: event names, parameter
 * keys, actions, two small records for creatives and promotions, and one text constant. Nothing
 * here holds state or runs logic; the enums and records become data only through
 * kotlinx.serialization.
 */
package app.norsanor.storelabcore.norsanor

import kotlinx.serialization.Serializable

class SLAnalytics {
    /**
     * kotlinx.serialization writes an enum as its constant name by default, so each lowercase
     * constant goes out exactly as spelled and renaming one changes the serialized text.
     */
    @Serializable
    enum class Event {
        add_payment_info,
        add_shipping_info,
        add_to_cart,
        add_to_wishlist,
        app_open,
        app_background,
        begin_checkout,
        login,
        purchase,
        refund,
        remove_from_cart,
        remove_from_wishlist,
        search,
        select_content,
        select_item,
        select_promotion,
        share,
        sign_up,
        view_cart,
        view_item,
        view_item_list,
        view_promotion,
        view_search_results,
        screen_view,
        ad_impression,
        campaign_details,
        generate_lead,
        spend_virtual_currency,
        unlock_achievement
    }

    /**
     * Serialized by constant name like Event, so item_category2 through item_category5 keep their
     * digits in the output.
     */
    @Serializable
    enum class Parameter {
        event,
        shop,
        device_id,
        user_id,
        affiliation,
        content_type,
        correlation_id,
        coupon,
        creative_name,
        creative_slot,
        currency,
        discount,
        index,
        items,
        item_brand,
        item_category,
        item_category2,
        item_category3,
        item_category4,
        item_category5,
        item_id,
        item_image,
        item_list_id,
        item_list_name,
        item_name,
        item_variant,
        location_id,
        method,
        payment_type,
        price,
        promotion_id,
        promotion_name,
        quantity,
        screen_class,
        screen_name,
        search_term,
        session_id,
        shipping,
        shipping_tier,
        success,
        tax,
        transaction_id,
        value,
        ad_format,
        ad_platform,
        ad_source,
        ad_unit_name,
        aclid,
        campaign,
        cp1,
        content,
        medium,
        source,
        term,
        medium_version,
        medium_build,
        device_timestamp,
        virtual_currency_name,
        unknown
    }

    /**
     * These constants are uppercase, so their serialized names are uppercase, unlike the other two
     * enums.
     */
    @Serializable
    enum class Action {
        COLLECTION,
        PRODUCT,
        WEBSITE,
        NAVIGATION
    }

    /**
     * None of the three fields has a default, so deserializing fails unless all are present.
     */
    @Serializable
    data class Creative(val slot: Int, val name: String, val locationVal: String)

    @Serializable
    data class Promotion(val id: String, val nameVal: String)

    /**
     * The constant is read as SLAnalytics.affiliation; its name matches the Parameter.affiliation
     * key.
     */
    @Serializable
    companion object {
        const val affiliation = "NorsaNor Mobile App"
    }
}
