/*
 * Holds the integer codes that name remote functions; the UrfaInvocation example passes a constant
 * such as UrfaFunctions.XXX to urfaManager.getInvocation to choose the call. Every member is a
 * public static final int initialised with a literal, so javac copies each value into the classes
 * that read it, and a changed value here reaches already compiled callers only after they are
 * rebuilt. Values are not unique and not declared in numeric order, so find a code by its value
 * rather than by its position in the list.
 */
package biz.evtaro.control.transport.urfa;

public class UrfaFunctions
{
	/**
	 * Shares 71 with core_stats further down; because both are constants with equal values, a
	 * switch that used both as case labels would not compile, and any table mapping codes back to
	 * names must pick one of them.
	 */
	public static final int get_stats = 71;
	/**
	 * These licence codes, 81 and 83, differ from get_license_list (8482) below, so swapping one
	 * name for the other sends a different code.
	 */
	public static final int license_list = 81;
	public static final int license_import = 83;
	/**
	 * get_ippool through del_ippool hold 4192 to 4196, exactly the values of radius_get_named_pool
	 * through radius_del_named_pool; both name sets send identical codes today, and editing one
	 * run alone would make the pairs diverge.
	 */
	public static final int get_ippool = 4192;
	public static final int get_ippools_list = 4193;
	public static final int add_ippool = 4194;
	public static final int edit_ippool = 4195;
	public static final int del_ippool = 4196;
	/**
	 * The only negative code in the class and the negation of core_version (69); nothing here
	 * derives one from the other, so each value is edited separately.
	 */
	public static final int core_version_user = -69;
	/**
	 * 73729 is 0x12001, the first of a run that add_shaping (73730) through get_shaped_services
	 * (73734) continue, so the shaping codes span 0x12001 to 0x12006.
	 */
	public static final int get_shape_param = 73729;
	/**
	 * 81923 to 81925 reappear as ic_get_users_list, ic_get_invoices_list and ic_get_payments_list
	 * near the end, inside the run that ic_get_settings starts at 81921 (0x14001), so both
	 * spellings resolve to the same codes.
	 */
	public static final int ic_users_list = 81923;
	public static final int ic_invoices_list = 81924;
	public static final int ic_payments_list = 81925;
	/**
	 * Dealer administration codes start at 77825 (0x13001) and rise with gaps, for example 77828
	 * to 77838 and 77843 to 77847, so a code cannot be computed from its neighbour; the
	 * _for_dealer report codes further down extend this run from 77855.
	 */
	public static final int add_dealer = 77825;
	public static final int edit_dealer = 77826;
	public static final int delete_dealer = 77827;
	public static final int get_dealer_info = 77828;
	public static final int report_dealer_users = 77838;
	public static final int report_dealer_payments = 77839;
	public static final int report_dealer_payments_ex = 77840;
	public static final int get_dealer_contacts = 77841;
	public static final int add_dealer_contact = 77842;
	public static final int delete_dealer_contact = 77843;
	public static final int test_dealer = 77847;
	public static final int get_dealers_list = 77849;
	public static final int grant_privileges_to_dealer = 77850;
	public static final int get_dealer_privileges = 77851;
	public static final int revoke_dealer_privileges = 77852;
	public static final int verify_dealer_cache = 77853;
	public static final int get_dealer_users_map = 77854;
	/**
	 * Every dealer_ code is 1879048192 (0x70000000) plus a small offset: dealer_add_user is offset
	 * 1, and the largest, dealer_get_entity_name_by_id at 1879048272, is offset 80. All of them
	 * stay below Integer.MAX_VALUE (0x7FFFFFFF), so they remain positive ints.
	 */
	public static final int dealer_add_user = 1879048193;
	public static final int dealer_edit_user = 1879048194;
	public static final int dealer_delete_user = 1879048195;
	public static final int dealer_get_users_list = 1879048196;
	public static final int dealer_get_user_info = 1879048197;
	public static final int dealer_get_groups_for_user = 1879048198;
	public static final int dealer_get_groups_list = 1879048199;
	/**
	 * Declaration order does not follow value here: dealer_get_user_contacts is offset 9, the
	 * three contact editors after it are offsets 66 to 68, and dealer_get_users_count and
	 * dealer_get_user_account_list drop back to offsets 10 and 8.
	 */
	public static final int dealer_get_user_contacts = 1879048201;
	public static final int dealer_add_user_contact = 1879048258;
	public static final int dealer_edit_user_contact = 1879048259;
	public static final int dealer_delete_user_contact = 1879048260;
	public static final int dealer_get_users_count = 1879048202;
	public static final int dealer_get_user_account_list = 1879048200;
	public static final int dealer_generate_doc_for_user = 1879048204;
	public static final int dealer_get_houses_list = 1879048205;
	public static final int dealer_get_banks = 1879048206;
	public static final int dealer_get_sup = 1879048207;
	public static final int dealer_get_tps_for_user = 1879048208;
	/**
	 * Account codes take offsets 17 to 21; the payment codes at offsets 22 to 25 are declared
	 * further down, next to the invoice codes.
	 */
	public static final int dealer_add_account = 1879048209;
	public static final int dealer_delete_account = 1879048210;
	public static final int dealer_get_account_info = 1879048211;
	public static final int dealer_block_account = 1879048212;
	public static final int dealer_save_account = 1879048213;
	/**
	 * The service list and getter codes use offsets 33 to 45 and are declared before the service
	 * link codes at offsets 26 to 32; dealer_get_dialup_service sits apart at offset 69.
	 */
	public static final int dealer_get_services_list = 1879048225;
	public static final int dealer_get_hotspot_services_list = 1879048226;
	public static final int dealer_get_fictive_services_list = 1879048227;
	public static final int dealer_get_hotspot_service = 1879048228;
	public static final int dealer_get_dialup_service = 1879048261;
	public static final int dealer_get_iptraffic_service = 1879048229;
	public static final int dealer_get_once_service = 1879048230;
	public static final int dealer_get_periodic_service = 1879048231;
	public static final int dealer_get_telephony_service = 1879048232;
	public static final int dealer_get_all_services_for_user = 1879048233;
	public static final int dealer_add_service_to_user = 1879048234;
	public static final int dealer_edit_service_for_user = 1879048235;
	public static final int dealer_is_service_used = 1879048236;
	public static final int dealer_get_tclasses = 1879048237;
	/**
	 * These link getters and dealer_delete_service_link form the contiguous run of offsets 26 to
	 * 32, between the account codes and the service list codes.
	 */
	public static final int dealer_get_hotspot_service_link = 1879048218;
	public static final int dealer_get_dialup_service_link = 1879048219;
	public static final int dealer_get_iptraffic_service_link = 1879048220;
	public static final int dealer_get_once_service_link = 1879048221;
	public static final int dealer_get_periodic_service_link = 1879048222;
	public static final int dealer_get_telephony_service_link = 1879048223;
	public static final int dealer_delete_service_link = 1879048224;
	public static final int dealer_link_user_tariff = 1879048238;
	public static final int dealer_unlink_user_tariff = 1879048239;
	public static final int dealer_edit_tariff = 1879048240;
	public static final int dealer_get_tariff = 1879048241;
	public static final int dealer_get_tariff_id_by_name = 1879048242;
	public static final int dealer_get_tariffs_list = 1879048243;
	public static final int dealer_get_user_tariffs = 1879048244;
	/**
	 * Payment codes fill offsets 22 to 25, between the account codes (17 to 21) and the link codes
	 * (26 to 32); the _notify add is one above the plain add, 1879048215 against 1879048214.
	 */
	public static final int dealer_add_payment_for_account = 1879048214;
	public static final int dealer_add_payment_for_account_notify = 1879048215;
	public static final int dealer_cancel_payment_for_account = 1879048216;
	public static final int dealer_get_payment_methods_list = 1879048217;
	/**
	 * Invoice, tel zone and currency codes are offsets 60 to 63, declared before the report codes
	 * at offsets 53 to 59.
	 */
	public static final int dealer_get_invoices_list = 1879048252;
	public static final int dealer_get_tel_zones = 1879048253;
	public static final int dealer_get_currency_list = 1879048254;
	public static final int dealer_get_system_currency = 1879048255;
	/**
	 * Each dealer_..._report code pairs with a ..._report_for_dealer code, and both sides step by
	 * one in the same order. Given a dealer-side offset n from 53 to 59, the partner is 77855 + (n
	 * - 53); dealer_traffic_report is offset 58, giving 77855 + 5 = 77860, which is
	 * traffic_report_for_dealer.
	 */
	public static final int dealer_blocks_report = 1879048245;
	public static final int blocks_report_for_dealer = 77855;
	public static final int dealer_general_report = 1879048246;
	public static final int general_report_for_dealer = 77856;
	public static final int dealer_tel_report = 1879048247;
	public static final int tel_report_for_dealer = 77857;
	public static final int dealer_payments_report = 1879048248;
	public static final int payments_report_for_dealer = 77858;
	public static final int dealer_service_report = 1879048249;
	public static final int service_report_for_dealer = 77859;
	public static final int dealer_traffic_report = 1879048250;
	public static final int traffic_report_for_dealer = 77860;
	public static final int dealer_dhs_report = 1879048251;
	public static final int dhs_report_for_dealer = 77861;
	/**
	 * Continues the _for_dealer run after dhs_report_for_dealer at 77861, but
	 * dealer_get_invoices_list is offset 60, outside the 53 to 59 pairing, so this code does not
	 * follow the formula above.
	 */
	public static final int invoices_list_for_dealer = 77862;
	public static final int dealer_get_discount_periods = 1879048256;
	public static final int dealer_get_directions = 1879048257;
	/**
	 * The remaining dealer codes are offsets 70, 71, 73, 74, 75, 79 and 80; no constant in this
	 * class holds the values between them.
	 */
	public static final int dealer_get_core_time = 1879048262;
	public static final int dealer_get_core_version = 1879048263;
	public static final int dealer_get_tariff_services_for_user = 1879048265;
	public static final int dealer_whoami = 1879048266;
	public static final int dealer_get_kbyte_size = 1879048267;
	public static final int dealer_change_password_self = 1879048271;
	public static final int dealer_get_entity_name_by_id = 1879048272;
	/**
	 * The general codes start small: load_lib is 5, the liburfa calls take 64 to 68, and
	 * core_version, core_build and core_stats continue at 69, 70 and 71.
	 */
	public static final int load_lib = 5;
	public static final int liburfa_list = 64;
	public static final int liburfa_load = 65;
	public static final int liburfa_unload = 66;
	public static final int liburfa_reload = 67;
	public static final int liburfa_symtab = 68;
	public static final int core_version = 69;
	public static final int core_build = 70;
	/**
	 * Same value as get_stats at the top of the class, so the two names cannot be told apart by
	 * code.
	 */
	public static final int core_stats = 71;
	public static final int get_fw_events = 72;
	public static final int get_fw_subst = 73;
	/**
	 * get_new_secret (96), the codes 160 to 162 and proceed_sql with get_system_currency (256,
	 * 257) stand alone, each far from the neighbouring runs.
	 */
	public static final int get_new_secret = 96;
	public static final int rfw_plugin = 160;
	public static final int nbs_plugin = 161;
	public static final int urfaclient_call = 162;
	public static final int proceed_sql = 256;
	public static final int get_system_currency = 257;
	/**
	 * radius_user_autoadd and radius_chap_autoadd are 4101 and 4102; the named pool codes after
	 * them reuse 4192 to 4196 from get_ippool and its siblings.
	 */
	public static final int radius_user_autoadd = 4101;
	public static final int radius_chap_autoadd = 4102;
	public static final int radius_get_named_pool = 4192;
	public static final int radius_get_named_pools = 4193;
	public static final int radius_add_named_pool = 4194;
	public static final int radius_edit_named_pool = 4195;
	public static final int radius_del_named_pool = 4196;
	/**
	 * Search codes are 4609, 4610 and 4613, and no constant holds 4611 or 4612; search_users_new
	 * is its own code, not an alias of search_users_ligth.
	 */
	public static final int search_cards = 4609;
	public static final int search_users_ligth = 4610;
	public static final int search_users_new = 4613;
	/**
	 * User and account codes run from 8193 (0x2001) to 8259. Contact codes come in two sets, 8225
	 * to 8228 and 8256 to 8259, and get_sys_settings (8245) sits among the account codes that
	 * start at 8240.
	 */
	public static final int get_users_list = 8193;
	public static final int account_exist = 8194;
	public static final int change_intstat_for_user = 8195;
	public static final int login_exist = 8196;
	public static final int add_user = 8197;
	public static final int get_userinfo = 8198;
	public static final int get_simple_tclass_info = 8199;
	public static final int remove_tsubclass = 8203;
	public static final int iget_user_info = 8204;
	public static final int get_login_for_slink = 8205;
	public static final int remove_user = 8206;
	public static final int get_users_count = 8209;
	public static final int save_user = 8224;
	public static final int get_user_contacts = 8225;
	public static final int put_user_contact = 8226;
	public static final int del_user_contact = 8227;
	public static final int user_contact_get_em = 8228;
	public static final int get_user_log = 8229;
	public static final int get_user_by_account = 8230;
	public static final int get_accountinfo = 8240;
	public static final int add_account = 8241;
	public static final int save_account = 8242;
	public static final int get_user_account_list = 8243;
	public static final int remove_account = 8244;
	public static final int get_sys_settings = 8245;
	public static final int block_account = 8247;
	public static final int set_account_external_id = 8248;
	public static final int get_account_external_id = 8249;
	public static final int is_account_external_id_used = 8250;
	public static final int get_user_contacts_new = 8256;
	public static final int get_user_contact = 8257;
	public static final int add_user_contact = 8258;
	public static final int edit_user_contact = 8259;
	/**
	 * At 8447, two below get_services_list (8449), outside both the user run above and the service
	 * run below.
	 */
	public static final int remove_quota = 8447;
	/**
	 * Service codes span 8449 to 8491, and the _new variants are separate codes, for example
	 * get_once_service at 8458 against get_once_service_new at 8469, so renaming a call changes
	 * the code sent.
	 */
	public static final int get_services_list = 8449;
	public static final int get_service = 8450;
	public static final int add_service = 8451;
	public static final int get_periodic_service = 8452;
	public static final int get_iptraffic_service = 8453;
	public static final int add_periodic_service = 8454;
	public static final int add_iptraffic_service = 8455;
	public static final int add_hotspot_service = 8456;
	public static final int get_hotspot_service = 8457;
	public static final int get_once_service = 8458;
	public static final int add_once_service = 8459;
	public static final int get_dialup_service = 8460;
	public static final int add_dialup_service = 8461;
	public static final int remove_service = 8462;
	public static final int get_hotspot_services_list = 8463;
	public static final int get_fictive_services_list = 8464;
	public static final int get_once_service_new = 8469;
	public static final int add_once_service_new = 8470;
	/**
	 * From add_periodic_service_batch (8480) to save_tray_settings (8491) the values are
	 * contiguous: twelve codes for twelve constants.
	 */
	public static final int add_periodic_service_batch = 8480;
	public static final int add_iptraffic_service_batch = 8481;
	public static final int get_license_list = 8482;
	public static final int get_session_list = 8483;
	public static final int change_own_password = 8484;
	public static final int add_user_new = 8485;
	public static final int edit_user_new = 8486;
	public static final int delete_user_new = 8487;
	public static final int add_account_new = 8488;
	public static final int delete_account_new = 8489;
	public static final int get_tray_settings = 8490;
	public static final int save_tray_settings = 8491;
	/**
	 * The next groups each begin on a multiple of 256: time ranges at 8704 (0x2200), tclass codes
	 * at 8960 (0x2300), groups at 9216 (0x2400), contracts at 9472 (0x2500), discount periods at
	 * 9728 (0x2600) and service links at 9984 (0x2700).
	 */
	public static final int get_time_ranges = 8704;
	public static final int add_time_range = 8705;
	public static final int save_time_range = 8706;
	public static final int del_time_range = 8707;
	public static final int get_tclasses = 8960;
	public static final int add_tclass2 = 8961;
	public static final int get_tclass = 8962;
	public static final int edit_tclass = 8963;
	public static final int remove_tclass = 8964;
	public static final int get_groups_list = 9216;
	public static final int add_group = 9217;
	public static final int edit_group = 9218;
	public static final int get_sysgroups_list = 9219;
	public static final int add_sysgroup = 9220;
	public static final int edit_sysgroup = 9221;
	public static final int get_sysgroup = 9222;
	public static final int add_users_to_group = 9223;
	public static final int remove_user_from_group = 9224;
	public static final int get_group_info = 9225;
	public static final int group_op = 9226;
	public static final int del_group = 9227;
	public static final int get_group_id_by_name = 9228;
	public static final int get_contracts = 9472;
	/**
	 * These five codes sit at 9552 to 9558 inside the 9472 block, and no constant holds 9555 or
	 * 9556.
	 */
	public static final int get_groups_for_user = 9552;
	public static final int add_service_to_user = 9553;
	public static final int add_group_to_user = 9554;
	public static final int add_once_service_to_user = 9557;
	public static final int get_once_service_link_new = 9558;
	/**
	 * Discount period codes cover 9728 to 9734 except 9732.
	 */
	public static final int get_discount_periods = 9728;
	public static final int get_first_discount_period_id = 9729;
	public static final int get_discount_period = 9730;
	public static final int add_discount_period = 9731;
	public static final int add_discount_period_return = 9733;
	public static final int expire_discount_period = 9734;
	/**
	 * get_all_services_for_user opens the 9984 block; the per-type link getters follow at 9985 to
	 * 9989 and the commission codes at 9990 to 9992.
	 */
	public static final int get_all_services_for_user = 9984;
	public static final int get_periodic_service_link = 9985;
	public static final int get_iptraffic_service_link = 9986;
	public static final int get_hotspot_service_link = 9987;
	public static final int get_once_service_link = 9988;
	public static final int get_dialup_service_link = 9989;
	public static final int get_comissions_for_account = 9990;
	public static final int add_comission_for_account = 9991;
	public static final int del_comission_for_account = 9992;
	/**
	 * Zone, house, ipgroup and currency codes sit 16 apart inside 0x2800 and 0x2900: ipzones at
	 * 10240, houses at 10256 (10240 + 16), ipgroups at 10496 and currency at 10512 (10496 + 16).
	 */
	public static final int get_ipzones_list = 10240;
	public static final int add_ipzone = 10241;
	public static final int get_ipzone = 10242;
	public static final int get_houses_list = 10256;
	public static final int add_house = 10257;
	public static final int get_house = 10258;
	public static final int get_free_ips_for_house = 10259;
	public static final int get_ip_mac = 10260;
	public static final int get_ipgroups_list = 10496;
	public static final int add_ipgroup = 10497;
	public static final int get_ipgroup = 10498;
	public static final int get_currency_list = 10512;
	public static final int add_currency = 10513;
	public static final int edit_currency = 10514;
	public static final int get_currency_rate_history = 10515;
	public static final int get_currency_rate_rbc = 10516;
	public static final int remove_currency = 10517;
	/**
	 * Report codes use 12290 to 12323, and the _new names are distinct codes: service_report is
	 * 12290 and service_report_new is 12321, general_report is 12320 and general_report_new is
	 * 12322.
	 */
	public static final int service_report = 12290;
	public static final int payments_report = 12291;
	public static final int blocks_report = 12292;
	public static final int payments_timed_report = 12294;
	public static final int payments_report_owner = 12296;
	public static final int traffic_report_ex = 12297;
	/**
	 * Tariff codes run 12304 to 12318 with no constant at 12310; get_tariff_new and its two
	 * siblings use 12352 to 12354 instead.
	 */
	public static final int get_tariffs_list = 12304;
	public static final int get_tariff = 12305;
	public static final int add_tariff = 12306;
	public static final int edit_tariff = 12307;
	public static final int add_service_to_tariff = 12308;
	public static final int del_service_from_tariff = 12309;
	public static final int get_user_tariffs = 12311;
	public static final int link_user_tariff = 12312;
	public static final int unlink_user_tariff = 12313;
	public static final int get_tps_for_user = 12314;
	public static final int remove_tariff = 12315;
	public static final int get_tariffs_history = 12316;
	public static final int get_tariff_id_by_name = 12317;
	public static final int get_tplink_for_user = 12318;
	public static final int general_report = 12320;
	public static final int service_report_new = 12321;
	public static final int general_report_new = 12322;
	public static final int other_charges_report = 12323;
	public static final int payments_report_new = 12336;
	public static final int get_tariff_new = 12352;
	public static final int add_tariff_new = 12353;
	public static final int edit_tariff_new = 12354;
	/**
	 * Payment method codes start at 12544 (0x3100) and account payment codes at 12560 (0x3110);
	 * cancel is 12561, the _notify add is 12563, and no constant holds 12562.
	 */
	public static final int get_payment_methods_list = 12544;
	public static final int add_payment_method = 12545;
	public static final int edit_payment_method = 12546;
	public static final int add_payment_for_account = 12560;
	public static final int cancel_payment_for_account = 12561;
	public static final int add_payment_for_account_notify = 12563;
	/**
	 * Card codes are 16896 to 16902 (0x4200 to 0x4206); the card owner pair sits at 17040 and
	 * 17041 (0x4290, 0x4291), with delete one below add.
	 */
	public static final int card_list = 16896;
	public static final int card_pool_list = 16897;
	public static final int card_add = 16898;
	public static final int card_pool_add = 16899;
	public static final int block_card = 16900;
	public static final int unblock_card = 16901;
	public static final int move_expired_cards = 16902;
	public static final int delete_card_owner = 17040;
	public static final int add_card_owner = 17041;
	/**
	 * The hotspot2 codes are the contiguous run 17157 to 17160.
	 */
	public static final int hotspot2_refresh = 17157;
	public static final int hotspot2_close = 17158;
	public static final int hotspot2_rip = 17159;
	public static final int hotspot2_sessions_list = 17160;
	/**
	 * Setting and system user codes run from 17408 (0x4400) to 17426, with no constant at 17423,
	 * so delete_sys_user (17424) is not one past edit_uaparam (17422).
	 */
	public static final int get_settings_list = 17408;
	public static final int add_setting = 17409;
	public static final int edit_setting = 17410;
	public static final int remove_setting = 17411;
	public static final int get_setting = 17412;
	public static final int get_sys_users_list = 17413;
	public static final int add_sys_user = 17414;
	public static final int edit_sys_user = 17415;
	public static final int get_sysuser_name = 17416;
	public static final int get_sys_user = 17417;
	public static final int whoami = 17418;
	public static final int get_uaparam_list = 17419;
	public static final int add_uaparam = 17420;
	public static final int del_uaparam = 17421;
	public static final int edit_uaparam = 17422;
	public static final int delete_sys_user = 17424;
	public static final int del_uaparam_new = 17425;
	public static final int is_uaparam_in_use = 17426;
	/**
	 * Message, router, firewall rule and NAS codes start at 20480 (0x5000); the _new firewall rule
	 * calls form their own run at 20512 to 20515 and do not replace put_fwrule (20485) or
	 * del_fwrule (20486).
	 */
	public static final int get_messages_list = 20480;
	public static final int add_message = 20481;
	public static final int get_routers_list = 20482;
	public static final int put_router = 20483;
	public static final int get_fwrules_list = 20484;
	public static final int put_fwrule = 20485;
	public static final int del_fwrule = 20486;
	public static final int del_router = 20487;
	public static final int get_messages_list_filter = 20488;
	public static final int get_messages_list_new = 20491;
	public static final int get_message = 20492;
	public static final int add_message_new = 20493;
	public static final int get_sent_messages_list = 20494;
	public static final int get_new_messages_list = 20495;
	public static final int get_version_info = 20496;
	public static final int put_version_info = 20497;
	public static final int get_nas_list = 20498;
	public static final int put_nas = 20499;
	public static final int get_traffic_detailed = 20500;
	public static final int get_dhs_report = 20501;
	public static final int get_tel_report = 20504;
	public static final int get_nas = 20505;
	public static final int del_nas = 20506;
	public static final int add_traffic_quota_to_user = 20507;
	public static final int get_fwrules_list_new = 20512;
	public static final int add_fwrule_new = 20513;
	public static final int edit_fwrule_new = 20514;
	public static final int del_fwrule_new = 20515;
	/**
	 * Message state and flag codes are 20521, 20528 and 20529, apart from the other message codes
	 * that start at 20480.
	 */
	public static final int update_message_state = 20521;
	public static final int add_message_flag = 20528;
	public static final int remove_message_flag = 20529;
	/**
	 * Direction, zone and telephony codes run from 20560 (0x5050) to 20576 (0x5060);
	 * del_dir_from_zone follows add_zone_new (20571) with 20572 to 20575 unassigned.
	 */
	public static final int get_directions = 20560;
	public static final int add_direction = 20561;
	public static final int get_tel_zones = 20562;
	public static final int add_zone = 20563;
	public static final int add_direction_to_zone = 20564;
	public static final int add_telephony_service = 20565;
	public static final int get_telephony_service = 20566;
	public static final int del_zone = 20567;
	public static final int get_telephony_service_link = 20568;
	public static final int del_dir = 20569;
	public static final int add_direction_new = 20570;
	public static final int add_zone_new = 20571;
	public static final int del_dir_from_zone = 20576;
	/**
	 * copy_voip_price (20608), the graph codes (20624 to 20627) and the slink and ipgroup delete
	 * codes (20736 to 20738) are three short runs.
	 */
	public static final int copy_voip_price = 20608;
	public static final int get_graph = 20624;
	public static final int get_graph_data_iptraffic = 20625;
	public static final int get_graph_data_dialup = 20626;
	public static final int get_graph_data_telephony = 20627;
	public static final int delete_slink = 20736;
	public static final int delete_from_ipgroup = 20737;
	public static final int delete_from_ipgroup_by_ipgroup = 20738;
	/**
	 * Prepaid unit codes are 21760 and 21761, put_unif_iptr sits at 21777 (21760 + 17), and the
	 * bank codes restart at 24577.
	 */
	public static final int get_prepaid_units = 21760;
	public static final int put_prepaid_units = 21761;
	public static final int put_unif_iptr = 21777;
	public static final int put_banks = 24577;
	public static final int get_banks = 24578;
	public static final int del_bank = 24579;
	/**
	 * Contract codes run 28672 to 28681 (0x7000 to 0x7009), then get_contract_templatebyid jumps
	 * to 28688 (0x7010), passing over 0x700A to 0x700F.
	 */
	public static final int get_contract_templates = 28672;
	public static final int add_contract_template = 28673;
	public static final int update_contract_template = 28674;
	public static final int delete_contract_template = 28675;
	public static final int add_contract = 28676;
	public static final int update_contract = 28677;
	public static final int delete_contract = 28678;
	public static final int get_contract_byid = 28679;
	public static final int get_contracts_listbyuid = 28680;
	public static final int get_contract_byuidtid = 28681;
	public static final int get_contract_templatebyid = 28688;
	/**
	 * Doc template codes are 28704 to 28710 (0x7020 to 0x7026) and per-user doc codes 28720 to
	 * 28729 (0x7030 to 0x7039); generate_doc_for_user_new (28729) is distinct from
	 * generate_doc_for_user (28720).
	 */
	public static final int add_doc_template = 28704;
	public static final int save_doc_template = 28705;
	public static final int get_doc_templates_list = 28706;
	public static final int get_doc_template_text = 28707;
	public static final int get_doc_types_list = 28708;
	public static final int set_default_doc_template = 28709;
	public static final int delete_doc_template = 28710;
	public static final int generate_doc_for_user = 28720;
	public static final int save_doc_for_user = 28721;
	public static final int get_doc_for_user = 28722;
	public static final int get_docs_list_for_aid = 28723;
	public static final int sign_doc = 28724;
	public static final int del_doc = 28725;
	public static final int get_docs_list = 28726;
	public static final int update_templates_from_db = 28727;
	public static final int get_vendor_doc_text = 28728;
	public static final int generate_doc_for_user_new = 28729;
	/**
	 * Invoice codes start at 32769 (0x8001), the sup pair is 32785 and 32786 (0x8011, 0x8012), and
	 * get_user_instructions is 32800 (0x8020).
	 */
	public static final int get_invoices_list = 32769;
	public static final int rpcf_get_invc_lst_addpay = 32770;
	public static final int rpcf_get_currency_rate_to_date = 32771;
	public static final int sendInvoice2mail = 32772;
	public static final int get_sup = 32785;
	public static final int save_sup = 32786;
	public static final int get_user_instructions = 32800;
	/**
	 * Tech param codes are 36864 to 36869 (0x9000 to 0x9005) and the user set codes 36896 to 36898
	 * (0x9020 to 0x9022).
	 */
	public static final int get_tech_param_by_uid = 36864;
	public static final int del_tech_param = 36865;
	public static final int get_tech_param_type = 36866;
	public static final int get_techparam_slink_by_uid = 36867;
	public static final int add_tech_param = 36868;
	public static final int save_tech_param = 36869;
	public static final int get_user_staticsets = 36896;
	public static final int get_user_othersets = 36897;
	public static final int save_user_othersets = 36898;
	/**
	 * 65536 (0x10000) is the smallest code above 65535; it and every larger code, including the
	 * 0x13001 and 0x70000000-based dealer codes, would change value if cast to short or char.
	 */
	public static final int get_periodic_component_of_cost = 65536;
	public static final int is_service_used = 65537;
	public static final int get_bytes_in_kb = 65538;
	public static final int set_radius_attr = 65792;
	public static final int get_radius_attr = 65793;
	public static final int new_invoice = 66048;
	public static final int get_hotspot_networks = 66049;
	public static final int set_hotspot_networks = 66050;
	public static final int get_traffic_aggregation_interval = 66051;
	public static final int set_traffic_aggregation_interval = 66052;
	/**
	 * get_core_time (69906) and dealer_get_core_time (offset 70) are unrelated values despite the
	 * shared suffix.
	 */
	public static final int get_core_time = 69906;
	public static final int add_shaping = 73730;
	public static final int edit_shaping = 73731;
	public static final int get_shaping = 73732;
	public static final int delete_shaping = 73733;
	public static final int get_shaped_services = 73734;
	/**
	 * ic_get_settings and ic_save_settings start the run at 81921; the next three repeat
	 * ic_users_list, ic_invoices_list and ic_payments_list from the top, and set_ic_status ends it
	 * at 81926.
	 */
	public static final int ic_get_settings = 81921;
	public static final int ic_save_settings = 81922;
	public static final int ic_get_users_list = 81923;
	public static final int ic_get_invoices_list = 81924;
	public static final int ic_get_payments_list = 81925;
	public static final int set_ic_status = 81926;
	/**
	 * Each settings family takes four codes, get, add, edit and delete, at base, base + 1, base +
	 * 2 and base + 3, with bases 16 apart at 86016 (0x15000), 86032 (0x15010) and 86048 (0x15020);
	 * delete_voluntary_suspension_settings, for example, is 86032 + 3 = 86035.
	 */
	public static final int get_switch_tariff_settings = 86016;
	public static final int add_switch_tariff_settings = 86017;
	public static final int edit_switch_tariff_settings = 86018;
	public static final int delete_switch_tariff_settings = 86019;
	public static final int get_voluntary_suspension_settings = 86032;
	public static final int add_voluntary_suspension_settings = 86033;
	public static final int edit_voluntary_suspension_settings = 86034;
	public static final int delete_voluntary_suspension_settings = 86035;
	public static final int get_promised_payment_settings = 86048;
	public static final int add_promised_payment_settings = 86049;
	public static final int edit_promised_payment_settings = 86050;
	public static final int delete_promised_payment_settings = 86051;
}
