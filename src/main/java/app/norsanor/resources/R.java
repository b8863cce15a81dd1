package app.norsanor.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int filter = 0x7f080103;

        public static final int ic_notification = 0x7f0800dd;

        public static final int ic_notification_round = 0x7f0800de;

        public static final int placeholder_image = 0x7f0800f6;

        public static final int sort = 0x7f080104;

        public static final int splash_screen_image = 0x7f0800fa;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;

        public static final int ic_launcher_round = 0x7f0e0001;
    }

    public static final class raw {
        private raw() {}

        public static final int countries = 0x7f100001;
    }

    public static final class string {
        private string() {}

        public static final int account = 0x7f11001b;

        public static final int add = 0x7f11001c;

        public static final int add_shipping_address = 0x7f11001d;

        public static final int add_some_sub_collections_to_this_collection = 0x7f11001e;

        public static final int add_to_cart = 0x7f11001f;

        public static final int add_to_wishlist = 0x7f110020;

        public static final int add_with_text_plus_icon = 0x7f110021;

        public static final int address = 0x7f110022;

        public static final int all_items_in_order_are_restocked = 0x7f110023;

        public static final int all_order_items_fulfilled = 0x7f110024;

        public static final int all_unfulfilled_items_are_scheduled_for_later_fulfillment = 0x7f110025;

        public static final int allow = 0x7f110026;

        public static final int analytics_service_token = 0x7f110027;

        public static final int analytics_service_url = 0x7f110028;

        public static final int another_country = 0x7f11002a;

        public static final int apartment_suite_etc = 0x7f11002b;

        public static final int apologies = 0x7f11002c;

        public static final int appBarCrossFade = 0x7f11002d;

        public static final int app_name = 0x7f11002e;

        public static final int apply = 0x7f11002f;

        public static final int apply_filters = 0x7f110030;

        public static final int appsflyer_dev_key = 0x7f110031;

        public static final int are_you_sure = 0x7f110032;

        public static final int available_locations = 0x7f110033;

        public static final int best_selling = 0x7f110034;

        public static final int bgAnimation = 0x7f110035;

        public static final int bundle_id = 0x7f11003a;

        public static final int by_author_name = 0x7f11003b;

        public static final int cancel = 0x7f110043;

        public static final int cart = 0x7f110044;

        public static final int cd_account_title = 0x7f110045;

        public static final int cd_article_image = 0x7f110046;

        public static final int cd_back_arrow = 0x7f110047;

        public static final int cd_cart_title = 0x7f110048;

        public static final int cd_check = 0x7f110049;

        public static final int cd_clear_text = 0x7f11004a;

        public static final int cd_client_logo = 0x7f11004b;

        public static final int cd_edit_address = 0x7f11004c;

        public static final int cd_expandable_arrow = 0x7f11004d;

        public static final int cd_filter = 0x7f11004e;

        public static final int cd_home_title = 0x7f11004f;

        public static final int cd_item_icon = 0x7f110050;

        public static final int cd_navigate_up = 0x7f110051;

        public static final int cd_next = 0x7f110052;

        public static final int cd_notification_image = 0x7f110053;

        public static final int cd_settings = 0x7f110054;

        public static final int cd_share = 0x7f110055;

        public static final int cd_shop_title = 0x7f110056;

        public static final int cd_sort_list = 0x7f110057;

        public static final int cd_video_thumbnail = 0x7f110058;

        public static final int cd_wishlist_title = 0x7f110059;

        public static final int check = 0x7f11005a;

        public static final int check_eligibility = 0x7f11005b;

        public static final int check_for_local_delivery = 0x7f11005c;

        public static final int check_if_you_are_eligible = 0x7f11005d;

        public static final int checkout = 0x7f11005e;

        public static final int choose_date_with_colon = 0x7f11005f;

        public static final int choose_shipping_date = 0x7f110060;

        public static final int choose_time_with_colon = 0x7f110061;

        public static final int chose_pick_up_location = 0x7f110062;

        public static final int city = 0x7f110063;

        public static final int clear = 0x7f110064;

        public static final int clear_all = 0x7f110065;

        public static final int client_deeplink_scheme = 0x7f110066;

        public static final int client_id = 0x7f110067;

        public static final int close = 0x7f110068;

        public static final int collection_not_available = 0x7f11006c;

        public static final int come_join_us = 0x7f11006d;

        public static final int company_optional = 0x7f110080;

        public static final int confirm_password = 0x7f110081;

        public static final int confirm_pickup_location = 0x7f110082;

        public static final int contact_info = 0x7f110083;

        public static final int contact_us = 0x7f110084;

        public static final int contact_us_email_copied_to_clipboard = 0x7f110085;

        public static final int continue_as_guest = 0x7f110086;

        public static final int continue_shopping = 0x7f110087;

        public static final int continue_to_payment = 0x7f110088;

        public static final int copied_to_clipboard = 0x7f110089;

        public static final int could_not_sign_in = 0x7f11008b;

        public static final int country = 0x7f11008c;

        public static final int country_and_language = 0x7f11008d;

        public static final int currency = 0x7f11008e;

        public static final int customer_email_not_found = 0x7f11008f;

        public static final int customer_not_found = 0x7f110090;

        public static final int data_service_endpoint = 0x7f110091;

        public static final int data_service_token = 0x7f110092;

        public static final int data_service_url = 0x7f110093;

        public static final int date_and_time = 0x7f110094;

        public static final int default_string = 0x7f1100b6;

        public static final int delete = 0x7f1100b7;

        public static final int delete_account = 0x7f1100b8;

        public static final int delete_account_warning = 0x7f110230;

        public static final int delete_my_account = 0x7f1100b9;

        public static final int delivery = 0x7f1100ba;

        public static final int demo_stores = 0x7f1100bb;

        public static final int deny = 0x7f1100bc;

        public static final int description = 0x7f1100bd;

        public static final int discount_code = 0x7f1100bf;

        public static final int dont_have_an_account = 0x7f1100c0;

        public static final int earn_points_by_sharing = 0x7f1100c2;

        public static final int edit = 0x7f1100c3;

        public static final int elevationAnimation = 0x7f1100c4;

        public static final int email = 0x7f1100c5;

        public static final int email_cannot_be_blank = 0x7f1100c6;

        public static final int enter_a_valid_phone_number = 0x7f1100c7;

        public static final int enter_postcode = 0x7f1100c8;

        public static final int error = 0x7f110231;

        public static final int error_getting_customer_details = 0x7f1100c9;

        public static final int error_getting_shop_details = 0x7f1100ca;

        public static final int error_resetting_password = 0x7f1100cb;

        public static final int exit_store = 0x7f1100cc;

        public static final int facebook_app_id = 0x7f110103;

        public static final int facebook_client_token = 0x7f110104;

        public static final int facing_any_issues = 0x7f110105;

        public static final int filter = 0x7f11010a;

        public static final int first_name = 0x7f11010b;

        public static final int forgot_password = 0x7f11010c;

        public static final int generic_failed = 0x7f110232;

        public static final int gift_card = 0x7f11010d;

        public static final int grant_permission = 0x7f11010e;

        public static final int hide = 0x7f11010f;

        public static final int home = 0x7f110110;

        public static final int home_page_is_empty = 0x7f110111;

        public static final int info = 0x7f110114;

        public static final int instantly_resolve_shipping_issues = 0x7f110115;

        public static final int invalid = 0x7f110116;

        public static final int invalid_email = 0x7f110117;

        public static final int invalid_password = 0x7f110118;

        public static final int invalid_qr = 0x7f110119;

        public static final int invalid_url = 0x7f11011a;

        public static final int it_is_time_to_get_shopping = 0x7f11011b;

        public static final int item = 0x7f11011c;

        public static final int items = 0x7f11011d;

        public static final int label_loading = 0x7f110233;

        public static final int last_name = 0x7f110122;

        public static final int loading = 0x7f110123;

        public static final int loading_products = 0x7f110124;

        public static final int local_delivery = 0x7f110125;

        public static final int log_in = 0x7f11012a;

        public static final int logging_you_out = 0x7f110234;

        public static final int make_default_address = 0x7f11012c;

        public static final int manage_subscriptions = 0x7f11012d;

        public static final int move_to_cart = 0x7f11012e;

        public static final int my_details = 0x7f11012f;

        public static final int my_orders = 0x7f110130;

        public static final int my_rewards = 0x7f110131;

        public static final int name_cannot_be_blank = 0x7f110132;

        public static final int name_is_too_short = 0x7f110133;

        public static final int name_too_short = 0x7f110134;

        public static final int navCrossFade = 0x7f110135;

        public static final int need_camera_permission = 0x7f110137;

        public static final int no_home_design_provided = 0x7f110138;

        public static final int no_internet_connection = 0x7f110139;

        public static final int no_notifications = 0x7f11013a;

        public static final int no_of_items = 0x7f11013b;

        public static final int no_orders = 0x7f11013c;

        public static final int no_products_found = 0x7f11013d;

        public static final int no_reviews = 0x7f11013e;

        public static final int no_reviews_for_product = 0x7f11013f;

        public static final int no_shopify_client_provided = 0x7f110140;

        public static final int no_norsanor_color_pallette_provided = 0x7f110141;

        public static final int no_norsanor_design_provided = 0x7f110142;

        public static final int no_order_found = 0x7f110235;

        public static final int no_sub_collections = 0x7f110143;

        public static final int notifications = 0x7f110147;

        public static final int notify_me = 0x7f110148;

        public static final int number_invalid = 0x7f110149;

        public static final int number_too_short = 0x7f11014a;

        public static final int one_click_protect = 0x7f11014e;

        public static final int one_time_payment = 0x7f11014f;

        public static final int onesignal_app_id = 0x7f110150;

        public static final int only_number_left = 0x7f110151;

        public static final int order_cancelled = 0x7f110152;

        public static final int order_completed = 0x7f110153;

        public static final int order_date = 0x7f110154;

        public static final int order_is_being_processed = 0x7f110155;

        public static final int order_number = 0x7f110156;

        public static final int order_processing = 0x7f110157;

        public static final int order_with_colon_ash_code = 0x7f110158;

        public static final int other_customers_also_bought_these = 0x7f110159;

        public static final int out_of_stock = 0x7f11015a;

        public static final int password = 0x7f11015b;

        public static final int password_cannot_be_blank = 0x7f11015c;

        public static final int password_not_match = 0x7f11015d;

        public static final int passwords_dont_match = 0x7f11015e;

        public static final int passwords_need_to_be_atleast_8_characters_long = 0x7f11015f;

        public static final int passwords_need_to_contain_atleast_one_letter_and_digit = 0x7f110160;

        public static final int payment_successfull = 0x7f110161;

        public static final int phone = 0x7f110165;

        public static final int phone_number_cannot_be_blank = 0x7f110166;

        public static final int phone_number_optional = 0x7f110167;

        public static final int please_add_products_to_collections = 0x7f110168;

        public static final int please_add_shipping_address_to_view_summary = 0x7f110169;

        public static final int please_enter_a_valid_email_address = 0x7f11016a;

        public static final int please_enter_email_address = 0x7f11016b;

        public static final int please_enter_valid_shipping_address = 0x7f11016c;

        public static final int please_enter_valid_shipping_method = 0x7f11016d;

        public static final int please_fill_in_address = 0x7f11016e;

        public static final int please_fill_in_city = 0x7f11016f;

        public static final int please_fill_in_country = 0x7f110170;

        public static final int please_fill_in_first_name = 0x7f110171;

        public static final int please_fill_in_form = 0x7f110172;

        public static final int please_fill_in_last_name = 0x7f110173;

        public static final int please_fill_in_post_code = 0x7f110174;

        public static final int please_place_an_order_to_track_them_here = 0x7f110175;

        public static final int please_scan_qr_code = 0x7f110176;

        public static final int please_wait = 0x7f110177;

        public static final int please_wait_while_order_status_is_updated = 0x7f110178;

        public static final int please_wait_while_we_load_your_collections = 0x7f110179;

        public static final int points_to_purchase_are_undefined = 0x7f11017a;

        public static final int post_zip_code = 0x7f11017b;

        public static final int price_high_to_low = 0x7f11017c;

        public static final int price_low_to_high = 0x7f11017d;

        public static final int price_value = 0x7f11017e;

        public static final int privacy_policy = 0x7f11017f;

        public static final int privacy_policy_unavailable = 0x7f110180;

        public static final int processing = 0x7f110181;

        public static final int product_reviews = 0x7f110182;

        public static final int province_state = 0x7f110183;

        public static final int recent_searches = 0x7f110186;

        public static final int recipient = 0x7f110187;

        public static final int recommended = 0x7f110188;

        public static final int recommended_products = 0x7f110189;

        public static final int redeem = 0x7f11018a;

        public static final int redeem_your_points = 0x7f11018b;

        public static final int refund_policy = 0x7f11018c;

        public static final int refund_policy_unavailable = 0x7f11018d;

        public static final int remove = 0x7f11018e;

        public static final int remove_product_product_title = 0x7f11018f;

        public static final int request_for_fulfillment_sent = 0x7f110190;

        public static final int reset_password = 0x7f110191;

        public static final int reset_price_filter = 0x7f110192;

        public static final int rotationDegreeTransition = 0x7f110193;

        public static final int save = 0x7f110194;

        public static final int saved_address = 0x7f110195;

        public static final int scan_a_qr_code = 0x7f110196;

        public static final int search = 0x7f1101a9;

        public static final int select = 0x7f1101ac;

        public static final int select_an_option = 0x7f1101ad;

        public static final int select_country = 0x7f1101ae;

        public static final int select_date = 0x7f1101af;

        public static final int select_demo_store_to_open = 0x7f1101b0;

        public static final int select_from_saved_addresses = 0x7f1101b1;

        public static final int select_language = 0x7f1101b2;

        public static final int select_timeslot = 0x7f1101b3;

        public static final int sentry_environment = 0x7f1101b5;

        public static final int sentry_key = 0x7f1101b6;

        public static final int settings = 0x7f1101b7;

        public static final int share_with_friends = 0x7f1101b8;

        public static final int shipping = 0x7f1101b9;

        public static final int shipping_details = 0x7f1101ba;

        public static final int shipping_rates_unavailable_please_contact_support = 0x7f1101bb;

        public static final int shop = 0x7f1101bc;

        public static final int show_more = 0x7f1101bd;

        public static final int sign_in = 0x7f1101be;

        public static final int sign_in_error_message = 0x7f1101bf;

        public static final int sign_in_to_view_your_orders_and_update_details = 0x7f1101c0;

        public static final int sign_out = 0x7f1101c1;

        public static final int sign_up = 0x7f1101c2;

        public static final int ski_doo = 0x7f1101c3;

        public static final int ski_doo_string = 0x7f1101c4;

        public static final int some_items_in_order_partially_fulfilled = 0x7f1101c6;

        public static final int some_items_in_order_pending_fulfillment = 0x7f1101c7;

        public static final int something_went_wrong = 0x7f1101c8;

        public static final int something_went_wrong_at_sign_up = 0x7f1101c9;

        public static final int sorry_delivery_unavailable_in_your_area = 0x7f1101ca;

        public static final int start_customising_web_app = 0x7f1101cb;

        public static final int store_another_country = 0x7f1101cd;

        public static final int store_pickup = 0x7f1101ce;

        public static final int store_tak = 0x7f1101cf;

        public static final int norsanor_version = 0x7f1101d0;

        public static final int ok = 0x7f110236;

        public static final int one_signal_player_id_copied = 0x7f110237;

        public static final int onesignal_key = 0x7f110238;

        public static final int open_product_at_position = 0x7f110239;

        public static final int remove_item_from_wishlist_description = 0x7f11023a;

        public static final int remove_item_question = 0x7f11023b;

        public static final int shopify_ux_are_you_sure_cart = 0x7f11023c;

        public static final int shopify_ux_continue_button = 0x7f11023d;

        public static final int sort = 0x7f11023e;

        public static final int sub_total = 0x7f1101d1;

        public static final int subscribed = 0x7f1101d2;

        public static final int success = 0x7f1101d3;

        public static final int successfully_updated_details = 0x7f1101d4;

        public static final int suggested = 0x7f1101d5;

        public static final int summary = 0x7f1101d7;

        public static final int tak = 0x7f1101da;

        public static final int tax = 0x7f1101db;

        public static final int terms_and_conditions = 0x7f1101dd;

        public static final int terms_and_conditions_unavailable = 0x7f1101de;

        public static final int test_tags_account_my_details = 0x7f1101df;

        public static final int test_tags_account_my_details_email_field = 0x7f1101e0;

        public static final int test_tags_account_my_details_first_name_field = 0x7f1101e1;

        public static final int test_tags_account_my_details_last_name_field = 0x7f1101e2;

        public static final int test_tags_account_my_details_phone_number_field = 0x7f1101e3;

        public static final int test_tags_account_my_orders = 0x7f1101e4;

        public static final int test_tags_account_nav_bar_right_button = 0x7f1101e5;

        public static final int test_tags_account_notifications = 0x7f1101e6;

        public static final int test_tags_account_sign_out_button = 0x7f1101e7;

        public static final int test_tags_cart_placeholder_empty_cta_button = 0x7f1101e8;

        public static final int test_tags_client_logo = 0x7f1101e9;

        public static final int test_tags_home_page_collection_grid_product_underscore = 0x7f1101ea;

        public static final int test_tags_home_page_collection_list_product_underscore = 0x7f1101eb;

        public static final int test_tags_home_page_collection_list_underscore = 0x7f1101ec;

        public static final int test_tags_home_page_featured_collection_list_product_underscore = 0x7f1101ed;

        public static final int test_tags_home_page_featured_collection_product_underscore_product_count_heart_button = 0x7f1101ee;

        public static final int test_tags_home_page_list = 0x7f1101ef;

        public static final int test_tags_product_details_back_button = 0x7f1101f0;

        public static final int test_tags_product_underscore = 0x7f1101f1;

        public static final int test_tags_settings_country_and_language = 0x7f1101f2;

        public static final int test_tags_settings_privacy_policy = 0x7f1101f3;

        public static final int test_tags_settings_refund_policy = 0x7f1101f4;

        public static final int test_tags_settings_terms_and_conditions = 0x7f1101f5;

        public static final int test_tags_shop_collection_item_underscore = 0x7f1101f6;

        public static final int test_tags_shop_search_bar = 0x7f1101f7;

        public static final int test_tags_shop_search_bar_search_button = 0x7f1101f8;

        public static final int test_tags_sign_in_button = 0x7f1101f9;

        public static final int test_tags_sign_in_email_field = 0x7f1101fa;

        public static final int test_tags_sign_in_password_field = 0x7f1101fb;

        public static final int test_tags_sign_up_button = 0x7f1101fc;

        public static final int test_tags_sign_up_confirm_password_field = 0x7f1101fd;

        public static final int test_tags_sign_up_email_field = 0x7f1101fe;

        public static final int test_tags_sign_up_first_name_field = 0x7f1101ff;

        public static final int test_tags_sign_up_last_name_field = 0x7f110200;

        public static final int test_tags_sign_up_password_field = 0x7f110201;

        public static final int test_tags_tab_bar_underscore = 0x7f110202;

        public static final int test_tags_view_all = 0x7f110203;

        public static final int thank_you_for_purchase = 0x7f110204;

        public static final int the_collection_does_not_have_an_id = 0x7f110205;

        public static final int total = 0x7f110214;

        public static final int total_discount = 0x7f110215;

        public static final int total_with_colon = 0x7f110216;

        public static final int track_order = 0x7f110217;

        public static final int transition = 0x7f110218;

        public static final int try_one_of_these_instead = 0x7f110219;

        public static final int unable_to_load_data = 0x7f11021a;

        public static final int unavailable = 0x7f11021b;

        public static final int unfulfiled_items_in_order_are_in_hold = 0x7f11021c;

        public static final int unknown_status = 0x7f11021d;

        public static final int update = 0x7f11021e;

        public static final int update_details = 0x7f11021f;

        public static final int use_this_discount_code_on_next_order = 0x7f110220;

        public static final int user_created_please_login = 0x7f110221;

        public static final int validation_error = 0x7f110222;

        public static final int verified_customer = 0x7f110223;

        public static final int view_all = 0x7f110224;

        public static final int view_status = 0x7f110225;

        public static final int welcome = 0x7f110226;

        public static final int whats_new = 0x7f110227;

        public static final int wishlist = 0x7f110228;

        public static final int wishlist_is_empty = 0x7f110229;

        public static final int wishlist_items_will_appear_here = 0x7f11022a;

        public static final int yes = 0x7f11022b;

        public static final int you_havent_received_any_notifications_received_yet = 0x7f11022c;

        public static final int your_are_eligible_for_delivery = 0x7f11022d;

        public static final int your_cart_is_empty = 0x7f11022e;

        public static final int your_points = 0x7f11022f;
    }
}
