/*
 * Contract for a remote call configured through setters: a parent id, tariff, name, comment,
 * default-link and dynamic flags, cost, duration, media fields, custom data and contract type are
 * set before call(), which may throw UrfaException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public abstract interface VodServiceAddEditIter
{
  public abstract void call()
    throws UrfaException;

  public abstract void setParentId(int paramInt);

  public abstract void setTariffId(int paramInt);

  public abstract void setServiceName(String paramString);

  public abstract void setComment(String paramString);

  public abstract void setLinkByDefault(int paramInt);

  public abstract void setIsDynamic(int paramInt);

  public abstract void setCost(double paramDouble);

  public abstract void setDuration(int paramInt);

  public abstract void setMediaContent(int paramInt);

  /**
   * This is the only setter taking a long; every other numeric field is an int or, for cost, a
   * double.
   */
  public abstract void setMediaGroup(long paramLong);

  public abstract void setTvType(int paramInt);

  public abstract void setCustomData(String paramString);

  public abstract void setContractType(int paramInt);
}
