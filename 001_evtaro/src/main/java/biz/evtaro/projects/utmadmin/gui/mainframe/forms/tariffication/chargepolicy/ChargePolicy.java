/*
 * Plain holder for one charge policy; the constructor starts timemarks as an empty vector rather
 * than null.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy;

import java.util.Vector;

public class ChargePolicy {

  public int id;
  public String name;
  public int flags;
  public Vector<Integer> timemarks;

  public ChargePolicy() {

    timemarks = new Vector<Integer>();

  }

}
