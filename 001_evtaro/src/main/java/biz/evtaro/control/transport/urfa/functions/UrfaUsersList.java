/*
 * Abstract base for user-list calls: a subclass's call() fills the parallel output arrays, and
 * getUsers() turns them into one map per user. The arrays are indexed by user i, then by address
 * slot j, then by group entry k. Their sizes come from outCnt, outIpAdrSizeArray1 and
 * outGroupSizeArray2. Before anything has set outCnt it is 0, so getUsers() returns an empty
 * vector.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public abstract class UrfaUsersList {
  protected int outCnt;
  protected int[] outUserIdArray1;
  protected String[] outLoginArray1;
  protected int[] outBasicAccount1;
  protected String[] outFullName1;
  protected int[] outIsBlocked1;
  protected double[] outBalance1;
  protected int[] outIpAdrSizeArray1;
  protected int[][] outGroupSizeArray2;
  /**
   * Three-level arrays are indexed [user][slot][entry], and every index must stay below the sizes
   * given in outIpAdrSizeArray1[i] and outGroupSizeArray2[i][j].
   */
  protected InetAddress[][][] outIpAddress3;
  protected int[][][] outMask3;
  protected int[][][] outGroupType3;
  protected int[] outUserIntStatus1;

  abstract public void call() throws UrfaException;

  public Vector<Map<String, Object>> getUsers()
  {
    Vector<Map<String, Object>> ret = new Vector<Map<String, Object>>();

    for (int i = 0; i < this.outCnt; i++) {
      // The addresses build up as "addr; " pieces, so a user with no addresses in a class gets an
      // empty string.
      String ip_vpn = new String();
      String ip_not_vpn = new String();
      for (int j = 0; j < this.outIpAdrSizeArray1[i]; ++j) {
        for (int k = 0; k < this.outGroupSizeArray2[i][j]; k++) {
          InetAddress ia = this.outIpAddress3[i][j][k];
          int mask = this.outMask3[i][j][k];
          int group_bit = this.outGroupType3[i][j][k];
          // the lowest bit of the group type splits VPN and non-VPN addresses
          if ((group_bit & 0x1) == 0) {
            ip_vpn = ip_vpn + "" + new AddressWithMask(ia, mask) + "; ";
          } else if ((group_bit & 0x1) == 1) {
            ip_not_vpn = ip_not_vpn + "" + new AddressWithMask(ia, mask) + "; ";
          }
        }
      }

      Map m = new HashMap();
      m.put("uid", Integer.valueOf(this.outUserIdArray1[i]));
      m.put("login", this.outLoginArray1[i]);
      m.put("master_account", Integer.valueOf(this.outBasicAccount1[i]));
      m.put("full_name", this.outFullName1[i]);
      // Both "status" (the resolved name) and "is_blocked" (the raw number) come from the same
      // outIsBlocked1 entry.
      m.put("status", Resolve.getBlockTypeName(this.outIsBlocked1[i]));
      m.put("is_blocked", Integer.valueOf(this.outIsBlocked1[i]));
      // The key "ballance" stays spelled as shown, because readers of the map look it up by this
      // exact string.
      m.put("ballance", Double.valueOf(this.outBalance1[i]));
      m.put("ip_vpn", ip_vpn);
      m.put("ip_not_vpn", ip_not_vpn);
      // A subclass that leaves outUserIntStatus1 null gets -1 for every user instead of an
      // exception.
      m.put("int_status", Integer.valueOf(this.outUserIntStatus1 != null ? this.outUserIntStatus1[i] : -1));
      ret.add(m);
    }
    return ret;
  }
}
