/*
 * Builds and sends one remote procedure request that creates or edits a service link with its IP
 * groups, DHCP options, custom fields and traffic quotas, then reads back the link id. Callers
 * fill the inputs through the setters and then run call(). call() writes all the scalar fields,
 * then one record per entry of the address array, then the quota pairs, in a fixed order. The
 * invoked flag splits the object's life in two: the guarded setters work only before call(), and
 * getSlinkId works only after it. Per-group arrays are indexed by the same group position, so each
 * must hold at least as many entries as the address array.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

import java.net.InetAddress;

public class UrfaEditIpSlinkEx {

  private UrfaManager manager;
  /**
   * Set at the start of call() and never cleared, so setters stay locked for the rest of the
   * object's life.
   */
  private boolean invoked = false;

  public UrfaEditIpSlinkEx(UrfaManager manager) {
    this.manager = manager;
  }

  //IN
  private int inSlinkId = 0;
  /**
   * This is a field initializer, so the default start is the construction time in whole seconds
   * since the epoch, not the time call() runs.
   */
  private int inStartDate = (int) (System.currentTimeMillis() / 1000);
  /**
   * Sent when setExpireDate is never called.
   */
  private int inExpireDate = 2000000000;
  private int inPolicyId;
  private double inCostCoef;
  private int inHouseId;
  private String inHouseComment;
  private String inComment;
  /**
   * Zero means call() replaces it with the length of the address array.
   */
  private int inIpGroupsCount;
  //IN
  private int[] inIpgroupsIds;
  /**
   * Its length, not inIpGroupsCount, bounds the group loop, and every per-group array below is
   * read at these same indexes.
   */
  private InetAddress[] inIpAddress1;
  private int[] inMask1;
  private String[] inMac1;
  private String[] inIptrafficLogin1;
  private String[] inIptrafficAllowedCid1;
  private String[] inIptrafficPassword1;
  private String[] inPoolName1;
  private int[] inIpNotVpn1;
  private int[] inDontUseFw1;
  private int[] inRouterId1;
  /**
   * Zero means call() replaces it with the length of the quota array.
   */
  private int inQuotasCount;
  //IN
  private int[] inTclassId1;
  /**
   * Its length bounds the quota loop, so inTclassId1 must be at least as long.
   */
  private long[] inQuota1;
  //IN
  private int[] inSwitchId1;
  private int[] inPortId1;

  //IN
  private int[] inVlanId1;
  private int[] inPoolId1;

  //IN<DhcpOptionsOwnerId1Type>
  private int[] inDhcpOptionOwnerId1;
  private int[] inDhcpOptionOwnerType1;
  /**
   * Holds the number of DHCP options for each group; it bounds the inner loop over the
   * two-dimensional option arrays at that group's index.
   */
  private int[] inDhcpOptionsSize1;
  //INSIDE <DhcpOptionsOwnerId1Type>
  private int[][] inDhcpOptionId2;
  /**
   * Selects which value array is read for an option; the other value arrays are not read at that
   * position.
   */
  private int[][] inDhcpDataType2;
  private int[][] inDhcpAttrDataInt2;
  private String[][] inDhcpAttrDataString2;
  private InetAddress[][] inDhcpAttrDataIp2;
  private String[][] inDhcpAttrDataHexBin2;
  /**
   * For each option of type 5, gives the number of addresses sent from inAttrDataIp3.
   */
  private int[][] inIpArraySize2;
  //INSIDE {FOR ip address array}
  private InetAddress[][][] inAttrDataIp3;
  
  /**
   * Gives, per group, the number of custom entries read from inCustomIds and inCustomValues. It
   * has no default, so if at least one group is sent and this is unset, the array access throws
   * NullPointerException.
   */
  private int[] inCustomSize;
  private Object[][] inCustomValues;
  private int[][] inCustomIds;

  //OUT
  private int outSlinkId;

  /**
   * Writes all inputs, invokes, and stores the returned id; the finally block closes the
   * invocation whether or not this succeeds.
   */
  public void call() throws UrfaException {
    // Set before any writing, so a call that throws still locks the setters. getSlinkId then
    // returns 0 if the failure came before the reply was read.
    invoked = true;
    UrfaInvocation invocation = manager.startInvocation(10577);
    try {
      invocation.putInt(inSlinkId);
      invocation.putInt(inStartDate);
      invocation.putInt(inExpireDate);
      invocation.putInt(inPolicyId);
      invocation.putDouble(inCostCoef);
      invocation.putInt(inHouseId);
      invocation.putString(inHouseComment);
      invocation.putString(inComment);
      // With no count set and three addresses, 3 is sent. An explicit nonzero count is sent as it
      // is, even if it differs from the number of records written below.
      if (inIpGroupsCount == 0) {
        inIpGroupsCount = inIpAddress1.length;
      }
      invocation.putInt(inIpGroupsCount);

      // Each group record holds: id, address, mask, five strings, three flags, switch, port, VLAN,
      // pool, DHCP owner, DHCP options, then custom entries.
      for (int ipgroupIdx = 0; ipgroupIdx < inIpAddress1.length; ipgroupIdx++) {
        invocation.putInt(inIpgroupsIds[ipgroupIdx]);
        invocation.putIpAddress(inIpAddress1[ipgroupIdx]);
        invocation.putInt(inMask1[ipgroupIdx]);
        // A null entry is sent as empty text.
        if (inMac1[ipgroupIdx] == null) {
          // The empty text is written back into the caller's array, because the setter stored that
          // array itself.
          inMac1[ipgroupIdx] = "";
        }
        invocation.putString(inMac1[ipgroupIdx]);
        if (inIptrafficLogin1[ipgroupIdx] == null) {
          inIptrafficLogin1[ipgroupIdx] = "";
        }
        invocation.putString(inIptrafficLogin1[ipgroupIdx]);
        if (inIptrafficAllowedCid1[ipgroupIdx] == null) {
          inIptrafficAllowedCid1[ipgroupIdx] = "";
        }
        invocation.putString(inIptrafficAllowedCid1[ipgroupIdx]);
        if (inIptrafficPassword1[ipgroupIdx] == null) {
          inIptrafficPassword1[ipgroupIdx] = "";
        }
        invocation.putString(inIptrafficPassword1[ipgroupIdx]);
        if (inPoolName1[ipgroupIdx] == null) {
          inPoolName1[ipgroupIdx] = "";
        }
        invocation.putString(inPoolName1[ipgroupIdx]);
        if (inIpNotVpn1[ipgroupIdx] == 0) {
          inIpNotVpn1[ipgroupIdx] = 0;
        }
        invocation.putInt(inIpNotVpn1[ipgroupIdx]);
        if (inDontUseFw1[ipgroupIdx] == 0) {
          inDontUseFw1[ipgroupIdx] = 0;
        }
        invocation.putInt(inDontUseFw1[ipgroupIdx]);
        if (inRouterId1[ipgroupIdx] == 0) {
          inRouterId1[ipgroupIdx] = 0;
        }
        invocation.putInt(inRouterId1[ipgroupIdx]);
        invocation.putInt(inSwitchId1[ipgroupIdx]);
        invocation.putInt(inPortId1[ipgroupIdx]);
        invocation.putInt(inVlanId1[ipgroupIdx]);
        invocation.putInt(inPoolId1[ipgroupIdx]);
        invocation.putInt(inDhcpOptionOwnerId1[ipgroupIdx]);
        invocation.putInt(inDhcpOptionOwnerType1[ipgroupIdx]);
        invocation.putInt(inDhcpOptionsSize1[ipgroupIdx]);

        // For each option, the id and type go first, then a value whose shape depends on the type.
        for (int dhcpIdx = 0; dhcpIdx < inDhcpOptionsSize1[ipgroupIdx]; dhcpIdx++) {
          invocation.putInt(inDhcpOptionId2[ipgroupIdx][dhcpIdx]);
          invocation.putInt(inDhcpDataType2[ipgroupIdx][dhcpIdx]);
          // Types 1 to 5 each send exactly one value form; any other type sends only the id and
          // the type.
          if (inDhcpDataType2[ipgroupIdx][dhcpIdx] == 1) {
            invocation.putInt(inDhcpAttrDataInt2[ipgroupIdx][dhcpIdx]);
          }
          if (inDhcpDataType2[ipgroupIdx][dhcpIdx] == 2) {
            invocation.putString(inDhcpAttrDataString2[ipgroupIdx][dhcpIdx]);
          }
          if (inDhcpDataType2[ipgroupIdx][dhcpIdx] == 3) {
            invocation.putIpAddress(inDhcpAttrDataIp2[ipgroupIdx][dhcpIdx]);
          }          
          if (inDhcpDataType2[ipgroupIdx][dhcpIdx] == 4) {
            invocation.putString(inDhcpAttrDataHexBin2[ipgroupIdx][dhcpIdx]);
          }          
          // Type 5 sends a count, then that many addresses taken from the three-dimensional array
          // at the same group and option.
          if (inDhcpDataType2[ipgroupIdx][dhcpIdx] == 5) {
            invocation.putInt(inIpArraySize2[ipgroupIdx][dhcpIdx]);
            for (int ipArrayIdx = 0; ipArrayIdx < inIpArraySize2[ipgroupIdx][dhcpIdx]; ipArrayIdx++) {
              invocation.putIpAddress(inAttrDataIp3[ipgroupIdx][dhcpIdx][ipArrayIdx]);
            }
          }
        }
        // Custom entries come after the DHCP block inside each group record.
        invocation.putInt(inCustomSize[ipgroupIdx]);
        for (int customIdx = 0; customIdx < inCustomSize[ipgroupIdx]; customIdx++) {
          // The group id is written again before every custom entry, so each entry carries its own
          // group.
          invocation.putInt(inIpgroupsIds[ipgroupIdx]);          
          invocation.putInt(inCustomIds[ipgroupIdx][customIdx]);          
          // Values are sent in their toString() form; a null value here throws
          // NullPointerException.
          invocation.putString(inCustomValues[ipgroupIdx][customIdx].toString());          
        }
      }
      // Uses the same defaulting rule as the group count: zero is replaced by the array length.
      if (inQuotasCount == 0) {
        inQuotasCount = inQuota1.length;
      }
      invocation.putInt(inQuotasCount);
      for (int i = 0; i < inQuota1.length; i++) {
        invocation.putInt(inTclassId1[i]);
        invocation.putLong(inQuota1[i]);
      }
      invocation.invoke();
      // The reply is a single int, the id of the link that was created or edited.
      outSlinkId = invocation.getInt();
      // A zero or negative id is raised as an error whose text is looked up by the "Slink error"
      // resource key.
      if (outSlinkId <= 0) {
        throw new UrfaException(Utils.getResource().getString("Slink error"));
      }
    } finally {
      // Runs on success and on every exception, so the invocation does not stay open.
      invocation.close();
    }
  }

  /**
   * Each setter below uses the same guard: it stores the value before call() and throws
   * IllegalStateException after.
   */
  public void setSlinkId(int inSlinkId) {
    if (!invoked) {
      this.inSlinkId = inSlinkId;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setStartDate(int inStartDate) {
    if (!invoked) {
      this.inStartDate = inStartDate;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setExpireDate(int inExpireDate) {
    if (!invoked) {
      this.inExpireDate = inExpireDate;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setPolicyId(int inPolicyId) {
    if (!invoked) {
      this.inPolicyId = inPolicyId;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setCostCoef(double inCostCoef) {
    if (!invoked) {
      this.inCostCoef = inCostCoef;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  /**
   * Leaving this at zero lets call() use the address count.
   */
  public void setIpGroupsCount(int inIpGroupsCount) {
    if (!invoked) {
      this.inIpGroupsCount = inIpGroupsCount;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIpAddress1(InetAddress[] inIpAddress1) {
    if (!invoked) {
      this.inIpAddress1 = inIpAddress1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setMask1(int[] inMask1) {
    if (!invoked) {
      this.inMask1 = inMask1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setMac1(String[] inMac1) {
    if (!invoked) {
      this.inMac1 = inMac1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIptrafficLogin1(String[] inIptrafficLogin1) {
    if (!invoked) {
      this.inIptrafficLogin1 = inIptrafficLogin1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1) {
    if (!invoked) {
      this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIptrafficPassword1(String[] inIptrafficPassword1) {
    if (!invoked) {
      this.inIptrafficPassword1 = inIptrafficPassword1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setPoolName1(String[] inPoolName1) {
    if (!invoked) {
      this.inPoolName1 = inPoolName1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIpNotVpn1(int[] inIpNotVpn1) {
    if (!invoked) {
      this.inIpNotVpn1 = inIpNotVpn1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDontUseFw1(int[] inDontUseFw1) {
    if (!invoked) {
      this.inDontUseFw1 = inDontUseFw1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setRouterId1(int[] inRouterId1) {
    if (!invoked) {
      this.inRouterId1 = inRouterId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setSwitchId1(int[] inSwitchId1) {
    if (!invoked) {
      this.inSwitchId1 = inSwitchId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setPortId1(int[] inPortId1) {
    if (!invoked) {
      this.inPortId1 = inPortId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setVlanId1(int[] inVlanId1) {
    if (!invoked) {
      this.inVlanId1 = inVlanId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setPoolId1(int[] inPoolId1) {
    if (!invoked) {
      this.inPoolId1 = inPoolId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setIpgroupsIds(int[] inIpgroupsIds) {
    if (!invoked) {
      this.inIpgroupsIds = inIpgroupsIds;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setQuotasCount(int inQuotasCount) {
    if (!invoked) {
      this.inQuotasCount = inQuotasCount;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setTclassId1(int[] inTclassId1) {
    if (!invoked) {
      this.inTclassId1 = inTclassId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setQuota1(long[] inQuota1) {
    if (!invoked) {
      this.inQuota1 = inQuota1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpOptionOwnerId1(int[] inDhcpOptionOwnerId1) {
    if (!invoked) {
      this.inDhcpOptionOwnerId1 = inDhcpOptionOwnerId1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpOptionOwnerType1(int[] inDhcpOptionOwnerType1) {
    if (!invoked) {
      this.inDhcpOptionOwnerType1 = inDhcpOptionOwnerType1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpOptionsSize1(int[] inDhcpOptionsSize1) {
    if (!invoked) {
      this.inDhcpOptionsSize1 = inDhcpOptionsSize1;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpOptionId2(int[][] inDhcpOptionId2) {
    if (!invoked) {
      this.inDhcpOptionId2 = inDhcpOptionId2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpDataType2(int[][] inDhcpDataType2) {
    if (!invoked) {
      this.inDhcpDataType2 = inDhcpDataType2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataInt2(int[][] inDhcpAttrDataInt2) {
    if (!invoked) {
      this.inDhcpAttrDataInt2 = inDhcpAttrDataInt2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataString2(String[][] inDhcpAttrDataString2) {
    if (!invoked) {
      this.inDhcpAttrDataString2 = inDhcpAttrDataString2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataIp2(InetAddress[][] inDhcpAttrDataIp2) {
    if (!invoked) {
      this.inDhcpAttrDataIp2 = inDhcpAttrDataIp2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataHexBin2(String[][] inDhcpAttrDataHexBin2) {
    if (!invoked) {
      this.inDhcpAttrDataHexBin2 = inDhcpAttrDataHexBin2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataIpArraySize2(int[][] inIpArraySize2) {
    if (!invoked) {
      this.inIpArraySize2 = inIpArraySize2;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setHouseId(int inHouseId) {
    if (!invoked) {
      this.inHouseId = inHouseId;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setComment(String inComment) {
    if (!invoked) {
      this.inComment = inComment;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setHouseComment(String inHouseComment) {
    if (!invoked) {
      this.inHouseComment = inHouseComment;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  public void setDhcpAttrDataIpArray3(InetAddress[][][] inAttrDataIp3) {
    if (!invoked) {
      this.inAttrDataIp3 = inAttrDataIp3;
    } else {
      throw new IllegalStateException("Already invoked");
    }
  }

  /**
   * Valid only after call(); before that, the guard throws rather than returning the default 0.
   */
  public int getSlinkId() {
    if (invoked) {
      return outSlinkId;
    }
    throw new IllegalStateException("Didn't invoke");
  }

  /***
   * @param inCustomSize the inCustomSize to set
   */
  public void setInCustomSize(int[] inCustomSize) {
    // These three custom setters have no invoked guard, so they still replace the arrays after
    // call().
    this.inCustomSize = inCustomSize;
  }

  /***
   * @param inCustomValues the inCustomValues to set
   */
  public void setInCustomValues(Object[][] inCustomValues) {
    this.inCustomValues = inCustomValues;
  }

  /***
   * @param inCustomIds the inCustomIds to set
   */
  public void setInCustomIds(int[][] inCustomIds) {
    this.inCustomIds = inCustomIds;
  }
  
  
}
