/*
 * Collects parameters through setters, then sends them as one remote call through the UrfaManager
 * given at construction. call() opens an invocation, writes the common fields, then a block whose
 * layout depends on inServiceType, invokes it, and closes it. The invoked flag is the only state
 * linking the setters to call(): call() sets it on entry, and every setter throws
 * IllegalStateException after that. Values are written strictly in order, so reordering the put
 * calls changes what is sent.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddServiceToTariff{

      /**
       * Source of invocations; call() asks it for a fresh one on each run.
       */
      private UrfaManager manager;
      /**
       * Becomes true on entry to call() and is never reset, so once call() has started, even if it
       * then threw, setters reject new values.
       */
      private boolean invoked = false;
      private int inTariffId;
      private int inParentId;
      private String inServiceName;
      /**
       * Picks the block call() writes after the common fields. Only the values 1 to 6 add
       * anything; any other value, including the default 0, sends the common fields alone.
       */
      private int inServiceType;
      private String inComment;
      private int inLinkByDefault;
      private int inIsDynamic;
      private double inCost;
      private int inPeriodicType;
      private int inDiscountMethod;
      private int inStartDate;
      private int inExpireDate;
      private int inNullServicePrepaid;
      /**
       * Zero means "use inTclassB1.length". call() overwrites the field with that length, so it
       * keeps the derived value afterwards.
       */
      private int inNumberOfBorders;
      private int[] inTclassB1;
      private long[] inSizeB1;
      private double[] inCostB1;
      private int inNumberOfPrepaid;
      private int[] inTclassP1;
      private long[] inSizeP1;
      private int inNumberOfGroups;
      private int[] inTcid1;
      private int[] inGid1;
      private int inCount1;
      private double[] inCost1;
      private int[] inId1;
      private int inCount2;
      private int[] inNet1;
      private int[] inMask1;
      private int inRadiusSessionsLimit;
      /**
       * Shared by types 6 and 5. A zero falls back to inDirections1.length for type 6 and to
       * inCost1.length for type 5.
       */
      private int inCount;
      private int inBordersCount;
      private long[][][] inBorders3;
      private int[][][] inTimeranges3;
      private long inIntervalSize;
      private long inFreeTime;
      private long inFirstInterval;
      private long inFirstIntervalAround;
      private long inIncrementalInterval;
      private double inFixedCallCost;
      private String inPoolName;
      private int inMaxTimeout;
      private String inLoginPrefix;
      /**
       * Indexed [direction][border]. inBordersCoef2 runs parallel to it, with one coefficient per
       * border value.
       */
      private long[][] inBordersBord2;
      private double[][] inBordersCoef2;
      private int[] inDirections1;
      private int inTimerangesCount;
      /**
       * Indexed [direction][timerange]. It runs parallel to inTimerangesCost2, with one cost per
       * id.
       */
      private int[][] inTimerangesId2;
      private double[][] inTimerangesCost2;


      public UrfaAddServiceToTariff(UrfaManager manager) {
         this.manager = manager;
      }

      /**
       * Throws UrfaException from the invocation. All setters must be called before this, because
       * it sets invoked first.
       */
      public void call() throws UrfaException
      {
          // Set before the invocation starts, so a failure in startInvocation or in any put still
          // locks the object against further setters.
          invoked = true;
          UrfaInvocation invocation = manager.startInvocation(0x3014);
          // The try makes sure close() runs even when a put throws, such as a NullPointerException
          // from an array that was never set.
          try {
              invocation.putInt(inTariffId);
              invocation.putInt(inParentId);
              invocation.putString(inServiceName);
              invocation.putInt(inServiceType);
              invocation.putString(inComment);
              invocation.putInt(inLinkByDefault);
              invocation.putInt(inIsDynamic);
              // The type checks are separate ifs rather than else-if. Because inServiceType holds
              // a single value, at most one block runs.
              if (inServiceType == 1)
              {
              invocation.putDouble(inCost);
              }
              if (inServiceType == 2)
              {
              invocation.putDouble(inCost);
              invocation.putInt(inPeriodicType);
              invocation.putInt(inDiscountMethod);
              invocation.putInt(inStartDate);
              invocation.putInt(inExpireDate);
              }
              if (inServiceType == 3)
              {
              invocation.putDouble(inCost);
              invocation.putInt(inPeriodicType);
              invocation.putInt(inDiscountMethod);
              invocation.putInt(inStartDate);
              invocation.putInt(inExpireDate);
              invocation.putInt(inNullServicePrepaid);
              // A zero count becomes the array length. With inTclassB1 of length 2, the count 2 is
              // sent, then two int/long/double triples. A nonzero count is sent as given, while
              // the loop still writes one triple per element of inTclassB1.
              if (inNumberOfBorders == 0)
                  inNumberOfBorders = inTclassB1.length;
              invocation.putInt(inNumberOfBorders);
              // inSizeB1 and inCostB1 must be at least as long as inTclassB1, or the loop throws
              // ArrayIndexOutOfBoundsException. A null inTclassB1 throws NullPointerException
              // before invoke() is reached.
              for (int i = 0; i < inTclassB1.length; i++) {
                invocation.putInt(inTclassB1[i]);
                invocation.putLong(inSizeB1[i]);
                invocation.putDouble(inCostB1[i]);
              }
              if (inNumberOfPrepaid == 0)
                  inNumberOfPrepaid = inTclassP1.length;
              invocation.putInt(inNumberOfPrepaid);
              // Prepaid entries are int/long pairs, so inSizeP1 must cover every index of
              // inTclassP1.
              for (int i = 0; i < inTclassP1.length; i++) {
                invocation.putInt(inTclassP1[i]);
                invocation.putLong(inSizeP1[i]);
              }
              if (inNumberOfGroups == 0)
                  inNumberOfGroups = inTcid1.length;
              invocation.putInt(inNumberOfGroups);
              // Groups go out as inTcid1/inGid1 pairs, so inGid1 needs at least inTcid1.length
              // entries.
              for (int i = 0; i < inTcid1.length; i++) {
                invocation.putInt(inTcid1[i]);
                invocation.putInt(inGid1[i]);
              }
              }
              if (inServiceType == 4)
              {
              invocation.putDouble(inCost);
              invocation.putInt(inPeriodicType);
              invocation.putInt(inDiscountMethod);
              invocation.putInt(inStartDate);
              invocation.putInt(inExpireDate);
              invocation.putInt(inNullServicePrepaid);
              // This uses the same zero fallback as type 3. inCount1 falls back to inCost1.length,
              // and each entry is a double cost followed by the int from inId1 at the same index.
              if (inCount1 == 0)
                  inCount1 = inCost1.length;
              invocation.putInt(inCount1);
              for (int i = 0; i < inCost1.length; i++) {
                invocation.putDouble(inCost1[i]);
                invocation.putInt(inId1[i]);
              }
              if (inCount2 == 0)
                  inCount2 = inNet1.length;
              invocation.putInt(inCount2);
              // Net and mask are written as pairs by index, so inMask1 must be at least as long as
              // inNet1.
              for (int i = 0; i < inNet1.length; i++) {
                invocation.putInt(inNet1[i]);
                invocation.putInt(inMask1[i]);
              }
              }
              if (inServiceType == 6)
              {
              invocation.putDouble(inCost);
              invocation.putInt(inPeriodicType);
              invocation.putInt(inDiscountMethod);
              invocation.putInt(inStartDate);
              invocation.putInt(inExpireDate);
              invocation.putInt(inRadiusSessionsLimit);
              // inCount falls back to the number of directions. The loop then runs over
              // inDirections1, so inBordersBord2, inBordersCoef2, inTimerangesId2 and
              // inTimerangesCost2 each need at least that many rows.
              if (inCount == 0)
                  inCount = inDirections1.length;
              invocation.putInt(inCount);
              for (int i = 0; i < inDirections1.length; i++) {
                // Each direction is written as: border count, border long/double pairs, direction
                // id, timerange count, then timerange int/double pairs. For example, a direction
                // with 2 borders and 1 timerange writes int 2, two pairs, the direction int, int
                // 1, then one pair. The inner counts come from each row's length, not from a
                // field.
                invocation.putInt(inBordersBord2[i].length);
                for (int k = 0; k < inBordersBord2[i].length; k++) {
                  invocation.putLong(inBordersBord2[i][k]);
                  invocation.putDouble(inBordersCoef2[i][k]);
                }
                invocation.putInt(inDirections1[i]);
                invocation.putInt(inTimerangesId2[i].length);
                for (int k = 0; k < inTimerangesId2[i].length; k++) {
                  invocation.putInt(inTimerangesId2[i][k]);
                  invocation.putDouble(inTimerangesCost2[i][k]);
                }
              }
              // These six call-rating values come after all directions and are written only for
              // type 6.
              invocation.putLong(inIntervalSize);
              invocation.putLong(inFreeTime);
              invocation.putLong(inFirstInterval);
              invocation.putLong(inFirstIntervalAround);
              invocation.putLong(inIncrementalInterval);
              invocation.putDouble(inFixedCallCost);
              }
              // Type 5 appears after type 6 in the code, but only one block runs, so the order of
              // these ifs does not change the output.
              if (inServiceType == 5)
              {
              invocation.putDouble(inCost);
              invocation.putInt(inPeriodicType);
              invocation.putInt(inDiscountMethod);
              invocation.putInt(inStartDate);
              invocation.putInt(inExpireDate);
              invocation.putInt(inNullServicePrepaid);
              invocation.putString(inPoolName);
              invocation.putInt(inMaxTimeout);
              invocation.putString(inLoginPrefix);
              // inCount falls back to inCost1.length. The entries are the same double/int pairs
              // from inCost1 and inId1 that type 4 sends.
              if (inCount == 0)
                  inCount = inCost1.length;
              invocation.putInt(inCount);
              for (int i = 0; i < inCost1.length; i++) {
                invocation.putDouble(inCost1[i]);
                invocation.putInt(inId1[i]);
              }
              }
              // Sends everything written above. It is reached only if every put succeeded.
              invocation.invoke();

          }
          finally {
              // Runs on success and on any exception, so once startInvocation has returned an
              // invocation, it is always closed.
              invocation.close();
          }
      }

      /**
       * Every setter follows this pattern: it stores the value while invoked is false and
       * otherwise throws IllegalStateException. That is why all parameters must be set before
       * call().
       */
      public void setTariffId(int inTariffId) {
         if (!invoked) { this.inTariffId = inTariffId; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setParentId(int inParentId) {
         if (!invoked) { this.inParentId = inParentId; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setServiceName(String inServiceName) {
         if (!invoked) { this.inServiceName = inServiceName; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Set this before the type-specific arrays matter. Which arrays call() reads, and which must
       * be non-null, depends entirely on this value.
       */
      public void setServiceType(int inServiceType) {
         if (!invoked) { this.inServiceType = inServiceType; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setComment(String inComment) {
         if (!invoked) { this.inComment = inComment; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setLinkByDefault(int inLinkByDefault) {
         if (!invoked) { this.inLinkByDefault = inLinkByDefault; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setIsDynamic(int inIsDynamic) {
         if (!invoked) { this.inIsDynamic = inIsDynamic; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setCost(double inCost) {
         if (!invoked) { this.inCost = inCost; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setPeriodicType(int inPeriodicType) {
         if (!invoked) { this.inPeriodicType = inPeriodicType; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setDiscountMethod(int inDiscountMethod) {
         if (!invoked) { this.inDiscountMethod = inDiscountMethod; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setStartDate(int inStartDate) {
         if (!invoked) { this.inStartDate = inStartDate; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setExpireDate(int inExpireDate) {
         if (!invoked) { this.inExpireDate = inExpireDate; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setNullServicePrepaid(int inNullServicePrepaid) {
         if (!invoked) { this.inNullServicePrepaid = inNullServicePrepaid; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Leaving this at 0 lets call() derive the count from inTclassB1. A nonzero value is sent
       * unchanged.
       */
      public void setNumberOfBorders(int inNumberOfBorders) {
         if (!invoked) { this.inNumberOfBorders = inNumberOfBorders; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Array setters keep the caller's array reference without copying it. Any change the caller
       * makes to that array before call() is what gets sent.
       */
      public void setTclassB1(int[] inTclassB1) {
         if (!invoked) { this.inTclassB1 = inTclassB1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setSizeB1(long[] inSizeB1) {
         if (!invoked) { this.inSizeB1 = inSizeB1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setCostB1(double[] inCostB1) {
         if (!invoked) { this.inCostB1 = inCostB1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setNumberOfPrepaid(int inNumberOfPrepaid) {
         if (!invoked) { this.inNumberOfPrepaid = inNumberOfPrepaid; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setTclassP1(int[] inTclassP1) {
         if (!invoked) { this.inTclassP1 = inTclassP1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setSizeP1(long[] inSizeP1) {
         if (!invoked) { this.inSizeP1 = inSizeP1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setNumberOfGroups(int inNumberOfGroups) {
         if (!invoked) { this.inNumberOfGroups = inNumberOfGroups; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setTcid1(int[] inTcid1) {
         if (!invoked) { this.inTcid1 = inTcid1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setGid1(int[] inGid1) {
         if (!invoked) { this.inGid1 = inGid1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setCount1(int inCount1) {
         if (!invoked) { this.inCount1 = inCount1; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Read by both type 4 and type 5, each time paired by index with inId1.
       */
      public void setCost1(double[] inCost1) {
         if (!invoked) { this.inCost1 = inCost1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setId1(int[] inId1) {
         if (!invoked) { this.inId1 = inId1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setCount2(int inCount2) {
         if (!invoked) { this.inCount2 = inCount2; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Read only for type 4, paired by index with inMask1.
       */
      public void setNet1(int[] inNet1) {
         if (!invoked) { this.inNet1 = inNet1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setMask1(int[] inMask1) {
         if (!invoked) { this.inMask1 = inMask1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
         if (!invoked) { this.inRadiusSessionsLimit = inRadiusSessionsLimit; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * The same field serves as the direction count for type 6 and the entry count for type 5.
       * Leave it at 0 to have call() derive it.
       */
      public void setCount(int inCount) {
         if (!invoked) { this.inCount = inCount; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setBordersCount(int inBordersCount) {
         if (!invoked) { this.inBordersCount = inBordersCount; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setBorders3(long[][][] inBorders3) {
         if (!invoked) { this.inBorders3 = inBorders3; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setTimeranges3(int[][][] inTimeranges3) {
         if (!invoked) { this.inTimeranges3 = inTimeranges3; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setIntervalSize(long inIntervalSize) {
         if (!invoked) { this.inIntervalSize = inIntervalSize; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setFreeTime(long inFreeTime) {
         if (!invoked) { this.inFreeTime = inFreeTime; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setFirstInterval(long inFirstInterval) {
         if (!invoked) { this.inFirstInterval = inFirstInterval; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setFirstIntervalAround(long inFirstIntervalAround) {
         if (!invoked) { this.inFirstIntervalAround = inFirstIntervalAround; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setIncrementalInterval(long inIncrementalInterval) {
         if (!invoked) { this.inIncrementalInterval = inIncrementalInterval; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setFixedCallCost(double inFixedCallCost) {
         if (!invoked) { this.inFixedCallCost = inFixedCallCost; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setPoolName(String inPoolName) {
         if (!invoked) { this.inPoolName = inPoolName; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setMaxTimeout(int inMaxTimeout) {
         if (!invoked) { this.inMaxTimeout = inMaxTimeout; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setLoginPrefix(String inLoginPrefix) {
         if (!invoked) { this.inLoginPrefix = inLoginPrefix; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * call() reads this row by row, once per direction. Its row count and each row's length set
       * the type 6 border layout.
       */
      public void setBordersBord2(long[][] inBordersBord2) {
         if (!invoked) { this.inBordersBord2 = inBordersBord2; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setBordersCoef2(double[][] inBordersCoef2) {
         if (!invoked) { this.inBordersCoef2 = inBordersCoef2; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * The length of this array sets how many direction blocks type 6 writes, unless inCount was
       * set nonzero, in which case only the sent count changes.
       */
      public void setDirections1(int[] inDirections1) {
         if (!invoked) { this.inDirections1 = inDirections1; return; }
         throw new IllegalStateException("Already invoked");
      }

      public void setTimerangesCount(int inTimerangesCount) {
         if (!invoked) { this.inTimerangesCount = inTimerangesCount; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Needs a row per direction. Each row is paired by index with the matching row of
       * inTimerangesCost2.
       */
      public void setTimerangesId2(int[][] inTimerangesId2) {
         if (!invoked) { this.inTimerangesId2 = inTimerangesId2; return; }
         throw new IllegalStateException("Already invoked");
      }

      /**
       * Each row must be at least as long as the matching row of inTimerangesId2, or call() throws
       * while writing that direction.
       */
      public void setTimerangesCost2(double[][] inTimerangesCost2) {
         if (!invoked) { this.inTimerangesCost2 = inTimerangesCost2; return; }
         throw new IllegalStateException("Already invoked");
      }

}
