/*
 * Bit masks for a charge policy's flags int. Each constant is a distinct power of two, so flags
 * combine with | and are tested with &. For example, FLAG_DONT_CHARGE_USER | FLAG_RECALC_FEE_USER
 * is 2 + 16 = 18.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy;

public class Flags {

  public static final int FLAG_DONT_CHARGE_SYSTEM = 1;
  public static final int FLAG_DONT_CHARGE_USER = 2;
  public static final int FLAG_DONT_CHARGE_ADMIN = 4;
  public static final int FLAG_RECALC_FEE_SYSTEM = 8;
  public static final int FLAG_RECALC_FEE_USER = 16;
  public static final int FLAG_RECALC_FEE_ADMIN = 32;
  public static final int FLAG_RECALC_IP_SYSTEM = 64;
  public static final int FLAG_RECALC_IP_USER = 128;
  public static final int FLAG_RECALC_IP_ADMIN = 256;
  public static final int FLAG_RECALC_TEL_SYSTEM = 512;
  public static final int FLAG_RECALC_TEL_USER = 1024;
  public static final int FLAG_RECALC_TEL_ADMIN = 2048;
  /**
   * Values skip from 2048 (bit 11) to 65536 (bit 16), leaving bits 12 to 15 unassigned.
   */
  public static final int FLAG_BLOCK_ON_FUNDS_LACK = 65536;
  public static final int FLAG_DONT_CHARGE_WITHOUT_BLOCK = 131072;
  public static final int FLAG_REPAY_ON_BLOCK_EXPIRE = 16777216;
  public static final int FLAG_REPAY_ON_PAYMENT = 33554432;
  public static final int FLAG_REPAY_ON_CHARGE_PERIOD_END = 67108864;
  public static final int FLAG_REPAY_ON_REMOVE = 134217728;
  
  /**
   * These take bits 19 to 21, between FLAG_DONT_CHARGE_WITHOUT_BLOCK (bit 17) and
   * FLAG_REPAY_ON_BLOCK_EXPIRE (bit 24), so they overlap no other constant.
   */
  public static final int FLAG_RECALC_PERIODIC_ON_NEW_SLINK = 524288;
  public static final int FLAG_RECALC_IP_ON_NEW_SLINK = 1048576;
  public static final int FLAG_RECALC_TEL_ON_NEW_SLINK = 2097152;

}
