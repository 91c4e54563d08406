/*
 * Android string resource IDs: 50 values that fill 0x7f080000 through 0x7f080031 with no gap and
 * no repeat. The fields are sorted by name, upper-case before lower-case, so neighbouring lines
 * rarely hold neighbouring IDs. Each is a compile-time constant, so a class that reads one keeps
 * the number from its own build.
 */
package com.pelvenex.lib;

public final class R$string {
	public static final int APP_INFO_ERROR_HINT = 0x7f08001c;
	public static final int ENTER_CHARGE_CENTER_WAITING_HINT = 0x7f08001d;
	public static final int ERROR_DIALOG_TITLE = 0x7f08001a;
	public static final int GET_DATA_TIMROUT_HINT = 0x7f080020;
	public static final int GET_DATA_WAITING_HINT = 0x7f08001f;
	public static final int GRID_UNABLE_HINT = 0x7f08001e;
	public static final int HELP_ACTIVITY_TITLE = 0x7f080029;
	public static final int INPUT_NULL_AMOUNT_HINT = 0x7f080023;
	public static final int INPUT_NULL_CARD_ERROR_HINT = 0x7f080024;
	/**
	 * The highest value in the class, 0x7f080031, though it sits near the top in name order.
	 */
	public static final int INPUT_NULL_CONFIRM_INFO_ERROR_HINT = 0x7f080031;
	public static final int INPUT_NULL_ERROR_HINT = 0x7f080021;
	public static final int INPUT_WRONG_AREA_LENTH_ERROR_HINT = 0x7f08002f;
	public static final int INPUT_WRONG_BANKCARD_LENTH_ERROR_HINT = 0x7f08002c;
	public static final int INPUT_WRONG_CARD_LENTH_ERROR_HINT = 0x7f080025;
	public static final int INPUT_WRONG_ID_LENTH_ERROR_HINT = 0x7f08002e;
	public static final int INPUT_WRONG_LENTH_ERROR_HINT = 0x7f080022;
	public static final int INPUT_WRONG_NAME_LENTH_ERROR_HINT = 0x7f08002d;
	public static final int INPUT_WRONG_PASSWORD_LENTH_ERROR_HINT = 0x7f080026;
	public static final int INPUT_WRONG_PHONE_LENTH_ERROR_HINT = 0x7f080030;
	public static final int QUERY_HISTORY_NULL = 0x7f08002a;
	public static final int QUERY_POPUP_TITLE = 0x7f08001b;
	/**
	 * Listed before STRING_HINT_CONFIRM by name, yet it has the higher value, 0x7f080005 against
	 * 0x7f080004.
	 */
	public static final int STRING_HINT_CANCEL = 0x7f080005;
	public static final int STRING_HINT_CHANNEL_INFO_ERROR = 0x7f080011;
	public static final int STRING_HINT_CONFIRM = 0x7f080004;
	public static final int STRING_HINT_EXIT = 0x7f080006;
	public static final int STRING_HINT_FAILED = 0x7f080019;
	public static final int STRING_HINT_FIRST_CONFIRM = 0x7f080013;
	public static final int STRING_HINT_FORCE_DOWNLOAD_ERROR = 0x7f080012;
	public static final int STRING_HINT_GET_CHANNEL = 0x7f08000e;
	public static final int STRING_HINT_IS_PAYING_ERROR = 0x7f08000d;
	public static final int STRING_HINT_NETWORK_ERROR = 0x7f08000f;
	public static final int STRING_HINT_NO_MEM_ERROR = 0x7f08000c;
	public static final int STRING_HINT_NO_NETWORK_ERROR = 0x7f08000a;
	public static final int STRING_HINT_NO_SIM_ERROR = 0x7f08000b;
	public static final int STRING_HINT_ORDER_INFO_ERROR_CODE = 0x7f080008;
	public static final int STRING_HINT_ORDER_INFO_LEGAL_ERROR = 0x7f080009;
	public static final int STRING_HINT_SENDING_SMS = 0x7f080014;
	public static final int STRING_HINT_SERVER_RET_ERROR = 0x7f080010;
	public static final int STRING_HINT_SET_MOBILE_DATA_FAILED = 0x7f080016;
	public static final int STRING_HINT_SIMULATE_PAY_TIP = 0x7f080017;
	/**
	 * STRING_HINT_SUCCESS and STRING_HINT_FAILED hold consecutive values, 0x7f080018 and
	 * 0x7f080019, as do SUBMIT_FAILED and SUBMIT_SUCCESS at 0x7f080027 and 0x7f080028.
	 */
	public static final int STRING_HINT_SUCCESS = 0x7f080018;
	public static final int STRING_HINT_SYN_DATA = 0x7f080015;
	public static final int STRING_PAY_FAILED = 0x7f080007;
	public static final int SUBMIT_FAILED = 0x7f080027;
	public static final int SUBMIT_SUCCESS = 0x7f080028;
	public static final int TEXT_INFO_NULL_ERROR = 0x7f08002b;
	/**
	 * The lowest value, 0x7f080000; day, week and month follow as 0x7f080001, 0x7f080002 and
	 * 0x7f080003, so month is listed before week but has the higher value.
	 */
	public static final int app_name = 0x7f080000;
	public static final int day = 0x7f080001;
	public static final int month = 0x7f080003;
	public static final int week = 0x7f080002;
}
