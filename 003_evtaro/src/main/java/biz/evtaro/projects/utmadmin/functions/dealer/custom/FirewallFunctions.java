/*
 * Declares an empty class with no fields or methods.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

public class FirewallFunctions {
}
