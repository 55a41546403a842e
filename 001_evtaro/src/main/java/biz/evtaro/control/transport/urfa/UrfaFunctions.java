/*
 * Maps readable names to int function codes and does nothing else: it has no methods, no mutable
 * state and no required call order. The codes fall into numeric bands by subject, such as the
 * 0x2000s for users and accounts, the 0x13000s for dealer administration, 0x70000000 plus a small
 * offset for the dealer_ set, and 0x7FFF0000 plus an offset for the last eight. Several names
 * share one value, so a lookup from a code back to a single name cannot be unique. Every
 * initializer is a constant expression, so every field is a compile-time constant.
 */
package biz.evtaro.control.transport.urfa;

/**
 * Every field is a constant variable, so javac copies its value into each class that reads it.
 * After changing a code here, recompile every class that uses it, or those classes keep the old
 * number. The values can serve as case labels in a switch, but two names with the same value
 * cannot both appear as labels in one switch.
 */
public class UrfaFunctions
{
	/**
	 * 0x45 is 69. get_core_version, get_core_build and get_stats take 0x45, 0x46 and 0x47, the
	 * same values as core_version, core_build and core_stats further down, so either name of each
	 * pair yields the identical int.
	 */
	public static final int get_core_version = 0x45;
	public static final int get_core_build = 0x46;
	public static final int get_core_version_string = 0x41;
	/**
	 * 0x212C is 8492. It sits beside the 0x2122 to 0x212B codes that run from get_license_list to
	 * save_tray_settings, so it belongs to the 0x21xx band even though it is declared among the
	 * core codes.
	 */
	public static final int get_cashier_settings = 0x212C;
	public static final int get_stats = 0x47;
	public static final int get_online_firewalls = 0x50;
	public static final int license_list = 0x51;
	public static final int license_import = 0x53;
	/**
	 * get_ippool, get_ippools_list, add_ippool, edit_ippool and del_ippool hold 0x1066, 0x1067,
	 * 0x1068, 0x1069 and 0x1064. These are the same five values as the radius_ named pool
	 * constants, so both spellings give one code, and changing one set without the other splits
	 * them apart.
	 */
	public static final int get_ippool = 0x1066;
	public static final int get_ippools_list = 0x1067;
	public static final int add_ippool = 0x1068;
	public static final int edit_ippool = 0x1069;
	public static final int del_ippool = 0x1064;
	/**
	 * This is the only negative code. -0x45 is -69, the negation of get_core_version. As a signed
	 * 32-bit int its two's-complement bit pattern is 0xFFFFFFBB, so anything that reads the code
	 * back as unsigned sees 4294967227 instead of -69.
	 */
	public static final int core_version_user = -0x45;
	/**
	 * 0x12001 is 73729, larger than 0xFFFF (65535), so this code needs more than 16 bits.
	 * Narrowing it to short or char keeps only 0x2001, which is 8193. The shaping codes in the
	 * 0x12000s and get_slink_shaping share this band.
	 */
	public static final int get_shape_param = 0x12001;
	/**
	 * These three hold the same values as ic_get_users_list, ic_get_invoices_list and
	 * ic_get_payments_list (0x14003 to 0x14005). The 0x14001 to 0x14006 range holds all the ic_
	 * codes together with set_ic_status.
	 */
	public static final int ic_users_list = 0x14003;
	public static final int ic_invoices_list = 0x14004;
	public static final int ic_payments_list = 0x14005;
	/**
	 * Dealer administration codes run from 0x13001 to 0x13028. Besides these entries, the
	 * *_for_dealer report constants and invoices_list_for_dealer fill 0x1301F to 0x13028.
	 * Declaration order is not value order: 0x13027 comes before the 0x1301F report code. Look for
	 * a free number by value, not by position.
	 */
	public static final int add_dealer = 0x13001;
	public static final int edit_dealer = 0x13002;
	public static final int delete_dealer = 0x13003;
	public static final int get_dealer_info = 0x13004;
	public static final int report_dealer_users = 0x1300E;
	public static final int report_dealer_payments = 0x1300F;
	public static final int report_dealer_payments_ex = 0x13010;
	public static final int get_dealer_contacts = 0x13011;
	public static final int add_dealer_contact = 0x13012;
	public static final int delete_dealer_contact = 0x13013;
	public static final int test_dealer = 0x13017;
	public static final int get_dealers_list = 0x13019;
	public static final int grant_privileges_to_dealer = 0x1301A;
	public static final int get_dealer_privileges = 0x1301B;
	public static final int revoke_dealer_privileges = 0x1301C;
	public static final int verify_dealer_cache = 0x1301D;
	public static final int get_dealer_users_map = 0x13027;
	/**
	 * The dealer_ codes are 0x70000000 plus an offset from 0x01 up to 0x8D; dealer_add_user is
	 * 0x70000000 + 1 = 1879048193. Offsets are scattered: dealer_get_users_list takes 0x56 while
	 * its neighbours take 0x03 and 0x05. A new dealer_ code therefore has to be checked against
	 * all of them, including the group at the end of the class.
	 */
	public static final int dealer_add_user = 0x70000001;
	public static final int dealer_edit_user = 0x70000002;
	public static final int dealer_delete_user = 0x70000003;
	public static final int dealer_get_users_list = 0x70000056;
	public static final int dealer_get_user_info = 0x70000005;
	public static final int dealer_get_groups_for_user = 0x70000006;
	public static final int dealer_get_groups_list = 0x70000007;
	public static final int dealer_get_user_contacts = 0x70000009;
	public static final int dealer_add_user_contact = 0x70000042;
	public static final int dealer_edit_user_contact = 0x70000043;
	public static final int dealer_delete_user_contact = 0x70000044;
	public static final int dealer_get_users_count = 0x7000000A;
	public static final int dealer_get_user_account_list = 0x70000008;
	public static final int dealer_generate_doc_for_user = 0x70000072;
	public static final int dealer_add_coeff_schedule_link = 0x70000080;
	public static final int dealer_add_coeff_schedule = 0x70000081;
	public static final int dealer_get_houses_list = 0x7000000D;
	public static final int dealer_get_banks = 0x7000000E;
	public static final int dealer_get_sup = 0x7000000F;
	public static final int dealer_get_tps_for_user = 0x70000010;
	public static final int dealer_add_account = 0x70000011;
	public static final int dealer_delete_account = 0x70000012;
	public static final int dealer_get_account_info = 0x70000013;
	public static final int dealer_block_account = 0x70000014;
	public static final int dealer_save_account = 0x70000015;
	/**
	 * The dealer service lookups take offsets 0x21 to 0x29, except dealer_get_dialup_service at
	 * 0x45, which is outside that run. The link lookups below likewise mix 0x1D, 0x20 and 0x61 to
	 * 0x6A, so neighbouring names do not imply neighbouring values.
	 */
	public static final int dealer_get_services_list = 0x70000021;
	public static final int dealer_get_hotspot_services_list = 0x70000022;
	public static final int dealer_get_fictive_services_list = 0x70000023;
	public static final int dealer_get_hotspot_service = 0x70000024;
	public static final int dealer_get_dialup_service = 0x70000045;
	public static final int dealer_get_iptraffic_service = 0x70000025;
	public static final int dealer_get_once_service = 0x70000026;
	public static final int dealer_get_periodic_service = 0x70000027;
	public static final int dealer_get_telephony_service = 0x70000028;
	public static final int dealer_get_all_services_for_user = 0x70000029;
	public static final int dealer_add_service_to_user = 0x7000006B;
	public static final int dealer_edit_service_for_user = 0x7000006C;
	public static final int dealer_get_coeff_scheme_list = 0x7000007D;
	public static final int dealer_get_coeff_scheme = 0x7000007F;
	public static final int dealer_get_periodic_service_ex = 0x7000007E;
	public static final int dealer_is_service_used = 0x7000002C;
	public static final int dealer_get_tclasses = 0x7000002D;
	public static final int dealer_get_hotspot_service_link = 0x70000061;
	public static final int dealer_get_dialup_service_link = 0x70000062;
	public static final int dealer_get_iptraffic_service_link = 0x7000006A;
	public static final int dealer_get_once_service_link = 0x7000001D;
	public static final int dealer_get_periodic_service_link = 0x70000064;
	public static final int dealer_get_telephony_service_link = 0x70000065;
	public static final int dealer_delete_service_link = 0x70000020;
	public static final int dealer_link_user_tariff = 0x7000002E;
	public static final int dealer_unlink_user_tariff = 0x7000002F;
	public static final int dealer_edit_tariff = 0x70000030;
	public static final int dealer_get_tariff = 0x70000031;
	public static final int dealer_get_tariff_id_by_name = 0x70000032;
	public static final int dealer_get_tariffs_list = 0x7000007A;
	public static final int dealer_get_user_tariffs = 0x70000034;
	/**
	 * dealer_add_payment_for_account, its _notify variant and dealer_cancel_payment_for_account
	 * take the consecutive offsets 0x16, 0x17 and 0x18. Their non-dealer counterparts take 0x3110,
	 * 0x3113 and 0x3111, in a different order.
	 */
	public static final int dealer_add_payment_for_account = 0x70000016;
	public static final int dealer_add_payment_for_account_notify = 0x70000017;
	public static final int dealer_cancel_payment_for_account = 0x70000018;
	public static final int dealer_get_payment_methods_list = 0x70000019;
	public static final int dealer_get_invoices_list = 0x7000003C;
	public static final int dealer_get_tel_zones = 0x7000003D;
	public static final int dealer_get_currency_list = 0x7000003E;
	public static final int dealer_get_system_currency = 0x7000003F;
	/**
	 * The reports come in pairs. Each dealer_X_report, at 0x70000035 to 0x7000003B or at
	 * 0x70000059, sits next to an X_report_for_dealer in the 0x1301F to 0x13028 band. For example,
	 * dealer_blocks_report is 0x70000035 and blocks_report_for_dealer is 0x1301F. Unlike the
	 * aliases elsewhere in this class, the two names of each pair are distinct values.
	 */
	public static final int dealer_blocks_report = 0x70000035;
	public static final int blocks_report_for_dealer = 0x1301F;
	public static final int dealer_general_report = 0x70000036;
	public static final int general_report_for_dealer = 0x13020;
	public static final int dealer_tel_report = 0x70000059;
	public static final int tel_report_for_dealer = 0x13028;
	public static final int dealer_payments_report = 0x70000038;
	public static final int payments_report_for_dealer = 0x13022;
	public static final int dealer_service_report = 0x70000039;
	public static final int service_report_for_dealer = 0x13023;
	public static final int dealer_traffic_report = 0x7000003A;
	public static final int traffic_report_for_dealer = 0x13024;
	public static final int dealer_dhs_report = 0x7000003B;
	public static final int dhs_report_for_dealer = 0x13025;
	public static final int invoices_list_for_dealer = 0x13026;
	public static final int dealer_get_discount_periods = 0x70000040;
	public static final int dealer_get_directions = 0x70000041;
	public static final int dealer_get_core_time = 0x70000046;
	public static final int dealer_get_core_version = 0x70000047;
	public static final int dealer_get_tariff_services_for_user = 0x70000049;
	public static final int dealer_whoami = 0x7000004A;
	public static final int dealer_get_kbyte_size = 0x7000004B;
	public static final int dealer_change_password_self = 0x7000004F;
	public static final int dealer_get_entity_name_by_id = 0x70000050;
	public static final int dealer_get_charge_policy_list = 0x70000066;
	public static final int dealer_get_charge_policy_for_service = 0x70000067;
	public static final int dealer_get_periodic_link_stats = 0x70000068;
	public static final int dealer_radius_get_named_pools = 0x7000006D;
	public static final int dealer_get_switch_types_list = 0x7000006E;
	public static final int dealer_get_dhcp_pool_list = 0x7000006F;
	public static final int dealer_get_switches_list = 0x70000070;
	public static final int dealer_get_switch = 0x70000071;
	public static final int dealer_add_tech_param = 0x70000073;
	public static final int dealer_save_tech_param = 0x70000074;
	public static final int dealer_get_tech_param_by_uid = 0x70000075;
	public static final int dealer_del_tech_param = 0x70000076;
	public static final int dealer_get_document = 0x7000007B;
	/**
	 * The low band from 0x05 to 0xA2 (5 to 162) holds library, core and plugin codes. liburfa_list
	 * to liburfa_symtab run 0x40 to 0x44, the core_ codes continue at 0x45 to 0x47, and
	 * get_fw_events and get_fw_subst take 0x48 and 0x49. Together they form one consecutive block
	 * from 0x40 to 0x49.
	 */
	public static final int load_lib = 0x5;
	public static final int liburfa_list = 0x40;
	public static final int liburfa_load = 0x41;
	public static final int liburfa_unload = 0x42;
	public static final int liburfa_reload = 0x43;
	public static final int liburfa_symtab = 0x44;
	public static final int core_version = 0x45;
	public static final int core_build = 0x46;
	public static final int core_stats = 0x47;
	public static final int get_fw_events = 0x48;
	public static final int get_fw_subst = 0x49;
	/**
	 * 0x60 is 96, and 0xA0 to 0xA2 are 160 to 162. With the archive codes 0xFB to 0xFE they share
	 * the one-byte space below 0x100, where proceed_sql opens the next block.
	 */
	public static final int get_new_secret = 0x60;
	public static final int rfw_plugin = 0xA0;
	public static final int nbs_plugin = 0xA1;
	public static final int urfaclient_call = 0xA2;
	/**
	 * 0x100 (256) and 0x101 start a short run. get_registry_setting_groups, get_registry_form and
	 * set_registry_setting, declared much further down, continue it at 0x103 to 0x105.
	 */
	public static final int proceed_sql = 0x100;
	public static final int get_system_currency = 0x101;
	/**
	 * The radius_ named pool codes repeat the ippool values declared near the top.
	 * radius_user_autoadd and radius_chap_autoadd take 0x1005 and 0x1006, in the same 0x1000s band
	 * as get_radius_get_active_sessions at 0x1073.
	 */
	public static final int radius_user_autoadd = 0x1005;
	public static final int radius_chap_autoadd = 0x1006;
	public static final int radius_get_named_pool = 0x1066;
	public static final int radius_get_named_pools = 0x1067;
	public static final int radius_add_named_pool = 0x1068;
	public static final int radius_edit_named_pool = 0x1069;
	public static final int radius_del_named_pool = 0x1064;
	public static final int search_cards = 0x1201;
	public static final int search_users_ligth = 0x1202;
	public static final int search_users_new = 0x1206;
	/**
	 * User and account codes mostly fall between 0x2002 and 0x20FF, but the block is not sorted.
	 * get_users_list is 0x2044, and change_account_balance, declared near the end of the class,
	 * takes the next value 0x2045. get_user_log sits out in the 0x21xx band at 0x2136.
	 */
	public static final int get_users_list = 0x2044;
	public static final int account_exist = 0x2002;
	public static final int change_intstat_for_user = 0x2003;
	public static final int login_exist = 0x2004;
	public static final int add_user = 0x2005;
	public static final int get_userinfo = 0x2006;
	public static final int get_simple_tclass_info = 0x2007;
	public static final int remove_tsubclass = 0x200B;
	public static final int iget_user_info = 0x200C;
	public static final int get_login_for_slink = 0x200D;
	/**
	 * remove_user and delete_user_new, declared later, both hold 0x200E, which is 8206. A switch
	 * can carry only one of the two names as a case label.
	 */
	public static final int remove_user = 0x200E;
	public static final int get_users_count = 0x2011;
	public static final int save_user = 0x2020;
	public static final int get_user_contacts = 0x2021;
	public static final int put_user_contact = 0x2022;
	public static final int del_user_contact = 0x2023;
	public static final int user_contact_get_em = 0x2024;
	public static final int get_user_log = 0x2136;
	public static final int get_user_by_account = 0x2026;
	/**
	 * get_accountinfo, add_account and save_account use 0x15109 to 0x1510B (86281 to 86283). That
	 * places them right after the charge policy codes ending at 0x15108, not in the 0x20xx band
	 * where get_user_account_list and remove_account sit.
	 */
	public static final int get_accountinfo = 0x15109;
	public static final int add_account = 0x1510A;
	public static final int save_account = 0x1510B;
	public static final int get_user_account_list = 0x2033;
	public static final int remove_account = 0x2034;
	public static final int get_sys_settings = 0x2035;
	public static final int block_account = 0x2037;
	public static final int set_account_external_id = 0x2038;
	public static final int get_account_external_id = 0x2039;
	public static final int is_account_external_id_used = 0x203A;
	public static final int get_user_contacts_new = 0x2040;
	public static final int get_user_contact = 0x2041;
	public static final int add_user_contact = 0x2042;
	public static final int edit_user_contact = 0x2043;
	public static final int remove_quota = 0x20FF;
	/**
	 * Service codes occupy 0x2101 to 0x2110 and 0x2116 to 0x2121, with several outside that span:
	 * get_periodic_service is 0x2144, get_once_service_new is 0x2215, and the _ex getters take
	 * 0x2230 to 0x2234. The add and edit _ex service codes are separate again, in the 0x1500s.
	 */
	public static final int get_services_list = 0x2101;
	public static final int get_service = 0x2102;
	public static final int add_service = 0x2103;
	public static final int get_periodic_service = 0x2144;
	public static final int get_iptraffic_service = 0x2105;
	public static final int add_periodic_service = 0x2106;
	public static final int add_iptraffic_service = 0x2107;
	public static final int add_hotspot_service = 0x2108;
	public static final int get_hotspot_service = 0x2109;
	public static final int get_once_service = 0x210A;
	public static final int add_once_service = 0x210B;
	public static final int get_dialup_service = 0x210C;
	public static final int remove_service = 0x210E;
	public static final int get_hotspot_services_list = 0x210F;
	public static final int get_fictive_services_list = 0x2110;
	public static final int get_once_service_new = 0x2215;
	public static final int add_once_service_new = 0x2116;
	public static final int add_periodic_service_batch = 0x2120;
	public static final int add_iptraffic_service_batch = 0x2121;
	public static final int get_license_list = 0x2122;
	public static final int get_session_list = 0x2123;
	public static final int change_own_password = 0x2124;
	public static final int add_user_new = 0x2125;
	public static final int edit_user_new = 0x2126;
	public static final int delete_user_new = 0x200E;
	public static final int add_account_new = 0x2128;
	public static final int delete_account_new = 0x2129;
	public static final int get_periodic_service_ex = 0x2230;
	public static final int get_hotspot_service_ex = 0x2232;
	public static final int get_dialup_service_ex = 0x2233;
	public static final int get_iptraffic_service_ex = 0x2234;
	public static final int get_tray_settings = 0x212A;
	public static final int save_tray_settings = 0x212B;
	/**
	 * 0x10350 to 0x10353 (66384 to 66387) form the time range block. It lies above the 0x10300s
	 * telephony zone and direction codes declared further down.
	 */
	public static final int get_time_ranges = 0x10350;
	public static final int add_time_range = 0x10351;
	public static final int save_time_range = 0x10352;
	public static final int del_time_range = 0x10353;
	/**
	 * Traffic class codes are 0x2300 to 0x2304 and group codes are 0x2400 to 0x240D. group_op
	 * takes 0x240D, while del_group and get_group_id_by_name take 0x240B and 0x240C, and no
	 * constant here holds 0x240A.
	 */
	public static final int get_tclasses = 0x2300;
	public static final int add_tclass2 = 0x2301;
	public static final int get_tclass = 0x2302;
	public static final int edit_tclass = 0x2303;
	public static final int remove_tclass = 0x2304;
	public static final int get_groups_list = 0x2400;
	public static final int add_group = 0x2401;
	public static final int edit_group = 0x2402;
	public static final int get_sysgroups_list = 0x2403;
	public static final int add_sysgroup = 0x2404;
	public static final int edit_sysgroup = 0x2405;
	public static final int get_sysgroup = 0x2406;
	public static final int add_users_to_group = 0x2407;
	public static final int remove_user_from_group = 0x2408;
	public static final int get_group_info = 0x2409;
	public static final int group_op = 0x240D;
	public static final int del_group = 0x240B;
	public static final int get_group_id_by_name = 0x240C;
	public static final int get_contracts = 0x2500;
	public static final int get_groups_for_user = 0x2550;
	public static final int add_service_to_user = 0x2551;
	public static final int add_group_to_user = 0x2552;
	public static final int get_once_service_link_new = 0x2556;
	public static final int get_discount_periods = 0x2600;
	public static final int get_first_discount_period_id = 0x2601;
	public static final int get_discount_period = 0x2609;
	public static final int add_discount_period = 0x2603;
	public static final int add_discount_period_return = 0x2608;
	public static final int expire_discount_period = 0x2606;
	public static final int get_all_services_for_user = 0x2700;
	/**
	 * Service link getters take 0x2704 and 0x272A to 0x272F. The hotspot, dialup, periodic and IP
	 * traffic add and edit codes take 0x2942 to 0x2951, and the telephony link trio is at 0x1033A
	 * to 0x1033C. 0x2946 is 10566 and 0x2950 is 10576, so the periodic and IP traffic add codes
	 * are ten apart in decimal although they look adjacent in hex.
	 */
	public static final int get_periodic_service_link = 0x272A;
	public static final int add_periodic_service_link = 0x2946;
	public static final int edit_periodic_service_link = 0x2947;
	public static final int get_iptraffic_service_link = 0x272F;
	public static final int add_iptraffic_service_link = 0x2950;
	public static final int edit_iptraffic_service_link = 0x2951;
	public static final int get_hotspot_service_link = 0x272C;
	public static final int add_hotspot_service_link_ex = 0x2943;
	public static final int edit_hotspot_service_link_ex = 0x2942;
	public static final int get_tel_service_link = 0x1033C;
	public static final int add_tel_service_link = 0x1033A;
	public static final int edit_tel_service_link = 0x1033B;
	public static final int get_once_service_link = 0x2704;
	public static final int get_dialup_service_link = 0x272D;
	public static final int add_dialup_service_link_ex = 0x2944;
	public static final int edit_dialup_service_link_ex = 0x2945;
	public static final int get_comissions_for_account = 0x2706;
	public static final int add_comission_for_account = 0x2707;
	public static final int del_comission_for_account = 0x2708;
	public static final int get_ipzones_list = 0x2800;
	public static final int add_ipzone = 0x2801;
	public static final int get_ipzone = 0x2802;
	public static final int get_houses_list = 0x2810;
	public static final int add_house = 0x2811;
	public static final int get_house = 0x2812;
	public static final int get_free_ips_for_house = 0x15101;
	public static final int get_ip_mac = 0x2814;
	public static final int remove_house = 0x2815;
	public static final int get_streets_list = 0x2816;
	public static final int get_ipgroups_list = 0x2900;
	public static final int add_ipgroup = 0x2901;
	public static final int get_ipgroup = 0x2902;
	public static final int get_currency_list = 0x2910;
	public static final int add_currency = 0x2911;
	public static final int edit_currency = 0x2912;
	public static final int get_currency_rate_history = 0x2913;
	public static final int get_currency_rate_rbc = 0x2914;
	public static final int remove_currency = 0x2915;
	/**
	 * Report codes start at 0x3002, and traffic_report_ex (0x3009) is declared after
	 * payments_report_owner_ex (0x300A). Tariff codes then run from 0x3011 to 0x301F, with
	 * get_tariffs_list at 0x3024 and general_report_new right after it at 0x3025.
	 */
	public static final int service_report = 0x3002;
	public static final int payments_report = 0x3003;
	public static final int blocks_report = 0x3004;
	public static final int payments_timed_report = 0x3006;
	public static final int payments_report_owner = 0x3008;
	public static final int payments_report_owner_ex = 0x300A;
	public static final int traffic_report_ex = 0x3009;
	public static final int get_tariffs_list = 0x3024;
	public static final int get_tariff = 0x3011;
	public static final int add_tariff = 0x3012;
	public static final int edit_tariff = 0x3013;
	public static final int add_service_to_tariff = 0x3014;
	public static final int del_service_from_tariff = 0x3015;
	public static final int get_user_tariffs = 0x3017;
	public static final int link_user_tariff = 0x301F;
	public static final int unlink_user_tariff = 0x3019;
	public static final int get_tps_for_user = 0x301A;
	public static final int remove_tariff = 0x301B;
	public static final int get_tariffs_history = 0x301C;
	public static final int get_tariff_id_by_name = 0x301D;
	public static final int get_tplink_for_user = 0x301E;
	public static final int general_report = 0x3020;
	public static final int service_report_new = 0x3021;
	public static final int general_report_new = 0x3025;
	public static final int other_charges_report = 0x3023;
	public static final int payments_report_new = 0x3030;
	public static final int get_tariff_new = 0x3040;
	public static final int add_tariff_new = 0x3041;
	public static final int edit_tariff_new = 0x3042;
	public static final int get_payment_methods_list = 0x3100;
	public static final int add_payment_method = 0x3101;
	public static final int edit_payment_method = 0x3102;
	public static final int add_payment_for_account = 0x3110;
	public static final int cancel_payment_for_account = 0x3111;
	public static final int add_payment_for_account_notify = 0x3113;
	/**
	 * Card codes use 0x4200 to 0x4206 plus 0x4290 and 0x4291. The hotspot2_ codes follow at 0x4305
	 * to 0x4308.
	 */
	public static final int card_list = 0x4200;
	public static final int card_pool_list = 0x4201;
	public static final int card_add = 0x4202;
	public static final int card_pool_add = 0x4203;
	public static final int block_card = 0x4204;
	public static final int unblock_card = 0x4205;
	public static final int move_expired_cards = 0x4206;
	public static final int delete_card_owner = 0x4290;
	public static final int add_card_owner = 0x4291;
	public static final int hotspot2_refresh = 0x4305;
	public static final int hotspot2_close = 0x4306;
	public static final int hotspot2_rip = 0x4307;
	public static final int hotspot2_sessions_list = 0x4308;
	/**
	 * Settings take 0x4400 to 0x4404, and system user codes take 0x4408 and 0x4410 to 0x4417, with
	 * the uaparam codes between them at 0x440B to 0x440E. delete_sys_user at 0x4410 is 17424,
	 * sixteen above get_settings_list at 17408.
	 */
	public static final int get_settings_list = 0x4400;
	public static final int add_setting = 0x4401;
	public static final int edit_setting = 0x4402;
	public static final int remove_setting = 0x4403;
	public static final int get_setting = 0x4404;
	public static final int get_sys_users_list = 0x4413;
	public static final int add_sys_user = 0x4415;
	public static final int edit_sys_user = 0x4416;
	public static final int get_sysuser_name = 0x4408;
	public static final int get_sys_user = 0x4414;
	public static final int whoami = 0x4417;
	public static final int get_uaparam_list = 0x440B;
	public static final int add_uaparam = 0x440C;
	public static final int del_uaparam = 0x440D;
	public static final int edit_uaparam = 0x440E;
	public static final int delete_sys_user = 0x4410;
	public static final int del_uaparam_new = 0x4411;
	public static final int is_uaparam_in_use = 0x4412;
	/**
	 * Coefficient codes are grouped as schemes at 0x4700 to 0x4704, schedules at 0x4705 to 0x4709
	 * and schedule links at 0x4710 to 0x4714. Because these are hex, 0x4709 is 18185 and 0x4710 is
	 * 18192, so the six values 0x470A to 0x470F lie between schedules and links with no constant.
	 */
	public static final int get_coeff_scheme = 0x4700;
	public static final int get_coeff_scheme_list = 0x4701;
	public static final int add_coeff_scheme = 0x4702;
	public static final int edit_coeff_scheme = 0x4703;
	public static final int del_coeff_scheme = 0x4704;
	public static final int get_coeff_schedule = 0x4705;
	public static final int get_coeff_schedule_list = 0x4706;
	public static final int add_coeff_schedule = 0x4707;
	public static final int edit_coeff_schedule = 0x4708;
	public static final int del_coeff_schedule = 0x4709;
	public static final int get_coeff_schedule_link = 0x4710;
	public static final int get_coeff_schedule_link_list = 0x4711;
	public static final int add_coeff_schedule_link = 0x4712;
	public static final int edit_coeff_schedule_link = 0x4713;
	public static final int del_coeff_schedule_link = 0x4714;
	public static final int get_contract_type = 0x4800;
	public static final int get_contract_type_list = 0x4801;
	public static final int add_contract_type = 0x4802;
	public static final int edit_contract_type = 0x4803;
	public static final int del_contract_type = 0x4804;
	/**
	 * Message, router, firewall, NAS, telephony and traffic collector codes share the 0x5000 to
	 * 0x5066 band, plus get_nas at 0x5102 and put_nas at 0x5103. Declaration order is not value
	 * order: get_routers_list (0x5043) is declared before put_router (0x501D).
	 */
	public static final int get_messages_list = 0x5000;
	public static final int add_message = 0x5001;
	public static final int get_routers_list = 0x5043;
	public static final int put_router = 0x501D;
	public static final int get_fwrules_list = 0x5004;
	public static final int put_fwrule = 0x5005;
	public static final int del_fwrule = 0x5006;
	public static final int del_router = 0x5012;
	public static final int get_messages_list_filter = 0x5008;
	public static final int get_messages_list_new = 0x500B;
	public static final int get_message = 0x500C;
	public static final int add_message_new = 0x500D;
	public static final int get_sent_messages_list = 0x500E;
	public static final int get_new_messages_list = 0x500F;
	public static final int get_version_info = 0x5013;
	public static final int put_version_info = 0x5011;
	public static final int get_traffic_detailed = 0x5014;
	public static final int get_dhs_report = 0x5019;
	/**
	 * get_dhcp_leases_report is 0x1354 (4948). That puts it beside the lease codes 0x1350 to
	 * 0x1352, not beside the 0x50xx report codes declared around it.
	 */
	public static final int get_dhcp_leases_report = 0x1354;
	public static final int get_tel_report = 0x5018;
	public static final int get_nas_list = 0x5040;
	public static final int put_nas = 0x5103;
	public static final int get_nas = 0x5102;
	public static final int del_nas = 0x501A;
	public static final int add_traffic_quota_to_user = 0x501B;
	public static final int get_fwrules_list_new = 0x5020;
	public static final int add_fwrule_new = 0x5021;
	public static final int edit_fwrule_new = 0x5022;
	public static final int del_fwrule_new = 0x5023;
	public static final int update_message_state = 0x5029;
	public static final int add_message_flag = 0x5030;
	public static final int remove_message_flag = 0x5031;
	public static final int set_traffic_quota_on_link = 0x5033;
	public static final int tel_report = 0x5037;
	public static final int tel_directions_report = 0x5060;
	public static final int add_direction = 0x5051;
	public static final int add_zone = 0x5053;
	public static final int add_direction_to_zone = 0x5054;
	public static final int add_telephony_service = 0x5055;
	public static final int get_telephony_service = 0x5056;
	public static final int del_zone = 0x5057;
	public static final int get_telephony_service_link = 0x5058;
	public static final int del_dir = 0x5059;
	public static final int add_direction_new = 0x505A;
	public static final int del_dir_from_zone = 0x5060;
	public static final int get_nf_providers_list = 0x5061;
	public static final int put_nf_provider = 0x5062;
	public static final int del_nf_provider = 0x5063;
	public static final int get_traffic_collectors_list = 0x5064;
	public static final int put_traffic_collector = 0x5065;
	public static final int del_traffic_collector = 0x5066;
	/**
	 * 0x103 to 0x105 are 259 to 261, just above proceed_sql (0x100) and get_system_currency
	 * (0x101).
	 */
	public static final int get_registry_setting_groups = 0x103;
	public static final int get_registry_form = 0x104;
	public static final int set_registry_setting = 0x105;
	public static final int copy_voip_price = 0x5080;
	/**
	 * The graph codes take 0x5090 to 0x5093, the prepaid and unif codes take 0x5500, 0x5501 and
	 * 0x5511, and the bank codes take 0x6001 to 0x6003.
	 */
	public static final int get_graph = 0x5090;
	public static final int get_graph_data_iptraffic = 0x5091;
	public static final int get_graph_data_dialup = 0x5092;
	public static final int get_graph_data_telephony = 0x5093;
	public static final int delete_slink = 0x5100;
	public static final int delete_from_ipgroup_by_ipgroup = 0x5102;
	public static final int get_prepaid_units = 0x5500;
	public static final int put_prepaid_units = 0x5501;
	public static final int put_unif_iptr = 0x5511;
	public static final int put_banks = 0x6001;
	public static final int get_banks = 0x6002;
	public static final int del_bank = 0x6003;
	/**
	 * Doc template and doc codes take 0x7020 to 0x7039. The invoice entry codes near the end of
	 * the class continue at 0x7040 to 0x7042, so a new code in this block has to avoid both
	 * ranges.
	 */
	public static final int add_doc_template = 0x7020;
	public static final int save_doc_template = 0x7021;
	public static final int get_doc_templates_list = 0x7022;
	public static final int get_doc_template_text = 0x7023;
	public static final int get_doc_types_list = 0x7024;
	public static final int set_default_doc_template = 0x7025;
	public static final int delete_doc_template = 0x7026;
	public static final int generate_doc_for_user = 0x7030;
	public static final int save_doc_for_user = 0x7031;
	public static final int get_doc_for_user = 0x7032;
	public static final int get_docs_list_for_aid = 0x7033;
	public static final int sign_doc = 0x7034;
	public static final int del_doc = 0x7035;
	public static final int get_docs_list = 0x7036;
	public static final int update_templates_from_db = 0x7037;
	public static final int get_vendor_doc_text = 0x7038;
	public static final int generate_doc_for_user_new = 0x7039;
	/**
	 * Invoice, supplier and currency-rate codes use 0x8001 to 0x8046. get_invoices_doc_list is
	 * 0x8041, and the supplier codes later take 0x8014, 0x8017, 0x8043, 0x8045 and 0x8046, with
	 * the telephony supplier codes at 0x8019 and 0x8023. get_sup and save_sup at 0x8011 and 0x8012
	 * are distinct from all of these.
	 */
	public static final int get_invoices_list = 0x8001;
	public static final int get_invoices_doc_list = 0x8041;
	public static final int rpcf_get_invc_lst_addpay = 0x8002;
	public static final int rpcf_get_currency_rate_to_date = 0x8003;
	public static final int sendInvoice2mail = 0x8004;
	public static final int get_sup = 0x8011;
	public static final int save_sup = 0x8012;
	/**
	 * Tech param codes are 0x9000 to 0x9005 and user set codes are 0x9020 to 0x9022. The dealer_
	 * tech param codes use offsets 0x73 to 0x78 in their own band.
	 */
	public static final int get_tech_param_by_uid = 0x9000;
	public static final int del_tech_param = 0x9001;
	public static final int get_tech_param_type = 0x9002;
	public static final int get_techparam_slink_by_uid = 0x9003;
	public static final int add_tech_param = 0x9004;
	public static final int save_tech_param = 0x9005;
	public static final int get_user_staticsets = 0x9020;
	public static final int get_user_othersets = 0x9021;
	public static final int save_user_othersets = 0x9022;
	/**
	 * 0x10000 is 65536, the first value in this group that needs more than 16 bits. The same
	 * 0x10000s band holds the radius attribute codes 0x10105 and 0x10106, the hotspot, aggregation
	 * and invoice codes 0x10201 to 0x10205, and the core time codes 0x11112 and 0x11113.
	 */
	public static final int get_periodic_component_of_cost = 0x10000;
	public static final int is_service_used = 0x10001;
	public static final int get_bytes_in_kb = 0x10002;
	public static final int set_radius_attr = 0x10105;
	public static final int get_radius_attr = 0x10106;
	public static final int new_invoice = 0x10205;
	public static final int get_hotspot_networks = 0x10201;
	public static final int set_hotspot_networks = 0x10202;
	public static final int get_traffic_aggregation_interval = 0x10203;
	public static final int set_traffic_aggregation_interval = 0x10204;
	public static final int get_core_time = 0x11112;
	public static final int get_timezone = 0x11113;
	/**
	 * Shaping codes are 0x12006 and 0x1200E to 0x12011; 0x1200E is 73742. get_shape_param at
	 * 0x12001 and get_slink_shaping at 0x12009 share the band.
	 */
	public static final int add_shaping = 0x1200F;
	public static final int edit_shaping = 0x12010;
	public static final int get_shaping = 0x1200E;
	public static final int delete_shaping = 0x12011;
	public static final int get_shaped_services = 0x12006;
	public static final int ic_get_settings = 0x14001;
	public static final int ic_save_settings = 0x14002;
	public static final int ic_get_users_list = 0x14003;
	public static final int ic_get_invoices_list = 0x14004;
	public static final int ic_get_payments_list = 0x14005;
	public static final int set_ic_status = 0x14006;
	/**
	 * The 0x15000s band holds these setting groups in small runs. Switch tariff uses 0x15003,
	 * 0x15014 to 0x15016 and 0x15020. Voluntary suspension uses 0x15010 to 0x15013. Promised
	 * payment uses 0x15023 and 0x15034 to 0x15036. Funds flow uses 0x15024 to 0x15027.
	 * get_funds_flow_report is 0x501C, in the 0x50xx band instead.
	 */
	public static final int get_switch_tariff_settings = 0x15014;
	public static final int add_switch_tariff_settings = 0x15015;
	public static final int edit_switch_tariff_settings = 0x15016;
	public static final int delete_switch_tariff_settings = 0x15003;
	public static final int change_priority_switch_tariff_settings = 0x15020;
	public static final int get_voluntary_suspension_settings = 0x15010;
	public static final int add_voluntary_suspension_settings = 0x15011;
	public static final int edit_voluntary_suspension_settings = 0x15012;
	public static final int delete_voluntary_suspension_settings = 0x15013;
	public static final int get_promised_payment_settings = 0x15034;
	public static final int add_promised_payment_settings = 0x15035;
	public static final int edit_promised_payment_settings = 0x15036;
	public static final int delete_promised_payment_settings = 0x15023;
	public static final int get_funds_flow_settings = 0x15024;
	public static final int add_funds_flow_settings = 0x15025;
	public static final int edit_funds_flow_settings = 0x15026;
	public static final int delete_funds_flow_settings = 0x15027;
	public static final int get_funds_flow_report = 0x501C;
	/**
	 * The new_ telephony zone and direction codes fill 0x10300 to 0x1031E. get_tel_number_list
	 * (0x10319), get_founded_tel_dirs_count (0x1031F), validate_tel_supplier_directions (0x10321)
	 * and search_tel_dirs (0x1032B) sit in the same range, while the telephony service trio jumps
	 * to 0x1043D to 0x1043F.
	 */
	public static final int new_get_tel_zone = 0x10307;
	public static final int new_add_tel_zone = 0x10303;
	public static final int new_edit_tel_zone = 0x10304;
	public static final int new_remove_tel_zone = 0x10305;
	public static final int new_tel_zones_list = 0x10309;
	public static final int new_add_tel_direction = 0x10300;
	public static final int new_edit_tel_direction = 0x10301;
	public static final int new_remove_tel_direction = 0x10302;
	public static final int new_get_tel_direction = 0x10306;
	public static final int new_tel_directions_list = 0x1031D;
	public static final int fid_get_tel_directions_count = 0x1031E;
	public static final int new_add_tel_service = 0x1043D;
	public static final int new_edit_tel_service = 0x1043E;
	public static final int new_get_tel_service = 0x1043F;
	/**
	 * The _ex add and edit pairs sit on consecutive values: once 0x1500/0x1501, hotspot
	 * 0x1506/0x1507, dialup 0x1508/0x1509, IP traffic 0x1510/0x1511, periodic 0x1522/0x1523 and
	 * telephony 0x130A/0x130B. In all six pairs, add has the even value and edit the odd one.
	 */
	public static final int add_once_service_ex = 0x1500;
	public static final int edit_once_service_ex = 0x1501;
	public static final int add_periodic_service_ex = 0x1522;
	public static final int edit_periodic_service_ex = 0x1523;
	public static final int add_iptraffic_service_ex = 0x1510;
	public static final int edit_iptraffic_service_ex = 0x1511;
	public static final int add_hotspot_service_ex = 0x1506;
	public static final int edit_hotspot_service_ex = 0x1507;
	public static final int add_dialup_service_ex = 0x1508;
	public static final int edit_dialup_service_ex = 0x1509;
	public static final int add_tel_service_ex = 0x130A;
	public static final int edit_tel_service_ex = 0x130B;
	public static final int get_tel_number_list = 0x10319;
	public static final int get_supplier = 0x8043;
	public static final int get_suppliers_list = 0x8014;
	public static final int edit_supplier = 0x8045;
	public static final int add_supplier = 0x8046;
	public static final int delete_supplier = 0x8017;
	/**
	 * Switch type codes use 0x502 and 0x505 to 0x508 (1282 and 1285 to 1288). Switch codes use
	 * 0x1150 to 0x1163, DHCP option codes 0x1101, 0x1102 and 0x1107, and DHCP pool codes 0x700 to
	 * 0x704.
	 */
	public static final int get_switch_type = 0x505;
	public static final int add_switch_type = 0x506;
	public static final int remove_switch_type = 0x502;
	public static final int edit_switch_type = 0x507;
	public static final int get_switch_types_list = 0x508;
	public static final int get_switch = 0x1150;
	public static final int add_switch = 0x1151;
	public static final int remove_switch = 0x1152;
	public static final int edit_switch = 0x1153;
	public static final int get_switches_list = 0x1154;
	public static final int get_switches_count = 0x1155;
	public static final int serch_switches = 0x1156;
	public static final int count_switches = 0x1157;
	public static final int get_switch_ports_usage = 0x1158;
	public static final int get_switch_dhcp_pool_links = 0x1160;
	public static final int edit_switch_dhcp_pool_links = 0x1163;
	public static final int get_object_dhcp_options_list = 0x1101;
	public static final int remove_object_dhcp_options = 0x1102;
	public static final int add_object_dhcp_options = 0x1107;
	public static final int get_dhcp_pool = 0x700;
	public static final int add_dhcp_pool = 0x701;
	public static final int remove_dhcp_pool = 0x702;
	public static final int edit_dhcp_pool = 0x703;
	public static final int get_dhcp_pools_list = 0x704;
	public static final int get_leases_list = 0x1350;
	public static final int make_lease_expired = 0x1351;
	public static final int remove_lease = 0x1352;
	public static final int get_tel_suppliers_zones = 0x8019;
	public static final int get_tel_suppliers_directions = 0x8023;
	public static final int validate_tel_supplier_directions = 0x10321;
	/**
	 * Charge policy codes run from 0x15102 to 0x15108, with get_free_ips_for_house at 0x15101 just
	 * below and get_accountinfo at 0x15109 just above. The multiple-linking codes and
	 * get_requirement_payment continue at 0x1510F to 0x15111.
	 */
	public static final int get_charge_policy_list = 0x15102;
	public static final int add_charge_policy = 0x15103;
	public static final int edit_charge_policy = 0x15104;
	public static final int remove_charge_policy = 0x15105;
	public static final int set_charge_policy_for_service = 0x15106;
	public static final int get_charge_policy_for_service = 0x15107;
	public static final int get_periodic_link_stats = 0x15108;
	public static final int get_founded_tel_dirs_count = 0x1031F;
	public static final int search_tel_dirs = 0x1032B;
	public static final int get_doc_invoices_entries = 0x7040;
	public static final int reverse_invoice_entry = 0x7041;
	public static final int delete_invoice = 0x7042;
	public static final int change_account_balance = 0x2045;
	/**
	 * These take the dealer offsets 0x77 and 0x78, directly after dealer_del_tech_param at 0x76,
	 * although they are declared here and not beside it.
	 */
	public static final int dealer_get_tech_param_type = 0x70000077;
	public static final int dealer_get_techparam_slink_by_uid = 0x70000078;
	/**
	 * IPTV and VOD codes share the 0x4500s. Service add, edit and get are at 0x4520 to 0x4522 and
	 * 0x4530 to 0x4532, and link codes at 0x4504 to 0x4506 and 0x4514 to 0x4516. Card and
	 * activation codes are at 0x4509 to 0x450C, media lookups at 0x450D and 0x450E, and custom
	 * data at 0x4517 and 0x4518.
	 */
	public static final int add_iptv_service = 0x4520;
	public static final int edit_iptv_service = 0x4521;
	public static final int get_iptv_service = 0x4522;
	public static final int add_iptv_service_link = 0x4504;
	public static final int edit_iptv_service_link = 0x4505;
	public static final int get_iptv_service_link = 0x4506;
	public static final int get_media_contents = 0x450D;
	public static final int get_media_groups = 0x450E;
	public static final int create_access_card = 0x4509;
	public static final int get_access_card_status = 0x450A;
	public static final int get_activation_codes = 0x450B;
	public static final int new_activation_code = 0x450C;
	public static final int add_vod_service = 0x4530;
	public static final int edit_vod_service = 0x4531;
	public static final int get_vod_service = 0x4532;
	public static final int add_vod_service_link = 0x4514;
	public static final int edit_vod_service_link = 0x4515;
	public static final int get_vod_service_link = 0x4516;
	public static final int get_iptv_custom_data = 0x4517;
	public static final int set_iptv_custom_data = 0x4518;
	/**
	 * Document template, profile, contract and document codes fill 0x4602 to 0x4615 without a gap
	 * and then jump to 0x4620 to 0x4622. They are separate from the doc template codes that start
	 * at 0x7020.
	 */
	public static final int create_document_template = 0x4602;
	public static final int edit_document_template = 0x4603;
	public static final int remove_document_template = 0x4604;
	public static final int get_document_template = 0x4605;
	public static final int get_document_templates_list = 0x4606;
	public static final int create_document_profile = 0x4607;
	public static final int edit_document_profile = 0x4608;
	public static final int remove_document_profile = 0x4609;
	public static final int get_document_replacement_list = 0x460A;
	public static final int set_document_replacement = 0x460B;
	public static final int unset_document_replacement = 0x460C;
	public static final int get_document_profile = 0x460D;
	public static final int get_document_profiles_list = 0x460E;
	public static final int set_document_profile_for_user = 0x460F;
	public static final int get_document_profile_for_user = 0x4610;
	public static final int get_contract_list = 0x4611;
	public static final int get_contract = 0x4612;
	public static final int create_contract = 0x4613;
	public static final int upload_contract = 0x4614;
	public static final int remove_contract = 0x4615;
	public static final int get_document = 0x4620;
	public static final int upload_document = 0x4621;
	public static final int remove_document = 0x4622;
	/**
	 * ISG codes are grouped as profiles at 0x1400 to 0x1404, auth attributes at 0x1405 to 0x1409
	 * and attribute data at 0x1410 to 0x1414. As in the coefficient block, 0x140A to 0x140F carry
	 * no constant, because the next group restarts at a round hex value.
	 */
	public static final int get_isg_profile = 0x1400;
	public static final int edit_isg_profile = 0x1401;
	public static final int add_isg_profile = 0x1402;
	public static final int get_isg_profiles_list = 0x1403;
	public static final int delete_isg_profile = 0x1404;
	public static final int get_isg_auth_attr = 0x1405;
	public static final int get_isg_auth_attr_list = 0x1406;
	public static final int add_isg_auth_attr = 0x1407;
	public static final int edit_isg_auth_attr = 0x1408;
	public static final int delete_isg_auth_attr = 0x1409;
	public static final int get_isg_auth_attr_data = 0x1410;
	public static final int get_isg_auth_attr_data_list = 0x1411;
	public static final int add_isg_auth_attr_data = 0x1412;
	public static final int edit_isg_auth_attr_data = 0x1413;
	public static final int delete_isg_auth_attr_data = 0x1414;
	/**
	 * Radius account codes are 0x10150 to 0x10154, starting at 65872. check_radius_logins and
	 * enable_turbo_mode take 0x293C and 0x293D, just below the service link add and edit codes
	 * that start at 0x2942.
	 */
	public static final int get_radius_account = 0x10150;
	public static final int edit_radius_account = 0x10151;
	public static final int add_radius_account = 0x10152;
	public static final int remove_radius_account = 0x10153;
	public static final int get_radius_accounts_list = 0x10154;
	public static final int check_radius_logins = 0x293C;
	public static final int enable_turbo_mode = 0x293D;
	public static final int get_slink_shaping = 0x12009;
	public static final int get_multiple_linking_for_service = 0x1510F;
	public static final int set_multiple_linking_for_service = 0x15110;
	public static final int get_radius_get_active_sessions = 0x1073;
	/**
	 * The archive codes 0xFB to 0xFE are 251 to 254, near the top of the one-byte range and
	 * directly below proceed_sql at 0x100 (256). No constant in this class holds 0xFF on its own.
	 */
	public static final int check_archives = 0xfb;
	public static final int verify_archives = 0xfc;
	public static final int get_archive_list = 0xfd;
	public static final int archivate = 0xfe;
	/**
	 * 0x15111 is 86289, one above set_multiple_linking_for_service at 0x15110.
	 */
	public static final int get_requirement_payment = 0x15111;
	/**
	 * The last dealer codes run from 0x70000083 up to 0x7000008D. This is the highest core code in the
	 * class, and it still leaves room below 0x7FFFFFFF for more positive int codes.
	 */
	public static final int dealer_get_iptv_service_link = 0x70000083;
	/**
	 * Offsets 0x84 to 0x86 follow 0x83, and the next constant jumps to 0x89, so no name here holds
	 * 0x70000087 or 0x70000088. The highest dealer_ code, 0x7000008D, is 1879048333.
	 */
	public static final int dealer_add_iptv_service_link = 0x70000084;
	public static final int dealer_edit_iptv_service_link = 0x70000085;
	public static final int dealer_set_iptv_custom_data = 0x70000086;
	public static final int dealer_get_isg_auth_attr_list = 0x70000089;
	public static final int dealer_get_isg_auth_attr_data_list = 0x7000008A;
	public static final int dealer_get_bytes_in_kb = 0x7000008B;
	public static final int dealer_set_traffic_quota_on_link = 0x7000008C;
	public static final int dealer_remove_quota = 0x7000008D;
	/**
	 * The first commit holds no code for the functions below, so each holds a code that no core
	 * function has (0x7FFF0001 upward, outside every range above): a real core refuses the call,
	 * the core stand-in answers it from its reply files. Set each to the core's own code when known.
	 */
	public static final int irdeto_pair_chipset = 0x7FFF0001;
	public static final int irdeto_synchronize = 0x7FFF0002;
	public static final int irdeto_unpair_all_chipsets = 0x7FFF0003;
	public static final int is_tel_number_used = 0x7FFF0004;
	/**
	 * These eight codes step by one from 0x7FFF0001 (2147418113) to 0x7FFF0008 (2147418120), below
	 * Integer.MAX_VALUE 0x7FFFFFFF (2147483647), so 65527 positive values remain above them. The
	 * next free value in this band is 0x7FFF0009.
	 */
	public static final int make_pyment_for_supplier = 0x7FFF0005;
	public static final int tel_supplier_invoices_report = 0x7FFF0006;
	public static final int tel_supplier_payments_report = 0x7FFF0007;
	public static final int tel_supplier_users_report = 0x7FFF0008;
}
